/*
 * Starts APK downloads through the system DownloadManager from start intents, records each one in
 * the local database, and waits for the system's completion broadcast for each. onStartCommand
 * collects five string extras and calls startDownload only when all five are present.
 * startDownload enqueues the request, inserts a row with status 1 and registers one receiver per
 * download in downloaderList. When a download is reported done, downloadFinish unregisters its
 * receiver, stores the final path with status 2 and tells the listener that a bound client set
 * through the binder from onBind. Once no downloads remain, the service either asks that listener
 * to unbind or stops itself.
 */
package com.fenrifen.hurriyetegazete.samsung.apkdownloadservice;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.fenrifen.hurriyetegazete.samsung.database.DBService;

import java.io.File;
import java.util.HashMap;

public class APKDownloadHandlerService extends Service {

	public static final String TAG = "DownloadHandlerService";

	public static final String TITLE_KEY = "DownloadHandlerService.title";
	public static final String DOWNLOADPATH_KEY = "DownloadHandlerService.downloadpath";
	public static final String DESCRIPTION_KEY = "DownloadHandlerService.description";
	public static final String VERSION_KEY = "DownloadHandlerService.version";
	public static final String SIZE_KEY = "DownloadHandlerService.size";
	/**
	 * Holds each pending download with its completion receiver; onDestroy unregisters whatever is
	 * still here, so every registered receiver must also be put in this map.
	 */
	HashMap<APKFile, APKDownloaderReceiver> downloaderList;
	/**
	 * Handed to every client in onBind; its only job is to let a bound component install the
	 * listener.
	 */
	MagazineDownloadUpdateBinder labelUpdateBinder = new MagazineDownloadUpdateBinder();
	boolean isStarted;
	/**
	 * Null until a client binds and sets it; downloadFinish uses it to choose between notifying a
	 * client and stopping the service.
	 */
	APKDownloadUpdateListener listener;

	@Override
	public IBinder onBind(Intent intent) {
		return labelUpdateBinder;
	}

	public class MagazineDownloadUpdateBinder extends Binder {

		public void setDownloadUpdateListener(APKDownloadUpdateListener listener) {
			setListener(listener);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "Service Created");
		if (downloaderList == null)
			downloaderList = new HashMap<APKFile, APKDownloaderReceiver>();

	}

	@Override
	public void onDestroy() {
		for (APKDownloaderReceiver r : downloaderList.values())
			unregisterReceiver(r);
		downloaderList.clear();
		super.onDestroy();
		Log.i(TAG, "Service Destroy");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.i(TAG, "Service LowMemory");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "task perform in service");
		String URL = null;
		String title = null;
		String description = null;
		String version = null;
		String size = null;
		// START_STICKY lets the system restart the service with a null intent, which falls through
		// here without starting anything.
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey(TITLE_KEY))
				title = intent.getStringExtra(TITLE_KEY);
			if (intent.getExtras().containsKey(DOWNLOADPATH_KEY))
				URL = intent.getStringExtra(DOWNLOADPATH_KEY);
			if (intent.getExtras().containsKey(DESCRIPTION_KEY))
				description = intent.getStringExtra(DESCRIPTION_KEY);
			if (intent.getExtras().containsKey(VERSION_KEY))
				version = intent.getStringExtra(VERSION_KEY);
			if (intent.getExtras().containsKey(SIZE_KEY))
				size = intent.getStringExtra(SIZE_KEY);
			if (title != null && description != null && URL != null && size != null && version != null)
				startDownload(URL, description, title, version, size);
		}
		return Service.START_STICKY;
	}

	public void startDownload(String URL, String description, String title, String version, String size) {
		DownloadManager mManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		if (mManager != null) {
			Request mRqRequest = new Request(Uri.parse(URL));
			mRqRequest.setDescription(description);
			mRqRequest.setTitle(title);
			// The DownloadManager id doubles as the row Id in the database, which is how the row
			// is found again when the download ends.
			long idDownLoad = mManager.enqueue(mRqRequest);
			APKFile file = new APKFile();
			file.setDescription(description);
			file.setPath("");
			file.setTitle(title);
			file.setId(idDownLoad);
			file.setVersion(version);
			file.setSize(size);
			// still downloading
			file.setDownloadStatus(1);
			// addAPKFile does not open the database itself, so the open, add, close sequence
			// around it is required.
			DBService.getShatedInstance(this).open();
			DBService.getShatedInstance(this).addAPKFile(file);
			DBService.getShatedInstance(this).close();
			// Each download gets its own receiver for DownloadManager's completion broadcast,
			// stored against its file so downloadFinish can unregister it.
			APKDownloaderReceiver reciver = new APKDownloaderReceiver(idDownLoad, APKDownloadHandlerService.this, file);
			downloaderList.put(file, reciver);
			registerReceiver(reciver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
	}

	public void setListener(APKDownloadUpdateListener listener) {
		this.listener = listener;
	}

	public DownloadManager getDManager() {
		return (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
	}

	public void downloadFinish(long enque, String filePath, String fileName, APKFile file) {
		// Removing first keeps the map size accurate for the stop or unbind decision below.
		APKDownloaderReceiver receiver = downloaderList.remove(file);
		unregisterReceiver(receiver);
		File file1 = new File(filePath);
		// The row is updated only when the file is really on disk; otherwise it keeps status 1 and
		// an empty path.
		if (file1.exists()) {
			Log.i(TAG, "file exists");
			file.setPath(filePath);
			// download finished
			file.setDownloadStatus(2);
			updateDB(file);
		}
		if (listener != null) {
			Log.i(TAG, new StringBuilder(getDManager().getUriForDownloadedFile(enque).getPath().toString()).append(" , ").append(filePath).toString());
			listener.downloadComplete(file);
			// Example: with two downloads started, the first to finish leaves size 1 and the
			// client stays bound; after the second, size is 0 and unBindServiceNow is called.
			if (downloaderList.size() == 0)
				listener.unBindServiceNow();
		} else if (downloaderList.size() == 0)
			stopSelf();
	}

	public void updateDB(APKFile file) {
		DBService.getShatedInstance(this).downloadFinish(file);
		Log.i(TAG, "Database injection complete");
	}
}
