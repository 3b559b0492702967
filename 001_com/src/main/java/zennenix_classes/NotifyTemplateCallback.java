package zennenix_classes;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zennenix.sdk.classes.Zennenix;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Answer of notifyTemplate: the transaction id the server opened for each shown template. They are
 * kept (guid -> transaction id) for the template screen, which reports views and clicks under them.
 */
public class NotifyTemplateCallback implements Callback {

	static class Answer {
		String result;
		List<HashMap<String, String>> guidTidList;
	}

	private final Zennenix zennenix;

	public NotifyTemplateCallback(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		Log.w("Zennenix", "notifyTemplate failed: " + e);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		String body = response.body().string();
		Answer answer;
		try {
			answer = new Gson().fromJson(body, Answer.class);
		} catch (RuntimeException e) {
			Log.w("Zennenix", "notifyTemplate answer unreadable: " + body);
			return;
		}
		if (answer == null || !"success".equals(answer.result) || answer.guidTidList == null)
			return;
		HashMap<String, String> guidTid;
		synchronized (zennenix.guidTransactionIdMap) {
			for (HashMap<String, String> pair : answer.guidTidList)
				zennenix.guidTransactionIdMap.put(pair.get("guid"), pair.get("transactionId"));
			guidTid = new HashMap<String, String>(zennenix.guidTransactionIdMap);
		}
		zennenix.saveGuidTidList("com.zennenix.guid.tid.list.content", guidTid);
		LocalBroadcastManager.getInstance(zennenix.getApplicationContext())
				.sendBroadcast(new Intent("com.zennenix.guid.tid.list.intent"));
	}
}
