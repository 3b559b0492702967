package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.helpers.ToolTip;

/** A tooltip bubble shown by ToolTipRelativeLayout; a tap or remove() takes it away. */
public class ToolTipView extends TextView implements View.OnClickListener {

    public interface OnToolTipViewClickedListener {
        void onToolTipViewClicked(ToolTipView view);
    }

    private OnToolTipViewClickedListener listener;

    public ToolTipView(Context context, ToolTip toolTip) {
        super(context);
        setText(toolTip.getText());
        setTextColor(toolTip.getTextColor());
        setBackgroundColor(toolTip.getColor());
        setPadding(16, 12, 16, 12);
        if (toolTip.hasShadow()) setElevation(8f);
        setOnClickListener(this);
    }

    public void setOnToolTipViewClickedListener(OnToolTipViewClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onToolTipViewClicked(this);
        remove();
    }

    public void remove() {
        if (getParent() != null) ((android.view.ViewGroup) getParent()).removeView(this);
    }
}
