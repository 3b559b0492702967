// Stand-in for Google Tag Manager in this build: loads only the app's bundled default container.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import java.io.IOException;
import java.io.InputStream;

public class TagManager {
    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLoggingEnabled;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) instance = new TagManager(context.getApplicationContext());
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
        verboseLoggingEnabled = enable;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /**
     * There is no network here, so the container is the default one in defaultContainerResourceId;
     * the holder's status fails when that resource cannot be read.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Status status;
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
            status = new Status(Status.SUCCESS);
        } catch (IOException | Resources.NotFoundException e) {
            status = new Status(Status.INTERNAL_ERROR);
        }
        if (verboseLoggingEnabled) Log.v("GoogleTagManager", "container " + containerId + ": default, success " + status.isSuccess());
        return new PendingResult<>(new ContainerHolder(status));
    }
}
