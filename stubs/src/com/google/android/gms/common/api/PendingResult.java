// Stand-in for Google Play services in this build: a result that a callback receives on the caller's looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** The stand-in's result is ready at once, well within any wait. */
    public void setResultCallback(ResultCallback<? super R> callback, long maxTime, TimeUnit unit) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> callback.onResult(result));
    }
}
