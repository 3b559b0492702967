package com.fenrifen.hurriyetegazete.ui.main.archive;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.base.EGApp;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages;
import com.fenrifen.hurriyetegazete.model.response.UserInfo;
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity;
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArchiveFragmentTest {

    private StubServer server;

    /** The stand-in keeps its users between tests: a fresh one holds no package granted elsewhere. */
    @Before
    public void setUp() {
        TestSupport.server().stop();
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the main screen on the archive tab and waits for its list of issues. */
    static MainActivity archiveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(2);
        RecyclerView issues = main.findViewById(R.id.rv_archive_list);
        waitUntil(() -> issues.getChildCount() > 0 && ((RecyclerView) issues.getChildAt(0).findViewById(R.id.rv_archive_image)).getChildCount() > 1);
        return main;
    }

    /** The seeded user as a previous session left it; a first start renews the token. */
    private static void loggedIn() {
        TestSupport.setOnline(true);
        SharedPreferences prefs = ((EGApp) RuntimeEnvironment.getApplication()).sharedPreferences;
        prefs.edit()
                .putString(AppConstant.Companion.getPREF_APP_USER(), new Gson().toJson(new UserInfo("x", "Okur", "Test", "okur@example.com")))
                .putString(AppConstant.Companion.getPASSWORD(), "Parola1234")
                .putString(AppConstant.Companion.getTOKEN(), "stale")
                .apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !"stale".equals(prefs.getString(AppConstant.Companion.getTOKEN(), "stale")));
    }

    /** Taps the second part of the given issue row and returns the gate's dialog, if any. */
    private static AlertDialog tapArchivedPart(MainActivity main, int row) {
        RecyclerView parts = ((RecyclerView) main.findViewById(R.id.rv_archive_list)).getChildAt(row).findViewById(R.id.rv_archive_image);
        parts.getChildAt(1).findViewById(R.id.img_archive_item).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestSeesRecentIssuesWithThumbnailsAndSwipeHintAndIsSentToLogin() {
        TestSupport.setOnline(true);
        MainActivity main = archiveTab();
        RecyclerView issues = main.findViewById(R.id.rv_archive_list);
        assertEquals(7, issues.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.archiveNoInternetTxt).getVisibility());
        View first = issues.getChildAt(0);
        assertFalse(((TextView) first.findViewById(R.id.txt_archive_date)).getText().toString().isEmpty());
        RecyclerView parts = first.findViewById(R.id.rv_archive_image);
        assertEquals(View.GONE, parts.getChildAt(0).findViewById(R.id.containerSwipe).getVisibility());
        assertEquals(View.VISIBLE, parts.getChildAt(1).findViewById(R.id.containerSwipe).getVisibility());
        ImageView thumb = parts.getChildAt(0).findViewById(R.id.img_archive_item);
        waitUntil(() -> thumb.getDrawable() != null);
        // The first touch on a leading thumbnail puts the hint away for good.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitUntil(() -> parts.getChildAt(1).findViewById(R.id.containerSwipe).getVisibility() == View.GONE);
        assertFalse(((EGApp) main.getApplication()).sharedPreferences.getBoolean("isSwipeActive", true));

        AlertDialog gate = tapArchivedPart(main, 0);
        assertEquals("L\u00fctfen \u00fcye giri\u015fi yap\u0131n\u0131z.", message(gate));
        pressOk(gate);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutPackageIsAskedToSubscribeAndWithPackageReadsThatDate() {
        loggedIn();
        MainActivity main = archiveTab();
        waitUntil(() -> ((EGApp) main.getApplication()).appHelpers.getSubscriptionStatus() != null);
        AlertDialog gate = tapArchivedPart(main, 0);
        assertEquals("L\u00fctfen abonelik sat\u0131n al\u0131n.", message(gate));
        pressOk(gate);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.grantPackage("okur@example.com");
        MainActivity paid = archiveTab();
        waitUntil(() -> !((EGApp) paid.getApplication()).appHelpers.getSubscriptionStatus().getResult().isEmpty());
        ShadowDialog.reset();
        assertNull(tapArchivedPart(paid, 1));
        waitUntil(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent reader = shadowOf(paid).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), reader.getStringExtra("date"));
        assertEquals("Spor", reader.getStringExtra("name"));
        ArrayList<NewspaperPartPages> pages = reader.getParcelableArrayListExtra("pageList");
        assertFalse(pages.isEmpty());
        assertTrue(pages.get(0).getFullNameUrl().contains("/" + yesterday + "/"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, reader).setup().get();
        assertEquals(pages.size(), ((ViewPager) detail.findViewById(R.id.activity_detail_viewpager)).getAdapter().getCount());
    }

    @Test
    public void offlineShowsTextInsteadOfListAndNoFilter() {
        TestSupport.setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.archiveNoInternetTxt).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rv_archive_list).getVisibility());
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_archive));
    }
}
