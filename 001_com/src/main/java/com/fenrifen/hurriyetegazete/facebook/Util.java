package com.fenrifen.hurriyetegazete.facebook;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's sign-in session and the answer parser of the sign-in service. */
public final class Util {
    public static final String[] PERMISSIONS = {"email"};
    public static final Facebook authenticatedFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");

    private Util() {
    }

    /** The answer as JSON; an error answer ({"error": {...}}) is thrown as a FacebookError. */
    public static JSONObject parseJson(String response) throws JSONException, FacebookError {
        JSONObject json = new JSONObject(response);
        if (json.has("error")) throw new FacebookError(json.getJSONObject("error").optString("message"));
        return json;
    }
}
