/*
 * Loads images into ImageViews through a singleton with a five-thread pool. displayImage records
 * the latest URL for each view in a weak map and shows a BitmapCache hit at once; otherwise it
 * queues a PhotosLoader. That task skips views since given another URL, takes the file from the
 * FileCache location or downloads it there, decodes and scales it, and posts the result or a stub
 * drawable to the UI thread. The folder and file types are fixed by the first getInstance call,
 * and later arguments are ignored.
 */
package com.fenrifen.hurriyetegazete.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader_deleted {
    /**
     * Weak keys let recycled or discarded views drop out, and the value is the last URL asked for
     * each view.
     */
    private Map<ImageView, String> imageViewUrlMap = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    DownloadManager downloadManager = new DownloadManager();
    /**
     * Drawable shown when no bitmap could be obtained.
     */
    final int stub_id = R.drawable.p2genel10;
    FileCache fileCache;
    ExecutorService executorService;
    BitmapCache bitmapCache;

    FileCache.FolderTypes folderType;
    FileCache.FileTypes fileType;

    private static ImageLoader_deleted me;

    private ImageLoader_deleted(Context context, FileCache.FolderTypes folder, FileCache.FileTypes file) {
        fileCache = FileCache.getInstance();
        executorService = Executors.newFixedThreadPool(5);
        bitmapCache = BitmapCache.getInstance(context);

        folderType = folder;
        fileType = file;
    }

    /**
     * Not synchronized; only the first call's context and folder and file types take effect.
     */
    public static ImageLoader_deleted getInstance(Context context, FileCache.FolderTypes folder, FileCache.FileTypes file) {
        if (me == null) {
            me = new ImageLoader_deleted(context, folder, file);
        }
        return me;
    }

    public void displayImage(String url, ImageView imageView) {
        imageViewUrlMap.put(imageView, url);
        Bitmap bitmap = bitmapCache.get(url);

        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        else
            queuePhoto(url, imageView);
    }

    private void queuePhoto(String url, ImageView imageView) {
        PhotosLoader p = new PhotosLoader(url, imageView);
        executorService.submit(p);
    }

    /* Download bitmap */
    public Bitmap getBitmap(String url) {
        File f = fileCache.getFile(url, folderType, fileType);

        // first try getting from file cache
        Bitmap b = decodeFile(f);
        if (b != null)
            return b;

        // if it is not in the file cache, download if from website
        try {
            downloadManager.downloadFile(url, f);
            b = decodeFile(f);
            return b;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes the image file; null if the file is missing
    private Bitmap decodeFile(File f) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(f);
            // decodeStream gives null for undecodable data, which getBitmap treats like a cache
            // miss.
            return BitmapFactory.decodeStream(stream);
        } catch (FileNotFoundException e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    // Task for the queue
    class PhotosLoader implements Runnable {
        private String url;
        private ImageView imageView;

        public PhotosLoader(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            // check if viewed image is reused by other row
            if (imageViewReused(imageView, url))
                return;
            Bitmap bitmap = getBitmap(url);
            bitmap = BitmapUtils.scaleIfRequired(bitmap);
            // put's return value is not used; the bitmap posted below is the one scaled on the
            // line above.
            bitmapCache.put(url, bitmap);
            // Assumes the view's context is an Activity so the result can be posted to its UI
            // thread.
            Activity a = (Activity) imageView.getContext();
            final Bitmap finalBitmap = bitmap;
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalBitmap != null)
                        imageView.setImageBitmap(finalBitmap);
                    else
                        imageView.setImageResource(stub_id);

                }
            });
        }

        /**
         * True when the view now maps to another URL or has no entry, meaning this task's result
         * must not be shown.
         */
        boolean imageViewReused(ImageView photoToLoad, String url) {
            String tag = imageViewUrlMap.get(photoToLoad);
            if (tag == null || !tag.equals(url))
                return true;
            return false;
        }

        /**
         * Empties the memory cache and runs FileCache.clear, which also updates the erase-date
         * preferences.
         */
        public void clearCache() {
            bitmapCache.clear();
            fileCache.clear();
        }

    }


}
