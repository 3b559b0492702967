package com.fenrifen.hurriyetegazete.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/** Sets a font from assets/fonts and a text colour on a span of text. */
public class TypefaceSpan extends MetricAffectingSpan {
    private static final Map<String, Typeface> CACHE = new HashMap<>();
    private final Typeface typeface;
    private final int color;

    public TypefaceSpan(Context context, String fontName, int colorRes) {
        synchronized (CACHE) {
            Typeface t = CACHE.get(fontName);
            if (t == null) {
                t = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                CACHE.put(fontName, t);
            }
            typeface = t;
        }
        color = context.getResources().getColor(colorRes);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setColor(color);
    }
}
