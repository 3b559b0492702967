package com.fenrifen.hurriyetegazete.task;

import android.util.Log;

import com.fenrifen.hurriyetegazete.common.DownloadManager;
import com.fenrifen.hurriyetegazete.common.FileCache;

import java.io.File;
import java.io.IOException;

/** Downloads a page's PDF into the issue cache and gives its local path. */
public class GetPdf extends ListenerAwareAsyncTask<String, Integer, String> {
    private static final String TAG = GetPdf.class.getSimpleName();

    public GetPdf() {
        this(null);
    }

    public GetPdf(AsyncListener<Integer, String> listener) {
        super(listener);
    }

    @Override
    protected String doInBackground(String... params) {
        File file = FileCache.getInstance().getFile(params[0], FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
        if (!file.exists()) {
            try {
                new DownloadManager(this).downloadFile(params[0], file);
            } catch (IOException e) {
                Log.e(TAG, "pdf cannot be downloaded: " + params[0], e);
                return null;
            }
        }
        return file.exists() ? file.getPath() : null;
    }

    /** For running in the calling thread. */
    public String doInForeground(String url) {
        return doInBackground(url);
    }
}
