/*
 * Decides, once an issue has loaded, whether to open the parts grid. When the network is connected
 * it always opens it. Offline, it opens the grid only when the issue is known and the first-page
 * thumbnail of every non-null part is already in the file cache; otherwise it shows a connection
 * error toast.
 */
package com.fenrifen.hurriyetegazete.task;

import android.widget.Toast;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.fragment.PartsViewer;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.io.File;
import java.util.List;

public class Checker implements AsyncListener<Void, Issue>{

	private MainActivity activity;
	private String dateStr;
	private String issueDate;

	public Checker (String _dateStr, String _issueDate, MainActivity _activity){
		activity = _activity;
		dateStr = _dateStr;
		issueDate = _issueDate;
	}
	
	@Override
	public void onTaskPreExecute() {

	}

	@Override
	public void onTaskProgressUpdate(Void... progress) {

	}

	@Override
	public void onTaskPostExecute(Issue result) {
		if (Utils.isNetworkConnected()) {
			// Both branches build the parts grid the same way, from the dates given to the
			// constructor.
			PartsViewer partsGrid = new PartsViewer(
					1, dateStr, issueDate);
			activity.goToFragment(partsGrid, true);
		} else {
			if (result != null) {
				List<IssuePart> partList = result.getPartList();
				// offline: every part needs its first thumbnail cached
				for (IssuePart part : partList) {
					// Null parts are skipped; a single missing thumbnail stops here with a toast
					// and no navigation.
					if (part != null) {
						File img = FileCache.getInstance().getFile(
								part.getPages()[0].getThumbNameUrl(), FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
						if (img.exists()) {
							continue;
						} else {
							Toast.makeText(
									activity,
									activity.getString(R.string.notification_connection_exception)
											+ "!!!", Toast.LENGTH_LONG)
									.show();
							return;
						}
					}
				}
				PartsViewer partsGrid = new PartsViewer(
						1, dateStr, issueDate);
				activity.goToFragment(partsGrid, true);
			} else
				Toast.makeText(activity,
						activity.getString(R.string.notification_connection_exception),
						Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onTaskCancelled(Issue result) {
		
	}

	@Override
	public void onTaskCancelled() {
		
	}

}
