/*
 * Popup that lets the member choose which PartEnum parts are preloaded. The constructor fetches
 * the current choices with MemberAnd.preloadList while a progress dialog shows.
 * preparePopupContents then builds one toggle row per known part and wires the window's close
 * image to send the checked parts back with MemberAnd.preloadSave. Each row's view id is its part
 * id, which is how the save handler maps rows back to PartEnum values. The activity must be a
 * MainActivity, because it is cast to one for dialogs and connection alerts.
 */
package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.models.PartEnum;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.ws.MemberAnd;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SettingsPopupWindow extends CommonPopupWindow implements PopupWindow.OnDismissListener {
    private static final String TAG = SettingsPopupWindow.class.getSimpleName();
    

    public SettingsPopupWindow(final Activity activity) {
        super(activity);
        // The dialog is shown before preloadList and hidden after it, and preloadList runs on the
        // calling thread, so the constructor blocks until it returns.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.pop_up_yukleniyor));
        dialog.setTitle(activity.getString(R.string.ayarlar));
        dialog.setIndeterminate(true);
        ((MainActivity) activity).showDialog(dialog);

        // A null result is handled in preparePopupContents, which shows a connection error instead
        // of rows.
        final List<SoapObject> settings = MemberAnd.preloadList();
        ((MainActivity) activity).hideDialog(dialog);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_ayarlar, null);

        this.preparePopupContents(activity, settings, popupView);

        getContentView().setFocusableInTouchMode(true);
        // Attached to the window's current content view, which needs touch-mode focus to receive
        // keys; a back-key press dismisses the popup and consumes the event, and other keys pass
        // on.
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismiss();
                    flag = true;
                }

                return flag;
            }
        });

        setTitle("AYARLAR");
        setPopupContent(popupView);
    }

    
    private void preparePopupContents(final Activity activity, final List<SoapObject> settings, View popupView) {
        // The description text goes in first, so the part rows follow it in the list.
        LinearLayout layoutSettingsList = (LinearLayout) popupView.findViewById(R.id.settingList);

        TextView settingsDescriptionText = new TextView(activity);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	settingsDescriptionText.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        settingsDescriptionText.setTextColor(activity.getResources().getColor(R.color.gray));
        settingsDescriptionText.setLayoutParams(lp2);
        settingsDescriptionText.setGravity(Gravity.CENTER_VERTICAL);
        settingsDescriptionText.setPadding(5, 0, 5, 5);
        settingsDescriptionText.setText(activity.getString(R.string.popup_ayarlar_tavsiye_txt));
        layoutSettingsList.addView(settingsDescriptionText);
        
        
        final ArrayList<CheckedTextView> checkBoxes = new ArrayList<CheckedTextView>();
        if (settings != null) {
            for (SoapObject setting : settings) {

                // ekid must parse as an int, or NumberFormatException propagates out of the
                // constructor; ids PartEnum does not know yield null and are logged and skipped.
                PartEnum partEnum = PartEnum.valueOf(Integer.parseInt(((SoapPrimitive) setting.getProperty("ekid")).getValue().toString()));
                if (partEnum == null) {
                    Log.e(TAG, "Undefined part: " + setting);
                    continue;
                }

                final CheckedTextView partCheckBox = new CheckedTextView(activity);               
                // Using the part id as the view id lets the save handler recover the PartEnum from
                // each checked row.
                partCheckBox.setId(partEnum.getId());
                
                final SoapPrimitive property = (SoapPrimitive) setting.getProperty("checked");
				// Only the value "1" starts a row checked; any other value, such as "0", starts it
				// unchecked.
				if (property.getValue().equals("1")) {
					setChecked(partCheckBox);
				} else {
					setUnchecked(partCheckBox);
				}

                partCheckBox.setText(partEnum.getName());
                partCheckBox.setGravity(Gravity.CENTER_VERTICAL);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                lp.setMargins(8, 4, 8, 4);
                layoutSettingsList.addView(partCheckBox, lp);
                // Each click flips the row's checked state and its on/off styling together, so the
                // colours always match what will be saved.
                partCheckBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						CheckedTextView chextView = (CheckedTextView)v;
						
						if(chextView.isChecked())
							setUnchecked(chextView);
						else
							setChecked(chextView);
					}
				});

                checkBoxes.add(partCheckBox);
                
                CheckBox checkBox = new CheckBox(activity);
                checkBox.setTextColor(activity.getResources().getColor(R.color.red_jalrefen));
                checkBox.setText(partEnum.getName());
                if (property.getValue().equals("1"))
					checkBox.setChecked(true);
				else
					checkBox.setChecked(false);
            }

                // The save action goes on the close image of the window's own popupView field, not
                // the popupView argument, and is wired only when settings were loaded.
                ImageView saveSettings = (ImageView) this.popupView.findViewById(R.id.closeImage);
                final SettingsPopupWindow window = this;
                saveSettings.setOnClickListener(new View.OnClickListener() {
                	@Override
                	public void onClick(View v) {
                		// Without a network connection nothing is sent, and MainActivity shows its
                		// connection alert.
                		if (Utils.isNetworkConnected()) {

                			final List<PartEnum> partList = new ArrayList<PartEnum>();
                			for (final CheckedTextView checkBox : checkBoxes) {
                				
                				if (checkBox.isChecked()) {

                					final int partId = checkBox.getId();
                					final PartEnum e = PartEnum.valueOf(partId);
                					partList.add(e);
                				}
                			}
                			// preloadSave runs on the UI thread; on success the window closes, and
                			// on failure it stays open with the current selection kept.
                			final boolean save = MemberAnd.preloadSave(partList);
                			if (save) {
                				Toast.makeText(activity, activity.getString(R.string.settings_saving_success) ,Toast.LENGTH_LONG).show();
                				window.dismiss();
                			} else {
                				Toast.makeText(activity, activity.getString(R.string.settings_saving_error) ,Toast.LENGTH_LONG).show();
                			}
                		} else {
                			((MainActivity)activity).connectionExceptionAlert(true);
                		}
                	}
                });
        } else {
            // With no settings, the list holds only the description and the close image gets no
            // save listener.
            Toast.makeText(activity, activity.getString(R.string.notification_connection_exception), Toast.LENGTH_LONG).show();
        }
    }

	private void setUnchecked(CheckedTextView chextView) {
		// Padding is set after the background because a background drawable can replace the view's
		// padding with its own; setChecked follows the same order.
		chextView.setBackgroundResource(R.drawable.ayar_off);
		chextView.setTextColor(activity.getResources().getColor(R.color.red_jalrefen));
		chextView.setChecked(false);
		chextView.setPadding(12, 16, 12, 16);
	}
	
	private void setChecked(CheckedTextView chextView) {
		chextView.setBackgroundResource(R.drawable.ayar_on);
		chextView.setTextColor(activity.getResources().getColor(android.R.color.white));
		chextView.setChecked(true);
		chextView.setPadding(12, 16, 12, 16);
	}
    
    
}
