package zennenix_classes;

import android.util.Log;

import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.models.ZennenixTemplateModel;
import com.zennenix.sdk.util.ZennenixConnection;
import com.google.gson.Gson;

import java.util.ArrayList;

/** Answer of eventClient: the templates of the beacons around, kept per beacon and shown. */
public class EventClientCallback implements ZennenixConnection.ZennenixConnectionResult {

	static class Answer {
		String result;
		ArrayList<ZennenixTemplateModel> templates;
	}

	private final Zennenix zennenix;

	public EventClientCallback(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void zennenixConnectionResult(String response) {
		Answer answer;
		try {
			answer = new Gson().fromJson(response, Answer.class);
		} catch (RuntimeException e) {
			Log.w("Zennenix", "event answer unreadable: " + response);
			return;
		}
		if (answer == null || !"success".equals(answer.result) || answer.templates == null || answer.templates.isEmpty())
			return;
		for (ZennenixTemplateModel template : answer.templates) {
			ArrayList<ZennenixTemplateModel> list = zennenix.merchantTemplateListMap.get(template.getDevice());
			if (list == null) {
				list = new ArrayList<ZennenixTemplateModel>();
				zennenix.merchantTemplateListMap.put(template.getDevice(), list);
			}
			list.add(template);
		}
		zennenix.sendPush(answer.templates, System.currentTimeMillis());
	}
}
