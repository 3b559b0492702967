/*
 * Scales the image to the view's width and anchors it at the top-left, so any extra height is cut
 * off at the bottom; the scale is redone each time the frame is set.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class ImageViewTopCrop extends ImageView {

	private final static String TAG = ImageViewTopCrop.class.getSimpleName();


	public ImageViewTopCrop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTopCrop(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTopCrop(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {

		boolean changed = super.setFrame(l, t, r, b);

		// Without a drawable the matrix is left as it is.
		if (getDrawable() != null) {
			Matrix matrix = getImageMatrix();

			// Uses the width ratio only: a 600x400 view with a 1200x1600 image gives 0.5, a
			// 600x800 image whose lower 400 pixels fall outside the view.
			float scaleFactor = (float) getWidth() / (float) getDrawable().getIntrinsicWidth();
			Log.i(TAG, "scaleFactor: " + scaleFactor);
			matrix.setScale(scaleFactor, scaleFactor, 0, 0);

			setImageMatrix(matrix);
		}
		
		return changed;
	}


}
