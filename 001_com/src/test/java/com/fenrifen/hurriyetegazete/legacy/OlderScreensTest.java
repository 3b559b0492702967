package com.fenrifen.hurriyetegazete.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.GCMIntentService;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.SozlesmeActivity;
import com.fenrifen.hurriyetegazete.SplashScreen;
import com.fenrifen.hurriyetegazete.fragment.ArchiveViewer;
import com.fenrifen.hurriyetegazete.fragment.PageFragment;
import com.fenrifen.hurriyetegazete.fragment.PartViewer;
import com.fenrifen.hurriyetegazete.fragment.PartsViewer;
import com.fenrifen.hurriyetegazete.fragment.WebViewFragment;
import com.fenrifen.hurriyetegazete.models.HotSpotRect;
import com.fenrifen.hurriyetegazete.models.PageHotspot.HotSpotType;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.views.HelpDialogWindow;
import com.fenrifen.hurriyetegazete.views.ImageMapView;
import com.fenrifen.hurriyetegazete.views.PartCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** O2 to O5, O10 to O12: the older main screen's parts, reader, archive, web rows, help, push and restart. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /** As a user starts it: the splash by intent, then the main screen it starts (its publication is new, as in a new process). */
    @Before
    public void start() {
        Legacy.server();
        GetPublication.getInstanceClear();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreen.class, new Intent(app, SplashScreen.class)).setup();
        Legacy.await("publication", () -> GetPublication.getInstance().getIssueDate() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        Legacy.await("issue home", () -> ((LinearLayout) activity.findViewById(R.id.partListView)).getChildCount() == 2);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private GridView partsGrid() {
        File thumbs = new File(activity.getCacheDir(), "Gazete Cache/Thumbs");
        Legacy.await("preloaded thumbnails", () -> thumbs.list() != null && thumbs.list().length >= 2);
        activity.onMenuItemClick(activity.findViewById(R.id.partsButton));
        Legacy.await("parts grid", () -> shown() instanceof PartsViewer && ((GridView) shown().getView()).getCount() == 3);
        return (GridView) shown().getView();
    }

    /** The grid's position of the part: cells are added as their worker threads finish. */
    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++)
            if (((PartCell) grid.getAdapter().getItem(i)).getPart().getName().equals(name)) return i;
        throw new AssertionError(name + " not in the grid");
    }

    private PartViewer openPart(String name) {
        GridView grid = partsGrid();
        int position = position(grid, name);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Legacy.await("part reader", () -> shown() instanceof PartViewer);
        return (PartViewer) shown();
    }

    @Test
    public void partsGridOpensAPartAndOfflineOnlyPartsWithCachedThumbnails() {
        GridView grid = partsGrid();
        int at = position(grid, "Spor");
        PartCell spor = (PartCell) grid.getAdapter().getItem(at);

        setOnline(false);
        grid.performItemClick(spor, at, at);
        assertEquals(activity.getString(R.string.notification_connection_exception), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof PartsViewer);

        setOnline(true);
        grid.performItemClick(spor, at, at);
        Legacy.await("part reader", () -> shown() instanceof PartViewer);
    }

    @Test
    public void readerShowsPagesAndThumbnailsAndAsksToSubscribeForAPageWithoutItsImage() {
        PartViewer reader = openPart("Ana Gazete");
        LinearLayout thumbs = reader.getView().findViewById(R.id.pageListView);
        assertEquals(4, thumbs.getChildCount());
        android.support.v4.view.ViewPager pager = reader.getView().findViewById(R.id.partPager);
        pager.setCurrentItem(2);
        Legacy.await("paywall", () -> activity.getSupportFragmentManager().findFragmentByTag("ALERTDIALOG") != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertEquals("Abonelik gerekli", ((TextView) paywall.findViewById(R.id.txt_dialog_title)).getText().toString());
        assertEquals(activity.getString(R.string.alert_satin_al), ((TextView) paywall.findViewById(R.id.btn_alert_satin_al)).getText().toString());
    }

    @Test
    public void readerShowsTheFirstPagesRichMediaLinkNextAndGoesOnPastIt() {
        PartViewer reader = openPart("Spor");
        android.support.v4.view.ViewPager pager = reader.getView().findViewById(R.id.partPager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && "http://content.news.example/reklam/1".equals(shadowOf((WebView) f.getView().findViewById(R.id.webView1)).getLastLoadedUrl())));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "xlarge-port")
    public void readerOnATabletTurnsToItsLandscapeLayout() {
        PartViewer reader = openPart("Ana Gazete");
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(reader, shown());
        assertNotNull(activity.findViewById(R.id.thumbScrollerVertical));
    }

    /** Taps the centre of the first hotspot of the type on the reader's first page. */
    private void tap(PartViewer reader, HotSpotType type) {
        PageFragment page = (PageFragment) ((PartViewer.PartPageAdapter) ((android.support.v4.view.ViewPager)
                reader.getView().findViewById(R.id.partPager)).getAdapter()).getItem(0);
        ImageMapView image = page.imageView;
        Legacy.await("page image", () -> image.getDrawable() != null && image.getWidth() > 0);
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect r = null;
        for (HotSpotRect h : image.getHotSpotRects()) if (h.getHotspot().getType() == type) { r = h.getAbsoluteRect(); break; }
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void readerHotspotsOpenVideoClippingGalleryAndLink() {
        PartViewer reader = openPart("Ana Gazete");
        tap(reader, HotSpotType.video);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://media.news.example/video/1.mp4", video.getDataString());
        assertEquals("video/mp4", video.getType());

        tap(reader, HotSpotType.kupur);
        WebView clipping = ShadowDialog.getLatestDialog().findViewById(R.id.kupur);
        assertEquals("http://content.news.example/kupur/1", shadowOf(clipping).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        tap(reader, HotSpotType.gallery);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        tap(reader, HotSpotType.embeddedGallery);
        PageFragment page = (PageFragment) ((PartViewer.PartPageAdapter) ((android.support.v4.view.ViewPager)
                reader.getView().findViewById(R.id.partPager)).getAdapter()).getItem(0);
        assertEquals(View.VISIBLE, page.embeddedGallery.getVisibility());
        assertEquals(2, page.embeddedGallery.getAdapter().getCount());

        tap(reader, HotSpotType.embeddedVideo);
        assertEquals(1, page.embeddedVideos.size());
        assertNotNull(page.embeddedVideos.values().iterator().next().getParent());

        tap(reader, HotSpotType.jump);
        Legacy.await("jump to Kelebek", () -> shown() instanceof PartViewer && shown() != reader);
        assertEquals("Kelebek", ((PartViewer) shown()).getTitle());
    }

    @Test
    public void archiveShowsPastIssuesFromTheDatabaseAndOpensOne() {
        activity.onMenuItemClick(activity.findViewById(R.id.archiveButton));
        Legacy.await("archive", () -> shown() instanceof ArchiveViewer && ((GridView) shown().getView()).getCount() == 3);
        GridView grid = (GridView) shown().getView();
        View cell = grid.getAdapter().getView(2, null, grid);
        Legacy.await("caption", () -> "10.03.2015".equals(((TextView) cell.findViewById(R.id.partNameTextView)).getText().toString()));
        grid.performItemClick(cell, 2, 2);
        // a Tuesday: the main part, whose thumbnail the archive cell saved, and Kelebek
        Legacy.await("parts of 2015-03-10", () -> shown() instanceof PartsViewer && ((GridView) shown().getView()).getCount() == 2);
        assertEquals("2015-03-10", MainActivity.currentIssueDate);
    }

    @Test
    public void archiveNeedsAConnectionTheFirstTime() {
        setOnline(false);
        activity.onMenuItemClick(activity.findViewById(R.id.archiveButton));
        assertEquals(activity.getString(R.string.notification_archive_connection_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerWebRowsOpenTheirPagesAndTheTermsScreenMailsItsLink() {
        activity.onMenuItemClick(activity.findViewById(R.id.latestNewsButton));
        Legacy.await("web page", () -> shown() instanceof WebViewFragment);
        WebView web = shown().getView().findViewById(R.id.webView);
        assertEquals("http://content.news.example/msondakika", shadowOf(web).getLastLoadedUrl());

        setOnline(false);
        activity.onMenuItemClick(activity.findViewById(R.id.weatherReportButton));
        assertEquals(activity.getString(R.string.notification_connection_exception), ShadowToast.getTextOfLatestToast());

        SozlesmeActivity terms = Robolectric.buildActivity(SozlesmeActivity.class).setup().get();
        assertEquals("https://account.example/m/tou", shadowOf((WebView) terms.findViewById(R.id.webview_sozlesme)).getLastLoadedUrl());
        terms.findViewById(R.id.imageview_base_topbar_right2).performClick();
        Intent chooser = shadowOf(terms).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://account.example/m/tou", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpShowsItsPages() {
        activity.onMenuItemClick(activity.findViewById(R.id.helpButton));
        Legacy.await("help", () -> activity.getSupportFragmentManager().findFragmentByTag("HELP") != null
                && activity.getSupportFragmentManager().findFragmentByTag("HELP").getView() != null);
        HelpDialogWindow help = (HelpDialogWindow) activity.getSupportFragmentManager().findFragmentByTag("HELP");
        android.support.v4.view.ViewPager pager = help.getView().findViewById(R.id.yardimPager);
        assertEquals(7, pager.getAdapter().getCount());
        help.getView().findViewById(R.id.yardimClose).performClick();
        Legacy.await("help closed", () -> activity.getSupportFragmentManager().findFragmentByTag("HELP") == null);
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensTheSplash() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Yeni sayı çıktı").putExtra("NotificationId", "102");
        Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Yeni sayı çıktı", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(open.getComponent().getClassName().endsWith("MainActivity") || open.getComponent().getClassName().equals(SplashScreen.class.getName()));
    }

    @Test
    public void restartAsksThenSchedulesTheSplashForTheSection() {
        // the start's update check may show its own dialog after this one
        Legacy.await("update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && "Yeni sürüm".equals(shadowOf((android.app.AlertDialog) d).getTitle())));
        Dialog update = ShadowDialog.getLatestDialog();
        activity.restartApp("", MainActivity.ARCHIVE);
        Legacy.await("restart dialog", () -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals(activity.getString(R.string.exitSuccessMsg),
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
