/*
 * Loads a bitmap for a URL from three sources in order: the shared in-memory BitmapCache, then the
 * file that FileCache maps the URL to, and last a download into that same file through
 * DownloadManager. Each decoded bitmap is stored in the memory cache, and the value returned by
 * its put becomes the result. A connection failure cancels the task, and both cancel callbacks
 * delete the cache file.
 */
package com.fenrifen.hurriyetegazete.task;

import android.graphics.Bitmap;
import android.util.Log;

import com.fenrifen.hurriyetegazete.common.BitmapCache;
import com.fenrifen.hurriyetegazete.common.DownloadManager;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;

import java.io.File;
import java.io.IOException;

public class GetImage extends ListenerAwareAsyncTask<String, Integer, Bitmap> {
	
	private static final String TAG = GetImage.class.getSimpleName();
	/**
	 * Static; the first constructor call fills it and every instance shares it.
	 */
	private static FileCache fileCache;
	private File file;
	FileCache.FileTypes fileType;
	FileCache.FolderTypes folderType;

	public GetImage(AsyncListener<Integer, Bitmap> listener, FileCache.FolderTypes folder, FileCache.FileTypes fileType) {
		super(listener);
		this.folderType =folder;
		this.fileType = fileType;
		if(fileCache==null){
			fileCache = FileCache.getInstance();
		}
	}
	
	public GetImage(FileCache.FolderTypes folder, FileCache.FileTypes fileType){
		this(null,folder,fileType);
	}
	
	/**
	 * file is still null if the task is cancelled before the file lookup; the catch absorbs that
	 * case.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		try {
			Log.e("GetImage", "onCancelled");
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onCancelled(Bitmap result) {
		super.onCancelled(result);
		try {
			Log.e("GetImage", "onCancelled");
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		String imageUrl = params[0];
		Bitmap image = null;
		BitmapCache bitmapCache = BitmapCache.getInstance();
		
		// A memory entry that exists but yields null falls through to the file lookup.
		try {
			// check map cache first
						
			if (bitmapCache.exists(imageUrl)) {
				image = bitmapCache.get(imageUrl);
				if (image != null) {
					return image;
				}
			}
					
			// check file cache
			file = fileCache.getFile(imageUrl, folderType, fileType);
			boolean fetchRequired = true;
			// A file that fails to decode is not deleted here; control falls through to the
			// download step.
			if (file.exists()) {
				image = BitmapUtils.convertToBitmap(file);
				if (image != null) {
					Log.d(TAG, "FETCHED from FileCache: " + imageUrl);

					image = bitmapCache.put(imageUrl, image);
					return image;
				} else {
					// an error when converting local cache file to bitmap image. probably file is corrupt.
					Log.e(TAG, "cache file cannot be converted to image. probably file is corrupted. deleting cache file: " + file.getName());
					// will try to download the source file
				}
			}

			// download if necessary
			if (fetchRequired) {

				// The task itself is handed to DownloadManager, which writes into the same cache
				// file.
				DownloadManager downloadFile = new DownloadManager(this);
				downloadFile.downloadFile(imageUrl, file);

				image = BitmapUtils.convertToBitmap(file);
				if (image != null) {
					image = bitmapCache.put(imageUrl, image);
				} else {
					// download error or file stream error. probably the file has been corrupted while downloading.
					bitmapCache.clear();
					if (file.exists()) {
						image = BitmapUtils.convertToBitmap(file);
					}
					try {
						bitmapCache.put(imageUrl, image);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.e(TAG, "downloaded file cannot be converted to image. probably file is corrupted.");
				}

			}

		} catch (IOException e) {
			Log.e(TAG, "image cannot be downloaded due to a connection issue: " + imageUrl);
			// cancel(false) does not interrupt the thread; the image, possibly null, is still
			// returned, and the cancel callbacks delete the file.
			cancel(false);
		}

		return image;

	}

	/**
	 * for executing in current UI thread
	 */
	public void doInForeground(String request) {
		// Runs the lookup synchronously on the calling thread and discards the bitmap; its effect
		// is filling the caches.
		doInBackground(request);
	}
}
