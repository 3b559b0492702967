/*
 * Fetches issues for the days before a given date, one at a time through GetIssue on this task's
 * background thread. Each Issue that is found is published as progress, so listeners receive the
 * issues as they arrive.
 */
package com.fenrifen.hurriyetegazete.task;

import android.util.Log;

import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.util.Calendar;

/**
 * gets n number of issues for the days preceding the given date.
 */
public class GetIssues extends ListenerAwareAsyncTask<Void, Issue, Void>{

	private static final String TAG = GetIssues.class.getSimpleName();
	private final String latestIssueDate;
	private final int numberOfIssuesToGet;

	public GetIssues(AsyncListener listener,String latestIssueDate,int numberOfIssuesToGet) {
		super(listener);
		this.latestIssueDate = latestIssueDate;
		this.numberOfIssuesToGet = numberOfIssuesToGet;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Calendar calendar = Utils.convertToCalendar(latestIssueDate);
		for(int i=0;i<numberOfIssuesToGet;i++){
			// The date moves back before the first fetch, so the start date itself is never
			// requested: a latest date of the 10th with a count of 3 fetches the 9th, 8th and 7th.
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			Log.d(TAG, "fetching"+calendar.getTime().toString());
			String issueDate = Utils.convertToDateString(calendar);
			GetIssue getIssue = new GetIssue(issueDate);
			// doInForeground keeps each request on this thread instead of starting another task.
			Issue issue = getIssue.doInForeground();
			// Missing issues are logged and skipped, so fewer than the requested number may be
			// published.
			if(issue==null){
				Log.e(TAG, "issue cannot be found for: " + calendar.getTime());
			}else{
				publishProgress(issue);
			}
		}
		return null;
	}
}
