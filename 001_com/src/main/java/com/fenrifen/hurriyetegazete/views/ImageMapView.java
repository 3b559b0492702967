/*
 * Draws a zoomable page image and keeps a list of hotspots, each given as fractions of the image,
 * in step with it. On every draw it turns each hotspot's fractions into pixel rectangles over the
 * image as it is currently shown, and stores them back on the hotspot. When a PageFragment is
 * registered, it also moves that fragment's embedded video or gallery view to cover the matching
 * rectangle. getContentRect supplies the image's offset and size, and also sets the left and top
 * fields that onDraw reads.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ortiz.touch.TouchImageView;
import com.fenrifen.hurriyetegazete.fragment.PageFragment;
import com.fenrifen.hurriyetegazete.models.HotSpotRect;
import com.fenrifen.hurriyetegazete.models.PageHotspot;

import java.util.ArrayList;

public class ImageMapView extends TouchImageView {

	private ArrayList<HotSpotRect> hotSpotRects = new ArrayList<HotSpotRect>();
	private Paint paint = new Paint();
	private PageFragment parent = null;


	public ImageMapView(Context context) {
		super(context);
	}

	public ImageMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Offset of the shown image within its parent, written by getContentRect and read by onDraw
	 * after it calls that method.
	 */
	int left = 0;
	int top = 0;

	@Override
	protected void onDraw(Canvas canvas) {

		Log.i(this.getClass().getName(), ".");
		super.onDraw(canvas);

		Drawable drawable = getDrawable();
		if (drawable == null) {
			Log.d("ImageMapView", "imageview's drawable is not assigned yet");
		} else {
			Rect rect = drawable.getBounds();
			Log.i(this.getClass().getName(), "drawable size: " + rect);
		}

		// Recomputed on every draw so that hotspots follow zoom and pan.
		Rect bounds = getContentRect();
		for (HotSpotRect hotspot : hotSpotRects) {
			RectF percentageRect = hotspot.getPercentageRect();
			// Fraction times content size, measured from the image's own corner: a left of 0.1 on
			// an 800-pixel-wide image gives 80.
			int left = (int) (percentageRect.left * bounds.width());
			int top = (int) (percentageRect.top * bounds.height());
			int right = (int) (percentageRect.right * bounds.width());
			int bottom = (int) (percentageRect.bottom * bounds.height());

			hotspot.setAbsoluteRect(left, top, right, bottom);
			Rect rect = hotspot.getAbsoluteRect();
			// Shifts the rectangle from image-relative to parent coordinates, using the offset
			// that getContentRect has just stored.
			rect.offset(this.left, this.top);

			if (parent != null) {
				if (hotspot.getHotspot().getType() == PageHotspot.HotSpotType
						.valueOf("embeddedVideo")) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							0, 0);
					params.width = rect.width();
					params.height = rect.height();
					// This equals rect.left up to integer rounding, so the embedded view covers
					// the hotspot exactly.
					params.leftMargin = rect.centerX() - (rect.width() / 2);
					params.topMargin = rect.centerY() - (rect.height() / 2);

					// Expects the fragment's map to hold a view for each embedded-video hotspot.
					parent.embeddedVideos.get(hotspot.getHotspot()).setLayoutParams(params);
				}
				else if (hotspot.getHotspot().getType() == PageHotspot.HotSpotType
						.valueOf("embeddedGallery")) { 
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								0, 0);
						params.width = rect.width();
						params.height = rect.height();
						params.leftMargin = rect.centerX() - (rect.width() / 2);
						params.topMargin = rect.centerY() - (rect.height() / 2);

						parent.embeddedGallery.setLayoutParams(params);
					}
			}

			Log.i(this.getClass().getName(), "map: " + rect);
			// Alpha 0 makes the drawn rectangle invisible; hotspots are positioned but not
			// painted.
			paint.setARGB(0, 0, 0, 0);
			canvas.drawRect(rect, paint);
		}
	}

	public Rect getContentRect() {
		// The view must sit in a RelativeLayout, because its margins are added into the offset.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

		float[] values = new float[9];
		Matrix m = getImageMatrix();
		// Matrix indices 2 and 5 are the x and y translation, i.e. how far panning has moved the
		// image.
		m.getValues(values);

		left = (int) values[2] + layoutParams.leftMargin + getPaddingLeft();
		top = (int) values[5] + layoutParams.topMargin + getPaddingTop();

		// Width and height are the scaled image size reported by TouchImageView.
		return new Rect(left, top, (int) getImageWidth() + left,
				(int) getImageHeight() + top);
	}

	public void registerPage(PageFragment parent) {
		this.parent = parent;
	}

	public void addHotSpotRect(HotSpotRect hotSpotRect) {
		hotSpotRects.add(hotSpotRect);
	}

	/**
	 * Returns the live list, so callers share the view's hotspots.
	 */
	public ArrayList<HotSpotRect> getHotSpotRects() {
		return hotSpotRects;
	}
}
