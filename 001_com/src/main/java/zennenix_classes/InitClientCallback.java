package zennenix_classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.classes.ZennenixInstance;
import com.zennenix.sdk.models.ZennenixInitModel;
import com.zennenix.sdk.util.ZennenixConnection;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

/**
 * Answer of initClient: on success keeps the access token (for two days, see Zennenix.checkInitState),
 * takes the server's intervals and starts ranging; a refused integration stops the service.
 */
public class InitClientCallback implements ZennenixConnection.ZennenixConnectionResult {

	private final Zennenix zennenix;

	public InitClientCallback(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void zennenixConnectionResult(String response) {
		ZennenixInitModel model;
		try {
			model = new Gson().fromJson(response, ZennenixInitModel.class);
		} catch (RuntimeException e) {
			Log.w("Zennenix", "init answer unreadable: " + response);
			return;
		}
		if (model == null || !"success".equals(model.getResult()) || model.getAccessToken() == null) {
			zennenix.stopZennenix();
			return;
		}
		ZennenixInstance.sharedInstance().setInitParams(model);
		SharedPreferences.Editor editor = zennenix.getApplicationContext()
				.getSharedPreferences("ZENNENIX_SHARED_PARAMS", Context.MODE_PRIVATE).edit();
		editor.putString("ZENNENIX_ACCESS_TOKEN", model.getAccessToken());
		editor.putLong("ZENNENIX_TIMESTAMP_LAST_INIT", TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()));
		editor.apply();
		zennenix.setZennenixIntervals(model);
		zennenix.startBeaconManager();
	}
}
