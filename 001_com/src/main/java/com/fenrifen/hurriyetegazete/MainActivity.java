/*
 * Hosts the reader's main screen: a left navigation drawer, a custom action bar that can slide out
 * of view, and a content frame whose fragment the section openers build and most often hand to
 * goToFragment, which also records the shown fragment in the static FRAGMENT_TAG and FRAGMENT_ID.
 * On creation it picks an issue date from the network or the local database and starts a GetIssue
 * load; its Issue result reaches onTaskPostExecute, which starts part preloading and shows any
 * server message. Unless a goTo extra sends it straight to a section, onCreate also starts an SDK
 * service, a SOAP version check and an analytics hit. Popups are created lazily, dismissed in
 * onPause and reopened in onResume through static flags, and restartApp and the update dialogs can
 * end the process with System.exit.
 */
package com.fenrifen.hurriyetegazete;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.BackStackEntry;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.classes.ZennenixInstance;
import com.zennenix.sdk.models.ZennenixTemplateResult;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.fragment.ArchiveViewer;
import com.fenrifen.hurriyetegazete.fragment.BaseFragment;
import com.fenrifen.hurriyetegazete.fragment.Crosswords;
import com.fenrifen.hurriyetegazete.fragment.IssueViewer;
import com.fenrifen.hurriyetegazete.fragment.PartViewer;
import com.fenrifen.hurriyetegazete.fragment.PartsViewer;
import com.fenrifen.hurriyetegazete.fragment.WebViewFragment;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.task.AsyncListener;
import com.fenrifen.hurriyetegazete.task.Backgrounder;
import com.fenrifen.hurriyetegazete.task.Checker;
import com.fenrifen.hurriyetegazete.task.GetIssue;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.TypefaceSpan;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.HelpDialogWindow;
import com.fenrifen.hurriyetegazete.views.MemberShipPopupWindow;
import com.fenrifen.hurriyetegazete.views.SettingsPopupWindow;
import com.fenrifen.hurriyetegazete.views.SubscriptionPopupWindow;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Anasayfa Activity
 * 
 */
public class MainActivity extends BaseActivity implements OnKeyListener,
		AsyncListener<Void, Issue> {
	private static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Title of the fragment last put in the content frame, used as both transaction tag and
	 * back-stack name. Being static it outlives an activity instance, so onCreate can look up a
	 * fragment the fragment manager restored under this tag; onKeyDown resets it to the new top
	 * entry's name after a pop.
	 */
	private static String FRAGMENT_TAG = null;
        /**
         * Key id from getKeyId of the last fragment given to goToFragment; -1 until the first
         * navigation. onResume compares it with 0 to decide whether to run the action-bar
         * show/hide pair.
         */
        public static int FRAGMENT_ID = -1;


	/**
	 * Part preloader owned by this activity; preloadParts gives it an Issue and starts it, and
	 * sendMessage posts status bundles to its pause handler once it has a lastUrl.
	 */
	private Backgrounder preloader = new Backgrounder(this);
	public ActionBarDrawerToggle drawerToggle;
	private View.OnClickListener drawerToggleListener;

	/**
	 * Copied from the loaded Issue in onTaskPostExecute; null until the first successful load.
	 */
	public String promoButtonDisplayText = null;
	/**
	 * Copied from the Issue; when false, onTaskPostExecute hides the subscription row. It reads
	 * false until a result arrives.
	 */
	public boolean showAccounts;

	/**
	 * Son Okuduðum Nüshayýn tarihi
	 */
	public static String currentIssueDate = "";

	private DrawerLayout drawerLayout;
	private ViewGroup drawerLeft;

	public SharedPreferences settings;

	/**
	 * Section flags: onRefresh maps a goTo extra to a section with them, and several are passed on
	 * as the fragment key id, such as CROSSWORDS to Crosswords and the web sections to
	 * WebViewFragment.init. NONE and any unlisted value open nothing.
	 */
	public static final int NONE = -1;
	public static final int ARCHIVE = 2;
	public static final int PARTS = 1;
	public static final int LATESTNEWS = 3;
	public static final int WEATHER = 4;
	public static final int FINANCE = 5;
	public static final int ASTROLOGY = 6;
	public static final int TVGUIDE = 7;
	public static final int CROSSWORDS = 8;
        public static final int CINEMA = 9;

	public boolean showCroswords = false;
	/**
	 * Set by onCreate when a goTo extra is present; goToFragment then skips the back-stack entry
	 * once and clears the flag, so the first section opened after such a launch becomes the base
	 * of the stack.
	 */
	public boolean isOnRefresh = false;
	/**
	 * shouldABVisible holds the direction most recently started, false from a hide and true from a
	 * show, while ABanim counts action-bar animations now running; hideActionBar's end handler
	 * collapses the bar only if no show has started since.
	 */
	boolean shouldABVisible = true;
	int ABanim = 0;
	private RelativeLayout actionBar;
	/**
	 * Drawer row currently drawn with the shadow highlight; it starts as the latest-issue row and
	 * is swapped in onMenuItemClick.
	 */
	private View lastItem = null;

	/*
	 * Popup dikkati
	 */
	SettingsPopupWindow settingsPopup;
	/**
	 * Popups are created on first use and then reused; onPause dismisses whichever is showing.
	 */
	MemberShipPopupWindow memPopup = null;
	SubscriptionPopupWindow subscriptionPopup;

	/**
	 * Static, so they last until the next onResume of this or a new instance; onPause sets the
	 * flag for each popup it dismissed, and onResume reopens that popup and clears the flag.
	 */
	private static boolean DISPLAY_SETTINGS_POPUP = false;
	private static boolean DISPLAY_HELP_DIALOG = false;
	private static boolean DISPLAY_MEM_POPUP = false;
	private static boolean DISPLAY_SUBSCRIPTION_POPUP = false;

	/**
	 * Set when the activity object is constructed; every transaction and back-stack query in this
	 * class goes through this one manager.
	 */
	FragmentManager fragmentManager = getSupportFragmentManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this instance on the application singleton before the layout is built.
		JalrefenApplication.getInstance().setMainActivity(this);

		setContentView(R.layout.activity_main);
		findViewById(R.id.legacy_main).setVisibility(View.VISIBLE); // the layout is shared with ui.main.MainActivity

		Utils.startJalrefenClicks("Main Screen", "", "");
		Utils.debugLog("**************************After startJalrefenClicks....................");
		// The latest-issue row starts highlighted as lastItem; onMenuItemClick resets its
		// background when another section is picked.
		lastItem = (TableRow) findViewById(R.id.latestIssueButton);
		// The crosswords row stays only when the isCrosswordVisible resource string is exactly
		// "true"; any other value hides it.
		if (!getResources().getString(R.string.isCrosswordVisible).equals(
				"true")) {

			// Hide Crosswords button
			TableRow crossword = (TableRow) findViewById(R.id.crosswordsButton);
			if (crossword != null) {
				crossword.setVisibility(View.GONE);
			}
		}
		// Must run before any goToFragment call, because goToFragment closes the drawer through
		// drawerLayout, and onPostCreate needs drawerToggle.
		setupDrawer();
		// Only phones are locked to portrait.
		if (!Utils.isTablet()) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		SpannableString s = new SpannableString(
				getString(R.string.actionbar_title));
		// The typeface and red colour span the whole title, from index 0 to its length.
		s.setSpan(new TypefaceSpan(this, "HelveticaNeueLight.ttf",
				R.color.red_jalrefen), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView t = ((TextView) findViewById(R.id.title));
		t.setText(s);

		actionBar = (RelativeLayout) findViewById(R.id.actionBar);
		Utils.debugLog("**************************Before get Intent in MainActivity....................");
		Bundle options = getIntent().getExtras();
		// A missing goTo key also reads as 0 and passes this test, setting isOnRefresh; only a
		// positive value redirects. With goTo 3, onRefresh opens the latest-news section and
		// onCreate returns at once, so no GetIssue load, preferences, SDK service, version check
		// or analytics hit happens for that launch and settings stays null.
		if (options != null && options.getInt("goTo") != -1) {
			isOnRefresh = true;
			Utils.debugLog("**************************After get Intent in MainActivity options.getInt(goTo) not null ....................:"
					+ options.getInt("goTo"));
			try {
				int gotoint = options.getInt("goTo");
				if (gotoint > 0) {
					onRefresh(options.getInt("goTo"));
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		Utils.debugLog("**************************After get Intent in MainActivity....................");
		// Online, the date comes from the publication singleton; offline, the newest date stored
		// in the local database is used, and nothing is loaded when there is none. This activity,
		// which implements AsyncListener for Issue results, is passed to GetIssue.
		if (Utils.isNetworkConnected()) {
			Utils.debugLog("**************************Network connected before getIssue....................");
			new GetIssue(MainActivity.this, GetPublication.getInstance()
					.getIssueDate()).execute();
			currentIssueDate = GetPublication.getInstance().getIssueDate();
			Utils.debugLog("**************************Network connected currentIssueDate:"
					+ currentIssueDate);
		} else {
			Utils.debugLog("**************************Network not connected");
			try {
				if (NewspaperDbData.getInstance().getLatestNewspaperDate() != null) {
					new GetIssue(MainActivity.this, NewspaperDbData
							.getInstance().getLatestNewspaperDate()).execute();
					currentIssueDate = NewspaperDbData.getInstance()
							.getLatestNewspaperDate();
					Utils.debugLog("**************************Network not connected currentIssueDate:"
							+ currentIssueDate);

				}
			} catch (Exception e) {
				// Any exception from the database lookup is reported with the server alert instead
				// of ending onCreate.
				serverExceptionAlert();
			}
		}

		// Go to Fragment
		if (FRAGMENT_TAG == null) {
			// Nothing recorded yet in this process: the home issue view is shown without a
			// back-stack entry, so Back from it leads to the exit prompt.
			gotoFragmentAnasayfa(false);
			Utils.debugLog("**************************FRAGMENT_TAG null goto anasayfa");
		} else {
			Utils.debugLog("**************************FRAGMENT_TAG not null ");
			// After recreation the fragment manager may already hold a fragment under the static
			// tag; it is shown again without a back-stack entry, and the home view is used when
			// the tag matches nothing.
			FragmentManager fragmentManager = getSupportFragmentManager();
			BaseFragment fragment = (BaseFragment) fragmentManager
					.findFragmentByTag(FRAGMENT_TAG);
			if (fragment != null) {
				goToFragment(fragment);
				Utils.debugLog("**************************FRAGMENT_TAG not null goToFragment");
			} else {
				gotoFragmentAnasayfa(false);
				Utils.debugLog("**************************FRAGMENT_TAG NOTTTT  null goto anasayfa");
			}
		}
		// Mode 0 opens the "UserInfo" preference file with private access.
		this.settings = getSharedPreferences("UserInfo", 0);

		startZennenixService();
		
		// The version check runs in the background; any exception from creating or starting the
		// task is ignored.
		try {
			SoapAsyncTask myRequest = new SoapAsyncTask();
			myRequest.execute();
		} catch (Exception e) {
			
		}
		
		EasyTracker easyTracker = EasyTracker.getInstance(this);

		// The issue date goes out as the screen name field "&cd" with an app-view hit; it can
		// still be empty when no issue date was found.
		easyTracker.set("&cd", currentIssueDate);
		easyTracker.send(MapBuilder.createAppView().build());

		
	}

	/**
	 * Reports every key as handled for any view that registers this listener.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and Back are always consumed here. Menu toggles the left drawer, and the header
		// toggle sends a synthetic Menu key to reach this branch. Back first brings the action bar
		// back if a part was full screen, then pops one back-stack entry; with an empty stack it
		// closes an open drawer or asks before ending the process.
		boolean consumed;

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			consumed = true;
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			consumed = true;
			
			if (PartViewer.isFullScreen) {
				showActionBar();
				PartViewer.isFullScreen = false;
			}
			
			if (fragmentManager.getBackStackEntryCount() > 0) {

				fragmentManager.popBackStackImmediate();
				// After the immediate pop, the new top entry's name is the title of the fragment
				// now shown; an emptied stack sets the home title instead.
				BackStackEntry backStackEntryAt = getLastBackStackEntry();
				if (backStackEntryAt != null) {
					FRAGMENT_TAG = backStackEntryAt.getName();
				} else {
					FRAGMENT_TAG = getString(R.string.mac_anasayfa);
				}
			} else {

				if (drawerLayout.isDrawerOpen(drawerLeft)) {
					drawerLayout.closeDrawers();

				}

				else {
					// Exit app
					dialogPositiveAndNegative(
							getString(R.string.bsa_uyari),
							getString(R.string.bsa_uyari_txt),
							new onDialog() {

								public void onClick() {
									// Confirming finishes the activity and then terminates the
									// process.
									finish();
									System.exit(0);

								}
							}, true, getString(R.string.bsa_evet),
							getString(R.string.bsa_hayir));
				}

			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		// Intercepted.
		return consumed;
	}

	private BackStackEntry getLastBackStackEntry() {
		// The top entry sits at index count - 1; with count 0 the index is -1 and null is
		// returned.
		int i = fragmentManager.getBackStackEntryCount() - 1;
		if (i < 0)
			return null;
		BackStackEntry backStackEntryAt = fragmentManager
				.getBackStackEntryAt(i);
		return backStackEntryAt;
	}

	public void closeDrawer() {
		drawerLayout.closeDrawers();
	}

	private void setupDrawer() {
		drawerLeft = (ViewGroup) findViewById(R.id.left_drawer);

		final ImageView toggleButton = (ImageView) findViewById(R.id.drawerToggleButton);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// A stored non-empty hurpassId shows the logged-in icon; loginStatus looks inside
		// drawerLayout, which is assigned just above.
		if (JalrefenUtils.getPrefs().getString("hurpassId", "") != null
				&& !JalrefenUtils.getPrefs().getString("hurpassId", "")
						.equals("")) {
			loginStatus(true);
		}

		// The toggle swaps the header icon on every open or close of the drawer, whatever caused
		// it.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.off, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerClosed(View view) {

				toggleButton.setImageResource(R.drawable.off);
			}

			public void onDrawerOpened(View drawerView) {
				toggleButton.setImageResource(R.drawable.on);
			}
		};

		drawerLayout.setDrawerListener(drawerToggle);
		// The drawer starts closed before the header controls are wired.
		drawerLayout.closeDrawers();

		setupLeftNavDrawer();
	}

	private void setupLeftNavDrawer() {

		final ImageView toggleButton = (ImageView) findViewById(R.id.drawerToggleButton);
		final Activity activity = this;

		// Listener that is called when the drawer is opened via arrow on
		// actionBar
		drawerToggleListener = new View.OnClickListener() {
			// Sets the icon for the state the drawer is about to enter, then sends a Menu key-down
			// through dispatchKeyEvent so onKeyDown does the actual open or close; taps and the
			// hardware Menu key share that path.
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(drawerLeft)) {
					toggleButton.setImageResource(R.drawable.off);
				} else {
					toggleButton.setImageResource(R.drawable.on);
				}
				activity.dispatchKeyEvent(new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			}
		};
		toggleButton.setOnClickListener(drawerToggleListener);

		ImageView logo = (ImageView) findViewById(R.id.logo);
		logo.setOnClickListener(drawerToggleListener);
		// Tablets also accept taps on the whole toggle group.
		if (Utils.isTablet()) {
			ViewGroup toggleLayout = (ViewGroup) findViewById(R.id.drawerToggleGroup);
			toggleLayout.setOnClickListener(drawerToggleListener);
		}
	}

	public void hideActionBar() {
		// Nothing to do when no animation runs and the bar is already hidden; while an animation
		// runs, a hide is always started so it can reverse a show in progress.
		if (ABanim == 0 && !actionBar.isShown()) {
			return;
		}

		// Worked case: bar height 100, layout height 1000. The bar slides from y 0 to -100 while
		// the layout scales to 1100/1000 = 1.1 about its default centre pivot and moves from y 100
		// to 50; its scaled top lands at 50 - 50 = 0 and its bottom at 50 + 500 + 550 = 1100, so
		// it fills the bar's space with the bottom edge unchanged.
		final float heightAB = actionBar.getHeight();

		ObjectAnimator translateActionBar = ObjectAnimator.ofFloat(actionBar,
				"y", 0f, -heightAB);
		ObjectAnimator translateLayout = ObjectAnimator.ofFloat(drawerLayout,
				"y", heightAB, heightAB / 2f);
		ObjectAnimator scaleLayout = ObjectAnimator.ofFloat(drawerLayout,
				"scaleY", (drawerLayout.getHeight() + heightAB)
						/ drawerLayout.getHeight());

		// Only the bar animation has a listener; the set plays all three together with one 800 ms
		// duration, so its start and end mark those of the whole set.
		translateActionBar.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				ABanim++;
				// The drawer stays locked closed until showActionBar unlocks it.
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				shouldABVisible = false;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				ABanim--;

				// Skipped when a show started after this hide; otherwise the bar is removed from
				// layout and the layout returns to scale 1 at y equal to the bar height.
				if (!shouldABVisible) {
					actionBar.setVisibility(View.GONE);
					drawerLayout.setScaleY(1.0f);
					drawerLayout.setY(heightAB);
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

		AnimatorSet as = new AnimatorSet();
		as.setDuration(800);
		as.playTogether(translateActionBar, scaleLayout, translateLayout);
		as.start();
	}

	public void showActionBar() {
		// Returns early only when idle and the bar is already visible.
		if (ABanim == 0 && actionBar.isShown()) {
			return;
		}

		final float heightAB = actionBar.getHeight();

		// Mirror of hideActionBar: the bar slides from -height to 0 while the layout goes from y
		// height/2 back to height and from the enlarged scale back to 1.
		ObjectAnimator translateActionBar = ObjectAnimator.ofFloat(actionBar,
				"y", -heightAB, 0);
		ObjectAnimator translateLayout = ObjectAnimator.ofFloat(drawerLayout,
				"y", heightAB / 2f, heightAB);
		ObjectAnimator scaleLayout = ObjectAnimator.ofFloat(drawerLayout,
				"scaleY", (drawerLayout.getHeight() + heightAB)
						/ drawerLayout.getHeight(), 1);

		translateActionBar.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				ABanim++;
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				// The bar is made visible before it slides in, and setting shouldABVisible here
				// stops a running hide from collapsing it when that hide ends.
				actionBar.setVisibility(View.VISIBLE);
				shouldABVisible = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				ABanim--;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

		AnimatorSet as = new AnimatorSet();
		as.setDuration(800);
		as.playTogether(translateActionBar, scaleLayout, translateLayout);
		as.start();
	}

	/**
	 * Reliable method to show a PopupWindow from a Fragment context
	 * 
	 * @param popup
	 */
	public void showPopup(final PopupWindow popup) {
		// Posting to the content frame runs the call after messages already queued on the UI
		// thread, so a fragment can call it during its own setup; the popup opens just below the
		// action bar with no offset.
		findViewById(R.id.content_frame).post(new Runnable() {
			public void run() {
				popup.showAsDropDown(findViewById(R.id.actionBar), 0, 0);
			}
		});
	}
	/**
	 * Reliable method to show a PopupWindow from a Fragment context
	 * 
	 * @param popup
	 */
	public void showPopup(final PopupWindow popup,final View parent,final int xOff,final int yOff,final int gravity ) {
		findViewById(R.id.content_frame).post(new Runnable() {
			public void run() {
				// Same deferral, but the popup is placed at the given gravity and offsets relative
				// to parent.
				popup.showAtLocation(parent, gravity, xOff, yOff);
			}
		});
	}

	/**
	 * Reliable method to show Dialog from a Fragment context
	 * 
	 * @param dialog
	 */
	public void showDialog(final Dialog dialog) {
		findViewById(R.id.content_frame).post(new Runnable() {
			public void run() {
				dialog.show();
			}
		});
	}

	/**
	 * Reliable method to hide Dialog from a fragment context
	 * 
	 * @param dialog
	 */
	public void hideDialog(final Dialog dialog) {
		findViewById(R.id.content_frame).post(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Reliable method to show DialogFragment from a Fragment context
	 * 
	 * @param dialogFragment
	 * @param tag
	 */
	public void showDialogFragment(final DialogFragment dialogFragment,
			final String tag) {
		findViewById(R.id.content_frame).post(new Runnable() {
			public void run() {
				// Shown through the activity's support fragment manager under the given tag once
				// the posted runnable runs.
				dialogFragment.show(getSupportFragmentManager(), tag);
			}
		});
	}

	/*
	 * Opens the section matching the given flag
	 */
	void onRefresh(int flag) {
		// Flags come from the goTo extra; NONE, 0 and unknown values fall to default and open
		// nothing.
		switch (flag) {
		case PARTS:
			goToFragmentEkler();

			break;
		case ARCHIVE:
			goToFragmentArsiv();
			break;
		case LATESTNEWS:
			gotoFragmentSonDakika();

			break;
		case WEATHER:
			gotoFragmentHavaDurumu();
			break;
		case FINANCE:
			gotoFragmentFinans();
			break;
		case ASTROLOGY:
			gotoFragmentAstroloji();
			break;
		case TVGUIDE:
			gotoFragmentTvGuide();
			break;
		case CROSSWORDS:
			goToFragmentCrosswords();
			break;
                case CINEMA:
			gotoFragmentSinema();
			break;                    
		default:
			break;
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the toggle indicator in line with the drawer state after restoration has
		// finished.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each showing popup is dismissed and remembered in its static flag so onResume can reopen
		// it.
		if (settingsPopup != null && settingsPopup.isShowing()) {
			settingsPopup.dismiss();
			DISPLAY_SETTINGS_POPUP = true;
		}

		if (subscriptionPopup != null && subscriptionPopup.isShowing()) {
			subscriptionPopup.dismiss();
			DISPLAY_SUBSCRIPTION_POPUP = true;
		}

		if (memPopup != null && memPopup.isShowing()) {
			memPopup.dismiss();
			DISPLAY_MEM_POPUP = true;
		}
	}

	@Override
	protected void onResume() {
                // A pending auto-renewal check opens the subscription popup at once, before the
                // base class resume.
                if (GetPublication.getInstance().checkautorenewalsubscription) {
                    goToSubscription();
                }
		if (Utils.isNetworkConnected()) {
			// Online, a fresh publication task from getInstanceClear is started on every resume.
			GetPublication.getInstanceClear().execute();
		}
		super.onResume();
		if (DISPLAY_SETTINGS_POPUP) {
			// Reopening is posted with zero delay so it runs after onResume returns; the flag is
			// cleared only when the reopen actually runs.
			findViewById(R.id.content_frame).postDelayed(new Runnable() {

				public void run() {
					goToSettings();
					DISPLAY_SETTINGS_POPUP = false;
				}
			}, 0);
		}

		if (DISPLAY_SUBSCRIPTION_POPUP) {
			findViewById(R.id.content_frame).postDelayed(new Runnable() {

				public void run() {
					goToSubscription();
					DISPLAY_SUBSCRIPTION_POPUP = false;
				}
			}, 0);
		}

		if (DISPLAY_HELP_DIALOG) {
			findViewById(R.id.content_frame).postDelayed(new Runnable() {

				public void run() {
					goToHelp();
					DISPLAY_HELP_DIALOG = false;
				}
			}, 0);
		}

		if (DISPLAY_MEM_POPUP) {
			findViewById(R.id.content_frame).postDelayed(new Runnable() {

				public void run() {
					gotoMemberShip();
					DISPLAY_MEM_POPUP = false;
				}
			}, 0);
		}
                Log.e("FRAGMENT_ID", "FRAGMENT_ID on resume");

                // For the fragment whose key id is 0, show and then hide are issued; when the hide
                // gets past its early return it starts last, so its end handler finds
                // shouldABVisible false unless another show starts, and the bar ends up gone.
                if (FRAGMENT_ID == 0) {
                    showActionBar();
                    hideActionBar();
                }
	}

	/*
	 * Menu item click islemleri
	 */
	public void onMenuItemClick(View v) {
		// Every drawer pick first brings the action bar back.
		showActionBar();

		// The popup and help rows leave the highlight where it was; any other row takes it over
		// from lastItem, whose background is reset to white.
		switch (v.getId()) {
		case R.id.memberButton:
		case R.id.subscriptionButton:
		case R.id.settingsButton:
		case R.id.helpButton:
			break;
		default:
			lastItem.setBackgroundColor(Color.WHITE);
			lastItem = v;
			v.setBackgroundResource(R.drawable.shadow);
		}
		// Dispatch by view id; a row not listed here only receives the highlight.
		switch (v.getId()) {
		case R.id.latestIssueButton:
			gotoFragmentAnasayfa(true);
			break;
		case R.id.partsButton:
			goToFragmentEkler();
			break;
		case R.id.subscriptionButton:
			goToSubscription();
			break;
		case R.id.archiveButton:
			goToFragmentArsiv();
			break;
		case R.id.latestNewsButton:
			gotoFragmentSonDakika();
			break;
		case R.id.crosswordsButton:
			goToFragmentCrosswords();
			break;
		case R.id.weatherReportButton:
			gotoFragmentHavaDurumu();
			break;
		case R.id.financeButton:
			gotoFragmentFinans();
			break;
		case R.id.memberButton:
			gotoMemberShip();
			break;
		case R.id.astrologyButton:
			gotoFragmentAstroloji();
			break;
		case R.id.tvGuideButton:
			gotoFragmentTvGuide();
			break;
		case R.id.movieButton:
			gotoFragmentSinema();
			break;
		case R.id.settingsButton:
			goToSettings();
			break;
		case R.id.helpButton:
			goToHelp();
			break;
		}

	}

	private void goToSubscription() {
		// Offline shows the connection alert; online reuses one lazily created popup. The
		// membership and settings openers below follow the same pattern.
		closeDrawer();
		if (!Utils.isNetworkConnected()) {
			connectionExceptionAlert(true);
		} else {

			if (subscriptionPopup == null) {
				subscriptionPopup = new SubscriptionPopupWindow(this);
			}
			showPopup(subscriptionPopup);
		}

	}

	private void gotoMemberShip() {
		// Go to membership
		closeDrawer();

		if (!Utils.isNetworkConnected()) {
			connectionExceptionAlert(true);
		} else {
			if (memPopup == null) {
				memPopup = new MemberShipPopupWindow(this);
			}
			showPopup(memPopup);
		}

	}

	/**
	 * @return Returns the {@link #memPopup} if not created, return null
	 */
	public MemberShipPopupWindow getMemPopup() {
		return memPopup;
	}

	private void goToSettings() {
		closeDrawer();

		if (!Utils.isNetworkConnected()) {
			connectionExceptionAlert(true);
		} else {

			if (settingsPopup == null) {
				settingsPopup = new SettingsPopupWindow(this);
			}

			showPopup(settingsPopup);
		}

	}

	private void goToHelp() {
		// A new help dialog each time, shown through the deferred showDialogFragment under the tag
		// "HELP".
		HelpDialogWindow helpDialogWindow = new HelpDialogWindow(true);
		showDialogFragment(helpDialogWindow, "HELP");
		closeDrawer();
	}

	/**
	 * Go to main App
	 * 
	 * @param isGazete
	 *            Eðer true ise back stack atýlýr
	 */
	public void gotoFragmentAnasayfa(boolean isGazete) {
		// Status 0 goes to the preloader first, as on the parts and archive paths.
		sendMessage(0);

		// A null name with INCLUSIVE pops the whole back stack before the home issue view goes in;
		// with isGazete true it then becomes the only entry.
		fragmentManager.popBackStack(null,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);

		BaseFragment myApp = new IssueViewer(getString(R.string.mac_anasayfa));
		goToFragment(myApp, isGazete);
	}

	/**
	 * Go to {@link PartsViewer}
	 */
	public void goToFragmentEkler() {
		sendMessage(0);
		Issue issue;
		// Date source order: the newest date in the local database, else the publication date when
		// online, else a short toast and no navigation.
		String issueDate = NewspaperDbData.getInstance().getLatestNewspaperDate();
		if (issueDate != null) {
			issue = IssueCache.getInstance().get(issueDate);
		} else {
			if (Utils.isNetworkConnected()) {
				issueDate = GetPublication.getInstance().getIssueDate();
				issue = IssueCache.getInstance().get(issueDate);
			} else {
				Toast.makeText(MainActivity.this,
						getString(R.string.notification_connection_exception),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// A cached Issue opens the parts view directly, and the 1 passed first equals PARTS.
		// Otherwise a GetIssue load starts with a Checker that carries the parts title, the date
		// and this activity.
		if (issue != null) {
			BaseFragment myApp = new PartsViewer(
					1,
					getString(R.string.mac_ekler), issueDate, issue);
			goToFragment(myApp, true);
		} else {

			new GetIssue(
					new Checker(getString(R.string.mac_ekler), issueDate,
							MainActivity.this), issueDate).execute();
		}

	}

	/**
	 * Go to {@link com.fenrifen.hurriyetegazete.fragment.ArchiveViewer#}
	 */
	public void goToFragmentArsiv() {
		sendMessage(0);
		// Offline, the archive opens only when the isArchiveCreated preference is 1; a missing
		// value reads as -1. Like the home path, the back stack is cleared before the archive is
		// added.
		if (Utils.isNetworkConnected()
				|| JalrefenUtils.getPrefs().getInt("isArchiveCreated", -1) == 1) {
			fragmentManager.popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);

			BaseFragment myApp = new ArchiveViewer(
					getString(R.string.mac_arsiv));
			goToFragment(myApp, true);
		} else {
			Toast.makeText(
					MainActivity.this,
					getString(R.string.notification_archive_connection_exception),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Go to {@link Crosswords#}
	 */
	public void goToFragmentCrosswords() {
		// Opens without a connectivity check or a preloader message.
		BaseFragment myApp = new Crosswords(CROSSWORDS,
				getString(R.string.mac_crossword));
		goToFragment(myApp, true);
	}

        /**
	 * Go to {@link WebViewFragment#}
	 */
	private void gotoFragmentSinema() {
		// isConnected shows the offline toast itself, so false simply skips navigation; tablets
		// and phones are sent to different addresses. The other web sections below work the same
		// way.
		if (isConnected()) {
                BaseFragment view;
                    
                    if (Utils.isTablet()) {
                        view = WebViewFragment.init(
					CINEMA,
					getString(R.string.mac_sinema),
					"http://content.news.example/sinema");
                    }
                    else {
                        view = WebViewFragment.init(
					CINEMA,
					getString(R.string.mac_sinema),
					"http://content.news.example/msinema");
                    }

			goToFragment(view, true);
		}
	}
        
	/**
	 * Go to {@link WebViewFragment#}
	 */
	public void gotoFragmentAstroloji() {
		if (isConnected()) {
                    BaseFragment view;
                    
                    if (Utils.isTablet()) {
                        view = WebViewFragment.init(
					ASTROLOGY,
					getString(R.string.mac_astroloji),
					"http://astrology.news.example/egazete");
                    }
                    else {
                        view = WebViewFragment.init(
					ASTROLOGY,
					getString(R.string.mac_astroloji),
					"http://astrology.news.example/egazete/astroloji");
                    }
			goToFragment(view, true);
		}
	}

	/**
	 * Go to {@link WebViewFragment#}
	 */
	public void gotoFragmentHavaDurumu() {
		if (isConnected()) {
                    WebViewFragment view;
                    
                    if (Utils.isTablet()) {
                        view = WebViewFragment.init(WEATHER,
					getString(R.string.hava_durumu),
					"http://content.news.example/havadurumu");
                    }
                    else {
                        view = WebViewFragment.init(WEATHER,
					getString(R.string.hava_durumu),
					"http://content.news.example/mhavadurumu");
                    }

			goToFragment(view, true);
		}

	}

	/**
	 * Go to {@link WebViewFragment#}
	 */
	public void gotoFragmentFinans() {
		if (isConnected()) {
                    WebViewFragment view;
                    
                    if (Utils.isTablet()) {
                        view = WebViewFragment.init(FINANCE,
					getString(R.string.mac_finans), "http://finance.news.example/egazete");
                    }
                    else {
                        view = WebViewFragment.init(FINANCE,
					getString(R.string.mac_finans), "http://finance.news.example/egazete/finans");
                    }

                    goToFragment(view, true);
		}

	}

	/**
	 * Go to {@link WebViewFragment#}
	 */
	public void gotoFragmentTvGuide() {
		if (isConnected()) {
                    WebViewFragment view;
                    
                    if (Utils.isTablet()) {
                        view = WebViewFragment.init(
					TVGUIDE,
					getString(R.string.mac_tv_guide),
					"http://content.news.example/tvrehberi");
                    }
                    else {
                        view = WebViewFragment.init(
					TVGUIDE,
					getString(R.string.mac_tv_guide),
					"http://content.news.example/mtvrehberi");
                    }

                    goToFragment(view, true);
		}

	}

	/**
	 * Go to {@link WebViewFragment#}
	 */
	public void gotoFragmentSonDakika() {
		if (isConnected()) {
                    WebViewFragment view;
                    
                    if (Utils.isTablet()) {
                        view = WebViewFragment.init(LATESTNEWS,
					getString(R.string.son_dakika),
					"http://content.news.example/sondakika");
                    }
                    else {
                        view = WebViewFragment.init(LATESTNEWS,
					getString(R.string.son_dakika),
					"http://content.news.example/msondakika");
                    }

			goToFragment(view, true);
		}

	}

	/**
	 * Go to {@link WebViewFragment#}
	 */
	public void goToFragmentWebView(String url) {
		if (isConnected()) {
			// Opens any caller-supplied address through the one-argument init, behind the same
			// connectivity gate.
			WebViewFragment view = WebViewFragment
					.init(url);
			goToFragment(view, true);
		}

	}

	/**
	 * Replaces the {@link #content_frame} with given fragment without adding to
	 * back stack
	 * 
	 * @param fragment
	 *            Gidilecek yeni fragment
	 */
	public void goToFragment(BaseFragment fragment) {
		goToFragment(fragment, false);
	}

	/**
	 * Replaces the {@link #content_frame} with given fragment
	 * 
	 * @param fragment
	 *            Gidilecek yeni fragment
	 * @param addToBackStack
	 *            Eðer true ise back stack atýlýr yani Back'e basýnca önceki
	 *            fragmenti açar.
	 */
	public void goToFragment(BaseFragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// The fragment's title is both the transaction tag and the back-stack name, which
		// onKeyDown and onCreate later read back through FRAGMENT_TAG.
		String fragmentTag = fragment.getTitle();

		transaction.replace(R.id.content_frame, fragment, fragmentTag);

		// isOnRefresh suppresses only this one entry and is cleared on every call, whether or not
		// an entry was wanted.
		if (addToBackStack && !isOnRefresh) {
			transaction.addToBackStack(fragmentTag);
		}

		isOnRefresh = false;
		// The static tag and key id are recorded before the commit, including when the fallback
		// commit is used.
		FRAGMENT_TAG = fragmentTag;
                FRAGMENT_ID = fragment.getKeyId();
                Log.e("FRAGMENT_ID", "FRAGMENT_ID:" + FRAGMENT_ID);
		try {
			// commit throws IllegalStateException once the activity state has been saved; the
			// fallback commits anyway, and that change can be lost if the state is later restored.
			transaction.commit();
		} catch (Exception e) {
			transaction.commitAllowingStateLoss();
		}

		// Closing the drawer after each navigation needs drawerLayout, which setupDrawer assigns
		// in onCreate.
		closeDrawer();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	private void printDeviceInformation() {
		// Logs the MAC address and the density bucket; a density that matches none of the six
		// listed constants gets only the numeric line.
		Log.d(TAG, "Mac address: " + getMacAddress());

		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		Log.d(getClass().getName(), "Screen density: " + densityDpi);
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			Log.d(getClass().getName(), "Screen density: ldpi");
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			Log.d(getClass().getName(), "Screen density: mdpi");
			break;
		case DisplayMetrics.DENSITY_HIGH:
			Log.d(getClass().getName(), "Screen density: hdpi");
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			Log.d(getClass().getName(), "Screen density: xhdpi");
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			Log.d(getClass().getName(), "Screen density: xxhdpi");
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			Log.d(getClass().getName(), "Screen density: xxxhdpi");
			break;
		}

	}

	private boolean isConnected() {
		// Shows the long offline toast as a side effect and returns false, so callers just skip
		// their navigation.
		boolean isConnected = true;
		if (!Utils.isNetworkConnected()) {
			Toast.makeText(this,
					getString(R.string.notification_connection_exception),
					Toast.LENGTH_LONG).show();
			isConnected = false;
		}
		return isConnected;
	}

	public void loginStatus(boolean flag) {
		// true shows the logged-in icon, false the logged-out one; the view is found inside
		// drawerLayout, so that field must be set first.
		ImageView loginStatus = (ImageView) drawerLayout
				.findViewById(R.id.login_status);
		if (flag) {
			loginStatus.setImageDrawable(getResources().getDrawable(
					R.drawable._hurpas_login_on));
		} else {
			loginStatus.setImageDrawable(getResources().getDrawable(
					R.drawable._hurpas_login_off));
		}
	}

	/**
	 * Sends the given status to the preloader
	 * 
	 * @param STATUS
	 */
	public void sendMessage(int STATUS) {
		Log.e("tester", "sendMessage:" + STATUS);

		// Nothing is sent until the preloader has a lastUrl; then the status travels in a Bundle
		// under "STATUS" through the preloader's pause handler.
		if (preloader.lastUrl != null) {
			Bundle b = new Bundle();
			b.putInt("STATUS", STATUS);
			Message m = preloader.pause.obtainMessage();
			m.setData(b);
			preloader.pause.sendMessage(m);
		}

	}

	/**
	 * @param issue
	 *            Preload edilecek sayfalar için data atanýr ve baþlar
	 */
	private void preloadParts(Issue issue) {
		Log.e("Preload", "" + issue.toString());
		// The issue is set before start; any exception from start is printed and swallowed.
		preloader.setIssue(issue);
		try {
			preloader.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param msg
	 *            Gösterilecek mesaj
	 * @param goTo
	 *            Gidilecek sayfanýn flagi
	 */
	public void restartApp(String msg, final int goTo) {

		String msgFinal;
		// An empty message falls back to the success text; a null message throws
		// NullPointerException at equals.
		if (msg.equals("")) {
			msgFinal = getResources().getString(R.string.exitSuccessMsg);
		} else {
			msgFinal = msg;
		}
		// The dialog is built and shown on the UI thread, so background threads can call this
		// method.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Dialog dialog = new AlertDialog.Builder(MainActivity.this)
						.setMessage(msgFinal)
						.setCancelable(false)
						.setPositiveButton(R.string.buttonconfirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										// Confirming schedules SplashScreen with the goTo section
										// two seconds ahead through an RTC alarm, then sleeps two
										// seconds and ends the process so the alarm can launch it
										// again; onCreate reads an extra with the same goTo name.
										// FLAG_CANCEL_CURRENT replaces any earlier pending intent
										// with the same request code.
										Intent mStartActivity = new Intent(
												MainActivity.this,
												SplashScreen.class);
										int mPendingIntentId = 123456;
										Bundle options = new Bundle();
										options.putInt("goTo", goTo);
										mStartActivity.putExtras(options);

										PendingIntent mPendingIntent = PendingIntent
												.getActivity(
														MainActivity.this,
														mPendingIntentId,
														mStartActivity,
														PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
										AlarmManager mgr = (AlarmManager) MainActivity.this
												.getSystemService(Context.ALARM_SERVICE);
										mgr.set(AlarmManager.RTC,
												System.currentTimeMillis() + 2000,
												mPendingIntent);

										try {
											System.gc();
										} catch (Exception e) {
										}
										try {
                                            Thread.sleep(2000);
                                            System.exit(0);
                                        } catch (Exception e) {
                                        }
									}
								}).create();

				// Shown through the deferred showDialog while holding isShowingLock, and skipped
				// when the activity is already finishing.
				synchronized (isShowingLock) {

					if (!isFinishing())
						showDialog(dialog);

				}

			}
		});

	}

	/**
	 * Clear all cache in {@link FileCache} and Create {@link GetIssue} with
	 * reset flag on
	 */
	public void clearAllCache() {

		// Online only: clears the file cache, refreshes currentIssueDate from the publication and,
		// when a date exists, starts a GetIssue with its reset flag without passing this activity;
		// offline shows the server alert and leaves the cache as it is.
		if (Utils.isNetworkConnected()) {

			FileCache.getInstance().clear();

			currentIssueDate = GetPublication.getInstance().getIssueDate();
			if (currentIssueDate != null) {
				new GetIssue(currentIssueDate, true).execute();
			}
		} else {
			serverExceptionAlert();
		}

	}

	/**
	 * Async Listener Callback for Issue
	 */
	@Override
	public void onTaskPreExecute() {

	}

	/**
	 * Not currently used
	 */
	@Override
	public void onTaskProgressUpdate(Void... values) {

	}

	/**
	 * Async listener callback for Issue
	 */
	@Override
	public void onTaskPostExecute(final Issue result) {
		// A null Issue means the load failed and only the server alert is shown. Otherwise
		// preloading starts only when online, and the account fields are copied.
		if (result == null) {
			serverExceptionAlert();
		} else {
			if (Utils.isNetworkConnected()) {
				preloadParts(result);
			}
			showAccounts = result.isShowAccounts();
			promoButtonDisplayText = result.getPromoButtonDisplayText();

			// The server message lives in static Issue fields and is shown only when title and
			// body are both non-null and non-empty. Action "link" gives OK/Cancel, where OK hides
			// the action bar and, when online, opens issueMessageUrl in a web view on the back
			// stack; any other action gives a single OK.
			if (Issue.issueMessageTitle != null && Issue.issueMessageMessage != null 
				&& Issue.issueMessageTitle.equals("") == false 
				&& Issue.issueMessageMessage.equals("") == false) {
				if (Issue.issueMessageAction != null  && Issue.issueMessageAction.equals("link")) {
					dialogPositiveAndNegative(Issue.issueMessageTitle,
										Issue.issueMessageMessage,
										new onDialog() {

											public void onClick() {
												if (Utils.isNetworkConnected()) {
													hideActionBar();
													MainActivity.this.goToFragment(WebViewFragment
																.init("", Issue.issueMessageUrl, true),
																true);
												} else {
													Toast.makeText(
														MainActivity.this,
														getString(R.string.notification_connection_exception),
														Toast.LENGTH_LONG).show();
												}
											}
										}, true, getString(R.string.bsa_tamam), getString(R.string.bsa_iptal));
				}
				else {
					dialogPositiveAndNegative(Issue.issueMessageTitle,
										Issue.issueMessageMessage,
										null, false, getString(R.string.bsa_tamam), "");
				}
			}
			// Only hides; a later result with showAccounts true does not bring the row back here.
			if (!showAccounts) {
				((TableRow) findViewById(R.id.subscriptionButton))
						.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Async listener callback for Issue
	 */
	@Override
	public void onTaskCancelled(Issue result) {

	}

	/**
	 * Async listener callback for Issue
	 */
	@Override
	public void onTaskCancelled() {

	}

	// ---------------------------------------------------------------------------//
	// Zennenix Code Block Start
        
	public void startZennenixService() {
		// Builds the SDK service intent with its integration extras, forwards templateContent from
		// the intent that launched this activity, which is null when absent, starts the service,
		// and then registers a result callback on the SDK's shared instance.
		final Intent zennenix = new Intent(this, Zennenix.class);

		// Setup required information for your Zennenix Service
		zennenix.putExtra("APIUser", "YOUR_ZENNENIX_API_USER");
		zennenix.putExtra("APIKey", "YOUR_ZENNENIX_API_KEY");
		zennenix.putExtra("integrationType", "M");
		zennenix.putExtra("integrationId", "YOUR_INTEGRATION_ID");
		zennenix.putExtra("optionalKey", "");
		// The class is named by a plain string, so renaming SplashScreen does not update this
		// extra.
		zennenix.putExtra("mainActivity", "com.fenrifen.hurriyetegazete.SplashScreen");
		
		zennenix.putExtra("templateContent", getIntent().getStringExtra("templateContent"));

		// start service
		startService(zennenix);

		// If content, where project needs Zennenix template please use the
		// callback mechanism as below
		ZennenixTemplateResult result = new ZennenixTemplateResult() {

			@Override
			public void zennenixTemplateResultCallback (String actionType, String actionValue) {
			   try {
				  // Logs pairs where both parts are non-empty and reports the rest; a null
				  // argument throws at isEmpty, and the exception is caught and printed.
				  if (!actionType.isEmpty() && !actionValue.isEmpty()) {
						
						// Handle specific actions using actionType & actionValue pairs
						Log.i("Egazete Zennenix","I received type:"+actionType+" value:"+actionValue);
				  }else {
						// Handle cases where result from SDK is not valid
						Log.i("Egazete Zennenix","zennenixTemplateResultCallback() result is empty!");
				  }
			   } catch (Exception e) {
			   	e.printStackTrace();
			   }
			}
		};
		
		ZennenixInstance.sharedInstance().setTemplateResult(result);
	}
	// Zennenix Code Block End
	// -------------------------------------------------------------------------//
	
	private class SoapAsyncTask extends AsyncTask<Void, Void, Void> {

		private static final String SOAP_NAMESPACE = "http://tempuri.org/";
		private static final String SOAP_ACTION = "http://tempuri.org/IService1/GetDataForApplicationInit";
		private static final String SOAP_METHOD_NAME = "GetDataForApplicationInit";
		private static final String SOAP_URL = "http://mobileapi.news.example/Service1.svc?WDSL";
		/**
		 * Written in doInBackground and read in onPostExecute on the UI thread; null after any
		 * transport error or SOAP fault.
		 */
		private SoapObject soapResult;

		
		
		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);

			// No result, or one with no properties, ends here after a log line.
			if (soapResult == null || soapResult.getPropertyCount() <= 0) {
				// exception occurred
				Log.e(TAG, "soapResult null");
				return;
			} else {
				
				
				// The flags and the nested Message object are read by property name and compared
				// with the exact text "true"; the Message Url is what both update dialogs open as
				// the store link.
				String forceUpdate = soapResult.getProperty("ForceUpdate").toString();
				String storeUrl = soapResult.getProperty("StoreUrl").toString();
				String updateNeeded = soapResult.getProperty("UpdateNeeded").toString();
				
				
				SoapObject messageObject = (SoapObject) soapResult.getProperty("Message");
				String messageTitle = messageObject.getProperty("MessageTitle").toString();
				String messageBody = messageObject.getProperty("MessageBody").toString();
				String action = messageObject.getProperty("Action").toString(); 
				String messageUrl = messageObject.getProperty("Url").toString();
				
				
				Log.e(TAG, "ForceUpdate:" + forceUpdate);
				Log.e(TAG, "MessageTitle:" + messageTitle);
				Log.e(TAG, "MessageBody:" + messageBody);
				Log.e(TAG, "storeUrl:" + storeUrl);
				Log.e(TAG, "updateNeeded:" + updateNeeded);
				Log.e(TAG, "action:" + action);
				Log.e(TAG, "messageUrl:" + messageUrl);
				
				
				// ForceUpdate takes precedence over UpdateNeeded; when both are false nothing is
				// shown.
				if (forceUpdate.equals("true")) {
					showForceUpdateAlert(messageTitle, messageBody, messageUrl);
				} else {
					if (updateNeeded.equals("true")) {
						showUpdateNeededAlert(messageTitle, messageBody, messageUrl);
					}
				}
				
			}
			
			
				
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// versionName stays null if the package lookup fails, and that null is then sent as
			// App_Version.
			String versionName = null;
			try {
				versionName = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			
			Log.e(TAG, "versionName:" + versionName);
			
			String platform;
			// One of two platform strings, chosen by whether a store resource string is exactly
			// "true".
			if (getString(R.string.samsung_store_apk).equals("true")) {
				platform = "Samsung";
			}else {
				platform = "Android";
			}
			
			
			// Relaxes the StrictMode thread policy on this worker thread.
			StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);

			SoapObject request = new SoapObject(SOAP_NAMESPACE,
					SOAP_METHOD_NAME);

			request.addProperty("App_Name", "hurriyetegazete");
			request.addProperty("App_Version", versionName);
			request.addProperty("Platform", platform);
			

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// The envelope is SOAP 1.1 and dotNet mode makes ksoap2 serialise the request the way
			// .NET services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			// Transport timeout is 5000 ms.
			HttpTransportSE httpTransport = new HttpTransportSE(SOAP_URL, 5000);

			httpTransport.debug = true;

			// Any HTTP, I/O or XML parse error leaves soapResult null, which onPostExecute treats
			// as no result; a SOAP fault from getResponse has the same effect.
			boolean hasexception = false;
			try {
				httpTransport.call(SOAP_ACTION, envelope);
			} catch (HttpResponseException e1) {
				hasexception = true;
				Log.e(TAG, "exception1:" + e1.toString());
			} catch (IOException e1) {
				hasexception = true;
				Log.e(TAG, "exception2:" + e1.toString());
			} catch (XmlPullParserException e1) {
				hasexception = true;
				Log.e(TAG, "exception3:" + e1.toString());
			}

			soapResult = null;
			if (!hasexception) {
				try {
					soapResult = (SoapObject) envelope.getResponse();
				} catch (SoapFault e1) {
					Log.e(TAG, "exception4:" + e1.toString());
				}

			}
			
			return null;
			
		}
	}

	

	public void showForceUpdateAlert(String messageTitle,
			String messageBody, final String storeLink) {
		// Not cancelable and has only the positive button, which opens the link, finishes the
		// activity and ends the process.
		new AlertDialog.Builder(this)
				.setTitle(messageTitle)
				.setMessage(messageBody)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								gotoPlayStore(storeLink);
								finish();
								System.exit(0);

							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)
				.show();

	}

	public void showUpdateNeededAlert(String messageTitle,
			String messageBody, final String storeLink) {
		// Yes opens the link and No only closes; dialog buttons dismiss the dialog themselves.
		final AlertDialog alertdialog = new AlertDialog.Builder(this)
				.setTitle(messageTitle)
				.setMessage(messageBody)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								gotoPlayStore(storeLink);

							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).show();

		// Set after show; Back dismisses, and returning true for every key consumes all keys while
		// the dialog has focus.
		alertdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					alertdialog.dismiss();
				}
				return true;
			}
		});

	}

	public void gotoPlayStore(String storeLink) {
		try {
			// Opens the link with ACTION_VIEW; when no app can handle it, the failure is only
			// logged.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "No activity to open store link: " + e.toString());

		}
	}
}
