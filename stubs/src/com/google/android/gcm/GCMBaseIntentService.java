// Stand-in for the GCM client library's com.google.android.gcm.GCMBaseIntentService: hands push
// messages (RECEIVE) and registration results (REGISTRATION) to the app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + (senderIds.length > 0 ? senderIds[0] : ""));
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (intent == null) return;
        if (GCMRegistrar.REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (error != null) onError(context, error);
            else if (unregistered != null) onUnregistered(context, unregistered);
            else onRegistered(context, intent.getStringExtra("registration_id"));
        } else if (RECEIVE.equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }
}
