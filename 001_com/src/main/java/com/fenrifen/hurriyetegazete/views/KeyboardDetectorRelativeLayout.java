/*
 * Guesses whether the soft keyboard is open by comparing, on each measure, the height it is asked
 * to take with its current height, and tells registered listeners when that guess flips. A shrink
 * means shown and a grow means hidden. A configuration change such as rotation sets a flag: while
 * that flag is set and the keyboard was open, any height change counts as shown, until a measure
 * sees matching heights.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class KeyboardDetectorRelativeLayout extends RelativeLayout {

	private boolean keyBoardIsShowing = false;
	/**
	 * Set by onConfigurationChanged and cleared once the proposed height matches the current
	 * height.
	 */
	private boolean isConfigChanged = false;


	public interface IKeyboardChanged {
		public void onKeyboardShown();
		public void onKeyboardHidden();
	}

	private ArrayList<IKeyboardChanged> keyboardListener = new ArrayList<IKeyboardChanged>();

	public KeyboardDetectorRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListener.add(listener);
	}
	
	public void removeKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListener.remove(listener);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		isConfigChanged = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
		int actualHeight = getHeight();
		// Equal heights mean the layout has settled, which ends the state that follows a
		// configuration change.
		if (proposedheight == actualHeight){
			isConfigChanged = false;
		}

		// a shrinking layout means the soft keyboard has opened
		if ((actualHeight > proposedheight && isConfigChanged == false && keyBoardIsShowing == false) ||
				(actualHeight != proposedheight && isConfigChanged == true && keyBoardIsShowing == true)) {
			// For example, a current height of 1000 and a proposed 600 with no change pending
			// turns the state to shown; a second shrink while already shown fires nothing.
			keyBoardIsShowing = true;
			notifyKeyboardShown();
		} else if (actualHeight < proposedheight && keyBoardIsShowing == true) {
			// For example, growing back from 600 to 1000 while shown.
			keyBoardIsShowing = false;
			notifyKeyboardHidden();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void notifyKeyboardHidden() {
		// Listeners run in the order they were added, on the UI thread during measurement.
		for (IKeyboardChanged listener : keyboardListener) {
			listener.onKeyboardHidden();
		}
	}

	public void notifyKeyboardShown() {
		for (IKeyboardChanged listener : keyboardListener) {
			listener.onKeyboardShown();
		}
	}

}
