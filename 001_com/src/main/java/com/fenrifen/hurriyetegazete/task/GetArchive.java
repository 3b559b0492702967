/*
 * Builds a list of Archive records from the local database for consecutive days going back from a
 * given date, newest first. The day count comes from the "archive_count" preference that
 * GetArchiveInfo writes, and defaults to 45 when that preference is absent.
 */
package com.fenrifen.hurriyetegazete.task;

import com.fenrifen.hurriyetegazete.data.Archive;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.util.Calendar;
import java.util.Vector;

public class GetArchive extends ListenerAwareAsyncTask<String, Void, Vector<Archive>> {

	private static final String TAG = GetArchive.class.getSimpleName();
	private Vector<Archive> archiveList = new Vector<Archive>();

	public GetArchive(AsyncListener<Void, Vector<Archive>> listener) {
		super(listener);
	}

	@Override
	protected Vector<Archive> doInBackground(String... params) {

		NewspaperDbData db = NewspaperDbData.getInstance();

		int ARCHIVE_COUNT;

		String date = params[0];

		Calendar currentDate = Utils.convertToCalendar(date);

		if (JalrefenUtils.getPrefs().getInt("archive_count", -1) != -1) {
			ARCHIVE_COUNT = JalrefenUtils.getPrefs().getInt("archive_count", -1);
		} else {
			ARCHIVE_COUNT = 45;
		}

		// Example: a start date of the 10th with a count of 3 reads the 10th, 9th and 8th.
		for (int i =0; i< ARCHIVE_COUNT ; i++){

			try {

				Archive archive = db.getArchive(date);
				archiveList.add(archive);

				currentDate.add(Calendar.DAY_OF_MONTH,-1);
				date= Utils.convertToDateString(currentDate);
			} catch (Exception e) {
				// The first failing lookup or date conversion ends the loop, and the archives read
				// so far are returned.
				break;
			}

		}

		return archiveList;
	}

}
