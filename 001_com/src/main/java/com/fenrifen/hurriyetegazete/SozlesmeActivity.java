/*
 * Shows a terms-of-use page in a web view and lets the user share its link by email. Tapping the
 * top-bar image opens a chooser with an ACTION_SEND intent whose subject is a fixed Turkish title
 * and whose body is the page URL.
 */
package com.fenrifen.hurriyetegazete;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class SozlesmeActivity extends BaseActivity implements View.OnClickListener {
	private final static String TAG = SozlesmeActivity.class.getSimpleName();
	
	private WebView sozlesmeWebview;
	
	/**
	 * The same URL is loaded into the web view and sent as the email body, so changing it changes
	 * both.
	 */
	private String sozlesmeUrl = "https://account.example/m/tou";
	
	private ImageView imageview_base_topbar_right2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sozlesme);
		
		sozlesmeWebview = (WebView) findViewById(R.id.webview_sozlesme);
		imageview_base_topbar_right2 = (ImageView) findViewById(R.id.imageview_base_topbar_right2);
		imageview_base_topbar_right2.setOnClickListener(this);
		
		sozlesmeWebview.loadUrl(sozlesmeUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_base_topbar_right2:
			Log.e(TAG,"send mail selected");
			Intent intentEmail = new Intent(Intent.ACTION_SEND);
			
			intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Kiosk Kullanıcı Sözleşmesi");
			intentEmail.putExtra(Intent.EXTRA_TEXT, sozlesmeUrl);
			// The "message/rfc822" type limits the chooser mostly to email-capable apps.
			intentEmail.setType("message/rfc822");
			
			startActivity(Intent.createChooser(intentEmail, "Uygulama seçiniz"));
			
			break;

		default:
			break;
		}
	}
}
