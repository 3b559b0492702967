/*
 * Receives a broadcast that carries a referrer extra, appends the referrer to a base URL read from
 * the app's manifest metadata, and starts DownloadTrackingService with that URL and a try count of
 * 0. Intents with no extras, or with no non-null referrer, are ignored. Any failure is only
 * printed.
 */
package com.ixsavan.medyanet.downloadtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class DownloadReceiver extends BroadcastReceiver {
	String TAG = "DownloadReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (BuildConfig.DEBUG) {
				Log.v(TAG, "" + intent.getAction());
			}

			Bundle extras = intent.getExtras();
			if (extras != null) {
				try {
					if (extras.containsKey("referrer")) {
						String referrerMessage = extras.getString("referrer");
						if (referrerMessage != null) {
							String ref = "&referrer=" + referrerMessage;

							ApplicationInfo ai = context.getPackageManager()
									.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
							// If the metadata key is missing, this is null, and appendUTMSource
							// then falls through to plain concatenation in its catch path.
							String requestURL = ai.metaData.getString("com.ixsavan.medyanet.downloadtracker.KEY");

							requestURL = appendUTMSource(requestURL, ref);

							Intent serviceIntent = new Intent(context, DownloadTrackingService.class);
							Bundle bundle = new Bundle();
							bundle.putString("requestURL", requestURL);
							bundle.putString("tryCounter", "0");
							serviceIntent.putExtras(bundle);
							context.startService(serviceIntent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private String appendUTMSource(String requestURL, String utmsource) {
		try {
			if (requestURL.contains("&URL=")) {
				if (requestURL.endsWith("&URL=")) {
					// replace removes every occurrence of the marker, not only the trailing one,
					// before a single marker is put back after utmsource.
					requestURL = requestURL.replace("&URL=", "");
					return (requestURL + utmsource + "&URL=");
				} else {
					String[] partsOfURL = requestURL.split("&URL=");
					if (partsOfURL.length > 1) {
						return (partsOfURL[0] + utmsource + "&URL=" + partsOfURL[1]);
					}
				}
			} else if (requestURL.contains("&url=")) {
				if (requestURL.endsWith("&url=")) {
					requestURL = requestURL.replace("&url=", "");
					return (requestURL + utmsource + "&url=");
				} else {
					String[] partsOfURL = requestURL.split("&url=");
					if (partsOfURL.length > 1) {
						return (partsOfURL[0] + utmsource + "&url=" + partsOfURL[1]);
					}
				}
			}
		} catch (Exception e) {
		}
		return (requestURL + utmsource);
	}
}
