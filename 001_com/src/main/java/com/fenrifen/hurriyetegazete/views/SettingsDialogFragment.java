/*
 * Dialog fragment with no title bar and the Holo theme, whose content is a ViewPager inflated from
 * popup_yardim.
 */
package com.fenrifen.hurriyetegazete.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrifen.hurriyetegazete.R;

public class SettingsDialogFragment  extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so the root's own layout parameters are not applied.
		ViewPager helpView = (ViewPager) inflater.inflate(R.layout.popup_yardim, null);

		return helpView;
	}
}
