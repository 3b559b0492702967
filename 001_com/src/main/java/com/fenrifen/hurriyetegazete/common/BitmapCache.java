/*
 * Keeps a process-wide map from string ids to soft references of bitmaps, wrapped with
 * Collections.synchronizedMap so single map calls can come from several threads. get returns null
 * both for unknown ids and for ids whose bitmap the garbage collector has already reclaimed. put
 * only runs the bitmap through BitmapUtils.scaleIfRequired and hands back the result, failing with
 * an exception when that gives null. clear empties the map, requests a collection, and logs native
 * heap figures before and after.
 */
package com.fenrifen.hurriyetegazete.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Debug;
import android.util.Log;

import com.fenrifen.hurriyetegazete.util.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

    private static final String TAG = BitmapCache.class.getSimpleName();
    /**
     * Soft references let the VM reclaim bitmaps under memory pressure while the keys stay in the
     * map.
     */
    private Map<String, SoftReference<Bitmap>> cache;

    private BitmapCache() {
        cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    }

    private static BitmapCache instance;

    /**
     * Lazily creates the single instance on first call; there is no locking around the null check.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * The context is ignored; this overload just delegates to getInstance().
     */
    public static BitmapCache getInstance(Context context) {
        return getInstance();
    }

    public Bitmap get(String id) {
        if (!cache.containsKey(id)) {
            // item not in cache
            return null;
        }
        // item is in cache
        SoftReference<Bitmap> ref = cache.get(id);
        // A present key can still yield null here once the soft reference has been cleared, which
        // is logged as an error.
        Bitmap bitmap = ref.get();
        if (bitmap == null) {
            Log.e(TAG, "Bitmap in cache is null. Bitmap id: " + id);
        } else
            Log.d(TAG, "Bitmap found in memory cache: " + id);
        return bitmap;
    }

    // Scales the bitmap if needed and returns it; the bitmap is not stored in the cache
    public Bitmap put(String id, Bitmap bitmap) {
        Bitmap s = BitmapUtils.scaleIfRequired(bitmap);
        if (s != null) {
            return s;
        } else {
            Log.e(TAG, "error during scale. bitmap id: " + id);
            // Callers must be ready for this unchecked exception whenever scaling produces no
            // bitmap.
            throw new IllegalArgumentException();
        }
    }

    public void clear() {
        try {
            Log.d("EGAZETE BITMAP CACHE CLEAR", "*****************GARBAGE COLLECTOR**************************");

            // Dividing by 1048576 (1024 × 1024) turns bytes into megabytes, e.g. 3145728 bytes
            // logs as 3.0.
            Double Allocatedf = new Double(Debug.getNativeHeapAllocatedSize()) / new Double((1048576));
            Double Allocatedi = Allocatedf;

            Double availf = new Double(Debug.getNativeHeapSize()) / 1048576.0;

            Double freef = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;

            Log.d("EGAZETE BITMAP CACHE CLEAR BEFORE", "****Allocated:" + Allocatedi + ";avail:" + availf + ";free:" + freef);


            // Dropping the map releases the soft references before System.gc() is requested, so
            // the after-figures can show freed native memory.
            cache.clear();
            System.gc();
            Allocatedf = new Double(Debug.getNativeHeapAllocatedSize()) / new Double((1048576));
            Allocatedi = Allocatedf;

            availf = new Double(Debug.getNativeHeapSize()) / 1048576.0;

            freef = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;

            Log.d("EGAZETE BITMAP CACHE CLEAR AFTER", "****Allocated:" + Allocatedi + ";avail:" + availf + ";free:" + freef);
        } catch (Exception e) {
            Log.d("EGAZETE BITMAP CACHE CLEAR", "*****************FAILED GARBAGE COLLECTOR**************************");
            e.printStackTrace();
        }
    }

    public boolean exists(String id) {
        return cache.containsKey(id);
    }
}
