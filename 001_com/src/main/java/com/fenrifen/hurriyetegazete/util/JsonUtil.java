/*
 * Reads a string field without throwing. It returns null when the key is absent or when getString
 * fails, and in the latter case it prints the stack trace.
 */
package com.fenrifen.hurriyetegazete.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    public static String getString(JSONObject jsonObject, String name) {

        String value = null;
        if (jsonObject.has(name)) {
            try {
                value = jsonObject.getString(name);
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        return value;
    }
}
