/*
 * Shows one template: a background image downloaded off the UI thread, invisible tappable buttons
 * laid over frames from the template's actions, an optional coupon text and an optional scrolling
 * description. newInstance packs the template and access token into the arguments, onCreate reads
 * them back, and onCreateView builds views for each action and starts the image download. The
 * worker task reports through zennenixBitmapWorkerTaskResult, which stores the bitmap and calls
 * updateView, and that may start a background blur whose result is posted back to the UI thread.
 * The shared didTemplateVisible flag on ZennenixInstance is set true when the view is built and
 * false on a button click or in onDestroyView, and the blur thread checks it before posting. A
 * button click notifies the server, opens a URL or relaunches the host app, finishes the activity
 * and fires the template result callback.
 */
package com.zennenix.sdk.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennenix.sdk.R;
import com.zennenix.sdk.classes.ZennenixInstance;
import com.zennenix.sdk.models.ZennenixAction;
import com.zennenix.sdk.models.ZennenixRect;
import com.zennenix.sdk.models.ZennenixTemplateModel;
import com.zennenix.sdk.ui.ZennenixBitmapWorkerTask;
import com.zennenix.sdk.ui.ZennenixHtmlAdapter;
import com.zennenix.sdk.util.ZennenixConnection;
import com.zennenix.sdk.util.ZennenixConstant;
import com.zennenix.sdk.util.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the worker task's result interface, so the image download reports back through
 * zennenixBitmapWorkerTaskResult and cancelCurrentWork.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DummySectionFragment extends Fragment implements ZennenixBitmapWorkerTask.ZennenixBitmapWorkerTaskResult {

	private final String TAG = "DummySectionFragment";

	/**
	 * Filled in onCreate from the arguments; it stays null if the argument is missing, and then
	 * onCreateView builds no actions and loads no image.
	 */
	private ZennenixTemplateModel template;
	// imageview to show the template image
	private ImageView mZennenixFragmentNormalImageView;
	/**
	 * Shown only once setBlurredImageView receives a non-null bitmap.
	 */
	public ImageView mZennenixFragmentBlurredImageView;

	// height of the transparent list header above the description; public so
	// the list scroll listener can read it
	public int mTextViewTargetHeight;

	private ProgressBar mZennenixProgressBar;
	/**
	 * Starts from the template's visibility flag, is flipped by the menu item and is sent to the
	 * server by updateVisibilityFlag.
	 */
	private boolean templateDontShowAgain;
	private String accessToken;
	private String templateGuid;
	/**
	 * Becomes true only when a description action exists; updateView starts a blur only in that
	 * case.
	 */
	private boolean willUseBlur = false;
	/**
	 * Set in onCreateView; the blurred bitmap is padded to this width.
	 */
	private int mScreenWidth;
	/**
	 * Header row of the description list, mTextViewTargetHeight tall, keeping the image visible
	 * above the text.
	 */
	public View listContainer;
	/**
	 * Cached blurred bitmap; when it is non-null, updateView reuses it instead of blurring again.
	 */
	private Bitmap mImageBlurred;
	public Bitmap mImageNormal;
	/**
	 * Written by the description list's scroll listener: 0 until the list scrolls a third of the
	 * header height, then it rises linearly.
	 */
	public float alpha;
	private View rootView;

	/**
	 * A public no-argument constructor is required so the framework can recreate the fragment; use
	 * newInstance to supply arguments.
	 */
	public DummySectionFragment() {
	}

	/**
	 * The argument keys used here must match the ones onCreate reads.
	 */
	public static DummySectionFragment newInstance(ZennenixTemplateModel zenneNixTemplate, String accessToken) {
		DummySectionFragment fragment = new DummySectionFragment();
		Bundle args = new Bundle();
		args.putSerializable("com.zennenix.template.content.single", zenneNixTemplate);
		args.putString("ZENNENIX_ACCESS_TOKEN", accessToken);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps its fields, including the bitmaps, across configuration
		// changes, which is why onCreateView and onDestroyView reset them.
		setRetainInstance(true);

		// get template model from the fragment arguments
		try {
			// If getArguments() is null, the exception is caught and template stays null.
			template = (ZennenixTemplateModel) getArguments().getSerializable("com.zennenix.template.content.single");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Cleared first so a failed read leaves the token null, not a value from earlier.
		accessToken = null;
		try {
			accessToken = getArguments().getString("ZENNENIX_ACCESS_TOKEN");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inflate the layout for this fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// get displays width to create blurred image with same
		mScreenWidth = ImageUtils.getScreenWidth(getActivity());

		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		rootView = inflater.inflate(R.layout.zennenix_main_fragment,
				container, false);
		rootView.setBackgroundColor(Color.BLACK);
		mZennenixFragmentNormalImageView = (ImageView) rootView
				.findViewById(R.id.zennenix_fragment_imageview_normal);
		mZennenixFragmentBlurredImageView = (ImageView) rootView
				.findViewById(R.id.zennenix_fragment_imageview_blurred);
		mZennenixProgressBar = (ProgressBar) rootView
				.findViewById(R.id.zennenixFragmentProgressBar1);
		// Stays visible until updateView runs, which happens only after a bitmap has loaded.
		mZennenixProgressBar.setVisibility(View.VISIBLE);

		// setup menu button
		Button menuButton = (Button) rootView.findViewById(R.id.zennenixInfoMenuButton);

		// the menu button is only offered when the template's visibility flag is set
		if (template != null) {
			// The blur thread checks this flag before posting its result.
			ZennenixInstance.sharedInstance().setDidTemplateVisible(true);

			try {
				// A null flag throws here and is caught, so setHasOptionsMenu is skipped and the
				// button keeps its layout default.
				if (template.getVisibilityFlag().equals("true")) {
					templateDontShowAgain = true;
					menuButton.setVisibility(View.VISIBLE);
					menuButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// open the options menu holding the template actions
							getActivity().openOptionsMenu();
						}
					});
				}
				else {
					templateDontShowAgain = false;
					menuButton.setVisibility(View.GONE);
					menuButton.setEnabled(false);
				}

				// Options menu callbacks run only when the flag was "true".
				this.setHasOptionsMenu(templateDontShowAgain); // activate menu items to work
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// get template guid chk for null
			try {
				// Kept for updateVisibilityFlag's request body.
				templateGuid = template.getImageGuid();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			ArrayList<ZennenixAction> actions = null;

			try {
				actions = template.getActions();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			if (actions != null) {

				int buttonCount = 0;
				RelativeLayout r = (RelativeLayout) rootView
						.findViewById(R.id.dummy_fragment_layout);
				// Actions are dispatched by type string; types other than the four handled are
				// ignored.
				for (ZennenixAction action : actions) {

					// Coupon actions whose value is empty are skipped.
					if (action.getType().equals("couponCodeAction")
							&& !action.getValue().equals("")) {

						// common variables
						String title = action.getValue();
						// valueType is read as a hex color without the '#', so "FF0000" becomes
						// "#FF0000".
						int couponTextColor = Color.parseColor("#"
								+ action.getValueType());

						TextView localTextViewCouponCode = (TextView) rootView
								.findViewById(R.id.zennenix_couponview);

						ZennenixRect rect = action.getFrame();

						// Places the coupon view at the frame's pixel position and size; a coupon
						// without a frame is skipped by the continue below.
						if (rect != null && localTextViewCouponCode != null) {
							localTextViewCouponCode.setX(rect.getX());
							localTextViewCouponCode.setY(rect.getY());
							localTextViewCouponCode.setWidth((int) rect.getW());
							localTextViewCouponCode.setHeight((int) rect.getH());
						}
						else if (rect == null) {
							continue;
						}

						if (title != null && !(title.isEmpty()) && localTextViewCouponCode != null) {
							localTextViewCouponCode.setText(title);

							localTextViewCouponCode.setTextColor(couponTextColor);
						}

					}
					else if (action.getType().equals("description")) {

						final String passedText = action.getValue();

						// The header takes 80% of the screen height, e.g. 2000 px gives 1600, so
						// the description starts near the bottom.
						mTextViewTargetHeight = (int) (ImageUtils
								.getScreenHeight(getActivity()) * 0.8f);

						listContainer = new View(getActivity());
						AbsListView.LayoutParams params = new AbsListView.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								mTextViewTargetHeight);
						listContainer.setLayoutParams(params);

						ListView myListView = (ListView) rootView
								.findViewById(R.id.zennenix_fragment_listview);
						// The header is added before setAdapter, which older Android versions
						// require. Passing false makes it non-selectable.
						myListView.addHeaderView(listContainer, null, false);
						// One element, so the adapter shows the whole description as a single row.
						String[] strings = new String[1];
						if (!passedText.isEmpty()) {
							strings[0] = passedText;
						}
						else {
							strings[0] = "";
						}

						ZennenixHtmlAdapter adapter = new ZennenixHtmlAdapter(
								getActivity(), R.id.zennenix_fragment_listview,
								strings);
						adapter.setGuidParameter(template.getImageGuid());

						myListView.setAdapter(adapter);
						myListView.setItemsCanFocus(true);

						myListView
								.setOnScrollListener(new AbsListView.OnScrollListener() {

									@Override
									public void onScroll(AbsListView view,
											int firstVisibleItem,
											int visibleItemCount,
											int totalItemCount) {
										// Top of the first visible child, or the parent's top when
										// the list has no children yet.
										int lTop = 0;
										if (view.getChildAt(0) == null) {
											lTop = ((View) view.getParent()).getTop();
										}
										else {
											lTop = (view.getChildAt(0)).getTop();
										}

										// Grows as the header scrolls up past the list's top edge.
										int top = view.getTop() - lTop;
										int bottom = Math.abs(top
												- mTextViewTargetHeight);

										// fade in once the list is scrolled past a third of the header
										if (bottom > mTextViewTargetHeight / 3) {
											// Example with a header height of 1200: the threshold
											// is 400, so bottom 1200 gives (1200-400)/800 = 1.0,
											// and bottom 600 gives 0.25.
											alpha = ((bottom - mTextViewTargetHeight / 3) / (float) (2 * mTextViewTargetHeight / 3));
										}
										else {
											alpha = 0;
										}

									}

									@Override
									public void onScrollStateChanged(
											AbsListView view, int scrollState) {
									}
								});

						// Clearing the cache forces updateView to build a fresh blurred image.
						willUseBlur = true;
						mImageBlurred = null;
					}

					else if (action.getType().equals("action")) {
						buttonCount++;
						String closingMessageOutput = "placing OK button buttonCount"
								+ buttonCount;
						// Each "action" and "closeButton" entry becomes an invisible button over
						// its frame.
						generateZennenixButton(action,
								ZennenixConstant.ZennenixActionButtonType.ZENNENIX_ACTION_BUTTON);
					}
					else if (action.getType().equals("closeButton")) {
						buttonCount++;
						String closingMessageOutput = "placing CLOSE button buttonCount"
								+ buttonCount;
						generateZennenixButton(action,
								ZennenixConstant.ZennenixActionButtonType.ZENNENIX_CLOSE_BUTTON);
					}

				}

			}

		}

		// load image from url to memory.
		// If image loaded and returned successfully then update views at
		// updateView function.
		if (template != null) {
			// Cleared so a bitmap kept by the retained instance is not shown before the new
			// download returns.
			mImageNormal = null;
			loadBitmap(template.getTemplateImage(), mZennenixFragmentNormalImageView);
		}

		return rootView;
	}

	/**
	 * Overlays a transparent Button on the action's frame inside the root layout; rootView must
	 * already be inflated, and actions without a frame get no button.
	 */
	private void generateZennenixButton(final ZennenixAction action, final ZennenixConstant.ZennenixActionButtonType actionType) {

		RelativeLayout r = (RelativeLayout) rootView.findViewById(R.id.dummy_fragment_layout);

		ZennenixRect rect = action.getFrame();

		if (rect != null) {
			Button triggerButton = new Button(
					getActivity().getApplicationContext());

			float tempDensity = getActivity().getApplicationContext()
					.getResources().getDisplayMetrics().density;

			Resources r1 = getResources();
			// enlarge the touch area by 5dp (10dp for the close button)
			float newWidth = TypedValue
					.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							actionType
									.equals(ZennenixConstant.ZennenixActionButtonType.ZENNENIX_CLOSE_BUTTON) ? 10
									: 5, r1.getDisplayMetrics());

			int left = Math.round(rect.getX() - newWidth);
			int right = Math.round(rect.getX() + rect.getW() + newWidth);
			int top = Math.round(rect.getY() - newWidth);
			int bottom = Math.round(rect.getY() + rect.getH() + newWidth);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					right - left, bottom - top);
			params.topMargin = top;
			params.leftMargin = left;

			// Both button types get the same transparent background and the same click handler.
			switch (actionType) {
			case ZENNENIX_ACTION_BUTTON:
				// A fully transparent background, so only the template image shows under the
				// button.
				triggerButton.setBackgroundColor(0x00FFFFFF);
				triggerButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleButtonClick(action.getActionType(), action.getValue());
					}
				});
				break;
			case ZENNENIX_CLOSE_BUTTON:
				triggerButton.setBackgroundColor(0x00FFFFFF);
				triggerButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleButtonClick(action.getActionType(), action.getValue());
					}
				});
				break;
			default:
				break;
			}

			triggerButton.setLayoutParams(params);
			r.addView(triggerButton);

		}

	}

	/**
	 * Steps run in order: notify the server, clear the visible flag, launch the target, finish the
	 * activity, call the result callback, then run the slide animation. The host activity must be
	 * a ZennenixMainActivity because of the casts.
	 */
	public final void handleButtonClick(String actionType, String actionAdress) {

		if (!getActivity().isDestroyed()) {
			// notify server that click happened
			((ZennenixMainActivity) getActivity()).notifyServer(actionAdress,
					template.getImageGuid(),
					ZennenixConstant.ZennenixNotifyServerType.ZENNENIX_NOTIFY_TEMPLATE_EVENT);
			// change did template visible
			ZennenixInstance.sharedInstance().setDidTemplateVisible(false);

			// if action type is URL; then open default browser
			if (actionType != null && actionType.equals("URL")) {
				// URL actions open with ACTION_VIEW, and the activity finishes whether or not an
				// app handles the intent.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(actionAdress));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					getActivity().startActivity(intent);
					if (!getActivity().isDestroyed()) {
						getActivity().finish();
					}
				}
				catch (ActivityNotFoundException e) {
					e.printStackTrace();
					if (!getActivity().isDestroyed()) {
						getActivity().finish();
					}
				}
			}
			else {

				// Any other action brings back the host app's launch activity, clearing activities
				// above it, then finishes this one.
				Intent LaunchIntent = getActivity().getPackageManager()
						.getLaunchIntentForPackage(
								getActivity().getPackageName());
				LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(LaunchIntent);
				if (!getActivity().isDestroyed()) {
					getActivity().finish();
				}
			}

			// if TemplateCallback instance is not null then zennenixTemplateResultCallback
			// function will call after cancellation
			if (ZennenixInstance.sharedInstance()
					.getTemplateResult() != null) {
				// Exceptions from the callback are caught so the animation step below still runs.
				try {
					ZennenixInstance.sharedInstance().getTemplateResult()
							.zennenixTemplateResultCallback(actionType, actionAdress);
				}
				catch (Exception e) {
					e.printStackTrace();

				}
			}

			// set animation to slide down
			((ZennenixMainActivity) getActivity()).setAnimation();
		}

	}

	/**
	 * Blurs mImageNormal on a new thread so the UI thread is not blocked, then hands the result to
	 * setBlurredImageView on the UI thread.
	 */
	private void createSetBlurredImage() {
		if (mImageNormal != null) {
			final Thread t = new Thread(new Runnable() {
				@Override
				public void run() {

					// blur mImageNormal -> mImageBlurred
					Bitmap blurredImage = mImageNormal;

					// If the blur throws, the unblurred image is used and is still padded.
					try {
						blurredImage = ImageUtils.zennenixFastBlur(blurredImage, 10);
					}
					catch (Exception e) {
						e.printStackTrace();
					}

					final Bitmap blurredBitmap = ImageUtils
							.zennenixPadBitmapToFixedSize(blurredImage,
									mScreenWidth, 50);

					// Drops the result once the template is no longer visible, after a click or
					// onDestroyView.
					if (!ZennenixInstance.sharedInstance().getDidTemplateVisible()) {
						return;
					}

					// getActivity() is null once the fragment is detached, and then nothing is
					// posted.
					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {

								setBlurredImageView(blurredBitmap);
							}
						});
					}

				}
			});
			t.start();
		}
	}

	/**
	 * Caches the bitmap for reuse by updateView; a null bitmap is ignored.
	 */
	public final void setBlurredImageView(Bitmap blurredBitmap) {
		if (blurredBitmap != null) {
			mImageBlurred = blurredBitmap;
			if (mZennenixFragmentBlurredImageView != null) {
				mZennenixFragmentBlurredImageView.setImageBitmap(mImageBlurred);
				mZennenixFragmentBlurredImageView.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Called only after a download succeeds: shows the image, then either starts a blur or reuses
	 * the cached one, and finally hides the progress bar.
	 */
	private void updateView(int targetWidth) {

		// if normal image downloaded successfully from url
		if (mImageNormal != null) {

			if (mZennenixFragmentNormalImageView != null) {
				mZennenixFragmentNormalImageView.setImageBitmap(mImageNormal);
			}

			// A blur is needed only for templates with a description and is built once; later
			// calls reuse the cache.
			if (mImageBlurred == null && willUseBlur) {
				createSetBlurredImage();
			}
			else if (mImageBlurred != null) {
				setBlurredImageView(mImageBlurred);
			}

		}

		mZennenixProgressBar.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the flag makes a running blur thread discard its result, and dropping the
		// bitmaps and root view keeps the retained instance from holding on to them.
		ZennenixInstance.sharedInstance().setDidTemplateVisible(false);
		mImageNormal = null;
		mImageBlurred = null;
		rootView = null;
	}

	/*
	 * Starts downloading the template image in the background
	 */
	@SuppressLint("NewApi")
	private void loadBitmap(String url, ImageView imageView) {
		// Nothing loads when the activity is destroyed or the URL is empty, so the progress bar
		// stays visible.
		if (!((ZennenixMainActivity) getActivity()).isDestroyed() && !url.isEmpty()) {
			ZennenixBitmapWorkerTask task = new ZennenixBitmapWorkerTask(url, this);
			task.execute();
		}
	}

	/*
	 * zennenix worker thread OnpostExecute callback
	 * shows the image if one was loaded
	 */
	@Override
	public void zennenixBitmapWorkerTaskResult(String result, Bitmap passedBitmap) {
		// A null bitmap from a failed download leaves the screen unchanged; the result string is
		// not used.
		if (passedBitmap != null) {
			mImageNormal = passedBitmap;
			updateView(mScreenWidth);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflated only when setHasOptionsMenu(true) was called in onCreateView.
		inflater.inflate(R.menu.zennenix_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		if (item.getItemId() == R.id.zennenix_menu_item_visibility) {
			// Flips the state, and the title then offers the opposite action: after hiding, it
			// reads "show".
			if (templateDontShowAgain) {
				templateDontShowAgain = false;
				item.setTitle(R.string.zennenix_menu_item_show);
			}
			else {
				templateDontShowAgain = true;
				item.setTitle(R.string.zennenix_menu_item_hide);
			}
			updateVisibilityFlag(templateDontShowAgain);

		}
		else if (item.getItemId() == R.id.zennenix_menu_item_save_to_gallery) {
			// create bitmap screen capture
			String mPath = Environment.getExternalStorageDirectory()
					.toString() + "/Pictures/Screenshots/"
					+ System.currentTimeMillis() + ".jpg";
			View v1 = getActivity().getWindow().getDecorView()
					.getRootView();
			// The drawing cache is copied with createBitmap before being disabled, because
			// disabling it may release the cached bitmap.
			v1.setDrawingCacheEnabled(true);
			Bitmap bmb = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			File imageFile = new File(mPath);
			// Creates the Screenshots folder if it does not exist.
			imageFile.getParentFile().mkdirs();
			try {
				FileOutputStream outputStream = new FileOutputStream(imageFile);
				int quality = 90;
				bmb.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
				outputStream.flush();
				outputStream.close();
				// The success toast appears only if the file exists after the write;
				// FileNotFoundException shows the failure toast, and other I/O errors are only
				// logged.
				if (imageFile.exists()) {
					Toast.makeText(getActivity(), "Ekran goruntusu kaydedildi!",
							Toast.LENGTH_SHORT).show();
				}
			}
			catch (FileNotFoundException e1) {
				e1.printStackTrace();
				Toast.makeText(getActivity(), "Ekran goruntusu kaydedilemedi!",
						Toast.LENGTH_SHORT).show();

			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sends the token and template guid as a JSON map; "actionValue" is set to "show" only when
	 * checked is true and is otherwise left out.
	 */
	private void updateVisibilityFlag(boolean checked) {

		Map<String, String> map = new HashMap<String, String>();
		try {
			map.put("accessToken", accessToken);
			map.put("guid", templateGuid);
			if (checked) {
				map.put("actionValue", "show");
			}

			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(map);
			ZennenixConnection zennenixPostRequest = new ZennenixConnection(
					"http://sdk.example:8080/web/hideTemplate.do", json, null);
			// The JSON body is passed to ZennenixConnection's constructor, then execute is called
			// to send it.
			zennenixPostRequest.execute(null, null);

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void cancelCurrentWork() {

		if (getActivity() != null && !getActivity().isDestroyed()) {
			getActivity().finish();
		}

	}

}
