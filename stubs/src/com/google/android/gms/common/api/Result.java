// Stand-in for Google Play services in this build: the result of an asynchronous call.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
