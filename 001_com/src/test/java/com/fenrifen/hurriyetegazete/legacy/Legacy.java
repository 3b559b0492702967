package com.fenrifen.hurriyetegazete.legacy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import com.fenrifen.hurriyetegazete.TestSupport;

import stubserver.StubServer;

/** Shared by the older version's job tests: the stub server and waiting for background work. */
final class Legacy {
    private Legacy() {
    }

    static StubServer server() {
        return TestSupport.server();
    }

    /** Runs the main looper until the condition holds, or fails after thirty seconds. */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
