/*
 * Shows an image loaded from a URL, with an indeterminate spinner in its place until the image
 * arrives. Each URL load runs on a new thread, which stores the result in mDrawable and posts
 * COMPLETE or FAILED to imageLoadedHandler. That handler runs on the thread that built the view
 * and swaps the spinner for the image. Loaded drawables go into a static map keyed by URL and
 * shared by every instance, so a repeated URL skips the network.
 */
package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class PLoaderImageView  extends LinearLayout{
	
	private Drawable mDrawable;
	private ProgressBar mSpinner;
	private ImageView mImage;
	private Context mContext; 

	/**
	 * Lives for the whole process and is emptied entirely if storing a new entry runs out of
	 * memory.
	 */
	private static HashMap<String, Drawable> cache = new HashMap<String, Drawable>();

	public PLoaderImageView(Context context, String url) {
		super(context);
		instantiate(context, url);
	}

	public PLoaderImageView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		// Reads the "image" attribute with no namespace; without it the view starts empty and an
		// image can be set later.
		String url = attrSet.getAttributeValue(null, "image");
		if(url != null)
			instantiate(context, url);
		else
			instantiate(context, null);
	}

	private void instantiate(Context context, String url)
	{
		mContext = context;
		mImage = new ImageView(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		mImage.setLayoutParams(layoutParams);
		mSpinner = new ProgressBar(mContext);

		LinearLayout.LayoutParams mSpinnerLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mSpinnerLayout.gravity = Gravity.CENTER;
		mSpinner.setLayoutParams(mSpinnerLayout);
		mSpinner.setIndeterminate(true);

		mImage.setScaleType(ScaleType.FIT_CENTER);
		this.addView(mSpinner);
		// Both children stay attached; setImageDrawable and the handler only toggle which one is
		// visible.
		this.addView(mImage);
		if(url != null)
			setImageDrawable(url);
	}

	public void setImageDrawable(final String url) {

		// The previous drawable is cleared and the spinner shown before the thread starts; FAILED
		// changes nothing, so a failed load leaves the spinner up.
		mDrawable = null;
		mSpinner.setVisibility(View.VISIBLE);
		mImage.setVisibility(View.GONE);
		new Thread() {

			@Override
			public void run() {

				try {

					mDrawable = getDrawableFromUrl(url);
					imageLoadedHandler.sendEmptyMessage(COMPLETE);
				} catch (MalformedURLException e) {

					imageLoadedHandler.sendEmptyMessage(FAILED);
				} catch (IOException e) {

					imageLoadedHandler.sendEmptyMessage(FAILED);
				} catch(Exception ex)
				{
					imageLoadedHandler.sendEmptyMessage(FAILED);
				}
			}
		}.start();
	}

	/**
	 * Routed through the handler so the image swap and spinner hiding happen on the handler's
	 * thread, the same way a finished download does.
	 */
	public void setImageDrawable(Drawable drawable) {

		mDrawable = drawable;
		imageLoadedHandler.sendEmptyMessage(COMPLETE);
	}

	private static final int COMPLETE = 0;

	private static final int FAILED = 1;

	/**
	 * Built by the field initializers before any constructor body runs, so it already exists when
	 * instantiate starts a load.
	 */
	private final Handler imageLoadedHandler = new Handler(new Callback() {

		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case COMPLETE:
				mImage.setImageDrawable(mDrawable);
				mImage.setVisibility(View.VISIBLE);
				mSpinner.setVisibility(View.GONE);
				break;
			case FAILED:
				break;
			}
			return true;
		}
	});

	private static Drawable getDrawableFromUrl(String url)
			throws IOException, MalformedURLException {

		Drawable image = null;

		// A null drawable from createFromStream is stored but reads back as a miss, so that URL is
		// fetched again next time.
		if ((image = cache.get(url)) == null) {

			image = Drawable.createFromStream(
					(InputStream) new URL(url).getContent(), "name");
			try {
				cache.put(url, image);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				cache.clear();
			}
		}
		return image;
	}

	public void empty() {

		// INVISIBLE keeps the image's space in the layout, while GONE removes the spinner.
		mImage.setVisibility(View.INVISIBLE);
		mSpinner.setVisibility(View.GONE);
	}
}
