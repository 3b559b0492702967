package com.fenrifen.hurriyetegazete.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Bitmap helpers of the older screens: decoding cached files and keeping sizes in bounds. */
public class BitmapUtils {
    /** Longest side a page bitmap keeps in memory. */
    private static final int MAX_SIDE = 2048;

    /** The decoded file, or null when it is missing or no image. */
    public static Bitmap convertToBitmap(File file) {
        if (file == null || !file.exists()) return null;
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** The bitmap scaled down to MAX_SIDE when larger; null stays null. */
    public static Bitmap scaleIfRequired(Bitmap bitmap) {
        if (bitmap == null) return null;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) return bitmap;
        float scale = MAX_SIDE / (float) side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
