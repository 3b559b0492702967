/*
 * Contract for storing and looking up bitmaps by string key.
 */
package com.fenrifen.hurriyetegazete.util;

import android.graphics.Bitmap;

public interface ImageCache {

	void putBitmap(String key,Bitmap bitmap);
	Bitmap getBitmap(String key);

}
