/*
 * Receives push messages through the GCM base intent service and turns each one into a system
 * notification that leads back into the app through the splash screen. onMessage reads the "alert"
 * text and "NotificationId" from the message extras, packs them into an intent for SplashScreen,
 * and hands it to generateNotification, which builds and posts the notification. The error,
 * registration and unregistration callbacks take no action with their arguments.
 */
package com.fenrifen.hurriyetegazete;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Passed to the base class constructor and also read by SplashScreen.registerToGCM, so both
	 * registration paths use the same sender.
	 */
	public static String SENDER_ID="YOUR_GCM_SENDER_ID";
	public GCMIntentService() {
        super(SENDER_ID);
    }

    @Override
    protected void onError(final Context context, final String errorId) {
		String a=" ";
		a=a.trim();
	}
    
	@Override
	protected void onMessage(final Context context, final Intent intent) {
		Log.e("GCMBaseIntentService","Received push message");
		Bundle bund = intent.getExtras();
		String notificationText = bund.getString("alert");

		String NotificationId = bund.getString("NotificationId");
        Intent popupIntent = new Intent(context, SplashScreen.class);
        // SplashScreen only checks that the "hasNotification" key exists, then forwards the
        // NotificationId to its backend report.
        popupIntent.putExtra("hasNotification","yes");
        popupIntent.putExtra("NotificationId", NotificationId);
        // With both flags, an existing SplashScreen has the activities above it cleared, and it
        // receives the intent instead of a new instance being created.
        popupIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
			    |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        generateNotification(context, notificationText, popupIntent);
	}

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
    	String a=" ";
    	a=a.trim();
    }

    @Override
    protected void onUnregistered(final Context context, final String registrationId) {
		String a=" ";
		a=a.trim();
    }

    /**
     * Create a notification to inform the user that server has sent a message.
     */
    public static void generateNotification(final Context context, String notificationText, final Intent notificationIntent) {
    	try {
	    	Log.e("GCMBaseIntentService", "generateNotification message:"+ notificationText);
	
	        // This flag is added to the caller's own intent object, not to a copy.
	        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        
	        PendingIntent intent = null;       
			// When a MainActivity is registered, the notification reopens that activity's own
			// intent, and the passed intent with its NotificationId is not used. A random request
			// code makes each PendingIntent distinct, so the extras of an earlier one are not
			// reused.
			if (JalrefenApplication.getInstance() != null && JalrefenApplication.getMainActivity() != null) {
				intent = PendingIntent.getActivity(context, new Random().nextInt(), JalrefenApplication.getMainActivity().getIntent(), PendingIntent.FLAG_IMMUTABLE);
	      	} else {
	      		intent = PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, PendingIntent.FLAG_IMMUTABLE);
	      	}
	        
	        Resources res = context.getResources();
	
	        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
	        
        	builder.setLargeIcon(BitmapFactory.decodeResource(res,R.drawable.ic_launcher))
    			.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
    			.setContentTitle(context.getString(R.string.app_name))
    			.setSmallIcon(R.drawable.ic_launcher_small1)
    			.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
    			.setWhen(System.currentTimeMillis())
    			.setContentIntent(intent)
    			.setContentText(notificationText)
    			.setAutoCancel(true);
	
	        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // The fixed id 0 makes each new push replace the previous notification rather than
	        // stack beside it.
	        nm.notify(0, builder.build());
        } catch (SecurityException se) {
        	se.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
