// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by Maven): keeps the kits it was
// started with; there is no crash-reporting service here.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    public final List<Object> kits;

    private Fabric(Object[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Object... kits) {
        if (singleton == null) singleton = new Fabric(kits);
        return singleton;
    }
}
