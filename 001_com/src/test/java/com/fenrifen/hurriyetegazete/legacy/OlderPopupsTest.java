package com.fenrifen.hurriyetegazete.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.views.SubscriptionPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** O6 to O8: the older membership, preload settings and subscription popups. */
@RunWith(RobolectricTestRunner.class)
public class OlderPopupsTest {
    private MainActivity activity;

    @Before
    public void start() {
        Legacy.server();
        GetPublication.getInstanceClear().execute();
        Legacy.await("publication", () -> GetPublication.getInstance().getIssueDate() != null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View popup(int menuRow) {
        activity.onMenuItemClick(activity.findViewById(menuRow));
        Legacy.await("popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String restartMessage() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog() == null ? null
                : shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void memberSignsUpLogsInUpdatesChangesPasswordAndLogsOut() {
        View p = popup(R.id.memberButton);
        p.findViewById(R.id.memLoginBtn).performClick();
        assertEquals(activity.getString(R.string.member_eposta_empty), toast());
        type(p, R.id.memEPostaEdit, "okur@example.com");
        p.findViewById(R.id.memLoginBtn).performClick();
        assertEquals(activity.getString(R.string.member_password_empty), toast());
        type(p, R.id.memPasswordEdit, "yanlis");
        p.findViewById(R.id.memLoginBtn).performClick();
        assertEquals(activity.getString(R.string.member_login_failure), toast());

        p.findViewById(R.id.memForgot).performClick();
        type(p, R.id.memEpostaResetEdit, "kimse@example.com");
        p.findViewById(R.id.memEpostaResetBtn).performClick();
        assertEquals(activity.getString(R.string.member_resetpaswd_failure), toast());
        type(p, R.id.memEpostaResetEdit, "okur@example.com");
        p.findViewById(R.id.memEpostaResetBtn).performClick();
        assertEquals(activity.getString(R.string.member_resetpaswd_success), toast());

        p.findViewById(R.id.memBackBtn).performClick();
        p.findViewById(R.id.memSignUp).performClick();
        p.findViewById(R.id.memSignupBtn).performClick();
        assertEquals(activity.getString(R.string.member_name_empty), toast());
        type(p, R.id.memSignupName, "Deniz");
        type(p, R.id.memSignupSurname, "Yazar");
        type(p, R.id.memSignupEPosta, "deniz@example.com");
        type(p, R.id.memSignupPassword, "parola1");
        p.findViewById(R.id.memSignupBtn).performClick();
        assertEquals("Lütfen Kullanıcı Sözleşmesini Onaylayınız", toast());
        ((CheckBox) p.findViewById(R.id.sozlesmeCB)).performClick();
        p.findViewById(R.id.memSignupBtn).performClick();
        assertEquals(activity.getString(R.string.member_signup_success), toast());
        p.findViewById(R.id.memSignupBtn).performClick();
        assertEquals("Bu e-posta adresi kayıtlı", toast());

        p.findViewById(R.id.memBackBtn).performClick();
        type(p, R.id.memEPostaEdit, "deniz@example.com");
        type(p, R.id.memPasswordEdit, "parola1");
        p.findViewById(R.id.memLoginBtn).performClick();
        assertEquals(activity.getString(R.string.exitSuccessMsg), restartMessage());
        assertFalse(JalrefenUtils.getHurpassId().isEmpty());

        // signed in: a new popup opens on the account view
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        View account = new com.fenrifen.hurriyetegazete.views.MemberShipPopupWindow(activity).getContentView();
        account.findViewById(R.id.memAccountInfoBtn).performClick();
        assertEquals("Deniz", ((EditText) account.findViewById(R.id.memInfoName)).getText().toString());
        type(account, R.id.memInfoSurname, "Okur");
        account.findViewById(R.id.spanner).performClick();
        assertEquals(activity.getString(R.string.member_update_success), toast());
        assertTrue(JalrefenUtils.getPrefs().getString("userInfo", "").contains("Okur"));

        account.findViewById(R.id.memBackBtn).performClick();
        account.findViewById(R.id.memAccountChangePassBtn).performClick();
        type(account, R.id.memChangeEMail, "deniz@example.com");
        type(account, R.id.memChangeOldPass, "parola1");
        account.findViewById(R.id.spanner).performClick();
        assertEquals(activity.getString(R.string.member_newpassword_empty), toast());
        type(account, R.id.memChangeNewPass, "parola2");
        account.findViewById(R.id.spanner).performClick();
        assertEquals(activity.getString(R.string.member_changepaswd_success), toast());

        account.findViewById(R.id.memBackBtn).performClick();
        account.findViewById(R.id.memAccountLogoutBtn).performClick();
        assertEquals("", JalrefenUtils.getHurpassId());
        assertTrue(com.fenrifen.hurriyetegazete.ws.Hurpass.login("deniz@example.com", "parola2"));
    }

    @Test
    public void preloadSettingsAreSavedAndKept() {
        View p = popup(R.id.settingsButton);
        LinearLayout list = p.findViewById(R.id.settingList);
        assertEquals(4, list.getChildCount()); // the advice text and three parts
        CheckedTextView kelebek = list.findViewById(86);
        assertFalse(kelebek.isChecked());
        kelebek.performClick();
        p.findViewById(R.id.closeImage).performClick();
        assertEquals(activity.getString(R.string.settings_saving_success), toast());

        View again = new com.fenrifen.hurriyetegazete.views.SettingsPopupWindow(activity).getContentView();
        assertTrue(((CheckedTextView) again.findViewById(R.id.settingList).findViewById(86)).isChecked());
        assertTrue(((CheckedTextView) again.findViewById(R.id.settingList).findViewById(1)).isChecked());
    }

    private static Button button(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    @Test
    public void subscriptionViewsAnswerAndPaymentIsRefused() {
        View p = popup(R.id.subscriptionButton);
        SubscriptionPopupWindow popup = (SubscriptionPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(SubscriptionPopupWindow.ViewType.SUBSCRIPTION, popup.CURRENT_VIEW);

        button(p, activity.getString(R.string.alert_satin_al)).performClick();
        assertEquals(SubscriptionPopupWindow.ViewType.PAYMENT, popup.CURRENT_VIEW);
        button(p, "Aylık Abonelik - 9,99 TL").performClick();
        assertEquals(activity.getString(R.string.old_subscription_payment_refused), toast());

        popup.displayAccessCodeView();
        Button ok = button(p, activity.getString(R.string.bsa_tamam));
        ok.performClick();
        assertEquals(activity.getString(R.string.old_subscription_code_empty), toast());
        EditText code = (EditText) ((LinearLayout) ok.getParent()).getChildAt(0);
        code.setText("YANLIS");
        ok.performClick();
        assertEquals(activity.getString(R.string.old_subscription_access_code_wrong), toast());
        code.setText("ERISIM-5001");
        ok.performClick();
        assertEquals(activity.getString(R.string.old_subscription_access_code_ok), toast());
        assertEquals("5001", JalrefenUtils.getUserId());

        popup.displayCampaignCodeView();
        ok = button(p, activity.getString(R.string.bsa_tamam));
        code = (EditText) ((LinearLayout) ok.getParent()).getChildAt(0);
        code.setText("YOK123");
        ok.performClick();
        assertEquals("Kampanya kodu geçersiz", toast());

        popup.displaySubscriptionView();
        assertEquals(1, ((java.util.ArrayList<View>) find(p, "Aylık Abonelik  01.03.2015-31.03.2015")).size());
    }

    private static java.util.ArrayList<View> find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
