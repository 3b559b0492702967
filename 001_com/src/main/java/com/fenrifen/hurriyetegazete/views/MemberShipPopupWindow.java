/*
 * Shows a membership popup that swaps login, sign-up, password reset, account, info and
 * password-change content inside one window, opening on the account screen when the stored
 * "hurpassId" preference is non-empty and on the login screen otherwise. Each screen method
 * inflates and caches its layout on first use, clears its fields and rebinds its listeners. It
 * then sets the title and back-button state, passes the view to setPopupContent and records itself
 * in CURRENT_MEM_VIEW. Form buttons validate input with emptyControl, call the matching Hurpass
 * method and report the outcome with a toast. A successful email or Facebook login and a logout
 * both end in restartApp on the host, which must be a MainActivity.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.SozlesmeActivity;
import com.fenrifen.hurriyetegazete.facebook.DialogError;
import com.fenrifen.hurriyetegazete.facebook.Facebook;
import com.fenrifen.hurriyetegazete.facebook.FacebookError;
import com.fenrifen.hurriyetegazete.facebook.Util;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.ws.Hurpass;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberShipPopupWindow extends MemCommonPopupWindow
		implements PopupWindow.OnDismissListener {

	/**
	 * Host activity used for inflating, toasts, string lookups and starting SozlesmeActivity;
	 * login and logout cast it to MainActivity, so any other Activity subclass fails there with
	 * ClassCastException.
	 */
	private Activity activity;

	/**
	 * True when "hurpassId" holds a non-empty string; recomputed on every back navigation because
	 * login and logout change that preference while the popup exists.
	 */
	private boolean isMember;

	public static enum mem_ViewType {
		MEM_LOGIN, MEM_PASSWORD_RESET, MEM_SIGN_UP, MEM_ACCOUNT, MEM_INFOS, MEM_PASSWORD_CHANGE
	}

	/**
	 * Static, so it is shared by every instance and outlives any one popup; each screen method
	 * sets it as its last step, after the content has been swapped.
	 */
	public static mem_ViewType CURRENT_MEM_VIEW = mem_ViewType.MEM_LOGIN;

	/**
	 * Mirrors the sign-up checkbox, written by its click listener and read when the sign-up button
	 * is pressed.
	 */
	private boolean sozlesmeSelected = false;

	private boolean promosyonSelected = false;

	private LayoutInflater inflater;
	/**
	 * Cached screen layouts, inflated with a null parent on first use; later visits reuse the same
	 * view objects, which is why each screen method clears its fields and replaces its listeners.
	 */
	private View memLogin;
	private View memPassReset;
	private View memSignup;
	private View memAccount;
	private View memInfos;
	private View memPassChange;

	private boolean FBLogoutResult;

	public MemberShipPopupWindow(final Activity activity) {
		super(activity);

		this.activity = activity;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		initializeBackButtonClickListener();

		isMember = !JalrefenUtils.getPrefs().getString("hurpassId", "").equals("");
		if (isMember) {
			memAccountView();
		}
		else {
			memLoginView();
		}

		// A view must be focusable in touch mode to receive key events on a touch device,
		// otherwise the key listener below would not see the back key.
		popupView.setFocusableInTouchMode(true);
		// The hardware back key steps back to the main view, or closes the popup when already there
		popupView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.e("getBackButton", "keyCode:" + keyCode + " event:" + event);
				boolean result = true;

				// Only the ACTION_DOWN of the back key is handled and consumed; its ACTION_UP and
				// every other key return false so they propagate.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// Sub-screens call showBackButton and the two main screens call
					// hideBackButton, so the button's visibility decides between returning to a
					// main screen and closing the popup.
					if (getBackButton().isShown()) {

						isMember = !JalrefenUtils.getPrefs().getString("hurpassId", "").equals("");
						footerVisibility(false, 1);

						if (isMember) {
							memAccountView();
						}
						else {
							memLoginView();
						}
					}
					else {
						dismiss();
					}

				}
				else {
					result = false;
				}

				return result;
			}
		});
	}

	/**
	 * Returns true, after showing text as a short toast, when field is null or empty; callers nest
	 * these checks so the first empty field stops the chain and one toast appears per click. A
	 * string of spaces is not empty here and passes.
	 */
	public boolean emptyControl(String field, String text) {
		boolean result = false;
		if (field == null || field.equals("")) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			result = true;
		}
		return result;
	}

	/**
	 * Shared success path for email and Facebook login; both callers hide the footer with
	 * footerVisibility(false, 0) before the restart.
	 */
	public void login() {
		((MainActivity) activity).restartApp("", MainActivity.FRAGMENT_ID);
	}

	/**
	 * Blanks the four session keys instead of removing them, which is enough because membership is
	 * tested by comparing "hurpassId" with the empty string. commit writes synchronously, so the
	 * values are stored before restartApp runs.
	 */
	public void logout() {
		SharedPreferences.Editor editor = JalrefenUtils.getPrefs().edit();
		editor.putString("hurpassId", "");
		editor.putString("SessionId", "");
		editor.putString("globalId", "");
		editor.putString("userInfo", "");
		editor.commit();

		((MainActivity) activity).restartApp("", MainActivity.FRAGMENT_ID);
	}

	/**
	 * Listener handed to authorize by facebookLogin; only onComplete has a body.
	 */
	public class FacebookLoginListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// Cleared here because facebookLogin set it before opening the dialog.
			Utils.isFacebookDialogOpen = false;
			Log.d("FacebookLoginListener",
					"fb onComplete:"
							+ Util.authenticatedFacebook.getAccessToken());

			// Fetches the "me" profile on a separate thread and only logs it; a missing "id",
			// "name" or "username" key throws JSONException, which is printed and ends the thread.
			// FBlogin below runs right after start and does not wait for it.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					if (Util.authenticatedFacebook
							.isSessionValid(activity)) {
						try {
							String response = Util.authenticatedFacebook
									.request("me");

							JSONObject obj = Util.parseJson(response);
							String id = obj.getString("id");
							String name = obj.getString("name");
							String username = obj.getString("username");
							final String profile_pic = "https://graph.facebook.com/"
									+ id + "/picture?type=small";
							Log.d("FacebookLoginListener", "fb onComplete:"
									+ response);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (FacebookError e) {
							e.printStackTrace();
						}
					}
				}
			});
			t.start();

			// Success hides the footer and restarts the app through login; failure leaves the
			// popup on its current screen with a toast.
			if (Hurpass.FBlogin(Util.authenticatedFacebook.getAccessToken())) {
				footerVisibility(false, 0);
				login();
			}
			else {
				Toast.makeText(activity, activity.getString(R.string.member_fblogin_error), Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onFacebookError(FacebookError e) {
		}

		@Override
		public void onError(DialogError e) {
		}

		@Override
		public void onCancel() {
		}

	}



	/**
	 * Sets the shared dialog flag before authorize; the result arrives in
	 * FacebookLoginListener.onComplete.
	 */
	public void facebookLogin() {
		Utils.isFacebookDialogOpen = true;
		Util.authenticatedFacebook.authorize(activity, Util.PERMISSIONS,
				new FacebookLoginListener());
	}

	/**
	 * Called from the constructor, the back key and the back button whenever no "hurpassId" is
	 * stored.
	 */
	public void memLoginView() {
		Log.d("memLoginView", "************");

		if (memLogin == null) {
			memLogin = inflater.inflate(R.layout.mem_popup_login, null);
		}

		final EditText ePostaEdit = (EditText) memLogin
				.findViewById(R.id.memEPostaEdit);
		final EditText passEdit = (EditText) memLogin
				.findViewById(R.id.memPasswordEdit);

		// Cleared on every visit because the cached layout would otherwise keep the last typed
		// email and password.
		ePostaEdit.setText("");
		passEdit.setText("");

		Button loginBtn = (Button) memLogin.findViewById(R.id.memLoginBtn);
		loginBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
                final String ePosta = ePostaEdit.getText().toString();
				final String password = passEdit.getText().toString();

                View view = memLogin.findViewById(R.id.loading_circle);
                view.setVisibility(View.VISIBLE);

				// Email is checked before password, so with both empty only the email toast
				// appears and Hurpass.login is not called.
				if (!emptyControl(
								ePosta,
								activity.getString(R.string.member_eposta_empty))) {

					if (!emptyControl(
									password,
									activity.getString(R.string.member_password_empty))) {

						if (Hurpass.login(ePosta, password)) {
							footerVisibility(false, 0);
							login();
						}
						else {
							Toast.makeText(activity, activity.getString(R.string.member_login_failure), Toast.LENGTH_SHORT).show();
						}
					}
				}

                view = memLogin.findViewById(R.id.loading_circle);
                view.setVisibility(View.INVISIBLE);
			}
		});

		// The sign-up and Facebook buttons are looked up in popupView rather than in memLogin;
		// each visit replaces their listeners.
		Button signUpBtn = (Button) popupView.findViewById(R.id.memSignUp);
		signUpBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memSignUpView();
				footerVisibility(false, 0);
			}
		});

		Button facebookBtn = (Button) popupView.findViewById(R.id.memFacebookBtn);
		facebookBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				facebookLogin();
			}
		});

		TextView memForgot = (TextView) memLogin.findViewById(R.id.memForgot);
		memForgot.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memPassResetView();
				footerVisibility(false, 0);
			}
		});

		// Login is a main screen, so the back button is hidden and the footer is turned on with 0;
		// the sign-up and forgot handlers turn it off with the same 0 before switching.
		setTitle(activity.getResources().getString(R.string.member_login));
		hideBackButton();
		footerVisibility(true, 0);
		setPopupContent(memLogin);

		CURRENT_MEM_VIEW = mem_ViewType.MEM_LOGIN;
	}

	/**
	 * Shown when "hurpassId" is set; unlike the login screen it does not call footerVisibility, so
	 * the footer keeps whatever state the caller left.
	 */
	public void memAccountView() {
		Log.d("memAccountView", "************");

		if (memAccount == null) {
			memAccount = inflater.inflate(R.layout.mem_popup_account, null);
		}

		Button accountInfoBtn = (Button) memAccount
				.findViewById(R.id.memAccountInfoBtn);
		accountInfoBtn.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						memInfoView();
					}
				});

		Button accountPassChangeBtn = (Button) memAccount
				.findViewById(R.id.memAccountChangePassBtn);
		accountPassChangeBtn.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						memPasswordChangeView();
					}
				});

		Button accountLogoutBtn = (Button) memAccount
				.findViewById(R.id.memAccountLogoutBtn);
		// Logout clears the session and restarts the app, so the next popup built opens on the
		// login screen.
		accountLogoutBtn.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						logout();
					}
				});

		setTitle(activity.getResources().getString(R.string.member_account));
		hideBackButton();
		setPopupContent(memAccount);

		CURRENT_MEM_VIEW = mem_ViewType.MEM_ACCOUNT;
	}

	public void memPassResetView() {
		Log.d("memPassResetView", "************");

		if (memPassReset == null) {
			memPassReset = inflater.inflate(R.layout.mem_popup_pass_reset, null);
		}

		final EditText ePostaEdit = (EditText) memPassReset
				.findViewById(R.id.memEpostaResetEdit);
		ePostaEdit.setText("");

		Button rstBtn = (Button) memPassReset
				.findViewById(R.id.memEpostaResetBtn);
		// Sending the reset leaves this screen open; only the toast reports the outcome.
		rstBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ePosta = ePostaEdit.getText().toString();

				if (!emptyControl(
								ePosta,
								activity.getString(R.string.member_eposta_empty))) {

					if (Hurpass.resetPassword(ePosta)) {
						Toast.makeText(
								activity,
								activity.getString(R.string.member_resetpaswd_success),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(
								activity,
								activity.getString(R.string.member_resetpaswd_failure),
								Toast.LENGTH_SHORT).show();

					}
				}
			}
		});

		setTitle(activity.getResources().getString(
				R.string.member_reset_password));
		showBackButton();
		setPopupContent(memPassReset);

		CURRENT_MEM_VIEW = mem_ViewType.MEM_PASSWORD_RESET;
	}

	public void memSignUpView() {
		Log.d("memSignUpView", "************");

		if (memSignup == null) {
			memSignup = inflater.inflate(R.layout.mem_popup_signup, null);
		}
		// Both checkboxes are unchecked and their flags reset on every visit, so ticks from an
		// earlier visit never carry over.
		final CheckBox sozlesmeCB = (CheckBox) memSignup
				.findViewById(R.id.sozlesmeCB);
		sozlesmeCB.setChecked(false);
		sozlesmeSelected = false;
		sozlesmeCB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("memSignUpView",
						"sozlesme clicked:" + sozlesmeCB.isChecked());
				sozlesmeSelected = sozlesmeCB.isChecked();
			}
		});

		final CheckBox promosyonCB = (CheckBox) memSignup
				.findViewById(R.id.promosyonCB);
		promosyonCB.setChecked(false);
		promosyonSelected = false;
		promosyonCB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("memSignUpView",
						"promosyon clicked:" + promosyonCB.isChecked());
				promosyonSelected = promosyonCB.isChecked();
			}
		});

		// Tapping the agreement text starts SozlesmeActivity and does not change the checkbox
		// state.
		TextView sozlesmeTV = (TextView) memSignup
				.findViewById(R.id.sozlesmeTV);
		sozlesmeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("memSignUpView", "sozlesmeTV clicked");

				Intent intent = new Intent(activity,
						SozlesmeActivity.class);
				activity.startActivity(intent);
			}
		});

		final EditText nameEdit = (EditText) memSignup
				.findViewById(R.id.memSignupName);
		final EditText surnameEdit = (EditText) memSignup
				.findViewById(R.id.memSignupSurname);
		final EditText ePostaEdit = (EditText) memSignup
				.findViewById(R.id.memSignupEPosta);
		final EditText passwordEdit = (EditText) memSignup
				.findViewById(R.id.memSignupPassword);

		nameEdit.setText("");
		surnameEdit.setText("");
		ePostaEdit.setText("");
		passwordEdit.setText("");

		Button signUpBtn = (Button) memSignup.findViewById(R.id.memSignupBtn);
		signUpBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String name = nameEdit.getText().toString();
				final String surname = surnameEdit.getText().toString();
				final String ePosta = ePostaEdit.getText().toString();
				final String password = passwordEdit.getText().toString();

				if (!emptyControl(name,
						activity.getString(R.string.member_name_empty))) {

					if (!emptyControl(surname,
							activity.getString(R.string.member_surname_empty))) {

						if (!emptyControl(ePosta, activity.getString(R.string.member_eposta_empty))) {

							if (!emptyControl(password, activity.getString(R.string.member_password_empty))) {

								// All four fields must be non-empty and the sozlesme box ticked
								// before Hurpass.subscribe is called; otherwise one toast names
								// the first problem.
								if (!sozlesmeSelected) {
									Toast.makeText(
											activity,
											"Lütfen Kullanıcı Sözleşmesini Onaylayınız",
											Toast.LENGTH_SHORT).show();
								} else {
									String iAgreeNews;
									if (sozlesmeSelected)
										iAgreeNews = "ok";
									else
										iAgreeNews = "no";

									String iAgree3Party;
									if (promosyonSelected)
										iAgree3Party = "ok";
									else
										iAgree3Party = "no";

									// First and last name are sent as one string joined by a
									// space, e.g. "X" and "Y" become "X Y"; the checkbox flags go
									// as "ok" or "no".
									String response = Hurpass.subscribe(
											ePosta, password, name + " "
													+ surname, iAgreeNews,
											iAgree3Party);

									// A null response shows the generic failure text, "ok" shows
									// the success text, and any other string is shown to the user
									// as it came back; the screen stays on sign-up in every case.
									if (response != null) {
										if (response.equals("ok")) {
											Toast.makeText(activity, activity
															.getString(R.string.member_signup_success),
															Toast.LENGTH_SHORT)
													.show();
										} else {
											Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();

										}
									}
									else {
										Toast.makeText(
												activity,
												activity.getString(R.string.member_signup_failure),
												Toast.LENGTH_SHORT).show();
									}

								}
							}
						}
					}
				}
			}
		});

		setTitle(activity.getResources().getString(R.string.member_signup));
		showBackButton();
		setPopupContent(memSignup);

		CURRENT_MEM_VIEW = mem_ViewType.MEM_SIGN_UP;
	}

	public void memInfoView() {
		Log.d("memInfoView", "************");

		if (memInfos == null) {
			memInfos = inflater.inflate(R.layout.mem_popup_infos, null);
		}

		String name = "";
		String surname = "";
		String ePosta = "";

		JSONObject userInfo;
		// An empty or malformed "userInfo" string, or a missing key, throws JSONException;
		// getString stops at the first missing key, so with "LastName" absent the name is kept but
		// surname and email stay empty.
		try {
			userInfo = new JSONObject(JalrefenUtils.getPrefs().getString(
					"userInfo", ""));
			name = userInfo.getString("FirstName");
			surname = userInfo.getString("LastName");
			ePosta = userInfo.getString("Email");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final EditText nameEdit = (EditText) memInfos
				.findViewById(R.id.memInfoName);
		if (name != "")
			nameEdit.setText(name);
		final EditText surnameEdit = (EditText) memInfos
				.findViewById(R.id.memInfoSurname);
		if (surname != "")
			surnameEdit.setText(surname);
		final EditText ePostaEdit = (EditText) memInfos
				.findViewById(R.id.memInfoEMail);
		if (ePosta != "")
			ePostaEdit.setText(ePosta);

		// The spanner button lives in popupView and is also used by memPasswordChangeView; each
		// screen overwrites its text and listener, so it acts for whichever of the two was shown
		// last.
		Button updateBtn = (Button) popupView.findViewById(R.id.spanner);
		updateBtn.setText(activity.getResources().getString(
				R.string.member_info_update));
		updateBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameEdit.getText().toString();
				String surname = surnameEdit.getText().toString();
				String ePosta = ePostaEdit.getText().toString();
				// Sends the edited email and the name joined with a space, as sign-up does; these
				// fields go through no emptyControl checks.
				if (Hurpass.update(ePosta, name + " " + surname)) {
					Toast.makeText(
							activity,
							activity.getString(R.string.member_update_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							activity,
							activity.getString(R.string.member_update_failure),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// These two sub-screens turn the footer on with 1, matching the footerVisibility(false, 1)
		// that the back key and back button call when returning.
		footerVisibility(true, 1);
		setTitle(activity.getResources().getString(R.string.member_infos));
		showBackButton();
		setPopupContent(memInfos);

		CURRENT_MEM_VIEW = mem_ViewType.MEM_INFOS;
	}

	public void memPasswordChangeView() {
		Log.d("memPasswordChangeView", "************");

		if (memPassChange == null) {
			memPassChange = inflater.inflate(R.layout.mem_popup_change_password,
					null);
		}

		final EditText ePostaEdit = (EditText) memPassChange
				.findViewById(R.id.memChangeEMail);
		final EditText oldPasswordEdit = (EditText) memPassChange
				.findViewById(R.id.memChangeOldPass);
		final EditText newPasswordEdit = (EditText) memPassChange
				.findViewById(R.id.memChangeNewPass);

		// All three fields are cleared on each visit and none is prefilled from "userInfo".
		ePostaEdit.setText("");
		oldPasswordEdit.setText("");
		newPasswordEdit.setText("");

		Button changeBtn = (Button) popupView.findViewById(R.id.spanner);
		changeBtn.setText(activity.getResources().getString(
				R.string.member_passw_update));
		changeBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ePosta = ePostaEdit.getText().toString();
				String oldPassword = oldPasswordEdit.getText().toString();
				String newPassword = newPasswordEdit.getText().toString();

				// Checked in the order email, old password, new password; the first empty one
				// shows its toast and Hurpass.changePassword is not called.
				if (!emptyControl(ePosta, activity.getString(R.string.member_eposta_empty))) {
					if (!emptyControl(
									oldPassword,
									activity.getString(R.string.member_password_empty))) {
						if (!emptyControl(
										newPassword,
										activity.getString(R.string.member_newpassword_empty))) {
							if (Hurpass.changePassword(ePosta,
									oldPassword, newPassword)) {
								Toast.makeText(
										activity,
										activity.getString(R.string.member_changepaswd_success),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(
										activity,
										activity.getString(R.string.member_changepaswd_failure),
										Toast.LENGTH_SHORT).show();

							}
						}
					}
				}
			}
		});

		footerVisibility(true, 1);
		setTitle(activity.getResources().getString(
				R.string.member_change_password));
		showBackButton();
		setPopupContent(memPassChange);

		CURRENT_MEM_VIEW = mem_ViewType.MEM_PASSWORD_CHANGE;
	}

	/**
	 * Called once from the constructor before the first screen is set; it repeats the back key's
	 * return-to-main-screen branch, with no dismiss case.
	 */
	private void initializeBackButtonClickListener() {
		View backButton = (View) getBackButton();
		backButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isMember = !JalrefenUtils.getPrefs().getString("hurpassId", "").equals("");
				footerVisibility(false, 1);

				if (isMember) {
					memAccountView();
				}
				else {
					memLoginView();
				}
			}
		});
	}

}
