/*
 * Scales the image uniformly so it fits inside the view in both directions, pins it to the
 * top-left corner, and redoes this each time the view's frame is set.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * Top fit image view for images 
 */
public class ImageViewFitTop extends ImageView {

	private final static String TAG = ImageViewFitTop.class.getSimpleName();


	public ImageViewFitTop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewFitTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewFitTop(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {

		boolean changed = super.setFrame(l, t, r, b);

		if (getDrawable() == null) {
			// With no drawable nothing is scaled, and the call reports no change.
			changed = false;
		} else {
			Matrix matrix = getImageMatrix();

			// The smaller ratio wins: a 600x800 view with a 1200x1200 image gives min(0.5, 0.67) =
			// 0.5, drawing 600x600 at the top.
			float scaleFactor = Math.min((float) getWidth() / (float) getDrawable().getIntrinsicWidth(), (float) getHeight() / (float) getDrawable().getIntrinsicHeight());
			Log.i(TAG, "scaleFactor: " + (float)getWidth() / (float) getDrawable().getIntrinsicWidth());
			matrix.setScale(scaleFactor, scaleFactor, 0, 0);
			setImageMatrix(matrix);

		}		


		return changed;
	}


}
