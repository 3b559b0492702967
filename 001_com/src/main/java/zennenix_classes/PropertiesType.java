package zennenix_classes;

import com.zennenix.sdk.models.ZennenixAction;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of an action's properties: a map of strings (e.g. "frame" -> "x;y;w;h"). */
public class PropertiesType extends TypeToken<HashMap<String, String>> {
	public PropertiesType(ZennenixAction action) {
	}
}
