/*
 * Records once, when the process starts, whether an active network is connected or connecting, in
 * the static IS_CONNECTION_ON.
 */
package com.fenrifen.hurriyetegazete.samsung;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StubexampleApplication extends Application {
	 /**
	  * Nothing shown here updates it after onCreate.
	  */
	 public static boolean IS_CONNECTION_ON = false;
	@Override
	public void onCreate() {

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (isDeviceOnline(connMgr.getActiveNetworkInfo()))
		{
			IS_CONNECTION_ON = true;
		}else {
			IS_CONNECTION_ON = false;
		}
	}
	
	/**
	 * Having no active network, a null NetworkInfo, counts as offline.
	 */
	private boolean isDeviceOnline(NetworkInfo networkInfo) {

		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}

}
