// Stand-in for Google Tag Manager in this build: holds the container that was loaded.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {
    private final Status status;

    ContainerHolder(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** Would fetch a newer container from the network; there is no network service here. */
    public void refresh() {
    }
}
