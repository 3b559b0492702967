package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.common.constants.AppConstant;
import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver;
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem;
import com.fenrifen.hurriyetegazete.model.response.Newspaper;
import com.fenrifen.hurriyetegazete.model.response.NewspaperPart;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** J17: download options, from the me tab; what the server keeps shows when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class DownloadOptionsActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        MeTab.freshServer();
        TestSupport.setOnline(true);
        main = MeTab.open(true);
    }

    private DownloadOptionsActivity open() {
        DownloadOptionsActivity screen = MeTab.start(DownloadOptionsActivity.class, MeTab.click(main, R.id.fragment_me_button_indirme_secenekleri));
        RecyclerView list = screen.findViewById(R.id.recyclerview_newspapers);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return screen;
    }

    /** Taps the add/remove button of the part at this position and waits for the server's answer. */
    private static void toggle(DownloadOptionsActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_newspapers);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_download_options_btn_status).performClick();
        waitUntil(() -> screen.findViewById(R.id.progress_request).getVisibility() != android.view.View.VISIBLE);
    }

    private static List<Integer> checked(DownloadOptionsActivity screen) {
        return screen.adapter.getItems().stream().filter(ArchiveItem::isChecked).map(ArchiveItem::getId).collect(Collectors.toList());
    }

    @Test
    public void connectionPrefAndRemovedPartAreKeptAndResult500ReloadsTheNewspaper() {
        DownloadOptionsActivity screen = open();
        assertEquals(List.of(1, 2), checked(screen));
        ((Spinner) screen.findViewById(R.id.spinner2)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        toggle(screen, 1);
        screen.onBackPressed();
        assertEquals(AppConstant.Companion.getSTART_DOWNLOAD_OPTIONS_CHANGE(), shadowOf(screen).getResultCode());
        assertEquals(3, MeTab.prefs().getInt(AppConstant.Companion.getPREF_OFFLINE_DOWNLOAD_OPTIONS(), 1));

        assertEquals(List.of(1), checked(open()));

        // The me tab reloads the newspaper a minute after result 500; the new list goes to offline download.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        Intent request = new Intent(main, DownloadOptionsActivity.class);
        shadowOf(main).receiveResult(request, AppConstant.Companion.getSTART_DOWNLOAD_OPTIONS_CHANGE(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(OfflineDownloadReceiver.class.getName(), download.getComponent().getClassName());
        List<String> preload = new ArrayList<>();
        for (NewspaperPart part : ((Newspaper) download.getParcelableExtra("newspaper")).getParts().subList(0, 2)) {
            preload.add(part.getPreload());
        }
        assertEquals(List.of("True", "False"), preload);
    }

    @Test
    public void partAddedThenAnotherRemovedAreBothKept() {
        toggle(open(), 2);
        DownloadOptionsActivity again = open();
        toggle(again, 1);
        assertEquals(List.of(1, 3), checked(open()));
    }

    @Test
    public void partIsAddedWhenNoOptionListIsStored() {
        MeTab.prefs().edit().remove(AppConstant.Companion.getPREF_DOWNLOAD_OPTIONS_LOCAL()).commit();
        toggle(open(), 2);
        assertEquals(List.of(1, 2, 3), checked(open()));
    }
}
