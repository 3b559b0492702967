package com.fenrifen.hurriyetegazete.helpers;

/** What a tooltip shows and how: text, colours, entry animation and shadow. */
public class ToolTip {
    public enum AnimationType { FROM_MASTER_VIEW, FROM_TOP, NONE }

    private CharSequence text;
    private int color;
    private int textColor;
    private AnimationType animationType = AnimationType.FROM_MASTER_VIEW;
    private boolean shadow;

    public ToolTip withText(CharSequence text) {
        this.text = text;
        return this;
    }

    public ToolTip withColor(int color) {
        this.color = color;
        return this;
    }

    public ToolTip withTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ToolTip withAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public ToolTip withShadow() {
        this.shadow = true;
        return this;
    }

    public CharSequence getText() { return text; }

    public int getColor() { return color; }

    public int getTextColor() { return textColor; }

    public AnimationType getAnimationType() { return animationType; }

    public boolean hasShadow() { return shadow; }
}
