/*
 * Pairs a PageHotspot with a float rectangle fixed at construction and an integer Rect. The Rect
 * starts with all sides at zero and is filled in later through setAbsoluteRect.
 */
package com.fenrifen.hurriyetegazete.models;

import android.graphics.Rect;
import android.graphics.RectF;

public class HotSpotRect {
    private PageHotspot hotspot;
    private Rect absoluteRect;
    private RectF percentageRect;

    public HotSpotRect(final PageHotspot pageHotspot,final RectF percentageRect) {
        this.hotspot=pageHotspot;
        this.percentageRect=percentageRect;
        absoluteRect=new Rect();
    }

    public RectF getPercentageRect() {
        return percentageRect;
    }
    /**
     * Updates the existing Rect in place, so any reference already taken from getAbsoluteRect sees
     * the new bounds.
     */
    public void setAbsoluteRect(int left, int top, int right, int bottom) {
        this.absoluteRect.set(left,top,right,bottom);
    }

    public Rect getAbsoluteRect() {
        return absoluteRect;
    }

    public PageHotspot getHotspot() {
        return hotspot;
    }
}
