/*
 * Fetches the remote list of past issues as JSON and records its length and the first entry's date
 * in preferences. It then turns each entry's date and thumbnail URL into an Archive and stores the
 * list in the local database. Any JSONException yields a null result instead of a partial list.
 */
package com.fenrifen.hurriyetegazete.task;

import android.content.SharedPreferences;

import com.fenrifen.hurriyetegazete.common.HttpClient;
import com.fenrifen.hurriyetegazete.data.Archive;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetArchiveInfo extends ListenerAwareAsyncTask<String, Void, Vector<Archive>> {

	public GetArchiveInfo(AsyncListener<Void, Vector<Archive>> listener) {
		super(listener);
	}

	@Override
	protected Vector<Archive> doInBackground(String... params) {

		Vector<Archive> archiveInfos = null;

		NewspaperDbData db = NewspaperDbData.getInstance();
		archiveInfos = new Vector<Archive>();

		String archiveJson = new HttpClient().getJSONFromUrl("http://ws.newspaper.example/pastissue_hur.aspx?yayinkodu=jalrefen");

		try {
			
			JSONObject json = new JSONObject(archiveJson);
			JSONArray archiveArray = json.getJSONArray("issues");

			// The count written here becomes GetArchive's day count; the element at index 0 is
			// stored as "latestIssueDate".
			SharedPreferences.Editor bitFactoryEditor = JalrefenUtils.getPrefs().edit();
			bitFactoryEditor.putInt("archive_count", archiveArray.length());
			// An empty array makes get(0) throw, so nothing is committed or inserted and the task
			// returns null.
			JSONObject issue = (JSONObject) archiveArray.get(0);
			String latestIssueDate = issue.getString("date");
			bitFactoryEditor.putString("latestIssueDate", latestIssueDate);
			bitFactoryEditor.commit();


			for (int i = 0; i < archiveArray.length(); i++) {

				issue = (JSONObject) archiveArray.get(i);
				Archive archive = new Archive(issue.getString("date"), issue.getString("thumbUrl"));
				archiveInfos.add(archive);

			}

			// Reached only when every entry has parsed; a single malformed entry skips the insert.
			db.insertArchives(archiveInfos);
			

		} catch (JSONException e) {

			e.printStackTrace();
			archiveInfos = null;

		}

		return archiveInfos;

	}

}
