package com.jalrefen.clicks;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
