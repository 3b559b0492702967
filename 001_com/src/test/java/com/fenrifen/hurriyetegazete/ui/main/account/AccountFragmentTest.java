package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static com.fenrifen.hurriyetegazete.ui.main.account.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.UserInfo;
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14: the me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Before
    public void setUp() {
        MeTab.freshServer();
        TestSupport.setOnline(true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loggedInGreetingAndEachButtonOpensItsScreen() {
        MainActivity main = MeTab.open(true);
        assertEquals("Merhaba Deniz", text(main, R.id.fragment_account_tv_user_name));
        assertEquals(main.getString(R.string.uyelik_bilgileri), text(main, R.id.fragment_account_tv_user_login_status));
        assertEquals(View.GONE, main.findViewById(R.id.relativeHesapOlustur).getVisibility());

        assertEquals(AboutActivity.class.getName(), screen(click(main, R.id.fragment_me_button_hakkinda)));
        assertEquals(FeedBackActivity.class.getName(), screen(click(main, R.id.fragment_me_button_geri_bildirimde_bulun)));
        assertEquals(DownloadOptionsActivity.class.getName(), screen(click(main, R.id.fragment_me_button_indirme_secenekleri)));
        assertEquals(SubscriptionActivity.class.getName(), screen(click(main, R.id.fragment_me_button_abonelik_satin_alin)));
        Intent edit = click(main, R.id.relative_login);
        assertEquals(LoginActivity.class.getName(), screen(edit));
        assertEquals("register", edit.getStringExtra("navigate"));
        assertTrue(edit.getBooleanExtra("isUserUpdate", false));
        Intent rate = click(main, R.id.fragment_me_button_google_play_oyla);
        assertEquals("market://details?id=com.fenrifen.hurriyetegazete", rate.getDataString());
    }

    @Test
    public void guestIsSentToLogInAndRegisterAndResult1410ShowsTheUser() {
        MainActivity main = MeTab.open(false);
        assertEquals(main.getString(R.string.giris_uyelik), text(main, R.id.fragment_account_tv_user_login_status));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fragment_me_button_cikis_yap).getVisibility());
        Intent register = click(main, R.id.relativeHesapOlustur);
        assertEquals("register", register.getStringExtra("navigate"));
        Intent buy = click(main, R.id.fragment_me_button_abonelik_satin_alin);
        assertEquals(LoginActivity.class.getName(), screen(buy));
        assertEquals("login", buy.getStringExtra("navigate"));

        // LoginActivity stores the user it logged in, then answers 1410.
        MeTab.prefs().edit().putString(AppConstant.Companion.getPREF_APP_USER(),
                new Gson().toJson(new UserInfo("1", "Deniz", "Okur", "okur@example.com"))).apply();
        shadowOf(main).receiveResult(buy, 1410, null);
        assertEquals("Merhaba Deniz", text(main, R.id.fragment_account_tv_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_me_button_cikis_yap).getVisibility());
    }

    @Test
    public void offlineShowsNoInternetText() {
        TestSupport.setOnline(false);
        MainActivity main = MeTab.open(false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.accountNoInternetTxt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.accountContainerLinear).getVisibility());
    }

    @Test
    public void restoreWithoutPurchaseFindsNoSubscription() {
        MainActivity main = MeTab.open(true);
        main.findViewById(R.id.fragment_me_button_abonelik_geri_yukle).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Abonelik bulunamadı.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void logOutClearsTheUser() {
        MainActivity main = MeTab.open(true);
        main.findViewById(R.id.fragment_me_button_cikis_yap).performClick();
        waitUntil(() -> main.appHelpers.getUser() == null);
        assertFalse(MeTab.prefs().contains(AppConstant.Companion.getTOKEN()));
        assertFalse(MeTab.prefs().contains(AppConstant.Companion.getPASSWORD()));
        assertNull(main.appHelpers.getSubscriptionStatus());
        assertEquals(main.getString(R.string.giris_uyelik), text(main, R.id.fragment_account_tv_user_login_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeHesapOlustur).getVisibility());
    }
}
