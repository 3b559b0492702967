package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that takes the height it is given and a width that keeps the image's proportions. */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (d == null || d.getIntrinsicHeight() <= 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = height * d.getIntrinsicWidth() / d.getIntrinsicHeight();
        setMeasuredDimension(width, height);
    }
}
