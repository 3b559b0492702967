package com.ixsavan.medyanet.downloadtracker;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadCountRequest {

	/** Calls the counting URL once; true when the server counted it (HTTP 200). */
	public boolean callService(String requestURL) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				while (in.read() != -1) {
				}
				in.close();
			}
			return code == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			if (BuildConfig.DEBUG) {
				Log.v("DownloadCountRequest", "count request failed: " + e);
			}
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
