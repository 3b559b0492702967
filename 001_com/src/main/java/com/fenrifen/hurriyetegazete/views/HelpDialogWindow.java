/*
 * Shows help or welcome content as a full-screen dialog fragment with no title. The isHelp flag
 * and the device type choose one of two forms. On a tablet with isHelp set, it is a single
 * tappable image that matches the orientation and is swapped again on rotation. Otherwise it is a
 * ViewPager fed by HelpPagerAdapter, closed by a close button or by dragging far enough onto the
 * last page. isHelp is kept in the saved state, so a recreated fragment builds the same form.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrifen.hurriyetegazete.HelpPagerAdapter;
import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.util.Utils;

/**
 * hoş geldiniz dialog'unun burada açıldığı sınıf
 */
public class HelpDialogWindow extends DialogFragment {
	private ImageView closeImage;
	/**
	 * Chooses between the single-image help and the paged intro; it is restored from the "isHelp"
	 * key in onCreate.
	 */
	private boolean isHelp;

	public HelpDialogWindow() {}

	public HelpDialogWindow(boolean isHelp) {
		this.isHelp = isHelp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring here, before onCreateView runs, keeps the layout choice the same when the
		// fragment is recreated.
		if (savedInstanceState != null)
			isHelp = savedInstanceState.getBoolean("isHelp");
		int style = DialogFragment.STYLE_NO_TITLE;
		int theme = android.R.style.Theme_Holo;

		setStyle(style, theme);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isHelp", isHelp);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Relies on closeImage having been set by onCreateView, so the view must already exist;
		// only the single-image form swaps drawables.
		if (Utils.isTablet() && isHelp) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
				closeImage.setImageResource(R.drawable.info_1);	
			} else{
				closeImage.setImageResource(R.drawable.info_yatay);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout helpViewLayout;

		// Both branches inflate popup_yardim and differ only in which child views they use.
		if (Utils.isTablet() && isHelp) {
			helpViewLayout = (RelativeLayout) inflater.inflate(
					R.layout.popup_yardim, null);
			closeImage = (ImageView) helpViewLayout
					.findViewById(R.id.yardimCloseH);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				closeImage.setImageResource(R.drawable.info_1);	
			} else{
				closeImage.setImageResource(R.drawable.info_yatay);
			}			
			final HelpDialogWindow dialog = this;
			closeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			helpViewLayout = (RelativeLayout) inflater
					.inflate(R.layout.popup_yardim, null);
			final ViewPager helpView = (ViewPager) helpViewLayout
					.findViewById(R.id.yardimPager);
			final HelpPagerAdapter adapter = new HelpPagerAdapter(getChildFragmentManager(),  isHelp);
			helpView.setAdapter(adapter);
			// On tablets the paged form shows the intro pager container and hides the image close
			// view that the other form uses.
			if (Utils.isTablet()) {
				((RelativeLayout) helpViewLayout
						.findViewById(R.id.introPagerLayout))
						.setVisibility(View.VISIBLE);
				((ImageView) helpViewLayout.findViewById(R.id.yardimCloseH))
						.setVisibility(View.GONE);
			}

			DisplayMetrics metrics = new DisplayMetrics();
			JalrefenApplication.getMainActivity()
					.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Swipe threshold in pixels: a 1080-pixel-wide display gives 360.
			final int offSet = metrics.widthPixels / 3;

			closeImage = (ImageView) helpViewLayout
					.findViewById(R.id.yardimClose);

			final HelpDialogWindow dialog = this;
			// swiping past the last page closes the dialog
			helpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				// Starts large so that the first scroll callback is not read as a growing offset.
				int lastOffset = 10000;

				@Override
				public void onPageSelected(int pos) {

				}

				@Override
				public void onPageScrolled(int pos, float none,
						int positionOffSet) {
					// pos is the left page of the drag, so count-2 means moving between the
					// next-to-last and the last page. The dialog closes only when the offset is
					// both growing and at least offSet, e.g. going from 200 to 400 with offSet
					// 360.
					if (pos == adapter.getCount() - 2) {
						if (positionOffSet > lastOffset
								&& positionOffSet >= offSet) {
							dialog.dismiss();
						}
					}
					lastOffset = positionOffSet;
				}

				@Override
				public void onPageScrollStateChanged(int val) {
				}
			});

			closeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		return helpViewLayout;
	}
}
