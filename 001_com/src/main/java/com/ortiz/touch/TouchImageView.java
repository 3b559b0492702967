package com.ortiz.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its image, zooms by pinch and double tap, pans when zoomed, and reports
 * single taps to an OnImageViewClick listener.
 */
public class TouchImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /** Told of a single tap; returns whether it was handled. */
    public interface OnImageViewClick {
        boolean onSingleClick(MotionEvent event);
    }

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private float normalizedScale = 1f;
    private float matchViewWidth, matchViewHeight;
    private int viewWidth, viewHeight;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnImageViewClick clickListener;
    private final PointF last = new PointF();
    private float[] pendingZoom;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return clickListener != null ? clickListener.onSingleClick(e) : performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = normalizedScale == MIN_SCALE ? MAX_SCALE : MIN_SCALE;
                scaleImage(target / normalizedScale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnImageViewClick(OnImageViewClick listener) {
        clickListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImageToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImageToView();
    }

    @Override
    public void setScaleType(ScaleType type) {
        if (type == ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
        } else if (type != null) {
            scaleType = type;
            fitImageToView();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    public float getCurrentZoom() {
        return normalizedScale;
    }

    /** Width of the image as shown, zoom included. */
    public float getImageWidth() {
        return matchViewWidth * normalizedScale;
    }

    public float getImageHeight() {
        return matchViewHeight * normalizedScale;
    }

    /** The image point at the view's centre, as fractions of the image's width and height. */
    public PointF getScrollPosition() {
        matrix.getValues(values);
        float w = getImageWidth(), h = getImageHeight();
        if (w == 0 || h == 0) return new PointF(.5f, .5f);
        return new PointF((viewWidth / 2f - values[Matrix.MTRANS_X]) / w, (viewHeight / 2f - values[Matrix.MTRANS_Y]) / h);
    }

    /** Moves the image so that the given point (fractions of the image) is at the view's centre. */
    public void setScrollPosition(float focusX, float focusY) {
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = viewWidth / 2f - focusX * getImageWidth();
        values[Matrix.MTRANS_Y] = viewHeight / 2f - focusY * getImageHeight();
        matrix.setValues(values);
        fixTrans();
        setImageMatrix(matrix);
    }

    public void setZoom(float scale, float focusX, float focusY, ScaleType type) {
        if (viewWidth == 0 || viewHeight == 0) {
            pendingZoom = new float[] {scale, focusX, focusY};
            if (type != scaleType) setScaleType(type);
            return;
        }
        if (type != scaleType) setScaleType(type);
        fitImageToView();
        scaleImage(scale, viewWidth / 2f, viewHeight / 2f);
        setScrollPosition(focusX, focusY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
        if (pendingZoom != null) {
            float[] z = pendingZoom;
            pendingZoom = null;
            setZoom(z[0], z[1], z[2], scaleType);
        }
    }

    private void fitImageToView() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) return;
        float sx = viewWidth / (float) d.getIntrinsicWidth(), sy = viewHeight / (float) d.getIntrinsicHeight();
        float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : scaleType == ScaleType.FIT_XY ? 0 : Math.min(sx, sy);
        normalizedScale = 1f;
        matrix.reset();
        if (scale == 0) {
            matrix.setScale(sx, sy);
            matchViewWidth = viewWidth;
            matchViewHeight = viewHeight;
        } else {
            matrix.setScale(scale, scale);
            matchViewWidth = d.getIntrinsicWidth() * scale;
            matchViewHeight = d.getIntrinsicHeight() * scale;
        }
        matrix.postTranslate((viewWidth - matchViewWidth) / 2f, (viewHeight - matchViewHeight) / 2f);
        setImageMatrix(matrix);
    }

    private void scaleImage(float deltaScale, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, normalizedScale * deltaScale));
        deltaScale = target / normalizedScale;
        normalizedScale = target;
        matrix.postScale(deltaScale, deltaScale, focusX, focusY);
        fixTrans();
        setImageMatrix(matrix);
    }

    /** Keeps the image covering the view where it is larger, centred where it is smaller. */
    private void fixTrans() {
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = fixTrans(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
        values[Matrix.MTRANS_Y] = fixTrans(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.setValues(values);
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) return (viewSize - contentSize) / 2f;
        return Math.max(viewSize - contentSize, Math.min(0, trans));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && normalizedScale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTrans();
                    setImageMatrix(matrix);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                last.set(event.getX(), event.getY());
                break;
        }
        return true;
    }
}
