package com.fenrifen.hurriyetegazete.ui.main.newspaper;

import static com.fenrifen.hurriyetegazete.ui.Reading.app;
import static com.fenrifen.hurriyetegazete.ui.Reading.nextStarted;
import static com.fenrifen.hurriyetegazete.ui.Reading.partsGrid;
import static com.fenrifen.hurriyetegazete.ui.Reading.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.Newspaper;
import com.fenrifen.hurriyetegazete.ui.Reading;
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity;
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;
import com.fenrifen.hurriyetegazete.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsPaperFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.setOnline(true);
        // Offline page download off: each start's list load would otherwise fetch every page.
        Reading.app().sharedPreferences.edit().putInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 0).apply();
    }

    @Test
    public void tabShowsCoverDatePartsSwitchAndSearch() {
        MainActivity main = startApp();
        int parts = Reading.newspaperTab(main).getNewspaper().getParts().size();
        assertEquals(parts, partsGrid(main).getAdapter().getItemCount());
        View row = Reading.row(main, 1);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date()),
                ((TextView) row.findViewById(R.id.item_newspaper_page_two_tv_date)).getText().toString());
        row.findViewById(R.id.item_newspaper_page_two_switch_download).performClick();
        assertEquals(1, app().sharedPreferences.getInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 1));

        Intent search = Reading.openSearch(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(parts, ((Newspaper) search.getParcelableExtra("newspaper")).getParts().size());
    }

    @Test
    public void guestIsAskedToLogIn() {
        MainActivity main = startApp();
        Reading.part(main, 0).performClick();
        assertEquals("Lütfen üye girişi yapınız.", Reading.alertMessage());
        Reading.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        Reading.row(main, 0).findViewById(R.id.item_newspaper_page_one_img_news).performClick();
        assertEquals("Lütfen üye girişi yapınız.", Reading.alertMessage());

        Reading.row(main, 0).findViewById(R.id.linearsubscriptionStatus).performClick();
        assertEquals("register", nextStarted().getStringExtra("navigate"));
    }

    @Test
    public void userWithoutPackageIsAskedToSubscribeAndWithPackageReads() {
        String email = Reading.logIn();
        MainActivity main = startApp();
        Reading.part(main, 1).performClick();
        assertEquals("Lütfen abonelik satın alın.", Reading.alertMessage());
        Reading.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
        Reading.row(main, 0).findViewById(R.id.item_newspaper_page_one_img_news).performClick();
        assertEquals("Lütfen abonelik satın alın.", Reading.alertMessage());

        server.grantPackage(email);
        main = startApp();
        Reading.part(main, 1).performClick();
        Intent reader = nextStarted();
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Spor", reader.getStringExtra("name"));
        assertEquals(4, reader.getParcelableArrayListExtra("pageList").size());
        Reading.row(main, 0).findViewById(R.id.item_newspaper_page_one_img_news).performClick();
        reader = nextStarted();
        assertEquals("Gazete", reader.getStringExtra("name"));
        assertTrue(reader.getBooleanExtra("isToday", false));
    }

    @Test
    public void offlinePartsNotChosenForDownloadAreDimmed() {
        startApp();
        TestSupport.setOnline(false);
        RecyclerView grid = partsGrid(startApp());
        assertEquals(1f, grid.getChildAt(0).findViewById(R.id.item_newspaper_img_item).getAlpha(), 0f);
        assertEquals(0.5f, grid.getChildAt(2).findViewById(R.id.item_newspaper_img_item).getAlpha(), 0f);
    }
}
