// Stand-in for the Facebook SDK in this build: no network, sign-in never completes.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "initialized for " + context.getPackageName() + " (no sign-in service in this build)");
    }
}
