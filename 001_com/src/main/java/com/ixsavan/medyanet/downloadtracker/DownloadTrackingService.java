/*
 * Turns each intent into one DownloadCountRequestTask for its requestURL and adds a fresh random
 * query parameter to each attempt.
 */
package com.ixsavan.medyanet.downloadtracker;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DownloadTrackingService extends IntentService {
	public DownloadTrackingService(String name) {
		super(name);
	}

	public DownloadTrackingService() {
		super("DownloadTrackingIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		String requestURL = bundle.getString("requestURL");
		// The default of 10 means a missing or unparsable try count allows no retry after this
		// attempt.
		int tryCounter = 10;
		try {
			tryCounter = Integer.parseInt(bundle.getString("tryCounter"));
		} catch (Exception e) {
		}

		try {
			Context mContext = this.getApplicationContext();
			// Math.random is below 1, so after the cast the value is from 0 to 9,999,999.
			int nRan = (int) (Math.random() * 10000000);
			DownloadCountRequestTask countRequestTask = new DownloadCountRequestTask(mContext, requestURL + "&random="
					+ nRan, tryCounter);
			countRequestTask.startTask();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
