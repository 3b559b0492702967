/*
 * Shows the parts of one newspaper issue as a grid of cells, and opens a part in a PartViewer when
 * its cell is tapped. The issue either comes in through the constructor or is fetched by a
 * GetIssue task, whose onTaskPostExecute builds the grid through prepareGridView and stores the
 * issue. The grid is inflated from a landscape or portrait layout, and it is rebuilt on rotation
 * from the stored issue. PartsGridAdapter builds cells on a five-thread pool and inserts them on
 * the UI thread in the issue's part order, so the grid fills in as cells arrive.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.models.Page;
import com.fenrifen.hurriyetegazete.task.AsyncListener;
import com.fenrifen.hurriyetegazete.task.GetIssue;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.PartCell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PartsViewer extends BaseFragment implements AsyncListener<Void, Issue> {

	public PartsViewer(){
	}

	public PartsViewer(String title){
		// Uses ID 1 and the issue date held by the GetPublication singleton; issueCheck stays
		// false, so onCreateView fetches the issue.
		this(1, title, GetPublication.getInstance().getIssueDate());
	}
	
	public PartsViewer(int ID, String title, String issueDate, Issue issue){
		super(ID, title);
		this.issueDate=issueDate;
		// With issueCheck true, onCreateView skips the GetIssue task and builds the grid straight
		// from this issue.
		this.issueCheck = true;
		this.issue = issue;
	}
	
	public PartsViewer(int ID, String title, String issueDate) {
		super(ID, title);
		this.issueDate = issueDate;
	}
	
	LayoutInflater layoutInflater;

	GridView gridView;

	private String issueDate;
	private boolean issueCheck;
	Issue issue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Any orientation other than portrait, including undefined, gets the landscape layout.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
			gridView = (GridView) inflater.inflate(R.layout.fragment_ekler_land,
					container, false);
		else
			gridView = (GridView) inflater.inflate(R.layout.fragment_ekler,
					container, false);

		// On phones the column count is forced to two, whatever the layout sets.
		if (!Utils.isTablet())
			gridView.setNumColumns(2);

		// The inflater is kept so onConfigurationChanged and the adapter can inflate views later.
		layoutInflater = inflater;

		// When no issue was supplied, the grid stays empty until GetIssue calls onTaskPostExecute.
		if (!issueCheck)
			new GetIssue(this, issueDate).execute();
		else
			prepareGridView(issue);
		
		return gridView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The new grid replaces the old one inside its current parent. removeAllViews clears every
		// child of that parent, not only the grid.
		ViewGroup container = (ViewGroup) gridView.getParent();
		container.removeAllViews();

		if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT)
			gridView = (GridView) layoutInflater.inflate(
					R.layout.fragment_ekler_land, container, false);
		else
			gridView = (GridView) layoutInflater.inflate(
					R.layout.fragment_ekler, container, false);

		if (!Utils.isTablet())
			gridView.setNumColumns(2);

		container.addView(gridView);

		// The adapter is attached 500 ms after the new grid is added. If the issue has not arrived
		// yet, nothing is set here, and onTaskPostExecute fills the new grid later.
		container.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (issue != null)
					prepareGridView(issue);
			}
		}, 500);
	}
	
	/**
	 * Each call builds a fresh adapter, so every cell is recreated from the issue.
	 */
	public void prepareGridView(Issue issue){
		final MainActivity mainActivity = (MainActivity) getActivity();
		
		PartsGridAdapter adapter = new PartsGridAdapter(mainActivity, layoutInflater,
				gridView, issue);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Failures from sendMessage are only printed, so the tap still goes on to open the
				// part.
				try {
					mainActivity.sendMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

				PartCell cell = (PartCell) v;
				// Only the thumbnail of the last page is checked. For pages [p1, p2, p3], the
				// cache lookup uses p3's thumbnail URL.
				Page lastPage = cell.getPart().getPages()[cell.getPart().getPages().length - 1];

				final File file = FileCache.getInstance().getFile(lastPage.getThumbNameUrl(), FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);

				// Without a connection the part can only be opened if its thumbnail is cached
				if (!Utils.isNetworkConnected() && !file.exists())
				{
					Toast toast = Toast.makeText(PartsViewer.this.getActivity(),  PartsViewer.this.getActivity().getString(R.string.notification_connection_exception), Toast.LENGTH_LONG);
					toast.show();
					return;
				}

				PartViewer partViewer = new PartViewer();
				partViewer.setPart(cell.getPart());
				try {
					mainActivity.goToFragment(partViewer, true);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		
		try {
			mainActivity.sendMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskPreExecute() {
	}

	@Override
	public void onTaskPostExecute(final Issue latestIssue) {
		prepareGridView(latestIssue);
		// The grid is built before this field is set. The delayed rotation handler reads the
		// field, so the issue survives later rotations only from this point on.
		this.issue = latestIssue;
	}

	@Override
	public void onTaskProgressUpdate(Void... values) {
	}

	@Override
	public void onTaskCancelled(Issue result) {
	}

	@Override
	public void onTaskCancelled() {
	}

	public class PartsGridAdapter extends BaseAdapter {

		/**
		 * Filled asynchronously, so getCount starts at zero and grows as workers finish.
		 */
		private List<PartCell> partImages = new ArrayList<PartCell>();

		public PartsGridAdapter(final MainActivity mainActivity,
				final LayoutInflater inflater, final GridView container,
				final Issue latestIssue) {

			final List<IssuePart> partList = latestIssue.getPartList();

			// Workers inflate cells concurrently, but each one posts its insert to the UI thread,
			// so partImages is only changed there.
			ExecutorService pool = Executors.newFixedThreadPool(5);

			for (final IssuePart part : partList) {

				// Null entries are logged and skipped, so the grid can hold fewer cells than
				// partList.
				if (part == null) {
					Log.e(null, " part cannot be found in issue");
					continue;
				}

				Runnable worker = new Runnable() {

					@Override
					public void run() {
						try {

							final PartCell partCell = (PartCell) inflater
									.inflate(R.layout.part_cell, container,
											false);
							partCell.showThumbnail(true);

							mainActivity.runOnUiThread(new Runnable() {

								@Override
								public void run() {

									partCell.setPart(part);
									partCell.setCaption(part.getName());
									// Insertion by index in partList: the new cell goes before the
									// first existing cell whose part comes later. With cells for
									// indices 0 and 3 already present, a part at index 2 stops at
									// pos 1, whichever worker finished first.
									int pos = 0;
									while (pos < partImages.size()
											&& partList.indexOf(partImages.get(pos).getPart()) < partList.indexOf(part))
										pos++;
									partImages.add(pos, partCell);
									((BaseAdapter) container.getAdapter())
											.notifyDataSetChanged();
									container.invalidate();
								}

							});

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				};

				pool.execute(worker);
			}

			// shutdown lets queued workers run to completion but accepts no new ones. The
			// constructor returns before any cell exists.
			pool.shutdown();

		}

		@Override
		public int getCount() {

			return partImages.size();
		}

		@Override
		public Object getItem(int position) {

			return partImages.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is ignored; each position returns its own stored cell.
			return partImages.get(position);
		}

	}

}
