package zennenix_classes;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennenix.sdk.classes.Zennenix;

/** Stops the service and its restart alarm when asked to (BROADCAST_STOP_ZENNENIX). */
public class StopZennenixReceiver extends BroadcastReceiver {

	private final Zennenix zennenix;

	public StopZennenixReceiver(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("BROADCAST_STOP_ZENNENIX", false)) {
			if (zennenix.zennenixAlarm != null) {
				zennenix.zennenixAlarm.cancel(PendingIntent.getService(zennenix, 0, new Intent(zennenix, Zennenix.class),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			}
			zennenix.stopSelf();
		}
	}
}
