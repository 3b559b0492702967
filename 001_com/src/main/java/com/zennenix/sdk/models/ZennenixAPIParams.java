package com.zennenix.sdk.models;

import android.content.Intent;
import android.os.Build;

import com.zennenix.sdk.classes.ZennenixInstance;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/** The integration settings the app starts the service with, as the server's requests carry them. */
public class ZennenixAPIParams {

	private final Map<String, String> values = new HashMap<String, String>();

	public ZennenixAPIParams(Intent intent) {
		for (String key : new String[] { "APIUser", "APIKey", "integrationType", "integrationId", "optionalKey", "mainActivity" }) {
			values.put(key, intent.getStringExtra(key));
		}
		values.put("platform", "android");
		values.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
	}

	public String getOptionalKey() {
		return values.get("optionalKey");
	}

	/** JSON of the initClient request. */
	public String getParams() {
		return new Gson().toJson(values);
	}

	/** JSON of the exit event of one beacon. */
	public String getExitParams(String majorMinor) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("accessToken", ZennenixInstance.sharedInstance().getInitParams().getAccessToken());
		map.put("majorMinor", majorMinor);
		return new Gson().toJson(map);
	}
}
