/*
 * Shows a URL in a WebView. A loading indicator covers it until a page finishes, the back key
 * walks the WebView's history, and a tap on the title bar rewinds the history to its start. The
 * url and the fit/show flags come from constructors or the init factories; onSaveInstanceState
 * saves them and onCreate reads them back. A full-screen custom view from the chrome client
 * replaces the WebView and its title, and onHideCustomView restores them. Links ending in .mp3,
 * .mp4 or .3gp are handed to an external player, and onStop turns off the title-bar click set in
 * onCreate.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.util.Utils;

public class WebViewFragment extends BaseFragment {

	private View mLoadingView;
	private View mCustomView;
	private WebView webView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private FrameLayout customViewContainer;

	private String title;
	private String url;

	private boolean shouldShow = false;
	private boolean shouldFit = false;

	private boolean makeFS = false;

	public WebViewFragment() {
		super();
	}

	public WebViewFragment(String url) {
		this.url = url;
	}

	public WebViewFragment(String url, boolean fit) {
		this.url = url;
		this.shouldFit = fit;
	}

	public static WebViewFragment init(String url) {
		// Uses ID -1 and an empty title.
		return init(-1, "", url);
	}

	public static WebViewFragment init(int ID, String title, String url) {
		WebViewFragment wf = new WebViewFragment(url);
		Bundle bundle = new Bundle();

		// Stored as an int here, while the three-argument factory stores "ID" as the string "WEB".
		bundle.putInt("ID", ID);
		bundle.putString("TITLE", title);
		wf.setArguments(bundle);

		return wf;
	}

	public static WebViewFragment init(String title, String url,
			boolean shouldShow) {
		WebViewFragment wf = new WebViewFragment(url);
		// Set directly on the instance. After recreation it survives only through the "SHOW" key
		// saved in onSaveInstanceState.
		wf.shouldShow = shouldShow;
		Bundle bundle = new Bundle();

		bundle.putString("ID", "WEB");
		bundle.putString("TITLE", title);
		wf.setArguments(bundle);

		return wf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// On recreation, the no-argument constructor leaves url and the flags unset, so they are
		// restored here under the keys written by onSaveInstanceState.
		if (savedInstanceState != null) {
			url = savedInstanceState.getString("URL");
			shouldFit = savedInstanceState.getBoolean("FIT", false);
			shouldShow = savedInstanceState.getBoolean("SHOW", false);
		}

		// onCreateView compares this title with the cinema string to decide whether to apply the
		// fit-to-width settings.
		title = getTitle();

		if (!Utils.isTablet()) {
			// titleView is set only on phones, and onStop relies on it being set here.
			titleView = (TextView) getActivity().findViewById(R.id.titleView);
			titleView.setClickable(true);
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					backUntilMain();
				}
			});
		} else {
			if (getActivity().getActionBar() != null) {
				getActivity().getActionBar().getCustomView().setClickable(true);
				getActivity().getActionBar().getCustomView().setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								backUntilMain();
							}

						});
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		final View webViewFragment = inflater.inflate(R.layout.fragment_webview,
				container, false);

		webView = (WebView) webViewFragment.findViewById(R.id.webView);
		customViewContainer = (FrameLayout) webViewFragment
				.findViewById(R.id.customViewContainer);

		mLoadingView = webViewFragment.findViewById(R.id.loading_circle);

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onShowCustomView(View view, int requestedOrientation,
					CustomViewCallback callback) {
				// The orientation variant ignores requestedOrientation and delegates to the
				// two-argument handler.
				onShowCustomView(view, callback);
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {

				// Only one custom view at a time: a second request is refused at once through its
				// own callback.
				if (mCustomView != null) {
					callback.onCustomViewHidden();
					return;
				}

				mCustomView = view;

				webView.setVisibility(View.GONE);
				RelativeLayout webtitle = (RelativeLayout) webViewFragment
						.findViewById(R.id.webtitle);
				webtitle.setVisibility(View.GONE);

				// Show the custom view container.
				customViewContainer.setVisibility(View.VISIBLE);
				customViewContainer.addView(view);

				customViewCallback = callback;

			}

			@Override
			public void onHideCustomView() {
				super.onHideCustomView();
				// A hide with no custom view showing does nothing. Resetting mCustomView to null
				// afterwards allows the next show.
				if (mCustomView != null) {
					webView.setVisibility(View.VISIBLE);

					RelativeLayout webtitle = (RelativeLayout) webViewFragment
							.findViewById(R.id.webtitle);
					webtitle.setVisibility(View.VISIBLE);

					// Hide the custom view.
					customViewContainer.setVisibility(View.GONE);
					mCustomView.setVisibility(View.GONE);
					// Remove the custom view from its container.
					customViewContainer.removeView(mCustomView);
					customViewCallback.onCustomViewHidden();

					mCustomView = null;
				}
			}
		});

		final WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);

		// Loading starts before the fit settings below are applied to the same WebSettings.
		webView.loadUrl(url);

		// For the cinema title or shouldFit, the page is zoomed out to its full width and pinch
		// zoom is enabled.
		if (getString(R.string.mac_sinema).equals(title) || shouldFit)
		{
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		}

		webView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Back moves back through the WebView history while there is history. Otherwise
				// false is returned so the key reaches the activity.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					WebView webView = (WebView) v;

					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						if (webView.canGoBack()) {
							webView.goBack();
							return true;
						}
						break;
					}
				}

				return false;
			}

		});

		// shouldShow reveals the title bar, whose close image acts like the activity's back
		// button.
		if (shouldShow) {
			RelativeLayout title = (RelativeLayout) webViewFragment
					.findViewById(R.id.webtitle);
			title.setVisibility(View.VISIBLE);

			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

			ImageView closeImage = (ImageView) webViewFragment
					.findViewById(R.id.closeImage);

			closeImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});
		}

		// Keep the page hidden behind the loading indicator until it has finished loading
		webView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		// The indicator fades to transparent over 100,000 ms (100 s) while loading; onPageFinished
		// hides it and shows the page.
		mLoadingView.animate().alpha(0.0f).setDuration(100000).setListener(null);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				webView.setVisibility(View.VISIBLE);
				mLoadingView.setVisibility(View.GONE);
				mLoadingView.clearAnimation();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// true means the URL is handled here. For a media link, result becomes false when
				// no app can open it, which leaves the WebView to load it.
				boolean result = true;

				if(url.endsWith(".mp3")){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "audio/*");
					try {
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						result = false;
					}
				} else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "video/*");
					try {
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						result = false;
					}
				}
				else
					result = super.shouldOverrideUrlLoading(view, url);

				return result;
			}

		});

		return webViewFragment;
	}

	public void backUntilMain() {
		// Steps back one entry at a time until no history is left, which ends on the first page
		// loaded.
		while (webView.canGoBack()) {
			webView.goBack();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The WebView is resumed and paused together with the fragment.
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

		webView.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

		if (!Utils.isTablet()) {
			titleView.setClickable(false);
		} else {
			// The action bar is checked through the application's main activity, but its click is
			// cleared through getActivity().
			if (JalrefenApplication.getMainActivity().getActionBar() != null)
				getActivity().getActionBar().getCustomView()
				.setClickable(false);
		}

		// showActionBar runs on every stop, on phones and tablets alike.
		JalrefenApplication.getMainActivity().showActionBar();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones onCreate reads back.
		outState.putString("URL", url);
		outState.putBoolean("FIT", shouldFit);
		outState.putBoolean("SHOW", shouldShow);
	}
}
