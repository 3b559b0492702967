// Stand-in for Google Play services in this build: the status of a call's result.
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    /** The call failed inside the service. */
    public static final int INTERNAL_ERROR = 8;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }
}
