/*
 * A full-screen, focusable popup built from the popup_common layout. That layout must contain the
 * close, title, second title, divider, back button and content views looked up here. The
 * constructor inflates the layout, wires the close button to dismiss and sets the layout as the
 * content. Callers then insert their own view with setPopupContent and adjust the titles, back
 * button and divider. The window is its own dismiss listener.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;

public class CommonPopupWindow extends PopupWindow implements OnDismissListener {
    private static final String TAG = CommonPopupWindow.class.getSimpleName();

    protected final Activity activity;
    public RelativeLayout popupView;

    public CommonPopupWindow(Activity activity) {
        this(activity, true);
    }

    public CommonPopupWindow(Activity activity, boolean showDivider) {
        // There is no content view yet; width and height fill the window, and true makes the popup
        // focusable.
        super(null, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        this.activity = activity;
        // Captured for the click listener, because inside the listener this refers to the listener
        // itself.
        final CommonPopupWindow window = this;
        setOutsideTouchable(true);
        setOnDismissListener(this);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The result is cast to RelativeLayout, so the layout's root must be one.
        this.popupView = (RelativeLayout) inflater.inflate(R.layout.popup_common, null); // inflating popup layout

        ImageView closeButton = (ImageView) popupView.findViewById(R.id.closeImage);
        // Defining the close button listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        if(!showDivider) {
            ((ImageView) popupView.findViewById(R.id.popupTitleBarDivider)).setVisibility(View.GONE);
        }

        // Defining the animation style
        this.setAnimationStyle(R.style.PopupAnimation);

        setContentView(this.popupView);
    }

    public void setPopupContent(View view) {
        ViewGroup popupContent = (ViewGroup) popupView.findViewById(R.id.popupContent);
        // Replaces whatever content was set before; update then applies the focus change to a
        // popup that is already showing.
        popupContent.removeAllViews();
        popupContent.addView(view);
        setFocusable(true);
        update();

    }

    public void setTitle(String title) {
        TextView view = (TextView) popupView.findViewById(R.id.popupTitle);
        view.setText(title);
    }

    public void setTitle2(String title) {
        // The main title is cleared so the two titles are not shown together.
        this.setTitle("");

        TextView view = (TextView) popupView.findViewById(R.id.popupTitle2);
        view.setText(title);

        view.setVisibility(View.VISIBLE);
    }

    protected void hideTitle2() {
        TextView view = (TextView) popupView.findViewById(R.id.popupTitle2);
        view.setText("");
        view.setVisibility(View.GONE);
    }

    public void showBackButton() {
        View backButton = popupView.findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        View backButton = popupView.findViewById(R.id.backButton);
        backButton.setVisibility(View.GONE);
    }

    public View getBackButton() {
        View backButton = popupView.findViewById(R.id.backButton);
        // This only logs when the button is hidden and returns the view either way, so callers can
        // attach listeners before calling showBackButton.
        if(backButton.getVisibility() != View.VISIBLE
        ) {
            Log.e(TAG, "BackButton is not visible!");
        }

        return backButton;
    }

    public void showDivider() {
         popupView.findViewById(R.id.popupTitleBarDivider).setVisibility(View.VISIBLE);
    }

    protected void hideDivider() {
        popupView.findViewById(R.id.popupTitleBarDivider).setVisibility(View.GONE);
    }

    @Override
    public void onDismiss() {
        super.dismiss();
    }
}
