package com.fenrifen.hurriyetegazete.ws;

import android.util.Log;

import com.fenrifen.hurriyetegazete.util.JalrefenUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The sign-in service's calls. A successful sign-in keeps hurpassId, SessionId, globalId and userInfo
 * (FirstName, LastName, Email) in the preferences, with the member's userId and access code.
 */
public class Hurpass {
    private static final String TAG = Hurpass.class.getSimpleName();
    private static final String URL = "http://account.example/Hurpass.asmx";

    public static boolean login(String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        return signIn(call("Login", map));
    }

    public static boolean FBlogin(String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        return signIn(call("FacebookLogin", map));
    }

    public static boolean resetPassword(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        return ok(call("ResetPassword", map));
    }

    /** Signs up; "ok", the service's refusal message, or null when it can't be reached. */
    public static String subscribe(String email, String password, String fullName, String iAgreeNews, String iAgree3Party) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        map.put("fullName", fullName);
        map.put("iAgreeNews", iAgreeNews);
        map.put("iAgree3Party", iAgree3Party);
        SoapObject result = call("Register", map);
        return result == null ? null : result.getPropertyAsString("Result");
    }

    public static boolean update(String email, String fullName) {
        Map<String, String> map = session();
        map.put("email", email);
        map.put("fullName", fullName);
        SoapObject result = call("Update", map);
        if (!ok(result)) return false;
        keepUserInfo(result);
        return true;
    }

    public static boolean changePassword(String email, String oldPassword, String newPassword) {
        Map<String, String> map = session();
        map.put("email", email);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        return ok(call("ChangePassword", map));
    }

    private static Map<String, String> session() {
        Map<String, String> map = new HashMap<>();
        map.put("hurpassId", JalrefenUtils.getHurpassId());
        map.put("sessionId", JalrefenUtils.getPrefs().getString("SessionId", ""));
        return map;
    }

    private static SoapObject call(String method, Map<String, String> params) {
        params.put("udid", JalrefenUtils.getUdid());
        try {
            SoapObject response = MemberAnd.sendRequest(URL, "http://tempuri.org/" + method, method, params);
            return (SoapObject) response.getProperty(0);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.e(TAG, method + " failed", e);
            return null;
        }
    }

    private static boolean ok(SoapObject result) {
        return result != null && "ok".equals(result.getPropertyAsString("Result"));
    }

    private static boolean signIn(SoapObject result) {
        if (!ok(result)) return false;
        JalrefenUtils.saveLoginInformation(result.getPropertyAsString("UserId"), result.getPropertyAsString("AccessCode"),
                result.getPropertyAsString("HurpassId"));
        JalrefenUtils.getPrefs().edit()
                .putString("SessionId", result.getPropertyAsString("SessionId"))
                .putString("globalId", result.getPropertyAsString("GlobalId"))
                .commit();
        keepUserInfo(result);
        return true;
    }

    private static void keepUserInfo(SoapObject result) {
        try {
            JSONObject userInfo = new JSONObject()
                    .put("FirstName", result.getPropertyAsString("FirstName"))
                    .put("LastName", result.getPropertyAsString("LastName"))
                    .put("Email", result.getPropertyAsString("Email"));
            JalrefenUtils.getPrefs().edit().putString("userInfo", userInfo.toString()).commit();
        } catch (JSONException e) {
            Log.e(TAG, "userInfo", e);
        }
    }
}
