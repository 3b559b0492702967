/*
 * Shows the splash layout for three seconds while starting background work, then opens
 * MainActivity and closes itself. On create it starts the publication fetch when online, registers
 * the device for GCM push on a background task, and, if launched from a notification, reports that
 * NotificationId as read over SOAP. After the delay, when a publication issue date is known, it
 * clears the file cache and fetches that issue and the archive info. doFinish, guarded by
 * isRunning, launches MainActivity at most once, passing on the launching extras, even though both
 * the delayed runnable and the archive callback call it.
 */
package com.fenrifen.hurriyetegazete;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gcm.GCMRegistrar;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.common.SystemProxyHttpClient;
import com.fenrifen.hurriyetegazete.data.Archive;
import com.fenrifen.hurriyetegazete.task.AsyncListener;
import com.fenrifen.hurriyetegazete.task.GetArchiveInfo;
import com.fenrifen.hurriyetegazete.task.GetIssue;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.task.ListenerAwareAsyncTask;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreen extends BaseActivity implements AsyncListener<Void, Vector<Archive>>{
	
	/**
	 * Static, and reset from a string resource on every onCreate.
	 */
	public static boolean isPDF = false;
	
	/**
	 * Opened in onCreate under "User Info", so it is null for other readers until a splash screen
	 * has been created.
	 */
	public static SharedPreferences prefs;
	private boolean isRunning;
	/**
	 * Lets the anonymous Runnable pass this activity as the listener for GetArchiveInfo.
	 */
	private SplashScreen screen = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The returned instance is discarded; initInstance creates a bare instance only when none
		// exists and otherwise reinitializes the file cache.
		JalrefenApplication.getInstance();
		JalrefenApplication.initInstance();
		
		if (Utils.isNetworkConnected()) {
			try {
				// Any exception from starting the shared publication task is printed, and the
				// splash continues.
				GetPublication.getInstance().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		prefs = getSharedPreferences("User Info", MODE_PRIVATE);
		
		isPDF = getString(R.string.isPDF).equals("true") ? true : false;
		
		setContentView(R.layout.splash);
		
		isRunning = true;
		
		// Registration runs off the main thread because registerToGCM makes a blocking HTTP
		// request.
		new PushTask(null).execute();
		
		startSplash();
				
		Bundle extras = getIntent().getExtras();
			if (extras != null) {
				if (extras.containsKey("hasNotification")) {
					Log.e("push", "hasNotification yes");
					String NotificationId = extras.getString("NotificationId");
					Log.e("push", "NotificationId:"+NotificationId);
					// The NotificationId may be null if the push carried none, and it is still
					// sent.
					sendNotificationToBackend(NotificationId);
				} else {
					Log.e("push", "hasNotification no1");

				}
			} else {
				Log.e("push", "hasNotification no2");
			}
	}
	
	/**
	 * Delays 3000 ms. If GetPublication has no issue date by then, the cache is left as is and
	 * neither fetch starts.
	 */
	private void startSplash() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (Utils.isNetworkConnected()) {
					if (GetPublication.getInstance().getIssueDate() != null) {
						FileCache fc = FileCache.getInstance();
						fc.clear();
						new GetIssue(GetPublication.getInstance().getIssueDate(), true).execute();
						new GetArchiveInfo(screen).execute();
					}
				}
				// Runs right after the tasks are started, not after they finish, so the later
				// onTaskPostExecute call usually finds isRunning false.
				doFinish();
			}
		}, 3000);
	}
	
	/**
	 * Synchronized with the isRunning flag, so only the first caller starts MainActivity; the back
	 * key clears the flag, which stops the pending runnable from opening MainActivity.
	 */
	private synchronized void doFinish() {
		if(isRunning) {
			isRunning = false;
			
			// Both branches start MainActivity with the launching extras and CLEAR_TOP; only the
			// second also checks getIntent for null.
			if (getString(R.string.samsung_store_apk).equals("true")) {
				Intent i = new Intent(SplashScreen.this, MainActivity.class);
				if (getIntent().getExtras() != null) {
					i.putExtras(getIntent().getExtras());
				}
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				Intent i = new Intent(SplashScreen.this, MainActivity.class);
				if (getIntent() != null && getIntent().getExtras() != null) {
					i.putExtras(getIntent().getExtras());
				}
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			finish();
		}
	}
	
	private class PushTask extends ListenerAwareAsyncTask<Void, Void, Void>{

		/**
		 * Created with a null listener, so no callback reports when registration ends.
		 */
		protected PushTask(AsyncListener<Void, Void> listener) {
			super(listener);
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			String accountName = null;
			
			try {
				registerToGCM();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			
			Utils.debugLog("version",""+Build.VERSION.SDK_INT);
			// registerToGCM was already tried once above. On SDK 15 or lower it is tried again
			// only when a device account of type "com.google" exists, and on newer versions it is
			// tried again unconditionally.
			if (Build.VERSION.SDK_INT <= 15) {

	            AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);

	            Account[] accounts = accountManager.getAccounts();

	            // Older devices need a Google account to register
	            for (Account account : accounts) {
	            	if (account.type.equalsIgnoreCase("com.google")) {
	            		accountName = account.name;
	            		break;
	            	}
	            }

	            if (accountName != null) {
	            	try {
						registerToGCM();
					} catch (Exception e) {
						Utils.debugLog("push", e.toString());
					}
	            }
			} else {
				try {
					registerToGCM();
				} catch (Exception e) {
					Utils.debugLog("", e.toString());
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
		}
	}
	
	/**
	 * Checks GCM support in the device and manifest, requests registration when no id is stored,
	 * and, if an id is then available, reports it to the push server over HTTP GET. Because
	 * GCMRegistrar.register completes asynchronously, the id read right after it may still be
	 * empty on a first run, in which case nothing is sent this time. Exceptions reach PushTask,
	 * which logs them.
	 */
	private void registerToGCM () throws Exception {
		String regid;
		String sender_id = GCMIntentService.SENDER_ID;
		
		// Check device for Push Setup
	    GCMRegistrar.checkDevice(getApplicationContext());

	    // Check manifest for Push Setup
	    GCMRegistrar.checkManifest(getApplicationContext());

	    // Get GCM registration id
	    regid = GCMRegistrar.getRegistrationId(getApplicationContext());
	    
	    Utils.debugLog("push", "regid = "+regid);
	    Utils.debugLog("push", "sender_id = "+sender_id);

	    // Check if regid already presents
	    if (regid.equals("") || regid == null) {
	    	GCMRegistrar.register(getApplicationContext(), sender_id);
	    } else {
	    	Utils.debugLog("push", "Already registered");
	    	Log.e("push", "Already registered:"+regid);
	    }

	    regid = GCMRegistrar.getRegistrationId(getApplicationContext());
	    
	    Utils.debugLog("push", "regid = "+regid);
	    Log.e("push", "regid:"+regid);
	   
	    if (regid != null && !regid.equals("")) {
	    	// The query carries a fixed publication code, the device token, the user id and the
	    	// udid.
	    	String url = "http://push.example/Notification.aspx?yayinkodu=jalrefen&devicetoken="+regid+"&userid="+JalrefenUtils.getUserId()+"&udid="+JalrefenUtils.getUdid();
	    	
	    	Utils.debugLog("push", url);
	    	
	    	HttpGet httpGet = new HttpGet(url);
			
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used. 
			int timeoutConnection = 3000;
			// Connecting may take at most 3 s, and waiting for data at most 5 s.
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT) 
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			
			DefaultHttpClient httpClient = new SystemProxyHttpClient(httpParameters);
			
			// Execute HTTP Get Request
			HttpResponse response = httpClient.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			
			int statusCode = statusLine.getStatusCode();
			
			// On 200 the body is read only for the debug log. Any other status closes the content
			// stream to release the connection and throws IOException with the reason phrase.
			if (statusCode == 200) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				
				response.getEntity().writeTo(out);
				out.close();
				String responseString = out.toString();
				Utils.debugLog("push", "responseString 200 "+responseString);
			} else {
				response.getEntity().getContent().close();
				Utils.debugLog("push", "error "+statusLine.getReasonPhrase());
				throw new IOException(statusLine.getReasonPhrase());
			}
			
	    }
	}  
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean toReturn;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing the flag before finishing keeps the delayed doFinish from opening
			// MainActivity after the user backs out, though the runnable still starts its fetches.
			isRunning = false;
			finish();
			toReturn = true;
		}
		else{
			toReturn = super.onKeyDown(keyCode, event);
		}
		return toReturn;	
	}

	@Override
	public void onTaskPreExecute() {
		
	}

	@Override
	public void onTaskProgressUpdate(Void... values) {
		
	}

	@Override
	public void onTaskCancelled() {
		
	}

	@Override
	public void onTaskPostExecute(Vector<Archive> result) {
		doFinish();
	}

	@Override
	public void onTaskCancelled(Vector<Archive> result) {
		
	}
	
	/**
	 * Reports the notification as read to a SOAP service on a background task, sending the
	 * NotificationId with the current GCM registration id. HTTP, IO and parse failures are logged
	 * and dropped, so the splash flow is unaffected.
	 */
	public void sendNotificationToBackend (final String notificationid) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}
			
			@Override
			protected void onPreExecute() {
		        super.onPreExecute();
		    }
			
			@Override
			protected Void doInBackground(Void... params) {
				
				String SOAP_ACTION = "http://tempuri.org/IService1/DidNotificationMessageRead";
				String SOAP_METHOD_NAME = "DidNotificationMessageRead";
				String SOAP_NAMESPACE = "http://tempuri.org/";
				String SOAP_URL = "http://soap.example/Service1.svc?wsdl";
						
				Log.e("push", "sendNotificationToBackend");
				
				String regid;
				
				regid = GCMRegistrar.getRegistrationId(getApplicationContext());
				
				SoapObject Request = new SoapObject(SOAP_NAMESPACE, SOAP_METHOD_NAME);
				
				Request.addProperty("NotificationId", notificationid);
				Request.addProperty("DeviceTokenId", regid);
				
								
				SoapSerializationEnvelope soapEnvelope;
				
				soapEnvelope  = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				
			    // ksoap2's dotNet flag makes the envelope serialize parameters in the form a .NET
			    // service expects.
			    soapEnvelope.dotNet = true;
			    soapEnvelope.setOutputSoapObject(Request); 
			    
			    // Allows up to 100000 ms for the call.
			    HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_URL, 100000);
			    androidHttpTransport.debug = true;

			  
			    try { 
			      	androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
				} catch (HttpResponseException r){ 
					r.printStackTrace();
					Log.e("push", "exception1:"+r.toString());
	
				} catch (IOException e) {
					e.printStackTrace();
		
					Log.e("push", "exception2:"+e.toString());
				} catch (XmlPullParserException e) {
					e.printStackTrace();
	
					Log.e("push", "exception3:"+e.toString());
				}
				return null;
			}
		}.execute(null, null, null);
	}

}
