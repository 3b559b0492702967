package com.fenrifen.hurriyetegazete;

public final class BuildConfig {
    public static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String API_URL = "https://api.newsreader.example/";
    public static final String APPLICATION_ID = "com.fenrifen.hurriyetegazete";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "Store";
    public static final String STORE = "google";
    public static final int VERSION_CODE = 789;
    public static final String VERSION_NAME = "7.8.9";
}
