package com.zennenix.sdk.classes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennenix.sdk.models.ZennenixAPIParams;
import com.zennenix.sdk.models.ZennenixInitModel;
import com.zennenix.sdk.models.ZennenixTemplateResult;

/** The SDK's state shared by the service, its callbacks and the template screen. */
public class ZennenixInstance {

	private static ZennenixInstance instance;

	private Context context;
	private ZennenixAPIParams params;
	private ZennenixInitModel initParams;
	private ZennenixTemplateResult templateResult;
	private boolean didTemplateVisible;

	public static synchronized ZennenixInstance sharedInstance() {
		if (instance == null) {
			instance = new ZennenixInstance();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** Takes the integration settings from the intent that started the service; restarts carry none. */
	public void setIntent(Intent intent) {
		if (intent != null && intent.hasExtra("APIKey")) {
			this.params = new ZennenixAPIParams(intent);
		}
	}

	public ZennenixAPIParams getParams() {
		return params;
	}

	public ZennenixInitModel getInitParams() {
		return initParams;
	}

	public void setInitParams(ZennenixInitModel initParams) {
		this.initParams = initParams;
	}

	public boolean haveNetworkConnection() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public ZennenixTemplateResult getTemplateResult() {
		return templateResult;
	}

	public void setTemplateResult(ZennenixTemplateResult templateResult) {
		this.templateResult = templateResult;
	}

	public boolean getDidTemplateVisible() {
		return didTemplateVisible;
	}

	public void setDidTemplateVisible(boolean didTemplateVisible) {
		this.didTemplateVisible = didTemplateVisible;
	}
}
