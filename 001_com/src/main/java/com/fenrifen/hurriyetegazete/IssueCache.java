package com.fenrifen.hurriyetegazete;

import android.util.Log;

import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;

public class IssueCache extends HashMap<String, Issue> {
	private static IssueCache me;
	private static final String TAG = IssueCache.class.getSimpleName();
	
	private String latestIssueDate;

	/**
	 * 
	 * @return the Singleton instance of the HashMap
	 */
	public static IssueCache getInstance() {
		if (me == null) {
			me = new IssueCache();
		}
		return me;
	}
	
	/**
	 * 
	 * @return the Singleton instance of the HashMap
	 */
	public static IssueCache getInstanceClear() {
		me = new IssueCache();
		return me;
	}

	/**
	 * Returns the Issue for a specific issue date
	 * 
	 * @param issueDate the key
	 * @return the Issue for the specified date, if it exists. Otherwise null.
	 */
	public Issue get(String issueDate) {
		Issue issue = super.get(issueDate);

		if (issue == null) { // The issue isn't in the HashMap already

			FileCache fileCache = FileCache.getInstance();
			File file = fileCache.getFile(issueDate, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.JSON);
			
			if (file != null) {
				Log.d(TAG, "ISSUE does NOT EXIST in MEMORY, FETCHING from FileCache: "+ issueDate);

				String text = Utils.readTextFile(file);
				
				if (text != null && !text.equals("")) {
					try {
						issue = new Issue(issueDate, text);
						
						// Check if the issue contains part information. If so, store it into the hashmap. If not, the issue can't be displayed.
						if (issue.getPartList().size() > 0) {
							super.put(issueDate, issue);
						}
						else {
							Log.i(TAG, "there isn't any part information for: "+ issueDate +", filename: " + file.getName());
							file.delete();
							issue = null;
						}
					} catch (JSONException e) {
						issue = null;
						Log.e(TAG, "Error reading issue:"+ issueDate, e);
					}
				}
				else {
					issue = null;
					Log.e(TAG, "File is empty for "+ issueDate +", filename: " + file.getName());
				}
			}
			else {
				Log.e(TAG, "File does not exist in cache. Key: "+ issueDate); 
			}
		}

		return issue;
		
	}

	/**
	 * Stores the json for a specific issue date into the HashMap
	 * 
	 * @param issueDate the key for the HashMap
	 * @param json the Issue JSON, which is to be parsed
	 * @return the Issue object which is created via the json
	 */
	public Issue put(String issueDate, String json) {
		Issue issue;
		
		try {
			issue = new Issue(issueDate, json);
		} catch (JSONException e) {
			Log.e(this.getClass().getName(), "Converting json to Issue", e);
			return null;
		}
		FileCache fc = FileCache.getInstance();
		fc.put(issueDate, json);
		
		super.put(issueDate, issue);
		Log.d(TAG, "ISSUE CACHED TO MEMORY: "+ issueDate);
		
		return issue;
	}
	
	
	public void setLatestIssueDate(String latestIssueDate) {
		this.latestIssueDate = latestIssueDate;
	}
	
	public String getLatestIssueDate() {
		return this.latestIssueDate;
	}
	
	public Issue getLatestIssue() {
		return this.get(latestIssueDate);
	}
}
