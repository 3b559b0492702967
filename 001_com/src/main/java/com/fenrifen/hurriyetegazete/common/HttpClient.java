package com.fenrifen.hurriyetegazete.common;

import android.util.Log;

import com.fenrifen.hurriyetegazete.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the older services' JSON with HttpURLConnection, which follows the JVM's proxy settings. */
public class HttpClient {
    private static final String TAG = HttpClient.class.getSimpleName();
    private static final int TIMEOUT_MILLIS = 15000;

    /** The body of a GET of the url, or "" when it can't be had. */
    public String getJSONFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP " + connection.getResponseCode() + " for " + url);
                return "";
            }
            try (InputStream is = connection.getInputStream()) {
                return Utils.read(is);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot fetch " + url, e);
            return "";
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
