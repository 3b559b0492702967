package com.fenrifen.hurriyetegazete.ui;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.base.EGApp;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.UserInfo;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperFragment;
import com.fenrifen.hurriyetegazete.ui.search.SearchActivity;
import com.fenrifen.hurriyetegazete.ui.splash.SplashActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the reading tests (newspaper tab, search, reader): the app's start, a logged-in user. */
public final class Reading {

    private Reading() {
    }

    public static EGApp app() {
        return (EGApp) RuntimeEnvironment.getApplication();
    }

    /** Starts the app from its launcher as Android would: splash, then the main screen it opens. */
    public static MainActivity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        settle(main);
        return main;
    }

    /**
     * Waits until the newspaper tab's list has kept one adapter for a second: for a logged-in user the
     * tab reloads the list once the subscription status arrives, and each load replaces the adapter.
     */
    private static void settle(MainActivity main) {
        Object[] last = new Object[1];
        long[] since = new long[1];
        waitUntil(() -> {
            Object adapter = ((RecyclerView) newspaperTab(main).requireView()
                    .findViewById(R.id.fragment_newspaper_recyclerview)).getAdapter();
            if (adapter == null || adapter != last[0]) {
                last[0] = adapter;
                since[0] = System.currentTimeMillis();
            }
            return adapter != null && System.currentTimeMillis() - since[0] > 1000;
        });
    }

    /**
     * A new user (so packages granted in other tests don't carry over) is signed up on the stub and
     * logs in through the main screen's silent log-in with the stored e-mail and password.
     * Returns the e-mail, which a test can grant a package to.
     */
    public static String logIn() {
        String email = UUID.randomUUID() + "@example.com";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.api_base_url) + "User/Register").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new Gson().toJson(Map.of("firstName", "Okur", "lastName", "Test", "email", email,
                    "password", "Parola1234")).getBytes(StandardCharsets.UTF_8));
            if (c.getResponseCode() != 200) throw new AssertionError("sign-up refused");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        SharedPreferences prefs = app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
        prefs.edit()
                .putString(AppConstant.Companion.getPREF_APP_USER(), new Gson().toJson(new UserInfo("x", "Okur", "Test", email)))
                .putString(AppConstant.Companion.getPASSWORD(), "Parola1234")
                .putString(AppConstant.Companion.getTOKEN(), "stale")
                .apply();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !"stale".equals(prefs.getString(AppConstant.Companion.getTOKEN(), "stale")));
        main.pause().stop().destroy();
        shadowOf(app()).clearNextStartedActivities();
        return email;
    }

    public static NewsPaperFragment newspaperTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsPaperFragment) return (NewsPaperFragment) f;
        }
        throw new AssertionError("no newspaper tab");
    }

    /** A row of the tab's list, scrolled to: 0 the cover, 1 date, download switch and parts grid. */
    public static View row(MainActivity main, int position) {
        View[] row = new View[1];
        waitUntil(() -> {
            RecyclerView list = newspaperTab(main).requireView().findViewById(R.id.fragment_newspaper_recyclerview);
            if (list.getAdapter() == null) return false;
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    /** The parts grid, looked up again while waiting, as a reload of the list replaces its rows. */
    public static RecyclerView partsGrid(MainActivity main) {
        RecyclerView[] grid = new RecyclerView[1];
        waitUntil(() -> {
            grid[0] = row(main, 1).findViewById(R.id.item_newspaper_page_two_rc_view);
            return grid[0].getAdapter() != null && grid[0].getChildCount() == grid[0].getAdapter().getItemCount();
        });
        return grid[0];
    }

    /** The image of the part at this grid position, which the tap goes to. */
    public static View part(MainActivity main, int position) {
        return partsGrid(main).getChildAt(position).findViewById(R.id.item_newspaper_img_item);
    }

    /** Taps the cover row's hint that scrolls to the parts, where the search menu shows, and taps search. */
    public static Intent openSearch(MainActivity main) {
        row(main, 0).findViewById(R.id.relativeScrollToBottom).performClick();
        RecyclerView list = newspaperTab(main).requireView().findViewById(R.id.fragment_newspaper_recyclerview);
        waitUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        shadowOf(main).clickMenuItem(R.id.menu_item_search);
        return nextStarted();
    }

    /** The reader's intent for the first part, opened from search, which asks nothing of the user. */
    public static Intent readerFromSearch(MainActivity main) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, openSearch(main)).setup().get();
        RecyclerView results = search.findViewById(R.id.rc_newspaper_search);
        results.getChildAt(0).performClick();
        return nextStarted();
    }

    public static Intent nextStarted() {
        Application app = app();
        return shadowOf(app).getNextStartedActivity();
    }

    public static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The latest dialog's message. */
    public static String alertMessage() {
        AlertDialog dialog = latestAlert();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shown");
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the latest dialog; its handler runs on the main looper. */
    public static void press(int button) {
        latestAlert().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
