// Stand-in for Firebase Crashlytics in this build: reports are logged and kept in memory, not sent.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayDeque;
import java.util.Deque;

public class FirebaseCrashlytics {
    /** Reports kept; older ones are dropped, as nothing ever sends them. */
    private static final int KEPT = 100;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<Throwable> recorded = new ArrayDeque<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal exception recorded", throwable);
        if (recorded.size() == KEPT) recorded.removeFirst();
        recorded.addLast(throwable);
    }
}
