package com.zennenix.sdk.util;

import android.util.LruCache;

/** In-memory cache shared by the service and the template screen (e.g. guid -> transaction id lists). */
public class ZennenixSimpleCache {

	private static ZennenixSimpleCache instance;

	private final LruCache<String, Object> lru = new LruCache<String, Object>(64);

	public static synchronized ZennenixSimpleCache getInstance() {
		if (instance == null)
			instance = new ZennenixSimpleCache();
		return instance;
	}

	public LruCache<String, Object> getLru() {
		return lru;
	}
}
