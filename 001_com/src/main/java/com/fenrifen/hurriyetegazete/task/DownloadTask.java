/*
 * Downloads one URL into the file that FileCache assigns for the given folder and file type,
 * unless that file already exists. onPreExecute takes a partial wake lock and shows the optional
 * progress dialog. doInBackground streams the body in 4096-byte chunks and publishes percent
 * progress, which onProgressUpdate writes to the dialog; the cancel callbacks delete the partial
 * file. The result is the URL on success, an error text on HTTP or I/O failure, and null when
 * cancelled or when nothing had to be fetched. The wake lock is released in onCancelled(String) or
 * by the listener, as GetPart does after each task.
 */
package com.fenrifen.hurriyetegazete.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.common.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends ListenerAwareAsyncTask<String, Integer, String> {

	/**
	 * Optional; when null, no dialog is shown or updated.
	 */
	ProgressDialog mProgressDialog;
	MainActivity activity;
	/**
	 * Acquired in onPreExecute; GetPart reads this field directly to release it once a download
	 * finishes.
	 */
	PowerManager.WakeLock mWakeLock;
	FileCache.FileTypes fileType;
	FileCache.FolderTypes folderType;
	/**
	 * Target file, set in doInBackground; the cancel callbacks delete it, so it holds whatever
	 * partial data was written.
	 */
	File file = null;
	String URL;

	public DownloadTask(AsyncListener listener, ProgressDialog dialog,
			MainActivity _activity, FileCache.FolderTypes folderType,
			FileCache.FileTypes fileType) {
		super(listener);
		mProgressDialog = dialog;
		this.activity = _activity;
		this.folderType = folderType;
		this.fileType = fileType;
	}

	public DownloadTask(AsyncListener listener, MainActivity _activity,
			FileCache.FolderTypes folderType, FileCache.FileTypes fileType) {
		super(listener);
		mProgressDialog = null;
		this.activity = _activity;
		this.folderType = folderType;
		this.fileType = fileType;
	}

	@Override
	protected String doInBackground(String... sUrl) {

		// Only the first argument is used; any further URLs are ignored.
		URL = sUrl[0];

		file = FileCache.getInstance().getFile(sUrl[0], folderType, fileType);
		// A null file from the cache, or a file that already exists, skips the download and
		// returns null, so an existing cached file is not fetched again.
		if (file != null && !file.exists()) {

			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			int fileLength = 0;
			long total = 0;
			boolean completed = false;
			try {
				URL url = new URL(sUrl[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					connection.disconnect();
					return "Server returned HTTP "
							+ connection.getResponseCode() + " "
							+ connection.getResponseMessage();
				}

				// this will be useful to display download percentage
				// might be -1: server did not report the length
				fileLength = connection.getContentLength();

				// download the file
				input = connection.getInputStream();
				output = new FileOutputStream(this.file);
				byte data[] = new byte[4096];
				int count;
				while ((count = input.read(data)) != -1) {
					// allow canceling
					if (isCancelled()) {
						output.close();
						input.close();
						return null;
					}
					// Progress uses long arithmetic: 2048 bytes of an 8192-byte body gives
					// 2048*100/8192 = 25.
					total += count;
					// publishing the progress....
					
					if (fileLength > 0) // only if total length is known
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
				// Set only after the stream ends normally; every early return leaves it false, so
				// the finally block removes the partial file.
				completed = true;
			} catch (Exception e) {
				return e.toString();
			} finally {
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();

					// Deletes the file when the loop did not finish, or when a known length
					// disagrees with the byte count: a 10000-byte header with 8192 bytes read
					// deletes it, while a length of -1 keeps any completed file.
					if (this.file != null && (!completed || (fileLength >= 0 && fileLength != total))) {
						file.delete();
					}
				} catch (IOException ignored) {
				}
				if (connection != null)
					connection.disconnect();
			}
			// Reached only after the read loop ends normally; the finally block has already run by
			// this point.
			return sUrl[0];
		}
		return null;
	}

	/**
	 * Runs the download synchronously on the calling thread and discards the result string;
	 * onPreExecute does not run, so no wake lock is taken and no dialog is shown.
	 */
	public void doInForeground(String path) {
		doInBackground(path);
	}

	/**
	 * Called for a cancellation without a result; it deletes the file but leaves the wake lock
	 * alone.
	 */
	@Override
	protected void onCancelled() {
		Log.e("DownloadTask", "onCancelled");
		super.onCancelled();
		if (file != null)
			file.delete();
	}

	/**
	 * Releases the wake lock taken in onPreExecute; the catch covers a lock that was never
	 * acquired, such as after doInForeground, where mWakeLock stays null.
	 */
	@Override
	protected void onCancelled(String result) {
		try {
			mWakeLock.release();

			Log.i("DownloadTask", "onCancelled: succesfull");

		} catch (Exception e) {
			Log.e("DownloadTask", "onCancelled: unsuccesfull");
			e.printStackTrace();
		}
		if (file != null)
			file.delete();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		PowerManager pm = (PowerManager) activity.getBaseContext()
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass()
				.getName());
		// A partial lock keeps the CPU running while the screen may turn off, so a long download
		// continues.
		mWakeLock.acquire();
		if (mProgressDialog != null)
			activity.showDialog(mProgressDialog);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		
		// Puts the dialog on a determinate 0 to 100 scale before setting the percent computed in
		// doInBackground.
		if (mProgressDialog != null) {
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgress(progress[0]);
		}
	}
}
