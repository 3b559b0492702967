package com.fenrifen.hurriyetegazete.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.fragment.Crosswords;
import com.fenrifen.hurriyetegazete.fragment.Game;
import com.fenrifen.hurriyetegazete.fragment.PastCrosswords;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.views.Cell;
import com.fenrifen.hurriyetegazete.views.EnhancedListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import stubserver.StubServer;

/** O9: a signed-in member loads the day's puzzles, finishes one wrong and right, and finds it in past games. */
@RunWith(RobolectricTestRunner.class)
public class CrosswordsTest {
    private static final String SQUARE = "ARABAxxxxDxxxxxxxxA";
    private MainActivity activity;

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Types the answers into the grid's letter cells, as the keyboard does. */
    private static void fill(GridView boxes, String answers) {
        for (int i = 0; i < boxes.getCount(); i++) {
            RelativeLayout cell = (RelativeLayout) ((Cell) boxes.getItemAtPosition(i)).getCellLayout();
            if (cell.getId() == -1) continue;
            String letter = String.valueOf(answers.charAt(i));
            ((TextView) cell.getChildAt(0)).setText(letter);
            ((Cell) boxes.getItemAtPosition(i)).setCurrentValue(letter);
        }
    }

    private String finish(Game game) {
        game.getView().findViewById(R.id.game_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void loadPlayFinishWrongAndRightThenDeleteAndUndoInPastGames() {
        StubServer server = Legacy.server();
        GetPublication.getInstanceClear().execute();
        Legacy.await("publication", () -> GetPublication.getInstance().getIssueDate() != null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JalrefenUtils.getPrefs().edit().putString("hurpassId", "HP-5001").putString("userId", "5001")
                .putBoolean("firstIntro", false).putBoolean("finishTip", false).commit();

        // load: both puzzles of the day are downloaded and kept
        activity.onMenuItemClick(activity.findViewById(R.id.crosswordsButton));
        File games = new File(activity.getCacheDir(), "Bulmaca Cache/JSON");
        // the files are written before the fragment holds the puzzles; it logs once it holds both
        Legacy.await("puzzles", () -> new File(games, "2015-03-12SQUARE_TEMP").exists() && new File(games, "2015-03-12HOOK_TEMP").exists()
                && ShadowLog.getLogsForTag("FragmentCrosswords").stream().anyMatch(l -> l.msg.equals("Json of crosswords downloaded.")));
        shown().getView().findViewById(R.id.game_type0).performClick();
        Legacy.await("game", () -> shown() instanceof Game && shown().getView() != null);
        Game game = (Game) shown();
        GridView boxes = game.getView().findViewById(R.id.boxes);
        assertEquals(144, boxes.getCount());

        assertEquals(activity.getString(R.string.game_not_completed), finish(game));
        fill(boxes, SQUARE.substring(0, 18) + "E"); // ADA ends in E
        assertEquals(activity.getString(R.string.game_finish_failure), finish(game));
        fill(boxes, SQUARE);
        assertEquals(activity.getString(R.string.game_finish_success), finish(game));
        assertTrue(server.legacySolutions().stream().anyMatch(s -> s.get("BulmacaId").equals("301") && s.get("member").equals("5001")));

        // past games: the finished puzzle is kept; deleting it can be undone
        game.getView().findViewById(R.id.game_back).performClick();
        Legacy.await("crosswords", () -> shown() instanceof Crosswords);
        assertTrue(new File(games, "2015-03-12SQUARE").exists());
        shown().getView().findViewById(R.id.game_history).performClick();
        Legacy.await("past games", () -> shown() instanceof PastCrosswords && shown().getView() != null);
        EnhancedListView list = shown().getView().findViewById(R.id.pastCrosswordsList);
        assertEquals(1, list.getAdapter().getCount());
        list.delete(0);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(new File(games, "2015-03-12SQUARE_DELETED").exists());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(new File(games, "2015-03-12SQUARE").exists());
    }
}
