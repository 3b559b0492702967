/*
 * Listens for connectivity broadcasts and, when NetworkUtil reports a nonzero status, replays the
 * cached events on a new thread.
 */
package com.jalrefen.clicks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkUtil.getConnectivityStatusString(context);
        int connected = NetworkUtil.getConnectivityStatus(context);

        if (connected != 0) // the resend is network work: off the main thread
        	new Thread(Clicks::sendHttpCache).start();
    }
}
