package com.zennenix.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Loads a template image from its URL in the background. */
public class ZennenixBitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {

	public interface ZennenixBitmapWorkerTaskResult {
		/** The image loaded. */
		void zennenixBitmapWorkerTaskResult(String result, Bitmap passedBitmap);

		/** The image could not be loaded: the template cannot be shown. */
		void cancelCurrentWork();
	}

	private final String url;
	private final ZennenixBitmapWorkerTaskResult listener;

	public ZennenixBitmapWorkerTask(String url, ZennenixBitmapWorkerTaskResult listener) {
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.w("ZennenixBitmapWorkerTask", url + ": " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null)
			listener.zennenixBitmapWorkerTaskResult(url, bitmap);
		else
			listener.cancelCurrentWork();
	}
}
