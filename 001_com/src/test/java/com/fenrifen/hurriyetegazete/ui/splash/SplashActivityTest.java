package com.fenrifen.hurriyetegazete.ui.splash;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.base.EGApp;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private Intent startSplash() {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        waitUntil(() -> splash.peekNextStartedActivity() != null);
        return splash.getNextStartedActivity();
    }

    @Test
    public void onlineStartLoadsOptionsAndListThenOpensMain() {
        TestSupport.setOnline(true);
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        EGApp app = (EGApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.appHelpers.getDownloadOption());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void offlineStartOpensMainWithoutRequests() {
        TestSupport.setOnline(false);
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        EGApp app = (EGApp) RuntimeEnvironment.getApplication();
        assertNull(app.appHelpers.getDownloadOption());
    }
}
