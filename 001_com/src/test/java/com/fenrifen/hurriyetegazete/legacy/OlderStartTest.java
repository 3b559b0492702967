package com.fenrifen.hurriyetegazete.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.fenrifen.hurriyetegazete.R;
import com.ortiz.touch.TouchImageView;

import org.robolectric.RuntimeEnvironment;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.SplashScreen;
import com.fenrifen.hurriyetegazete.task.GetPublication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import java.time.Duration;

import stubserver.StubServer;

/** O1: the older start, from SplashScreen opened by a push message to MainActivity.java. */
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {

    @Test
    public void splashRegistersForPushReportsTheReadMessageAndOpensTheMainScreen() {
        StubServer server = Legacy.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)
                .putExtra("hasNotification", "yes").putExtra("NotificationId", "101");
        Robolectric.buildActivity(SplashScreen.class, intent).setup();

        Legacy.await("publication", () -> GetPublication.getInstance().getIssueDate() != null);
        assertEquals("2015-03-12", GetPublication.getInstance().getIssueDate());
        Legacy.await("push registration", () -> !server.legacyDevices().isEmpty());
        Legacy.await("notification read", () -> server.legacyReads().stream().anyMatch(r -> r.get("NotificationId").equals("101")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("NotificationId"));
    }

    @Test
    public void mainScreenShowsTheIssueHomeChecksForUpdatesAndPreloadsParts() {
        Legacy.server();
        GetPublication.getInstanceClear().execute();
        Legacy.await("publication", () -> GetPublication.getInstance().getIssueDate() != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // issue home: the cover and the strip of other parts
        TouchImageView cover = activity.findViewById(R.id.cover);
        Legacy.await("cover", () -> cover != null && cover.getDrawable() != null);
        LinearLayout strip = activity.findViewById(R.id.partListView);
        Legacy.await("parts strip", () -> strip.getChildCount() == 2); // Kelebek, and the main part again as its regional edition
        assertEquals("2015-03-12", MainActivity.currentIssueDate);

        // the issue message, then the update check's dialog
        Legacy.await("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Yeni sürüm".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("Uygulamanın yeni sürümü yayında.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // background preload of the preloaded parts' thumbnails into the issue cache
        File thumbs = new File(activity.getCacheDir(), "Gazete Cache/Thumbs");
        Legacy.await("preloaded thumbnails", () -> thumbs.list() != null && thumbs.list().length >= 2);
    }
}
