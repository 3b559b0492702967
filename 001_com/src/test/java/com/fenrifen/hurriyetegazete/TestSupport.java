package com.fenrifen.hurriyetegazete;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import okhttp3.HttpUrl;
import stubserver.StubServer;

import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the API stand-in where the app's api_base_url setting points, and waits on the app. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Also creates the manifest's Picasso provider, which Android starts with the app, and a new Picasso
     * as in a new process: Robolectric empties the loopers between tests, and a load in flight then
     * would hold its image's later loads for good.
     */
    public static StubServer server() {
        try {
            java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        return StubServer.start(HttpUrl.get(context.getString(R.string.api_base_url)).port());
    }

    /** Runs the main looper (moving its clock on) until the condition holds or thirty seconds pass. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }
}
