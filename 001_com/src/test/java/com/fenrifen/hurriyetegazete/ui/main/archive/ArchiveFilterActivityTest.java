package com.fenrifen.hurriyetegazete.ui.main.archive;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse;
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArchiveFilterActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.setOnline(true);
    }

    private static Chip typeChip(ArchiveFilterActivity filter, String text) {
        ChipGroup types = filter.findViewById(R.id.chipgroup_archive_type);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((Chip) types.getChildAt(i)).getText().toString().equals(text)) return (Chip) types.getChildAt(i);
        }
        throw new AssertionError("no chip " + text);
    }

    /** Closes the filter through its menu item and returns what it hands back. */
    private static Intent close(ArchiveFilterActivity filter) {
        shadowOf(filter).clickMenuItem(R.id.menu_item_archive_close);
        assertTrue(filter.isFinishing());
        assertEquals(1301, shadowOf(filter).getResultCode());
        return shadowOf(filter).getResultIntent();
    }

    @Test
    public void filterFromArchiveMenuReloadsArchiveToRangeAndType() {
        MainActivity main = ArchiveFragmentTest.archiveTab();
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_archive));
        ShadowActivity shadow = shadowOf(main);
        // The filter opens once the archive's filter types have come from the server.
        waitUntil(() -> {
            shadow.clickMenuItem(R.id.menu_item_archive);
            return shadow.peekNextStartedActivityForResult() != null;
        });
        Intent request = shadow.getNextStartedActivityForResult().intent;
        ArchiveFilterActivity filter = Robolectric.buildActivity(ArchiveFilterActivity.class, request).setup().get();
        assertTrue(((Chip) filter.findViewById(R.id.chip_gun_7)).isChecked());
        assertTrue(typeChip(filter, filter.getString(R.string.hepsi)).isChecked());

        filter.findViewById(R.id.chip_gun_15).performClick();
        typeChip(filter, "Spor").performClick();
        Intent result = close(filter);
        assertEquals(15, result.getIntExtra("archiveDate", 0));
        assertEquals(List.of("Spor"), result.getStringArrayListExtra("archiveType"));

        shadow.receiveResult(request, 1301, result);
        RecyclerView issues = main.findViewById(R.id.rv_archive_list);
        waitUntil(() -> issues.getAdapter().getItemCount() == 15 && issues.getChildCount() > 0);
        RecyclerView parts = issues.getChildAt(0).findViewById(R.id.rv_archive_image);
        waitUntil(() -> parts.getChildCount() == 1);
        assertEquals(1, parts.getAdapter().getItemCount());
    }

    @Test
    public void dayAndTypeChipRules() {
        ArrayList<ArchiveItem> items = new ArrayList<>(List.of(new ArchiveItem(1, "Gazete", false),
                new ArchiveItem(2, "Spor", false), new ArchiveItem(3, "Ekonomi", false)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchiveFilterActivity.class)
                .putExtra("archiveDate", 44)
                .putExtra("archiveType", new ArrayList<>(List.of("Spor", "Ekonomi")))
                .putExtra("filterTypeData", new ArchiveFilterItemsResponse(null, items));

        // The incoming range and types are shown; 44 is the 45-day chip.
        ArchiveFilterActivity filter = Robolectric.buildActivity(ArchiveFilterActivity.class, intent).setup().get();
        Chip all = typeChip(filter, filter.getString(R.string.hepsi));
        assertTrue(((Chip) filter.findViewById(R.id.chip_gun_45)).isChecked());
        assertTrue(typeChip(filter, "Spor").isChecked() && typeChip(filter, "Ekonomi").isChecked());
        assertFalse(all.isChecked() || typeChip(filter, "Gazete").isChecked());
        filter.onBackPressed();
        assertFalse(filter.isFinishing());
        // Unticking every type falls back to all; the range is the one chip left checked.
        filter.findViewById(R.id.chip_gun_7).performClick();
        typeChip(filter, "Spor").performClick();
        typeChip(filter, "Ekonomi").performClick();
        assertTrue(all.isChecked());
        Intent result = close(filter);
        assertEquals(7, result.getIntExtra("archiveDate", 0));
        assertEquals(List.of("ALL"), result.getStringArrayListExtra("archiveType"));

        // Picking all again unticks the chosen types; the 45-day chip hands back 44.
        filter = Robolectric.buildActivity(ArchiveFilterActivity.class, intent).setup().get();
        typeChip(filter, "Gazete").performClick();
        all = typeChip(filter, filter.getString(R.string.hepsi));
        all.performClick();
        assertFalse(typeChip(filter, "Spor").isChecked() || typeChip(filter, "Gazete").isChecked());
        result = close(filter);
        assertEquals(44, result.getIntExtra("archiveDate", 0));
        assertEquals(List.of("ALL"), result.getStringArrayListExtra("archiveType"));
    }
}
