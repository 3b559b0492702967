package com.fenrifen.hurriyetegazete.ui.detail;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static com.fenrifen.hurriyetegazete.ui.Reading.alertMessage;
import static com.fenrifen.hurriyetegazete.ui.Reading.app;
import static com.fenrifen.hurriyetegazete.ui.Reading.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.common.helpers.CustomViewPager;
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem;
import com.fenrifen.hurriyetegazete.ui.Reading;
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity;
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.setOnline(true);
        // Offline page download off: each start's list load would otherwise fetch every page.
        Reading.app().sharedPreferences.edit().putInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 0).apply();
    }

    private static boolean partChosen(int id) {
        for (ArchiveItem item : app().appHelpers.getDownloadOption()) if (item.getId() == id) return item.isChecked();
        throw new AssertionError("no option " + id);
    }

    /** On a large screen (1644 px wide), where the page-to-screen ratios are below one. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxxhdpi")
    public void subscriberTurnsPagesTogglesBarsFollowsHotspotAndChoosesPartForDownload() {
        server.grantPackage(Reading.logIn());
        Reading.part(Reading.startApp(), 1).performClick();
        DetailActivity reader = Robolectric.buildActivity(DetailActivity.class, nextStarted()).setup().get();
        CustomViewPager pager = reader.findViewById(R.id.activity_detail_viewpager);
        RecyclerView strip = reader.findViewById(R.id.activity_detail_recyclerview);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date()) + " - Spor",
                reader.getSupportActionBar().getTitle().toString());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, strip.getAdapter().getItemCount());
        waitUntil(() -> strip.getChildCount() > 1);
        assertEquals("2", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_page)).getText().toString());

        strip.getChildAt(1).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1 && !ShadowLog.getLogsForTag("ADS STATUS").isEmpty());
        assertEquals("onAdFailedToLoad : 3", ShadowLog.getLogsForTag("ADS STATUS").get(0).msg);
        assertNull(ShadowDialog.getLatestDialog());

        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) if (((ViewGroup) pager.getChildAt(i)).getChildCount() == 2) page = pager.getChildAt(i);
        page.findViewById(R.id.imgDetail).performClick();
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.activity_detail_appbar).getVisibility());
        page.findViewById(R.id.imgDetail).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.activity_detail_appbar).getVisibility());
        // the link area covers the hotspot's place on the 1517 x 2420 page (X 100, Y 200, 700 x 450)
        android.util.DisplayMetrics screen = reader.getResources().getDisplayMetrics();
        ViewGroup.MarginLayoutParams area = (ViewGroup.MarginLayoutParams) ((ViewGroup) page).getChildAt(1).getLayoutParams();
        assertEquals(100f * screen.widthPixels / 1517 - 10, area.leftMargin, 1f);
        assertEquals(200f * screen.heightPixels / 2420, area.topMargin, 1f);
        assertEquals(700f * screen.widthPixels / 1517, area.width, 1f);
        assertEquals(450f * screen.heightPixels / 2420, area.height, 1f);
        ((ViewGroup) page).getChildAt(1).performClick();
        Intent link = nextStarted();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("EXTRA_URL").endsWith("/news/4.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals(link.getStringExtra("EXTRA_URL"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        waitUntil(() -> toolbar.getMenu().findItem(R.id.menu_item_download) != null);
        shadowOf(reader).clickMenuItem(R.id.menu_item_download);
        waitUntil(() -> toolbar.getMenu().findItem(R.id.menu_item_close).isVisible());
        assertTrue(alertMessage().startsWith("Bu işlemden Sonra Spor telefonunuza otomatik olarak indirilecek."));
        shadowOf(reader).clickMenuItem(R.id.menu_item_close);
        waitUntil(() -> !partChosen(2) && toolbar.getMenu().findItem(R.id.menu_item_download).isVisible());
        shadowOf(reader).clickMenuItem(R.id.menu_item_download);
        waitUntil(() -> partChosen(2));
    }

    @Test
    public void guestSeesPaywallPastPageOneAndIsSentToRegister() {
        DetailActivity reader = Robolectric.buildActivity(DetailActivity.class, Reading.readerFromSearch(Reading.startApp())).setup().get();
        ((CustomViewPager) reader.findViewById(R.id.activity_detail_viewpager)).setCurrentItem(1);
        assertEquals("Ücretsiz kullanım süreniz doldu. Abonelik satın alabilirsiniz", alertMessage());
        Reading.press(DialogInterface.BUTTON_POSITIVE);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register", next.getStringExtra("navigate"));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void userWithoutPackageSeesPaywallPastPageOneAndIsSentToSubscribe() {
        Reading.logIn();
        DetailActivity reader = Robolectric.buildActivity(DetailActivity.class, Reading.readerFromSearch(Reading.startApp())).setup().get();
        ((CustomViewPager) reader.findViewById(R.id.activity_detail_viewpager)).setCurrentItem(1);
        assertEquals("Ücretsiz kullanım süreniz doldu. Abonelik satın alabilirsiniz", alertMessage());
        Reading.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(reader.isFinishing());
    }
}
