/*
 * Static helpers over the app's default SharedPreferences and the device's ANDROID_ID, all resting
 * on one Context stored by init. Getters return "" for missing keys, and setters write with
 * commit, which blocks until the values are stored. Every preference method needs init to have run
 * first; only getUdid checks for this, and it returns "" when init has not run.
 */
package com.fenrifen.hurriyetegazete.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

public class JalrefenUtils {
    public final static boolean DEBUG = true;
    private static Context CONTEXT = null;

    /**
     * GetPublication reads this once while building its static URLs, so init must run before that
     * class loads or the udid stays empty.
     */
    public static String getUdid() {

        String returnString = "";

        if (CONTEXT!=null) {
            returnString = Settings.Secure.getString(CONTEXT.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return returnString;
    }

    public static void init(Context context) {
        CONTEXT = context;
    }

    public static SharedPreferences getPrefs() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT);
    }

    public static String getLatestArchiveDate() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getString("latestIssueDate","");

    }

    public static String getUserId() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getString("userId","");

    }

    public static String getHurpassId() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getString("hurpassId","");

    }

    /**
     * Writes all three keys in one commit and ignores the returned success flag.
     */
    public static void saveLoginInformation(String userId, String password, String hurpassId) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CONTEXT);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userId",userId);
        editor.putString("erisimKodu",password);
        editor.putString("hurpassId",hurpassId);
        editor.commit();
    }

    /**
     * Same as above, but leaves any stored hurpassId untouched.
     */
    public static void saveLoginInformation(String userId, String password) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CONTEXT);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userId",userId);
        editor.putString("erisimKodu",password);
        editor.commit();
    }


    /**
     * Returns the value that saveLoginInformation stored from its password argument.
     */
    public static String getErisimKodu() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getString("erisimKodu","");

    }

    public static String getUlke() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getString("ulke","");
   }

    /**
     * setUlke and setSehir each commit a single key, so reads see the new value as soon as commit
     * returns.
     */
    public static void setUlke(String ulke) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CONTEXT);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ulke",ulke);
        editor.commit();
    }

    public static String getSehir() {

        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getString("sehir","");
     }

    public static void setSehir(String sehir) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CONTEXT);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sehir",sehir);
        editor.commit();
    }

}
