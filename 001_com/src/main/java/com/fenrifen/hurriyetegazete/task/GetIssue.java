/*
 * Fetches the JSON for one issue date from the issue web service, stores it in IssueCache and
 * returns the Issue the cache gives back. A cached issue is returned without a request unless the
 * instance was built with issueClear set. Two URL templates differ only by an extra store flag,
 * and a string resource chooses between them. doInForeground does the same work on the calling
 * thread, which GetIssues relies on.
 */
package com.fenrifen.hurriyetegazete.task;

import android.os.Build;
import android.util.Log;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.HttpClient;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;

public class GetIssue extends ListenerAwareAsyncTask<Void, Void, Issue> {

	private static final String TAG = GetIssue.class.getSimpleName();
	private static final HttpClient HTTP_CLIENT = new HttpClient();

	/**
	 * Built per instance at construction: the hurpass id and the device model are fixed into the
	 * string, with spaces in the model replaced by underscores, so "Model X 1" becomes
	 * "Model_X_1". The four %s slots take issue date, app version, user id and udid, in that
	 * order.
	 */
	private String ISSUE_SERVICE_URL = "http://ws.newspaper.example/issue_hur.aspx?"
			+ "yayinkodu=jalrefen" + "&issue=%s" + "&version=%s" + "&userid=%s"
			+ "&hurpassuserid=" + JalrefenUtils.getHurpassId() + "&udid=%s"
			+ "&model=" + Build.MODEL.replace(" ", "_");

	private String ISSUE_SERVICE_URL_SAMSUNG = "http://ws.newspaper.example/issue_hur.aspx?"
			+ "yayinkodu=jalrefen"
			+ "&issue=%s"
			+ "&version=%s"
			+ "&FromSamsungStoreApps=1"
			+ "&userid=%s"
			+ "&hurpassuserid="
			+ JalrefenUtils.getHurpassId()
			+ "&udid=%s"
			+ "&model="
			+ Build.MODEL.replace(" ", "_");

	private String issueDate;
	/**
	 * When true, the cache is bypassed and the issue is fetched and stored again.
	 */
	private boolean issueClear = false;

	public GetIssue(AsyncListener listener, String issueDate) {
		super(listener);
		this.issueDate = issueDate;
	}

	public GetIssue(AsyncListener listener, String issueDate,
			boolean issueClear) {
		super(listener);
		this.issueDate = issueDate;
		this.issueClear = issueClear;
	}

	public GetIssue(String date, boolean clear) {
		this(null, date, clear);
	}

	public GetIssue(String date) {
		this(null, date);
	}

	@Override
	protected Issue doInBackground(Void... params) {
		Issue issue = null;
		// A null date returns null before touching the cache or the network.
		if (issueDate == null) {
			return null;
		}
		IssueCache issueCache = IssueCache.getInstance();
		issue = issueCache.get(issueDate);
		if (!issueClear && issue != null) {
			Log.d(TAG, "RETRIEVED issue from cache: " + issueDate);
			return issue;
		}

		String URL;
		// The resource must equal the exact text "true"; any other value picks the default
		// template.
		if (JalrefenApplication
				.getContext()
				.getString(
						com.fenrifen.hurriyetegazete.R.string.samsung_store_apk)
				.equals("true")) {
			URL = String.format(ISSUE_SERVICE_URL_SAMSUNG, issueDate,
					JalrefenApplication.version, JalrefenUtils.getUserId(),
					JalrefenUtils.getUdid());
		} else {
			URL = String.format(ISSUE_SERVICE_URL, issueDate,
					JalrefenApplication.version, JalrefenUtils.getUserId(),
					JalrefenUtils.getUdid());
		}

		Log.e("issue", "issueurl:" + URL);

		String issueJson = HTTP_CLIENT.getJSONFromUrl(URL);
		// The returned Issue comes from the cache's put rather than being built here.
		issue = issueCache.put(issueDate, issueJson);
		return issue;
	}

	/**
	 * for executing in current UI thread
	 */
	public Issue doInForeground() {
		// Synchronous; a caller on the UI thread blocks for the network request.
		Issue issue = null;
		issue = doInBackground();
		return issue;
	}

}
