/*
 * Builds a full-screen, focusable popup from mem_popup_common with a title, a back button, a close
 * button, a swappable content area and two footers. It listens to its keyboard-detecting root
 * layout and hides or restores the footer that belongs to the current membership screen, read from
 * MemberShipPopupWindow.CURRENT_MEM_VIEW. Callers fill the popup through setTitle, setPopupContent
 * and the back-button and footer methods. Dismissing while the back button is visible also clicks
 * that button, so its handler runs after the window closes.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;

/**
 * general Dialog that has Title and content. only content type is changeable.
 */
public class MemCommonPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener{


	private static final String TAG = CommonPopupWindow.class.getSimpleName();
	public KeyboardDetectorRelativeLayout popupView;
	public final Activity activity;
	private PopupWindow me = this;
	/**
	 * Holds the detector's last report; footerVisibility does nothing while it is true, so it
	 * cannot bring a footer back over the keyboard.
	 */
	private boolean isKeyboardShown = false;



	public MemCommonPopupWindow(Activity activity) {

		super(null, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		this.activity = activity;

		setOnDismissListener(this);

		// Prepare the popup window payload and layout
		setOutsideTouchable(true);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The root must be a KeyboardDetectorRelativeLayout, because the listener below depends on
		// its measure-based detection.
		popupView = (KeyboardDetectorRelativeLayout) inflater.inflate(R.layout.mem_popup_common, null);
		popupView.addKeyboardStateChangedListener(new KeyboardDetectorRelativeLayout.IKeyboardChanged() {

			@Override
			public void onKeyboardShown() {
				isKeyboardShown = true;
				// The login screen uses footer, and the info and password-change screens use
				// footer_2; on other screens the footers are left as they are.
				if(MemberShipPopupWindow.CURRENT_MEM_VIEW == MemberShipPopupWindow.mem_ViewType.MEM_LOGIN){
					View footer = popupView.findViewById(R.id.footer);
					if(footer.isShown()){
						footer.setVisibility(View.GONE);
					}
				}else if(MemberShipPopupWindow.CURRENT_MEM_VIEW == MemberShipPopupWindow.mem_ViewType.MEM_INFOS ||
						MemberShipPopupWindow.CURRENT_MEM_VIEW == MemberShipPopupWindow.mem_ViewType.MEM_PASSWORD_CHANGE){
					View footer = popupView.findViewById(R.id.footer_2);
					if(footer.isShown()){
						footer.setVisibility(View.GONE);
					}
				}
			}
			
			@Override
			public void onKeyboardHidden() {
				// Moves focus back to the popup root once the keyboard closes.
				popupView.requestFocusFromTouch();	
				isKeyboardShown = false;
				if(MemberShipPopupWindow.CURRENT_MEM_VIEW == MemberShipPopupWindow.mem_ViewType.MEM_LOGIN){
					View footer = popupView.findViewById(R.id.footer);
					if(!footer.isShown()){
						footer.setVisibility(View.VISIBLE);
					}
				}else if(MemberShipPopupWindow.CURRENT_MEM_VIEW == MemberShipPopupWindow.mem_ViewType.MEM_INFOS||
						MemberShipPopupWindow.CURRENT_MEM_VIEW == MemberShipPopupWindow.mem_ViewType.MEM_PASSWORD_CHANGE ){
					View footer = popupView.findViewById(R.id.footer_2);
					if(!footer.isShown()){
						footer.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Set the pop up animation style
		setAnimationStyle(R.style.PopupAnimation);

		RelativeLayout popupParent = (RelativeLayout) popupView
				.findViewById(R.id.memPopupParent);
		// An alpha of 50 out of 255 leaves the background mostly see-through.
		popupParent.getBackground().setAlpha(50);

		
		ImageView imageView = (ImageView) popupView
				.findViewById(R.id.memCloseBtn);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Set last, after the listeners and background are prepared.
		setContentView(popupView);	

	}

	public void setPopupContent(View view) {
		final ViewGroup popupContent = (ViewGroup) popupView
				.findViewById(R.id.memPopupContent);
		// Holds only one content view at a time: the old one is removed first.
		popupContent.removeAllViews();
		
		popupContent.addView(view);
		this.setFocusable(true);

		// update() applies the focusable change to a window that may already be showing.
		this.update();
	}

	public void setTitle(String title) {
		TextView view = (TextView) popupView.findViewById(R.id.memTitle);
		view.setText(title);
	}

	public void showBackButton() {
		popupView.findViewById(R.id.memBackBtn).setVisibility(View.VISIBLE);
	}
	
	protected void hideBackButton(){
		popupView.findViewById(R.id.memBackBtn).setVisibility(View.GONE);

	}

	protected void footerVisibility(boolean shouldShow, int type) {
		if(!isKeyboardShown){
			View footer = null;
			// type 0 selects footer; any other value selects footer_2.
			if(type == 0){
				footer = popupView.findViewById(R.id.footer);
			}else {
				footer = popupView.findViewById(R.id.footer_2);
			}

			if(shouldShow){
				footer.setVisibility(View.VISIBLE);
			}else {
				footer.setVisibility(View.GONE);
			}
		}
	}

	public View getBackButton() {
		View backButton = popupView.findViewById(R.id.memBackBtn);
		// Only logs; the button is returned either way.
		if (backButton.getVisibility() != View.VISIBLE) {
			Log.e(TAG, "BackButton is not visible!");
		}
		return backButton;
	}

	@Override
	public void onDismiss() {
		// Read before dismissing, so the check sees the state the user left.
		boolean goBack = popupView.findViewById(R.id.memBackBtn).getVisibility() == View.VISIBLE;
		super.dismiss();

		if (goBack) {
			// Fires whatever click handler the back button has, after the window is gone.
			popupView.findViewById(R.id.memBackBtn).performClick();
		}
	}

}
