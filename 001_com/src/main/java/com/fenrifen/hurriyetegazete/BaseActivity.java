/*
 * Base activity that adds shared lifecycle work and a set of dialog and message helpers on top of
 * CustomActivity. The lifecycle callbacks keep the isShowing flag under isShowingLock, report
 * start and stop to EasyTracker, and tear down the loading dialog. The one progress dialog lives
 * in a static field shared by every instance. It is tagged with its owner, so only that activity's
 * onDestroy dismisses it. Most alert helpers post their work to the UI thread and show the dialog
 * only if the activity is not finishing, holding isShowingLock while they check and show.
 * StyledMsg builds AppMsg banners and keeps the last one in appMsg for clearAppMsgs.
 */
package com.fenrifen.hurriyetegazete;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenrifen.hurriyetegazete.common.AppMsg;
import com.fenrifen.hurriyetegazete.common.CancelAppMsg;

abstract public class BaseActivity extends CustomActivity {

	private static final String TAG = BaseActivity.class.getSimpleName();
	/**
	 * Static, so a single progress dialog is shared by all activities of this type; its owner
	 * activity tells onDestroy whose dialog it is.
	 */
	private static ProgressDialog loadingDialog;
	protected LayoutInflater inflater;
	private Vibrator vibrator;

	/**
	 * Set true in onCreate, in onResume and after a successful about-screen result, and false in
	 * onPause; it is only written under isShowingLock.
	 */
	private boolean isShowing = false;
	/**
	 * Last banner built by StyledMsg; clearAppMsgs uses it only as a sign that one has been shown
	 * in this activity.
	 */
	public AppMsg appMsg;

	/**
	 * Guards isShowing, and is also held by the alert helpers around their isFinishing check and
	 * show call.
	 */
	final Object isShowingLock = new Object();

	@Override
	protected void onPause() {
		synchronized (isShowingLock) {
			isShowing = false;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only the activity that created the dialog (set by setOwnerActivity in showDialog)
		// dismisses it here, so a dialog opened by another activity survives this one's
		// destruction; clearing the field lets later null checks skip it.
		if (loadingDialog != null && loadingDialog.getOwnerActivity() == this) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		synchronized (isShowingLock) {
			isShowing = true;
		}

	}

	/**
	 * Pairs with activityStop in onStop, so the tracker sees each visible period of the activity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Google Analytics Dispatch
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Request code that callers pass when starting the about screen; onActivityResult reacts only
	 * to this code together with RESULT_OK.
	 */
	public static final int ABOUT_REQUEST_CODE = 111;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Any other request code, or a cancelled result, leaves isShowing unchanged.
			if ((requestCode == ABOUT_REQUEST_CODE && resultCode == RESULT_OK)) {
				synchronized (isShowingLock) {
					isShowing = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(final Bundle inSavedState) {
		super.onCreate(inSavedState);
		synchronized (isShowingLock) {
			isShowing = true;
		}
		getWindow().setFlags(1024, 1024);
		// Cached so subclasses need not fetch the inflater service each time.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the current rotation if it is ROTATION_90 or ROTATION_180, and otherwise picks one
	 * of those two from the display size. Example: ROTATION_0 on a 1080 by 1920 display has h > w
	 * and gives ROTATION_90; the same rotation on 1920 by 1080 gives ROTATION_180. The result is
	 * always one of those two values.
	 */
	public int getOrientation() {
		int orientation = getWindowManager().getDefaultDisplay().getRotation();
		if (orientation != Surface.ROTATION_90 && orientation != Surface.ROTATION_180) {
			int w = getWindowManager().getDefaultDisplay().getWidth();
			int h = getWindowManager().getDefaultDisplay().getHeight();
			if (h > w)
				orientation = Surface.ROTATION_90;
			else
				orientation = Surface.ROTATION_180;
		}
		return orientation;
	}

	protected void vibrate(long milliseconds) {
		getVibratorService().vibrate(milliseconds);
	}

	/**
	 * Fetches the vibrator service on the first call and caches it in the field; later calls reuse
	 * it.
	 */
	protected Vibrator getVibratorService() {
		if (vibrator == null)
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		return vibrator;
	}

	public synchronized void showDialog(final String message) {
		showDialog(null, message);
	}

	/**
	 * Replaces any visible progress dialog with a new indeterminate one. Unlike hideDialog, it
	 * runs on the calling thread, so callers need to be on the UI thread.
	 */
	public synchronized void showDialog(final String title, final String message) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		loadingDialog = ProgressDialog.show(this, title, message, /*
																 * indeterminate
																 * ==
																 */true);
		// Recording the owner lets onDestroy dismiss the dialog only from the activity that opened
		// it.
		loadingDialog.setOwnerActivity(this);
	}

	/**
	 * Shows a message whose single button finishes the activity; the work is posted to the UI
	 * thread, so any thread may call this.
	 */
	public void showalert(final String text) {
		runOnUiThread(new Runnable() {

			public void run() {

				AlertDialog.Builder alertbox = new AlertDialog.Builder(BaseActivity.this);

				alertbox.setMessage(text);

				alertbox.setNeutralButton(getString(R.string.bsa_evet),
						new DialogInterface.OnClickListener() {

							// close the activity when the button is clicked
							public void onClick(DialogInterface arg0, int arg1) {

								finish();

							}

						});
				synchronized (isShowingLock) {
					// A finishing activity cannot reliably host a new dialog window, so the alert
					// is skipped instead of shown.
					if (!BaseActivity.this.isFinishing())
						alertbox.show();
				}

			}
		});

	}

	/**
	 * Same as showalert, but the button's listener does nothing; the default dismiss closes the
	 * dialog and the activity stays open.
	 */
	public void showalertstay(final String text) {
		runOnUiThread(new Runnable() {

			public void run() {

				AlertDialog.Builder alertbox = new AlertDialog.Builder(BaseActivity.this);

				alertbox.setMessage(text);

				alertbox.setNeutralButton(getString(R.string.bsa_tamam),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {

							}

						});
				synchronized (isShowingLock) {
					if (!BaseActivity.this.isFinishing())
						alertbox.show();
				}

			}
		});

	}

	/**
	 * Posts the dismissal to the UI thread and does nothing if no dialog is current. The field is
	 * cleared so a later showDialog or onDestroy does not touch the old dialog.
	 */
	public synchronized void hideDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (loadingDialog != null) {
					synchronized (isShowingLock) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}
				}
			}
		});
	}

	/**
	 * The default listener only cancels the dialog, which gives a plain informational alert.
	 */
	public synchronized void alert(final String title, final String message) {
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface b, int arg1) {
				b.cancel();
			}
		};
		alert(title, message, onClickListener);
	}

	public synchronized void alert(final String title, final String message,
			final DialogInterface.OnClickListener onOkClickListener) {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
				builder.setMessage(message);
				builder.setTitle(title);
				// The caller's listener goes on the negative button slot, labelled with the same
				// string that showalert uses.
				builder.setNegativeButton(getString(R.string.bsa_evet), onOkClickListener);
				synchronized (isShowingLock) {
					if (!BaseActivity.this.isFinishing())
						builder.show();
				}
			}
		});
	}

	/**
	 * Asks for confirmation before leaving. The dialog cannot be closed by back or outside taps;
	 * the positive button finishes the activity and the negative one only closes the dialog.
	 */
	public synchronized void exitAlert() {
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(R.string.notification_exit);
				String yes = getResources().getString(R.string.buttonyes);
				String no = getResources().getString(R.string.buttonno);
				Dialog dialog = new AlertDialog.Builder(BaseActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(yes, new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								finish();
							}
						})
						.setNegativeButton(no, new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.cancel();
							}
						}).create();
				synchronized (isShowingLock) {
					if (!BaseActivity.this.isFinishing())
						dialog.show();
				}
			}
		});
	}

	/**
	 * Overrides CustomActivity's version to add the isFinishing check; confirming always finishes
	 * the activity.
	 */
	@Override
	public synchronized void serverExceptionAlert() {
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(R.string.notification_server_exception);
				String confirm = getResources().getString(R.string.buttonconfirm);
				Dialog dialog = new AlertDialog.Builder(BaseActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								finish();
							}
						}).create();
				synchronized (isShowingLock) {
					if (!BaseActivity.this.isFinishing())
						dialog.show();
				}
			}
		});
	}

	/**
	 * With isDismissable true the button only closes the dialog; with false it finishes the
	 * activity.
	 */
	@Override
	public synchronized void connectionExceptionAlert(final boolean isDismissable) {
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(R.string.notification_connection_exception);
				String confirm = getResources().getString(R.string.buttonconfirm);
				Dialog dialog = new AlertDialog.Builder(BaseActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								if (isDismissable) {
									dialog.dismiss();
								} else {
									finish();
								}
							}
						}).create();
				synchronized (isShowingLock) {
					if (!BaseActivity.this.isFinishing())
						dialog.show();
				}
			}
		});
	}

	// Messages for Google Play

	public synchronized void googlePlayExceptionAlert(final boolean isDismissable) {
		// Same dismiss-or-finish choice as connectionExceptionAlert, but with the Google Play
		// message.
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(R.string.notification_googleplay_exception);
				String confirm = getResources().getString(R.string.buttonconfirm);
				Dialog dialog = new AlertDialog.Builder(BaseActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								if (isDismissable) {
									dialog.dismiss();
								} else {
									finish();
								}
							}
						}).create();
				synchronized (isShowingLock) {
					if (!BaseActivity.this.isFinishing())
						dialog.show();
				}
			}
		});
	}

	/**
	 * Callback run by the positive button of dialogPositiveAndNegative.
	 */
	public interface onDialog {
		public void onClick();
	};

	// ============================ Start Int. base PositiveNegative
	// Dialog================================

	public void dialogPositiveAndNegative(String title, String msg, final onDialog positive,
			final boolean isTherePositive, String msg1, String msg2) {

		// Builds a non-cancelable dialog under AlertDialogTheme with a custom monospace title.
		// When isTherePositive is false, only the msg1 button appears and positive is never
		// called, so it may be null. When it is true, msg1 runs positive after dismissing and msg2
		// only dismisses. Unlike the other helpers, this one shows on the calling thread with no
		// isFinishing check.
		Context cw = new ContextThemeWrapper(this, R.style.AlertDialogTheme);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cw);

		TextView myView = new TextView(getApplicationContext());
		myView.setText(title);
		myView.setTypeface(Typeface.MONOSPACE);
		myView.setTextColor(getResources().getColor(R.color.popup_blue_title));
		float size = 18;
		// With no unit given, setTextSize uses scaled pixels; the padding below is in raw pixels.
		myView.setTextSize(size);
		myView.setPadding(10, 10, 10, 10);

		alertDialogBuilder.setCustomTitle(myView);

		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(msg1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				if (isTherePositive) {
					positive.onClick();
				}

			}
		});

		if (isTherePositive) {
			alertDialogBuilder.setNegativeButton(msg2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	// ============================ END Int. base PositiveNegative
	// Dialog============================

	/*********** APP MSG **********/

	/**
	 * Clears all toasts.
	 */
	public void clearAppMsgs() {
		// cancelAll is static; because of the field check, nothing is cancelled until StyledMsg
		// has run at least once in this activity.
		if (appMsg != null) {
			AppMsg.cancelAll();
		}
	}

	/**
	 * Shows a styled AppMsg.
	 * 
	 * @param msg
	 *            message text
	 * @param styleSelected
	 *            ALERT=0; CONFIRM=1; CUSTOM=3; STICKY=4; anything else INFO
	 * @param priority
	 *            priority of the message
	 * @param mBottom
	 *            show the message at the bottom
	 * @param underParent
	 *            if set, mAltParent is used as the parent.
	 * @param mAltParent
	 *            Layout
	 */

	public void StyledMsg(String msg, int styleSelected, int priority, final boolean mBottom,
			final boolean underParent, ViewGroup mAltParent) {

		boolean customAnimations = false;

		AppMsg appMsg = null;

		AppMsg.Style style;

		// Cases 3 and 4 build the message themselves because they need their own style or layout.
		// Every other case only picks a style and leaves building to the null check below. Codes
		// 99 and 2, and any unknown value, all give STYLE_INFO.
		switch (styleSelected) {
		case 99:
			style = AppMsg.STYLE_INFO;
			break;
		case 0:
			style = AppMsg.STYLE_ALERT;
			break;
		case 1:
			style = AppMsg.STYLE_CONFIRM;
			break;
		case 3:
			style = new AppMsg.Style(10000, R.color.custom_yellow);
			appMsg = AppMsg.makeText(this, msg, style);
			break;
		case 4:
			style = new AppMsg.Style(-1, R.color.sticky);
			appMsg = AppMsg.makeText(this, msg, style, R.layout.sticky);
			// The remove button of the sticky layout cancels this message through CancelAppMsg.
			appMsg.getView().findViewById(R.id.remove_btn).setOnClickListener(new CancelAppMsg(appMsg));
			break;
		default:
			style = AppMsg.STYLE_INFO;
			break;
		}

		if (appMsg == null)
			appMsg = AppMsg.makeText(this, msg, style);
		this.appMsg = appMsg;

		this.appMsg.setPriority(priority);
		// underParent takes precedence over mBottom: with both true, the message goes into
		// mAltParent and the gravity is not changed; with both false, the default placement is
		// kept.
		if (underParent)
			this.appMsg.setParent(mAltParent);
		else if (mBottom)
			this.appMsg.setLayoutGravity(Gravity.BOTTOM);

		// Show the AppMsg.
		if (customAnimations) {
			this.appMsg.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
		this.appMsg.show();
	}

	// =============MAC_ADDRESS========
	public String getMacAddress() {
		// Reads the hardware address that the Wi-Fi manager reports in the current connection
		// info.
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
		String macAddress = wInfo.getMacAddress();
		return macAddress;

	}

}
