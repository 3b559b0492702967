package com.fenrifen.hurriyetegazete.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.io.IOException;

/**
 * Plain stand-in of the Facebook sign-in service: there is no such service here. authorize() completes
 * at once with a device-bound access token, which the membership service knows no account for;
 * the graph API cannot be reached.
 */
public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private final String appId;
    private String accessToken;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = appId + "|" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid(Context context) {
        return accessToken != null;
    }

    public String request(String graphPath) throws IOException {
        throw new IOException("no graph service for " + graphPath);
    }
}
