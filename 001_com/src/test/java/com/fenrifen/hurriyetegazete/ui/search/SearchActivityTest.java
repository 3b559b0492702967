package com.fenrifen.hurriyetegazete.ui.search;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static com.fenrifen.hurriyetegazete.ui.Reading.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.model.response.Newspaper;
import com.fenrifen.hurriyetegazete.ui.Reading;
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.setOnline(true);
        // Offline page download off: each start's list load would otherwise fetch every page.
        Reading.app().sharedPreferences.edit().putInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 0).apply();
    }

    /** On a tall phone, where the parts row is shorter than the list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void typingFiltersPartsAndTapOpensThePartInTheReader() {
        Intent search = Reading.openSearch(Reading.startApp());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView results = activity.findViewById(R.id.rc_newspaper_search);
        assertEquals(((Newspaper) search.getParcelableExtra("newspaper")).getParts().size(), results.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.txtSearch)).setText("SPO");
        waitUntil(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertEquals("Spor", ((TextView) results.getChildAt(0).findViewById(R.id.tv_newspaper_name)).getText().toString());

        results.getChildAt(0).performClick();
        Intent reader = nextStarted();
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Spor", reader.getStringExtra("name"));
        assertEquals(2, reader.getIntExtra("id", 0));
        assertEquals(4, reader.getParcelableArrayListExtra("pageList").size());
        assertTrue(activity.isFinishing());
    }
}
