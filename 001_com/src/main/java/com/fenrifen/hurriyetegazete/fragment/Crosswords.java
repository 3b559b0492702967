/*
 * Builds the crossword menu screen, loads the current issue's two puzzles and opens the game
 * screens from it. The constructor settles the issue date and the puzzle URL. The view setup
 * checks membership, then calls getCrossword, which on a background thread either rebuilds both
 * puzzles from cached JSON through parseCrosswordJSON or downloads them and caches blank copies
 * through createCrosswordJSON. The puzzles and cells fields are shared between that worker thread
 * and the click handlers, guarded by the waitForIt lock. Past puzzles are rebuilt from cached JSON
 * on demand into separate maps that feed the history screen.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.common.HttpClient;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.models.Puzzle;
import com.fenrifen.hurriyetegazete.models.Word;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.AlternateCell;
import com.fenrifen.hurriyetegazete.views.Cell;
import com.fenrifen.hurriyetegazete.views.ClassicCell;
import com.fenrifen.hurriyetegazete.views.HelpDialogWindow;
import com.fenrifen.hurriyetegazete.views.MemberShipPopupWindow;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Crosswords extends BaseFragment
{

    /**
     * Evaluated before the constructor body runs, so it may embed a null date; the constructor
     * rebuilds it once a date is resolved.
     */
    private String url = "http://puzzles.example/BulmacaIssue.aspx?yayinkodu=jalrefen&issue=" + MainActivity.currentIssueDate;
    FileCache fileCache;
    HelpDialogWindow helpDialogWindow;
    /**
     * Held by the download task while it fills puzzles and cells, and by the two game click
     * handlers while they read them, so a handler waits rather than reading a half-filled pair.
     */
    Object waitForIt = new Object();
    /**
     * Holds the current issue's two puzzles; cells uses the same index for each puzzle's cell set.
     * From cache, slot 0 is the SQUARE puzzle and slot 1 the HOOK one; after a download, the order
     * follows the server's list.
     */
    Puzzle puzzles[] = new Puzzle[2];
    /**
     * Keyed by position in the past-puzzle cache (0 to n-1), not by any cache key; pastCells uses
     * the same positions.
     */
    SparseArray<Puzzle> pastPuzzles = new SparseArray<>();
    SparseArray<SparseArray<Cell>> cells = new SparseArray<>();
    SparseArray<SparseArray<Cell>> pastCells = new SparseArray<>();

    public Crosswords(int layoutId, String title)
    {
        super(layoutId, title);

        // The date is stored on MainActivity, so once any instance resolves it, later instances
        // skip this block and keep the URL built by the field initializer.
        if (MainActivity.currentIssueDate == null || MainActivity.currentIssueDate == "")
        {
            // Online, the date comes from the publication service; offline, it falls back to the
            // newest newspaper date stored locally.
            if (Utils.isNetworkConnected())
                MainActivity.currentIssueDate = GetPublication.getInstance().getIssueDate();
            else
            {
                // Any failure reading the local date is swallowed, leaving the date unchanged and
                // the URL built from it.
                try
                {
                    if(NewspaperDbData.getInstance().getLatestNewspaperDate() != null)
                        MainActivity.currentIssueDate = NewspaperDbData.getInstance().getLatestNewspaperDate();
                }
                catch (Exception e)
                {

                }
            }
            url = "http://puzzles.example/BulmacaIssue.aspx?yayinkodu=jalrefen&issue=" + MainActivity.currentIssueDate;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        MainActivity mActivity = (MainActivity)getActivity();

        final LinearLayout mainLayout = (LinearLayout)inflater.inflate(R.layout.fragment_crossword, container, false);


        // showMemLogin returns true when the user still has to log in, so the intro and the puzzle
        // load only run for members.
        if(!showMemLogin(mActivity))
        {
            // The intro flag defaults to true, so the help dialog shows once on first use; commit
            // writes false at once so it is not shown again.
            if(JalrefenUtils.getPrefs().getBoolean("firstIntro", true)) {
                // Skips showing the dialog while the activity is closing.
                if (getActivity().isFinishing() == false) {
                    helpDialogWindow = new HelpDialogWindow(false);
                    mActivity.showDialogFragment(helpDialogWindow, "INTRO");
                    SharedPreferences.Editor editor = JalrefenUtils.getPrefs().edit();
                    editor.putBoolean("firstIntro", false);
                    editor.commit();
                }
            }
            // fileCache is only set on this member path; getCrossword and getPastCrosswords both
            // read it.
            fileCache = FileCache.getInstance();

            getCrossword();
        }

        // Only the touchable views of the inflated layout are scanned, and each known id gets its
        // click handler; other views are left alone.
        for (View v : mainLayout.getTouchables())
        {
            switch (v.getId())
            {
                case R.id.game_type0:
                    v.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(!showMemLogin(mActivity))
                            {
                                if (puzzles[0] != null && cells.get(1) != null)
                                {
                                    // Runs on the main thread and blocks here until any running
                                    // download releases the lock.
                                    synchronized (waitForIt)
                                    {
                                        // Passes whichever stored puzzle is SQUARE together with
                                        // its matching cell set. For example, if puzzles[0] is
                                        // HOOK, the condition is false and puzzles[1] with
                                        // cells.get(1) are used.
                                        BaseFragment myApp = new Game(getString(R.string.mac_crossword), puzzles[0].getType() == Puzzle.Type.SQUARE ? puzzles[0] : puzzles[1], puzzles[0].getType() == Puzzle.Type.SQUARE ? cells.get(0) : cells.get(1));
                                        mActivity.goToFragment(myApp, true);
                                    }
                                }
                                else
                                {
                                    Toast.makeText(JalrefenApplication.getMainActivity(), getString(R.string.game_download_failure), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    break;
                case R.id.game_type1:
                    v.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(!showMemLogin(mActivity))
                            {
                                if (puzzles[1] != null && cells.get(0) != null)
                                {
                                    synchronized (waitForIt)
                                    {
                                        // Same selection as the classic game, keyed on HOOK: if
                                        // puzzles[0] is HOOK, slot 0 and cells.get(0) are passed;
                                        // otherwise slot 1 and cells.get(1).
                                        BaseFragment myApp = new Game(getString(R.string.mac_crossword), puzzles[0].getType() == Puzzle.Type.HOOK ? puzzles[0] : puzzles[1], puzzles[0].getType() == Puzzle.Type.HOOK ? cells.get(0) : cells.get(1));
                                        mActivity.goToFragment(myApp, true);
                                    }
                                }
                                else
                                {
                                    Toast.makeText(JalrefenApplication.getMainActivity(), getString(R.string.game_download_failure), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    break;
                case R.id.game_history:
                    v.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(!showMemLogin(mActivity))
                            {
                                try
                                {
                                    // Fills pastPuzzles and pastCells from the cache before the
                                    // history screen gets them; a JSON error there skips opening
                                    // the screen.
                                    getPastCrosswords();

                                    if (pastPuzzles != null && pastCells != null)
                                    {
                                        BaseFragment myApp = new PastCrosswords(pastPuzzles, pastCells);
                                        mActivity.goToFragment(myApp, true);
                                    }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
                case R.id.game_intro:
                    v.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The intro can be reopened here at any time, with no membership check
                            // and without touching the firstIntro flag.
                            helpDialogWindow = new HelpDialogWindow(false);
                            mActivity.showDialogFragment(helpDialogWindow,"INTRO");
                        }
                    });
                    break;
            }
        }


        return mainLayout;
    }

    @Override
    public void onDestroyView()
    {
        ((MainActivity)getActivity()).findViewById(R.id.user_status).setVisibility(View.INVISIBLE);
        super.onDestroyView();
    }

    /**
     * Also makes the status icon visible, which onDestroyView hides again. When a hurpassId is
     * stored, the icon turns green and false is returned. Otherwise the activity's existing
     * membership popup is reused, or a new one is made, and it is shown, and true is returned.
     */
    public boolean showMemLogin(MainActivity mActivity)
    {
        ImageView loginStatus = (ImageView) ((MainActivity) getActivity()).findViewById(R.id.user_status);
        loginStatus.setVisibility(View.VISIBLE);
        boolean isLogin = false;
        if (JalrefenUtils.getPrefs().getString("hurpassId", "") != null && !JalrefenUtils.getPrefs().getString("hurpassId","").equals(""))
        {
            loginStatus.setImageResource(R.drawable.user_yesil);
        }
        else
        {
            isLogin = true;
            MemberShipPopupWindow memPopup = mActivity.getMemPopup();
            if (memPopup == null)
                memPopup = new MemberShipPopupWindow(mActivity);
            mActivity.showPopup(memPopup);
        }
        return isLogin;
    }
    /**
     * Uses a new single-thread executor per call; shutdown at the end lets the one queued task
     * finish and then ends the thread.
     */
    public void getCrossword()
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // The last 10 characters of the url are the issue date, used as the cache key prefix.
        if ((fileCache.isPuzzleExist(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString()) ||
                fileCache.isPuzzleExist(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString() + "_TEMP"))
                && (fileCache.isPuzzleExist(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString()) || fileCache.isPuzzleExist(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString() + "_TEMP")))
        {
            executor.execute(new Runnable() {
                @Override
                public void run()
                {
                    JSONObject square = null;
                    JSONObject hook = null;

                    // For each type, the final cached file is preferred over the _TEMP copy
                    // written at download time.
                    if (fileCache.isPuzzleExist(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString()))
                    {
                        square = fileCache.loadPuzzlesJSON(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString());
                    }
                    else
                    {
                        square = fileCache.loadPuzzlesJSON(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString() + "_TEMP");
                    }
                    if (fileCache.isPuzzleExist(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString()))
                    {
                        hook = fileCache.loadPuzzlesJSON(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString());
                    }
                    else
                    {
                        hook = fileCache.loadPuzzlesJSON(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString() + "_TEMP");
                    }

                    // Slot 0 always gets the SQUARE JSON and slot 1 the HOOK JSON, matching the
                    // selection in the click handlers.
                    try
                    {
                        parseCrosswordJSON(square, 0, false);
                        parseCrosswordJSON(hook, 1, false);
                        Log.d("FragmentCrossword", "Puzzles parsed successfully.");
                    }
                    catch (Exception e)
                    {
                        // A bad cache entry for either type discards all four files for this date,
                        // so the next check fails and the download branch runs.
                        Log.w("FragmentCrossword", "Something went wrong, refreshing everything...", e);

                        File sqr = fileCache.getFile(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString(), FileCache.FolderTypes.GAME, FileCache.FileTypes.JSON);
                        File hk = fileCache.getFile(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString(), FileCache.FolderTypes.GAME, FileCache.FileTypes.JSON);

                        if (sqr.exists())
                            sqr.delete();
                        if (hk.exists())
                            hk.delete();

                        File sqrTemp = fileCache.getFile(url.substring(url.length() - 10) + Puzzle.Type.SQUARE.toString() + "_TEMP", FileCache.FolderTypes.GAME, FileCache.FileTypes.JSON);
                        File hkTemp = fileCache.getFile(url.substring(url.length() - 10) + Puzzle.Type.HOOK.toString() + "_TEMP", FileCache.FolderTypes.GAME, FileCache.FileTypes.JSON);

                        if (sqrTemp.exists())
                            sqrTemp.delete();
                        if (hkTemp.exists())
                            hkTemp.delete();

                        // Called from the worker thread; with the files gone, this starts a fresh
                        // executor that downloads.
                        getCrossword();
                    }
                }
            });
        }
        else
        {
            executor.submit(new Callable<JSONObject>() {

                @Override
                public JSONObject call() throws Exception {
                    JSONObject json = null;
                    try {
                        // The lock covers the network fetch as well, so game clicks wait for the
                        // whole download.
                        synchronized (waitForIt) {
                            json = new JSONObject(new HttpClient().getJSONFromUrl(url));
                            String pubDate = json.getString("Tarih");
                            JSONArray puzzleArray = json.getJSONArray("BulmacaListesi");

                            // Caps the count at the array size: with 3 puzzles in the list only
                            // the first 2 are kept; with 1, slot 1 keeps whatever it held before.
                            int puzzleCount = Math.min(puzzleArray.length(), puzzles.length);

                            for (int i = 0; i < puzzleCount; i++) {
                                puzzles[i] = new Puzzle(puzzleArray.getJSONObject(i), false);
                                puzzles[i].setPubDate(pubDate);
                                SparseArray<Cell> aCellSet = new SparseArray<>();

                                for (int j = 0; j < 144; j++) {
                                    Cell aCell;

                                    if (puzzles[i].getType() == Puzzle.Type.SQUARE) {
                                        // New cells start with an empty value; the type picks
                                        // ClassicCell or AlternateCell, the same choice
                                        // parseCrosswordJSON makes.
                                        aCell = new ClassicCell(j, puzzles[i].getAnswerAtLine(j / 9), puzzles[i], "", getActivity());
                                    } else {
                                        aCell = new AlternateCell(j, puzzles[i].getAnswerAtLine(j / 9), puzzles[i], "", getActivity());
                                    }
                                    aCellSet.put(j, aCell);
                                }
                                // The _TEMP file stores the fresh puzzle with empty cell values,
                                // so a later load finds it in the cache branch and needs no
                                // network.
                                fileCache.savePuzzlesJSON(createCrosswordJSON(puzzles[i], aCellSet), url.substring(url.length() - 10) + puzzles[i].getType() + "_TEMP");
                                cells.put(i, aCellSet);
                            }

                            Log.d("FragmentCrosswords", "Json of crosswords downloaded.");
                        }
                    }
                    catch (Exception e)
                    {
                        Log.w("FragmentCrosswords", "Crosswords could not be downloaded.", e);
                        // call runs on the worker thread, so the failure toast is posted to the
                        // main looper; the exception is caught here and never reaches the
                        // executor.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(JalrefenApplication.getMainActivity(), JalrefenApplication.getMainActivity().getString(R.string.game_download_failure), Toast.LENGTH_SHORT).show();
                            }
                        });
                        json = null;
                    }
                    return json;
                }
            });
        }
        executor.shutdown();
    }

    /**
     * Writes the layout that parseCrosswordJSON reads: a "puzzle" object with the puzzle fields
     * and two word lists, and a "cells" array with one "value" per cell in index order.
     */
    public static JSONObject createCrosswordJSON(Puzzle puzzle, SparseArray<Cell> cells)
    {
        JSONObject jsonAsString = null;

        try
        {
            jsonAsString = new JSONObject();
            JSONObject puzzleObject = new JSONObject();
            puzzleObject.put("ID", puzzle.getID());
            puzzleObject.put("type", puzzle.getType());
            puzzleObject.put("stringx", puzzle.getAnswers());
            puzzleObject.put("pubDate", puzzle.getPubDate());
            puzzleObject.put("timer", puzzle.getTime());
            puzzleObject.put("startDate", puzzle.getStartDate());
            puzzleObject.put("finishDate", puzzle.getFinishDate());

            JSONArray ssboxesArray = new JSONArray();
            SparseArray<Word> ssboxes = puzzle.getSsboxes();

            // Words are read in key order through keyAt, so sparse box numbers carry over without
            // gaps.
            for (int i = 0; i < ssboxes.size(); i++) {
                JSONObject wordObject = new JSONObject();
                Word word = ssboxes.get(ssboxes.keyAt(i));

                wordObject.put("boxnumber", word.getBoxnumber());
                wordObject.put("boxcdesc", word.getBoxdesc());
                wordObject.put("kelime", word.getWord());
                ssboxesArray.put(wordObject);
            }
            puzzleObject.put("ssboxes", ssboxesArray);

            JSONArray yaboxesArray = new JSONArray();
            SparseArray<Word> yaboxes = puzzle.getYaboxes();

            for (int i = 0; i < yaboxes.size(); i++) {
                JSONObject wordObject = new JSONObject();
                Word word = yaboxes.get(yaboxes.keyAt(i));

                wordObject.put("boxnumber", word.getBoxnumber());
                wordObject.put("boxcdesc", word.getBoxdesc());
                wordObject.put("kelime", word.getWord());
                yaboxesArray.put(wordObject);
            }
            puzzleObject.put("yaboxes", yaboxesArray);
            jsonAsString.put("puzzle", puzzleObject);

            JSONArray cellsArray = new JSONArray();
            // Cells are read by get(i), not keyAt(i), so keys must run 0 to size-1, as the
            // 144-cell sets built here do.
            for (int i = 0; i < cells.size(); i++) {
                try {
                    JSONObject cellObject = new JSONObject();
                    cellObject.put("value", cells.get(i).getCurrentValue());

                    cellsArray.put(cellObject);
                } catch (Exception e) {
                    Log.d("FragmentCrosswords", "Second part of puzzle json is catched.");
                    Toast.makeText(JalrefenApplication.getMainActivity(), JalrefenApplication.getMainActivity().getString(R.string.game_download_failure), Toast.LENGTH_SHORT).show();
                }
            }
            jsonAsString.put("cells", cellsArray);
        }
        catch (Exception e)
        {
            Log.d("FragmentCrosswords", "Third part of puzzle json is catched.");
            Toast.makeText(JalrefenApplication.getMainActivity(), JalrefenApplication.getMainActivity().getString(R.string.game_download_failure), Toast.LENGTH_SHORT).show();
        }
        return jsonAsString;
    }

    /**
     * Expects the createCrosswordJSON layout with at least 144 cell entries; a missing key or a
     * short array throws JSONException to the caller, which the cache loader in getCrossword uses
     * as its signal to refresh.
     */
    public void parseCrosswordJSON(JSONObject json, int index, boolean isPast) throws JSONException
    {
        JSONObject puzzleJSON = json.getJSONObject("puzzle");
        JSONArray cellsJSON = json.getJSONArray("cells");

        Puzzle aPuzzle = new Puzzle(puzzleJSON, true);
        SparseArray<Cell> aCellSet = new SparseArray<>();

        // Rebuilds the 144-cell grid with the same j/9 answer-line mapping as the download path,
        // restoring each saved value.
        for (int j = 0; j < 144; j++) {
            Cell aCell;
            if (aPuzzle.getType() == Puzzle.Type.SQUARE) {
                aCell = new ClassicCell(j, aPuzzle.getAnswerAtLine(j/9), aPuzzle, cellsJSON.getJSONObject(j).getString("value"), getActivity());
            } else {
                aCell = new AlternateCell(j, aPuzzle.getAnswerAtLine(j/9), aPuzzle, cellsJSON.getJSONObject(j).getString("value"), getActivity());
            }
            aCellSet.put(j, aCell);
        }

        // Past puzzles go into the open-ended maps; current ones go into the two-slot array, so
        // index must be 0 or 1 there.
        if(isPast) {
            pastPuzzles.put(index, aPuzzle);
            pastCells.put(index, aCellSet);
        }
        else
        {
            puzzles[index] = aPuzzle;
            cells.put(index, aCellSet);
        }
    }

    /**
     * Returns quietly when the cache yields nothing, leaving the maps as they were.
     */
    public void getPastCrosswords() throws JSONException
    {
        SparseArray<JSONObject> crosswords = fileCache.loadPastPuzzles();
        if(crosswords == null)
        {
            Log.d("FragmentCrosswords", "pastPuzzles couldnt be loaded.");
            return;
        }

        // Each cached puzzle is stored at its position i, not its cache key; the maps are not
        // cleared, so entries at positions past the new count stay from earlier calls.
        for (int i = 0; i < crosswords.size(); i++)
        {
            parseCrosswordJSON(crosswords.get(crosswords.keyAt(i)), i, true);
        }
    }
}
