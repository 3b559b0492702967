package com.fenrifen.hurriyetegazete.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.samsung.ApplicationManager;
import com.fenrifen.hurriyetegazete.samsung.SamsungActivity;
import com.fenrifen.hurriyetegazete.samsung.apkdownloadservice.APKDownloadHandlerService;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.google.gson.JsonObject;
import com.ixsavan.medyanet.downloadtracker.DownloadTrackingService;
import com.zennenix.sdk.activity.ZennenixMainActivity;
import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.util.ZennenixSimpleCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import device.BluetoothLeRadio;
import stubserver.StubServer;

/** The embedded parts (E1-E4), each started the way Android starts it, against the stub servers. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = TestSupport.server();

    private JsonObject clickNamed(String screen) {
        return server.parts.clicks.stream().filter(e -> screen.equals(e.get("eventName").getAsString())).findFirst().orElse(null);
    }

    private String cachedClicks() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("HttpCacheJson", "");
    }

    @Test
    public void screenViewIsPostedWithItsJsonBody() {
        Utils.startJalrefenClicks("Page Screen", "Ana Gazete sayfa: 3", "2024-05-01-p0p3");
        TestSupport.waitUntil(() -> clickNamed("Page Screen") != null);
        JsonObject event = clickNamed("Page Screen");
        assertEquals("2024-05-01-p0p3", event.get("pathname").getAsString());
        assertEquals("Ana Gazete sayfa: 3", event.get("label").getAsString());
    }

    @Test
    public void screenViewOfflineIsCachedAndResentWhenTheConnectionComesBack() {
        TestSupport.setOnline(false);
        Utils.startJalrefenClicks("Offline Screen", "", "");
        TestSupport.waitUntil(() -> cachedClicks().contains("Offline Screen"));
        assertNull(clickNamed("Offline Screen"));

        TestSupport.setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitUntil(() -> clickNamed("Offline Screen") != null && cachedClicks().isEmpty());
    }

    @Test
    public void screenViewIsSentWhileACachedOneTheServerRefusesStaysCached() {
        String oldScreen = "Old Screen " + System.nanoTime(), newScreen = "New Screen " + System.nanoTime();
        TestSupport.setOnline(false);
        Utils.startJalrefenClicks(oldScreen, "", "");
        TestSupport.waitUntil(() -> cachedClicks().contains(oldScreen));
        String cached = cachedClicks();
        // the server refuses an event without its path
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HttpCacheJson", cached.replace("pathname: '/'", "pathname: ''")).commit();

        TestSupport.setOnline(true);
        Utils.startJalrefenClicks(newScreen, "", "");
        TestSupport.waitUntil(() -> clickNamed(newScreen) != null);
        assertTrue(cachedClicks().contains(oldScreen));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HttpCacheJson", cached).commit();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitUntil(() -> clickNamed(oldScreen) != null && cachedClicks().isEmpty());
    }

    @Test
    public void installReferrerIsCountedByTheTrackingService() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=parts_test"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadTrackingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadTrackingService.class, started).create().startCommand(0, 1);
        TestSupport.waitUntil(() -> server.parts.downloadCounts.getOrDefault("utm_source=parts_test", 0) == 1);
    }

    @Test
    public void beaconInRangeBringsATemplateThatIsShownAndReported() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothLeRadio.advertiseIBeacon("00:11:22:33:44:55", "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", 1, 7, -59, -62);
        try {
            // as MainActivity.startZennenixService starts it
            Intent start = new Intent(app, Zennenix.class).putExtra("APIUser", "YOUR_ZENNENIX_API_USER")
                    .putExtra("APIKey", "YOUR_ZENNENIX_API_KEY").putExtra("integrationType", "M")
                    .putExtra("integrationId", "YOUR_INTEGRATION_ID").putExtra("optionalKey", "");
            ServiceController<Zennenix> service = Robolectric.buildService(Zennenix.class, start).create().startCommand(0, 1);
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            TestSupport.waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
            TestSupport.waitUntil(() -> !server.parts.beaconCalls("notifyTemplate").isEmpty());
            JsonObject event = server.parts.beaconCalls("event").get(0);
            assertEquals("1-7", event.getAsJsonArray("devices").get(0).getAsJsonObject().get("majorMinor").getAsString());
            Notification notification = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("Bugünün gazetesi bayide sizi bekliyor", shadowOf(notification).getContentText().toString());
            service.destroy();

            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            TestSupport.waitUntil(() -> ZennenixSimpleCache.getInstance().getLru()
                    .get("com.zennenix.guid.tid.list.content") != null);
            ActivityController<ZennenixMainActivity> screen = Robolectric.buildActivity(ZennenixMainActivity.class, open).setup();
            TestSupport.waitUntil(() -> notices("view").size() == 1);
            assertTrue(notices("view").get(0).get("transactionId").getAsString().startsWith("tx-"));

            ViewGroup page = screen.get().findViewById(R.id.dummy_fragment_layout);
            Button buy = null;
            for (int i = 0; i < page.getChildCount(); i++)
                if (page.getChildAt(i) instanceof Button && page.getChildAt(i).getId() == View.NO_ID) { buy = (Button) page.getChildAt(i); break; }
            buy.performClick();
            TestSupport.waitUntil(() -> notices("event").size() == 1);
            assertEquals("http://kiosk.example/abone", notices("event").get(0).get("actionValue").getAsString());
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            BluetoothLeRadio.clear();
        }
    }

    private List<JsonObject> notices(String type) {
        return server.parts.beaconCalls("notify").stream().filter(n -> type.equals(n.get("type").getAsString())).toList();
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends of the store's https
    public void storeUpdateIsCheckedDownloadedAndInstalled() throws Exception {
        ActivityController<SamsungActivity> controller = Robolectric.buildActivity(SamsungActivity.class).setup();
        TextView download = controller.get().findViewById(R.id.appupdate_download);
        TestSupport.waitUntil(() -> "İndir".equals(download.getText().toString()));
        assertEquals("Version : v.7.9.0", ((TextView) controller.get().findViewById(R.id.appupdate_version)).getText().toString());

        // the system binds and starts the download service when the activity asks for it
        ServiceController<APKDownloadHandlerService> service = Robolectric.buildService(APKDownloadHandlerService.class);
        ComponentName name = new ComponentName(app, APKDownloadHandlerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(null));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as Android: only a dying service disconnects
        service.create();
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);

        // the system's download manager fetches the APK and tells the app it is done
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = 0;
        while (shadowOf(dm).getRequest(id) == null) id++;
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        File apk = new File(app.getCacheDir(), "update.apk");
        HttpURLConnection conn = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        try (InputStream in = conn.getInputStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setDestinationUri(Uri.fromFile(apk));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yükle", download.getText().toString());

        download.performClick();
        assertEquals(apk.getAbsolutePath(), ApplicationManager.installed.get(ApplicationManager.installed.size() - 1));
        assertFalse(apk.length() == 0);
    }
}
