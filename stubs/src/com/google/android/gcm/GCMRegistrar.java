// Stand-in for the GCM client library's com.google.android.gcm.GCMRegistrar (not served by Maven).
// There is no push service here: register() gives the device a registration id of its own at once,
// keeps it in the app's preferences and delivers the REGISTRATION intent to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    static final String PREFS = "com.google.android.gcm";
    static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
        String regId = "stand-in-" + UUID.randomUUID();
        prefs(context).edit().putString("regId", regId).commit();
        Intent intent = new Intent(REGISTRATION).setPackage(context.getPackageName())
                .setClassName(context, context.getPackageName() + ".GCMIntentService")
                .putExtra("registration_id", regId);
        context.startService(intent);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
