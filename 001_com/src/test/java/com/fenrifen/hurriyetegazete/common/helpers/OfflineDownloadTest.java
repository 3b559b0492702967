package com.fenrifen.hurriyetegazete.common.helpers;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.base.EGApp;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.Newspaper;
import com.fenrifen.hurriyetegazete.network.Resource;
import com.fenrifen.hurriyetegazete.network.Status;
import com.fenrifen.hurriyetegazete.ui.splash.SplashActivity;

import dagger.android.AndroidInjection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {

    private final EGApp app = (EGApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void dailyAlarmSavesTodaysPagesAsJpegsAndDeletesOldDates() throws Exception {
        File old = new File(app.getFilesDir(), "01-01-2020");
        old.mkdirs();
        new File(old, "20200101_1_01.jpg").createNewFile();
        TestSupport.setOnline(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.setOnline(true);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        File today = new File(app.getFilesDir(), new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()));
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        waitUntil(today::exists);
        awaitQueuedTasks();
        assertFalse(old.exists());
        List<String> files = Arrays.asList(today.list());
        // Parts chosen for download (1 and 2 by default) come whole, each page with its thumbnail.
        assertEquals(2 * (8 + 4), files.stream().filter(n -> n.matches(day + "_[12]_.*")).count());
        // The others give only their first page and its thumbnail.
        List<String> others = files.stream().filter(n -> !n.matches(day + "_[12]_.*")).collect(Collectors.toList());
        assertFalse(others.isEmpty());
        assertTrue(others.stream().allMatch(n -> n.matches(day + "_\\d_01(_t)?\\.jpg")));
        try (InputStream in = new FileInputStream(new File(today, day + "_2_04.jpg"))) {
            byte[] start = new byte[3];
            assertEquals(3, in.read(start));
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, start);
        }
    }

    @Test
    public void listLoadStartsDownloadOnlyWhenOfflinePrefMatchesConnection() {
        OfflineAlarmManager receiver = new OfflineAlarmManager();
        AndroidInjection.inject(receiver, app);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // pref: 0 never, 1 Wi-Fi, 2 mobile data, 3 any connection
        Object[][] cases = {
            {0, ConnectivityManager.TYPE_WIFI, false}, {1, ConnectivityManager.TYPE_WIFI, true},
            {1, ConnectivityManager.TYPE_MOBILE, false}, {2, ConnectivityManager.TYPE_MOBILE, true},
            {2, ConnectivityManager.TYPE_WIFI, false}, {3, ConnectivityManager.TYPE_MOBILE, true},
        };
        for (Object[] c : cases) {
            app.sharedPreferences.edit().putInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), (int) c[0]).apply();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    (int) c[1], 0, true, NetworkInfo.State.CONNECTED));
            shadowOf(app).clearBroadcastIntents();
            LiveData<Resource<Newspaper>> list = receiver.repository.loadNewspaperList("null", "null", today);
            list.observeForever(r -> { });
            waitUntil(() -> list.getValue().getStatus() == Status.SUCCESS);
            boolean started = shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                    i.getComponent() != null && i.getComponent().getClassName().equals(OfflineDownloadReceiver.class.getName()));
            assertEquals(Arrays.toString(c), c[2], started);
        }
        awaitQueuedTasks();
    }

    /** Delivers pending broadcasts, then waits for the tasks queued on AsyncTask's serial executor, where the download receiver runs its tasks. */
    private static void awaitQueuedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitUntil(done::get);
    }
}
