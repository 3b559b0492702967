package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.UserInfo;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.fenrifen.hurriyetegazete.ui.splash.SplashActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the app at its splash and opens the main screen's me tab; screens behind it open by their intents. */
final class MeTab {

    private MeTab() {
    }

    /** A server with only its seeded state, so that what one test stores does not reach the next. */
    static StubServer freshServer() {
        TestSupport.server().stop();
        return TestSupport.server();
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Logged in: the seeded user stored as after an earlier log-in, whom the main screen logs in again.
     * Automatic download is off, so no page downloads run behind the test.
     */
    static MainActivity open(boolean loggedIn) {
        prefs().edit().putInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 0).apply();
        if (loggedIn) {
            prefs().edit()
                    .putString(AppConstant.Companion.getPREF_APP_USER(),
                            new Gson().toJson(new UserInfo("", "", "", "okur@example.com")))
                    .putString(AppConstant.Companion.getPASSWORD(), "Parola1234")
                    .apply();
        }
        MainActivity main = start(MainActivity.class, nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        if (loggedIn) {
            waitUntil(() -> !prefs().getString(AppConstant.Companion.getTOKEN(), "").isEmpty());
        }
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(3, false);
        waitUntil(() -> main.findViewById(R.id.fragment_account_tv_user_name) != null);
        return main;
    }

    static Intent nextStarted(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks the view and returns the intent it starts. */
    static Intent click(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return nextStarted(from);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
