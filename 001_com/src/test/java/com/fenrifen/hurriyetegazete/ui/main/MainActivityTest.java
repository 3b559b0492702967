package com.fenrifen.hurriyetegazete.ui.main;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.UserInfo;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void fourTabsAndBroadcastMovesToMeTabAndBackReturnsToFirst() {
        TestSupport.setOnline(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.mainTabs);
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(main.getString(R.string.title_newspaper), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.title_profile), tabs.getTabAt(3).getText().toString());

        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("egazete.setfragment.receiver"));
        waitUntil(() -> pager.getCurrentItem() == 3);
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedUserIsLoggedInAgainWithStoredPassword() {
        TestSupport.setOnline(true);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE);
        prefs.edit()
                .putString(AppConstant.Companion.getPREF_APP_USER(),
                        new Gson().toJson(new UserInfo("x", "Okur", "Test", "okur@example.com")))
                .putString(AppConstant.Companion.getPASSWORD(), "Parola1234")
                .putString(AppConstant.Companion.getTOKEN(), "stale")
                .apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !"stale".equals(prefs.getString(AppConstant.Companion.getTOKEN(), "stale")));
        assertEquals(3, prefs.getString(AppConstant.Companion.getTOKEN(), "").split("\\.").length);
    }

    @Test
    public void offlineShowsNoInternetDialog() {
        TestSupport.setOnline(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
