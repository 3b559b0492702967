/*
 * Wraps an existing JSONObject and overrides four getters to return null or 0 instead of throwing
 * when a key is missing or has the wrong type. The implicit super() call leaves the inherited map
 * empty. Inherited methods that are not overridden here, such as has or opt, therefore see no
 * keys, even when the wrapped object holds them.
 */
package com.fenrifen.hurriyetegazete.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject extends JSONObject{

    private JSONObject jsonObject;

    public JsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String getString(String name) {
        String value=null;
        try {
            value= jsonObject.getString(name);

        } catch (JSONException e) {

        }
        return value;
    }

    @Override
    public int getInt(String name) {
        // A stored 0 and a missing or non-numeric value both return 0, so callers cannot tell them
        // apart.
        int value = 0;
        try {
            value = jsonObject.getInt(name);
        } catch (JSONException e) {
        }
        return value;
    }

    @Override
    public JSONObject getJSONObject(String name) {
        JSONObject objectRet=null;
        try {
            // The result is a plain JSONObject, not a wrapper, so getters called on it still throw
            // on missing keys.
            objectRet = jsonObject.getJSONObject(name);
        } catch (JSONException e) {
        }
        return objectRet;
    }

    @Override
    public JSONArray getJSONArray(String name) {
        JSONArray objectRet=null;
        try {
            objectRet = jsonObject.getJSONArray(name);
        } catch (JSONException e) {
        }
        return objectRet;
    }
}
