package com.jalrefen.clicks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionChangeReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		NetworkUtil.getConnectivityStatusString(context);
		if(NetworkUtil.getConnectivityStatus(context) != 0)
		{
			ClicksView.sendHttpCache();
		}
	}
}
