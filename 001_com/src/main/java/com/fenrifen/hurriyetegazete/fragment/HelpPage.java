/*
 * Shows one image from a paged sequence, taken from the help set (six drawables) or the intro set
 * (eight) according to isHelp, at index pageNo. The host chooses the set through the constructor
 * and the index through setPageNo, and both must be set before the view is created. Both values
 * are written to the saved-state bundle and read back in onCreate, so a recreated fragment shows
 * the same image.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ortiz.touch.TouchImageView;
import com.fenrifen.hurriyetegazete.R;

public class HelpPage extends Fragment {
	public static final String PAGE_NO = "pageNo";
	
	private int pageNo;
	/**
	 * Stays false under the no-arg constructor, which selects the intro set.
	 */
	private boolean isHelp;
	private static int[] images_help = {
		R.drawable._1,
		R.drawable._2,
		R.drawable._3,
		R.drawable._4,
		R.drawable._5,
		R.drawable._6
	};
	private static int[] images_intro = {
		R.drawable._1b,
		R.drawable._2b,
		R.drawable._3b,
		R.drawable._4b,
		R.drawable._5b,
		R.drawable._6b,
		R.drawable._7b,
		R.drawable._8b
	};
	
	/**
	 * Used when the framework recreates the fragment; isHelp and pageNo then come from the bundle
	 * in onCreate.
	 */
	public HelpPage() {
		
	}
	
	public HelpPage(boolean isHelp) {
		this.isHelp = isHelp;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle is null on first creation, so the constructor and setPageNo values stand.
		if (savedInstanceState != null) {
			pageNo = savedInstanceState.getInt(PAGE_NO);
			isHelp = savedInstanceState.getBoolean("isHelp");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_help_page, container, false);
		
		// An index past the chosen set returns the bare layout; in help mode, pageNo 6 fails 6 < 6
		// and shows nothing.
		if (( isHelp && pageNo < images_help.length ) || ( !isHelp && pageNo < images_intro.length ) ) {
			TouchImageView touchImage = (TouchImageView) view.findViewById(R.id.helpImage);
			if (isHelp) {
				touchImage.setImageResource(images_help[pageNo]);
			} else {
				touchImage.setImageResource(images_intro[pageNo]);
			}
			
			// zoom
			touchImage.setScaleType(ImageView.ScaleType.MATRIX);
			float scaleX = (float) view.getWidth() / (float) touchImage.getDrawable().getIntrinsicWidth();
			float scaleY = (float) view.getHeight() / (float) touchImage.getDrawable().getIntrinsicHeight();
			// The smaller ratio fits the whole image both ways: a 1000x800 view and a 500x500
			// image give 2.0 and 1.6, so the scale is 1.6.
			float scale = Math.min(scaleX, scaleY);
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			touchImage.setImageMatrix(matrix);
			
			// Returns false for every single tap and adds no action of its own.
			touchImage.setOnImageViewClick(new TouchImageView.OnImageViewClick() {
				
				@Override
				public boolean onSingleClick(MotionEvent event) {
					return false;
				}
			});
			
		}
		
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read back in onCreate.
		outState.putInt(PAGE_NO, pageNo); 
		outState.putBoolean("isHelp", isHelp);
	}
	
	/**
	 * Read only in onCreateView, so calling this after the view exists does not change the image.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}
