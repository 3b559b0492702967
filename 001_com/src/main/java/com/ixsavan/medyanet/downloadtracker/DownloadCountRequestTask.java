/*
 * Sends one tracking request in the background. On failure, it restarts DownloadTrackingService
 * with a higher try count, and the service builds a new task. A failed request waits 20 seconds
 * before onPostExecute runs, which spaces the attempts out. The chain ends once a request succeeds
 * or the count reaches 10.
 */
package com.ixsavan.medyanet.downloadtracker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class DownloadCountRequestTask extends AsyncTask<Object, Boolean, Boolean> {
	Context context;
	private int tryCounter;
	private String requestURL;

	public DownloadCountRequestTask(final Context context, final String requestURL,
			final int tryCounter) {
		this.context = context;
		this.requestURL = requestURL;
		this.tryCounter = tryCounter;
	}

	/**
	 * From Honeycomb on, plain execute runs tasks one at a time; the thread pool lets this task
	 * run alongside other AsyncTasks.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startTask(final Object... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		else
			execute(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		boolean result = false;
		try {
			DownloadCountRequest downloadCountRequest = new DownloadCountRequest();
			result = downloadCountRequest.callService(requestURL);
			if (!result) {
				// Wait before the retry is scheduled in onPostExecute
				try {
					// 1000 * 20 ms is 20 seconds. An interrupted sleep sets the result to true,
					// which ends the retry chain.
					Thread.sleep(1000 * 20);
				} catch (Exception e) {
					result = true;
				}
			} else {
				result = true;
			}
		} catch (final Exception e) {
			// An exception from the request counts as a failure and is retried without the
			// 20-second wait.
			if (BuildConfig.DEBUG) {
				Log.v("DownloadCountRequestTask:", "Warning! Service is stopped!");
			}
			result = false;
		}
		return result;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		super.onPostExecute(result);
		// Example: the receiver starts at 0; a failure at tryCounter 9 sends 10, and a failure at
		// 10 only stops the service, so there are at most 11 attempts.
		if (!result && tryCounter < 10) {
			try {
				Intent cancelIntent = new Intent(context, DownloadTrackingService.class);
				context.stopService(cancelIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Intent serviceIntent = new Intent(context, DownloadTrackingService.class);
				Bundle bundle = new Bundle();
				// requestURL already holds the random suffix the service added, so each retry
				// carries one more suffix.
				bundle.putString("requestURL", requestURL);
				tryCounter++;
				// Stored as a string because the service reads it back with Integer.parseInt.
				bundle.putString("tryCounter", tryCounter + "");
				serviceIntent.putExtras(bundle);
				context.startService(serviceIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Intent cancelIntent = new Intent(context, DownloadTrackingService.class);
				context.stopService(cancelIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
