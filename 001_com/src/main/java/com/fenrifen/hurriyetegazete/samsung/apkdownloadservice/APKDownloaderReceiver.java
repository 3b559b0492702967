package com.fenrifen.hurriyetegazete.samsung.apkdownloadservice;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/** Waits for the system's "download complete" of one APK and hands the saved file to the service. */
public class APKDownloaderReceiver extends BroadcastReceiver {

	private final long downloadId;
	private final APKDownloadHandlerService service;
	private final APKFile file;

	public APKDownloaderReceiver(long downloadId, APKDownloadHandlerService service, APKFile file) {
		this.downloadId = downloadId;
		this.service = service;
		this.file = file;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId)
			return;
		Cursor cursor = service.getDManager().query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			if (cursor == null || !cursor.moveToFirst())
				return;
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			if (status != DownloadManager.STATUS_SUCCESSFUL || localUri == null) {
				Log.w(APKDownloadHandlerService.TAG, "download " + downloadId + " ended with status " + status);
				return;
			}
			Uri uri = Uri.parse(localUri);
			service.downloadFinish(downloadId, uri.getPath(), uri.getLastPathSegment(), file);
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
