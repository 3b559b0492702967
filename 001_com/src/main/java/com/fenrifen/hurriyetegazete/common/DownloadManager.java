/*
 * Downloads a URL into a local file over HttpURLConnection, with 5-second connect and read
 * timeouts and redirects followed. copyStream moves the data in 4 KB chunks, reports percentage
 * progress to the optional task and stops early when that task is cancelled. After the streams and
 * connection are closed, downloadFile compares the byte count with the server's Content-Length and
 * deletes the file and throws IOException on a mismatch or cancellation.
 */
package com.fenrifen.hurriyetegazete.common;

import android.util.Log;

import com.fenrifen.hurriyetegazete.task.ListenerAwareAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final int TIMEOUT_MILLIS = 5000;
    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * Optional; when null, no progress is reported and cancellation is never checked.
     */
    private ListenerAwareAsyncTask task;

    public DownloadManager() {

    }

    public DownloadManager(ListenerAwareAsyncTask task) {
        this.task = task;
    }

    public void downloadFile(String sourceURL, File destinationFile)
            throws IOException {
        if (task != null) {
            // Progress is reset to 0 before the connection is opened.
            task.notifyProgress(0);
        }
        URL url = new URL(sourceURL);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setInstanceFollowRedirects(true);
        // getContentLength is -1 when the server sends no length; the size check below and
        // percentage progress are then skipped.
        int fileLength = connection.getContentLength();
        long count;
        try {
            // download the file
            InputStream is = connection.getInputStream();
            try {
                OutputStream os = new FileOutputStream(destinationFile);
                try {
                    count = copyStream(is, os, fileLength);
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
        } finally {
            connection.disconnect();
        }

        // delete the file if the downloaded size differs from the expected length or the download was cancelled
        boolean cancelled = task != null && task.isCancelled();
        // Example: a 10000-byte Content-Length with only 8192 bytes copied deletes the partial
        // file and throws; a length of -1 accepts any count unless cancelled.
        if ((fileLength >= 0 && fileLength != count) || cancelled) {
            destinationFile.delete();
            Log.d("DownloadManager", "Download failed for " + sourceURL);
            throw new IOException("Download failed for " + sourceURL);
        } else {
            Log.d(TAG, sourceURL + " downloaded. Filelength" + (count / (1024 * 1024f)));
        }

    }

    /**
     * Returns the number of bytes written; on cancellation it returns the partial total early and
     * leaves the deletion to downloadFile.
     */
    public long copyStream(InputStream is, OutputStream os, int fileLength)
            throws IOException {
        final int BUFFER_SIZE = 4096;
        byte data[] = new byte[BUFFER_SIZE];
        int count;
        long total = 0;
        long t1 = System.currentTimeMillis();
        while (true) {
            count = is.read(data, 0, BUFFER_SIZE);
            // Cancellation is checked after each read and before the write, so the chunk just read
            // is discarded.
            if (task != null && task.isCancelled()) {
                is.close();
                return total;
            }
            if (count == -1) {
                break;
            }
            os.write(data, 0, count);
            total += count;
            if (task != null && fileLength > 0) {
                // Example: 2048 of 8192 bytes gives 0.25, reported as progress 25.
                float downloadedPercentage = total / (float) fileLength;

                int progress = (int) (100 * downloadedPercentage);
                task.notifyProgress(progress);
            }
        }
        long t2 = System.currentTimeMillis();
        float seconds = (t2 - t1) / 1000f;
        Log.d(this.getClass().getName(),
                "downloaded " + (total / (1024f * 1024)) + " MB in " + seconds
                        + "seconds.");
        return total;
    }

    /**
     * Convenience overload that builds the File from a path and returns it after a successful
     * download.
     */
    public File downloadFile(String sourceURL, String destinationFilePath) throws IOException {
        File destinationFile = new File(destinationFilePath);
        downloadFile(sourceURL, destinationFile);
        return destinationFile;
    }

}
