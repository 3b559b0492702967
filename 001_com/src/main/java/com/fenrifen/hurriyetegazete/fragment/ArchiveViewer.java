/*
 * Shows archived issues as a grid of thumbnail cells and opens the issue that a tapped cell stands
 * for. onCreateView picks a date, inflates an orientation-specific grid, puts a spinner overlay
 * into the parent container and starts a background task with this fragment as its AsyncListener.
 * onTaskPostExecute later turns the returned Archive list into cells and removes the overlay. A
 * tap parses the date back out of the cell caption, then either opens a PartsViewer from
 * IssueCache or starts GetIssue. onConfigurationChanged rebuilds the grid and reloads the list,
 * reusing the old click listener.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.data.Archive;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.task.AsyncListener;
import com.fenrifen.hurriyetegazete.task.Checker;
import com.fenrifen.hurriyetegazete.task.GetArchive;
import com.fenrifen.hurriyetegazete.task.GetArchiveInfo;
import com.fenrifen.hurriyetegazete.task.GetIssue;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.ArchiveCell;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ArchiveViewer extends BaseFragment implements AsyncListener<Void, Vector<Archive>> {

    private static final String TAG = ArchiveViewer.class.getSimpleName();

    MainActivity mainActivity;
    ArchiveGridAdapter adapter;
    GridView gridView;
    ViewGroup container;
    RelativeLayout progressView;

    LayoutInflater layoutInflater;    

    /**
     * Static, so shared by every instance; starts at 1 and is not changed anywhere in this class.
     */
    public static int archiveCellWidth = 1;
    public static int archiveCellHeight = 1;

    /**
     * Empty constructor lets the framework re-create the fragment; the arguments bundle written by
     * the other constructor is restored with it.
     */
    public ArchiveViewer() {
    }

    /**
     * Stores id 2 and the given title in the arguments bundle through BaseFragment.
     */
    public ArchiveViewer(String title) {
        super(2, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
                             ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);

        this.layoutInflater = inflater;
        this.container = container;

        // commit writes synchronously, so the flag is stored before the view is built.
        SharedPreferences preferences = JalrefenUtils.getPrefs();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("isArchiveCreated", 1); // ilk kez ekleri görüyor anlamına gelir
        editor.commit();

        // GetPublication's date wins; only when it is null does the latest newspaper date in the
        // local database take its place, and that may be null too.
        String displayDate = GetPublication.getInstance().getIssueDate();
        NewspaperDbData dbData = NewspaperDbData.getInstance();
        if(displayDate == null){
            displayDate = dbData.getLatestNewspaperDate();
        }

        mainActivity = (MainActivity) getActivity();


        // Any orientation other than portrait, including undefined, gets the landscape layout.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
            gridView = (GridView) inflater.inflate(R.layout.fragment_ekler_land, container, false);
        } else {
            gridView = (GridView) inflater.inflate(R.layout.fragment_ekler, container, false);
        }
        // Phones get two columns; tablets keep the count the layout defines.
        if(!Utils.isTablet()){
            gridView.setNumColumns(2);
        }
        // The overlay goes into the parent container, not into the returned grid, so it has to be
        // removed by hand: onTaskPostExecute removes it when data arrives and onDestroyView when
        // the view goes away.
        ProgressBar pb = new ProgressBar(mainActivity, null, android.R.attr.progressBarStyleLarge); 
        progressView = new RelativeLayout(mainActivity);
        progressView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = 
                new RelativeLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        progressView.setLayoutParams(params);
        progressView.addView(pb);
        container.addView(progressView);

        // Starts with no cells; they appear only once a task result reaches onTaskPostExecute.
        adapter = new ArchiveGridAdapter(inflater, gridView);

        // refresh the archive info only when the stored archive date differs from the issue date
        String latestArchiveDate = JalrefenUtils.getLatestArchiveDate();
        // TextUtils.equals treats two nulls as equal, so with no stored archive date and no
        // display date this takes the else branch and loads with a null date.
        if(!TextUtils.equals(latestArchiveDate, displayDate)){
            // Offline, a toast replaces the refresh and the archive is loaded for the stored
            // archive date, e.g. stored A and display B with no network loads A.
            if(Utils.isNetworkConnected()){
                (new GetArchiveInfo(this)).execute();
            } else {
                Toast.makeText(mainActivity, 
                               mainActivity.getString(R.string.notification_connection_exception)
                               , Toast.LENGTH_LONG).show();
                (new GetArchive(this)).execute(JalrefenUtils.getLatestArchiveDate());
            }
        } else {
            (new GetArchive(this)).execute(displayDate);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, 
                                    int position, long id) {
                // Signals the activity with code 0 before any work; code 1 is sent from
                // onTaskPostExecute after a load.
                mainActivity.sendMessage(0);

                String issueDate;
                // Every grid item must be an ArchiveCell; its caption was written by addView
                // through Utils.getFormattedArchiveDate, so getDateFromArchiveString must accept
                // that same format or every tap is ignored.
                ArchiveCell archiveCell = (ArchiveCell) v;
                String myText = archiveCell.getTextView().getText().toString();
                Date selectedDate = Utils.getDateFromArchiveString(myText);
                // An unparsable caption gives null and the tap does nothing beyond the signal
                // already sent.
                if(selectedDate != null){
                    issueDate = Utils.convertToDateString(selectedDate);
                    // Set before the cache lookup so both the cached path and the GetIssue path
                    // see the selected date.
                    MainActivity.currentIssueDate = issueDate;

                    // check if chache is there before diverging the execution 
                    final IssueCache cache = IssueCache.getInstance();
                    // The cache is keyed by the same date string; a hit opens PartsViewer at once
                    // with id 1, a miss hands caption, date and activity to a Checker that
                    // GetIssue reports to.
                    final Issue issue = cache.get(issueDate);
                    if(issue != null){
                        final PartsViewer partsGrid = new PartsViewer(1, 
                                                                      getString(R.string.mac_ekler), issueDate,  
                                                                      issue);
                        mainActivity.goToFragment(partsGrid, true);
                    } else {
                        // ugly way of passing params to onTaskPostExecute implementation
                        Checker checker = new Checker(myText, issueDate, mainActivity);
                        (new GetIssue(checker, issueDate)).execute();
                    }
                }
            }

        });

        return gridView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this the overlay would stay in the container after the grid is gone.
        container.removeView(progressView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This local container shadows the field; onTaskPostExecute still removes the overlay from
        // the container captured in onCreateView.
        ViewGroup container = (ViewGroup) gridView.getParent();
        // Detaches the old grid and the overlay, so both can be added again below.
        container.removeAllViews();
        AdapterView.OnItemClickListener onClickListener = gridView.getOnItemClickListener();

        if(newConfig.orientation != Configuration.ORIENTATION_PORTRAIT){
            gridView = (GridView) layoutInflater.inflate(R.layout.fragment_ekler_land, container, false);
        }else{
            gridView = (GridView) layoutInflater.inflate(R.layout.fragment_ekler, container, false); 
        }
        if(!Utils.isTablet()){
            gridView.setNumColumns(2);
        }
        // A new, empty adapter drops the old cells; the GetArchive started below fills it again.
        adapter = new ArchiveGridAdapter(layoutInflater, gridView);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(onClickListener);
        container.addView(gridView);
        container.addView(progressView);

        GetArchive getArchive = new GetArchive(this);

        // Precedence is the reverse of onCreateView: the local database date comes first,
        // GetPublication is only the fallback, and no archive-info refresh is tried.
        String latestNewspaperDate = NewspaperDbData.getInstance().getLatestNewspaperDate();
        if(latestNewspaperDate == null){
            latestNewspaperDate = GetPublication.getInstance().getIssueDate();
        }
        getArchive.execute(latestNewspaperDate);

        adapter.notifyDataSetChanged();
        gridView.invalidate();
    }

    @Override
    public void onTaskPreExecute() {
    }

    @Override
    public void onTaskProgressUpdate(Void... values) {
    }

    @Override
    public void onTaskPostExecute(final Vector<Archive> result) {
        // The single-thread executor only posts a Runnable to the UI thread, where all adapter and
        // view work runs; the try covers that posting, not the work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable(){
            @Override
            public void run() {
                try {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cells are appended to those already in the adapter, and null entries
                            // are skipped.
                            for (Archive archive : result) {
                                if(archive != null) {
                                    adapter.addView(archive);
                                }
                            }

                            adapter.notifyDataSetChanged();
                            gridView.invalidate();

                            container.removeView(progressView);

                            mainActivity.sendMessage(1);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Lets the one queued task finish and then ends the thread without waiting for it.
        executor.shutdown();
    }



    @Override
    public void onTaskCancelled(Vector<Archive> result) {
    }

    @Override
    public void onTaskCancelled() {
    }



    /**
     * Keeps one fully inflated ArchiveCell per archive instead of recycling views, which is why
     * getView ignores convertView and memory grows with the number of archives.
     */
    public class ArchiveGridAdapter extends BaseAdapter {

        List<ArchiveCell> cells = new ArrayList<ArchiveCell>();
        private final LayoutInflater inflater;
        private final GridView container;

        public ArchiveGridAdapter(LayoutInflater inflater, GridView container) {
            this.inflater = inflater;
            this.container = container;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return cells.get(position);
        }

        public void addView(Archive archive) {
            // The grid supplies layout parameters only; with attachToRoot false the cell joins the
            // grid later, through getView.
            ArchiveCell archiveCell = (ArchiveCell) inflater.inflate(R.layout.archive_cell, container, false);
            // This caption is what the click listener parses back into a date.
            String fecha = Utils.getFormattedArchiveDate(archive.getDate());
            archiveCell.setCaption(fecha);
            archiveCell.setImage(archive.getThumbUrl());
            cells.add(archiveCell);
        }
    }
}
