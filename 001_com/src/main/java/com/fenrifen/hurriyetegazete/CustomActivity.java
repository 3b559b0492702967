/*
 * Base FragmentActivity that removes the window title, styles the action bar differently on
 * tablets and phones, and routes view clicks to itself. setClick and setTouchNClick find views by
 * id and register this activity as their click listener, plus the shared TOUCH listener for the
 * latter; subclasses override onClick to react. The three alert helpers each post a non-cancelable
 * dialog to the UI thread, and its button either dismisses the dialog or finishes the activity.
 */
package com.fenrifen.hurriyetegazete;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.helpers.TouchEffect;
import com.fenrifen.hurriyetegazete.util.Utils;

public class CustomActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * A single instance shared by every activity; setTouchNClick attaches it as the touch
	 * listener.
	 */
	public static final TouchEffect TOUCH = new TouchEffect();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before content is added, so subclasses need to call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected void setupActionBar() {

		ActionBar actionBar = getActionBar();

		// getActionBar returns null when the window has no action bar, and in that case nothing is
		// styled.
		if (actionBar != null) {
			Resources resources = getResources();
			if (Utils.isTablet()) {
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				actionBar.setCustomView(R.layout.actionbar);
			} else {
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				actionBar.setHomeButtonEnabled(true);
				actionBar.setDisplayUseLogoEnabled(true);
				actionBar.setIcon(R.drawable.center);
				actionBar.setLogo(R.drawable.center);

				// Looks up the platform's own title view by its resource name. This branch assumes
				// the view is found, because a null view would throw at setTextColor.
				int titleId = resources.getIdentifier("action_bar_title", "id",
						"android");
				TextView abTitle = (TextView) findViewById(titleId);
				abTitle.setTextColor(resources.getColor(R.color.red));
				abTitle.setTypeface(null, Typeface.BOLD);

				int color = resources.getColor(R.color.bg_actionbar);
				actionBar.setBackgroundDrawable(new ColorDrawable(color));

			}
		}
	}

	/**
	 * Returns null, and adds no listeners, when no view has this id.
	 */
	public View setTouchNClick(int id) {
		View v = setClick(id);
		if (v != null) v.setOnTouchListener(TOUCH);
		return v;
	}

	public View setClick(int id) {
		View v = findViewById(id);
		if (v != null) v.setOnClickListener(this);
		return v;
	}

	/**
	 * Left empty so that subclasses choose which ids they handle.
	 */
	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Unlike the BaseActivity override, this version shows the dialog without checking
	 * isFinishing.
	 */
	public synchronized void connectionExceptionAlert(
			final boolean isDismissable) {
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(
						R.string.notification_connection_exception);
				String confirm = getResources().getString(R.string.buttonconfirm);
				Dialog dialog = new AlertDialog.Builder(CustomActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										if (isDismissable) {
											dialog.dismiss();
										} else {
											finish();
										}
									}
								}).create();
				dialog.show();
			}
		});
	}

	public synchronized void serverExceptionAlert() {
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(
						R.string.notification_server_exception);
				String confirm = getResources().getString(R.string.buttonconfirm);
				Dialog dialog = new AlertDialog.Builder(CustomActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										finish();
									}
								}).create();
				dialog.show();
			}
		});
	}

	/**
	 * Same dismiss-or-finish pattern as connectionExceptionAlert, but with the no-location
	 * message.
	 */
	public synchronized void noLocationExceptionAlert(
			final boolean isDismissable) {
		runOnUiThread(new Runnable() {
			public void run() {
				String exitMessage = getResources().getString(
						R.string.notification_nolocation);
				String confirm = getResources().getString(R.string.buttonconfirm);
				Dialog dialog = new AlertDialog.Builder(CustomActivity.this)
						.setMessage(exitMessage)
						.setCancelable(false)
						.setPositiveButton(confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										if (isDismissable) {
											dialog.dismiss();
										} else {
											finish();
										}
									}
								}).create();
				dialog.show();
			}
		});
	}
}
