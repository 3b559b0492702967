package com.zennenix.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class ImageUtils {

	public static int getScreenWidth(Activity activity) {
		return metrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return metrics(activity).heightPixels;
	}

	private static DisplayMetrics metrics(Activity activity) {
		return activity.getResources().getDisplayMetrics();
	}

	/** Box blur of the given radius, horizontal then vertical; returns a new bitmap. */
	public static Bitmap zennenixFastBlur(Bitmap source, int radius) {
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		pixels = blurPass(blurPass(pixels, w, h, radius, 1, w), w, h, radius, w, 1);
		Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, w, 0, 0, w, h);
		return blurred;
	}

	/** Averages each pixel with its neighbours along one axis (step within a line, stride between lines). */
	private static int[] blurPass(int[] in, int w, int h, int radius, int step, int stride) {
		int[] out = new int[in.length];
		int lines = step == 1 ? h : w, length = step == 1 ? w : h;
		for (int line = 0; line < lines; line++) {
			int base = line * stride;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
					int c = in[base + k * step];
					a += Color.alpha(c);
					r += Color.red(c);
					g += Color.green(c);
					b += Color.blue(c);
				}
				out[base + i * step] = Color.argb(a / n, r / n, g / n, b / n);
			}
		}
		return out;
	}

	/** Scales the bitmap to the given width and adds a black band of the given height under it. */
	public static Bitmap zennenixPadBitmapToFixedSize(Bitmap source, int width, int padding) {
		int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
		Bitmap padded = Bitmap.createBitmap(width, height + padding, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(padded);
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(source, null, new Rect(0, 0, width, height), null);
		return padded;
	}
}
