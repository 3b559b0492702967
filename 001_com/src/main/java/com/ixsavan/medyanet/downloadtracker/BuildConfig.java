package com.ixsavan.medyanet.downloadtracker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
