package zennenix_classes;

import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.util.ZennenixConnection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Answer of exitEventClient: the beacon is left, its kept templates are dropped. */
public class ExitClientCallback implements ZennenixConnection.ZennenixConnectionResult {

	private final Zennenix zennenix;

	public ExitClientCallback(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void zennenixConnectionResult(String response) {
		try {
			JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
			if ("success".equals(answer.get("result").getAsString()) && answer.has("majorMinor"))
				zennenix.merchantTemplateListMap.remove(answer.get("majorMinor").getAsString());
		} catch (RuntimeException e) {
			// an unreadable answer leaves the kept templates as they are
		}
	}
}
