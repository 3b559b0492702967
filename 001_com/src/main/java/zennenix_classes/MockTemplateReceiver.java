package zennenix_classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.models.ZennenixTemplateModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Shows templates given as JSON in the broadcast ("templateContent") as if a beacon had brought them. */
public class MockTemplateReceiver extends BroadcastReceiver {

	private final Zennenix zennenix;

	public MockTemplateReceiver(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String json = intent.getStringExtra("templateContent");
		if (json == null || json.isEmpty())
			return;
		ArrayList<ZennenixTemplateModel> templates = new Gson().fromJson(json, new TypeToken<ArrayList<ZennenixTemplateModel>>() {
		}.getType());
		if (templates != null && !templates.isEmpty())
			zennenix.sendPush(templates, System.currentTimeMillis());
	}
}
