package com.zennenix.sdk.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Posts a JSON message to the SDK server as the form field "data" and hands the answer to its callback. */
public class ZennenixConnection extends AsyncTask<Void, Void, String> {

	public interface ZennenixConnectionResult {
		void zennenixConnectionResult(String response);
	}

	private final String url;
	private final String body;
	private final ZennenixConnectionResult callback;

	public ZennenixConnection(String url, String json, ZennenixConnectionResult callback) throws UnsupportedEncodingException {
		this.url = url;
		this.body = "data=" + URLEncoder.encode(json, "UTF-8");
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				answer.write(buf, 0, n);
			in.close();
			return answer.toString("UTF-8");
		} catch (Exception e) {
			Log.w("ZennenixConnection", url + ": " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String response) {
		if (callback != null && response != null)
			callback.zennenixConnectionResult(response);
	}
}
