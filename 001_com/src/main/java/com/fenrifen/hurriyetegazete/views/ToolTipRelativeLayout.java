package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.fenrifen.hurriyetegazete.helpers.ToolTip;

/** A layout that shows tooltips next to views inside it. */
public class ToolTipRelativeLayout extends RelativeLayout {

    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds a tooltip under the given view (over it when there is no room below). */
    public ToolTipView showToolTipForView(ToolTip toolTip, View view) {
        ToolTipView toolTipView = new ToolTipView(getContext(), toolTip);
        int[] here = new int[2], there = new int[2];
        getLocationOnScreen(here);
        view.getLocationOnScreen(there);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, there[0] - here[0]);
        int below = there[1] - here[1] + view.getHeight();
        params.topMargin = below < getHeight() - view.getHeight() ? below : Math.max(0, there[1] - here[1] - view.getHeight());
        addView(toolTipView, params);
        if (toolTip.getAnimationType() == ToolTip.AnimationType.FROM_TOP) {
            TranslateAnimation in = new TranslateAnimation(0, 0, -params.topMargin, 0);
            in.setDuration(300);
            toolTipView.startAnimation(in);
        }
        return toolTipView;
    }
}
