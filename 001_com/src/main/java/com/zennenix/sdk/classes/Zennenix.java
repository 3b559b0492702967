/*
 * Runs as a sticky Android service that ranges iBeacons, reports them to a remote server and turns
 * the templates it gets back into local notifications. onCreate arms a repeating alarm that
 * restarts the service. On each start, handleStart either calls initClientDo to fetch init data or
 * binds the beacon manager straight away. sendBeaconDevice takes each batch of ranged beacons and
 * moves them between activeDeviceSet and missingDeviceSet. It posts event batches through
 * eventClientDo and exit events through exitClientDo, paced by interval fields that
 * setZennenixIntervals fills from an init model. sendPush and createLocalPush build notifications
 * from template lists, and notifyTemplateForPush reports the shown templates back to the server.
 */
package com.zennenix.sdk.classes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import zennenix_classes.StopZennenixReceiver;
import zennenix_classes.NotifyTemplateCallback;
import zennenix_classes.MockTemplateReceiver;
import zennenix_classes.InitClientCallback;
import zennenix_classes.EventClientCallback;
import zennenix_classes.ExitClientCallback;
import zennenix_classes.BeaconRangeNotifier;

import com.zennenix.sdk.R;
import com.zennenix.sdk.activity.ZennenixMainActivity;
import com.zennenix.sdk.comm.ZennenixServerNotifier;
import com.zennenix.sdk.ibeacon.IBeacon;
import com.zennenix.sdk.ibeacon.IBeaconConsumer;
import com.zennenix.sdk.ibeacon.IBeaconManager;
import com.zennenix.sdk.ibeacon.Region;
import com.zennenix.sdk.models.ZennenixAPIParams;
import com.zennenix.sdk.models.ZennenixAction;
import com.zennenix.sdk.models.ZennenixInitModel;
import com.zennenix.sdk.models.ZennenixTemplateModel;
import com.zennenix.sdk.models.ZennenixTemplateRule;
import com.zennenix.sdk.util.ZennenixConfig;
import com.zennenix.sdk.util.ZennenixConnection;
import com.zennenix.sdk.util.ZennenixConstant;
import com.zennenix.sdk.util.ZennenixSimpleCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Callback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@SuppressLint("Registered")
public class Zennenix extends Service implements IBeaconConsumer {
	
    private static final String TAG = "Zennenix";
    private static final boolean ZENNENIX_LOG = false;
    public HashMap<String, String> guidTransactionIdMap;
    /**
     * Proximity UUIDs accepted during ranging; setActiveDevices adds to it from the init model's
     * UUID list and matches against it ignoring case.
     */
    private HashSet<String> zennenixUuidSet;
    /**
     * Cached template lists keyed by string; initClientDo empties it before every init request.
     */
    public HashMap<String, ArrayList<ZennenixTemplateModel>> merchantTemplateListMap;
	/**
	 * Rule sets keyed by string; initClientDo empties it before every init request, together with
	 * the template cache.
	 */
	private HashMap<String, HashSet<ZennenixTemplateRule>> deviceRuleMap;
    /**
     * Optional key seen at the last start; it is static, so it outlives a single service instance,
     * and handleStart compares the current key with it to decide whether to re-init.
     */
    private static String initOptionalKey = "";
	/**
	 * Beacons from the latest ranging pass, keyed by the string from ZennenixConfig.getMajorMinor;
	 * null until startZennenix runs.
	 */
	private HashMap<String, IBeacon> activeDeviceSet;
	/**
	 * Beacons that dropped out of range, mapped to the timeNow of the batch in which they went
	 * missing; keyed by the IBeacon itself, so lookups rely on its equals and hashCode.
	 */
	private HashMap<IBeacon, Long> missingDeviceSet;
	private IBeaconManager iBeaconManager;
	/**
	 * Timing values in milliseconds; startZennenix sets defaults and setZennenixIntervals
	 * overwrites them, multiplying the general, search and exit values by 1000 while taking the
	 * two scan periods as parsed.
	 */
	private long zennenixGeneralInterval;
	private long zennenixSearchInterval; 
	private long zennenixExitInterval; 
	private long zennenixScanPeriod;
	private long zennenixBetweenScanPeriod;
	private long zennenixTemplateCheckInterval;
	/**
	 * Clock reading for the current range batch, shared by sendBeaconDevice,
	 * checkMissingDevicesList and updateMissingDevicesList so that one batch uses one timestamp.
	 */
	private long timeNow;
	/**
	 * Set by eventClientDo and compared with zennenixSearchInterval to pace event batches.
	 */
	private long lastEventClientCallTime;
	/**
	 * Set at the end of every checkMissingDevicesList run and compared with zennenixExitInterval.
	 */
	private long lastCheckMissingCallTime;
	public AlarmManager zennenixAlarm;
	/**
	 * Starts as the result of checkInitState and may be cleared in handleStart when the optional
	 * key changes; true lets handleStart skip the init request.
	 */
	private boolean didStartInitClient = false;
	/**
	 * Static flag, reset in onCreate and read by handleStart on every start; false means the
	 * device failed the API-level or tablet check, so each start ends in stopSelf.
	 */
	private static boolean startZennenix = false;
	/**
	 * Both receivers take this service as their argument; onCreate registers them with the local
	 * broadcast manager and onDestroy unregisters them.
	 */
	private BroadcastReceiver stopZennenixReceiver = new StopZennenixReceiver(this);
	
	private boolean templateCheckLockOn = false;
	private ArrayList<ZennenixTemplateModel> templateListToDisplay;
	/**
	 * Counter used as the notification id for push-only templates; initClientDo resets it to 0, so
	 * ids start again from 1 after each init.
	 */
	private int pushOnlyNotificationId;
	private long lastTemplateCheckTime;
	/**
	 * One callback instance shared by every notifyTemplate post.
	 */
	private Callback notifyTemplateCallback = new NotifyTemplateCallback(this);
	private static int totalShowCount;
	private static int maxShowCount;
	/**
	 * Hours since the epoch at the last init, loaded by checkInitState from shared preferences; 0
	 * when nothing is stored.
	 */
	private long lastInitHour = 0;
	private BroadcastReceiver mockTemplateReceiver = new MockTemplateReceiver(this);
	
	/**
	 * Scans linearly because HashSet lookup is case-sensitive; an empty set gives false, and a
	 * null value never matches because equalsIgnoreCase(null) is false.
	 */
	private static boolean ContainsIgnoringCase(HashSet<String> set, String value) {

		for (String item : set) {

			if (item.equalsIgnoreCase(value)) {

				return true;
			}
		}
		return false;
	}
	
	/**
	 * Masks out the screen-layout size bits and counts LARGE or XLARGE as a tablet; onCreate uses
	 * the result to keep scanning off on tablets.
	 */
	private static boolean isTablet(Context context) { 
	     return (context.getResources().getConfiguration().screenLayout  
	             & Configuration.SCREENLAYOUT_SIZE_MASK) 
	             >= Configuration.SCREENLAYOUT_SIZE_LARGE; 
	 } 
	
	/**
	 * Stores the map in the shared cache under the transaction id, so other components can look it
	 * up by that id.
	 */
	public final void saveGuidTidList(String transactionId, HashMap<String, String> hashMap) {
		ZennenixSimpleCache.getInstance().getLru().put(transactionId, hashMap);
	}
	
	/**
	 * Returns null, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Counts the cached token as valid only when it is non-empty and the saved init hour is less
	 * than 48 hours ago. Example: a saved hour of 470000 and a current hour of 470047 differ by
	 * 47, giving true, while 470048 gives false. It also loads lastInitHour, which handleStart
	 * reads next; with an empty token that field keeps its previous value.
	 */
	private boolean checkInitState() {
		boolean bool = false;
		SharedPreferences sharedPref = this.getApplicationContext().getSharedPreferences("ZENNENIX_SHARED_PARAMS", Context.MODE_PRIVATE);
		String accessToken = sharedPref.getString("ZENNENIX_ACCESS_TOKEN", "");
		if(!accessToken.isEmpty()) {
			lastInitHour = sharedPref.getLong("ZENNENIX_TIMESTAMP_LAST_INIT", 0);
			long stamp = System.currentTimeMillis();
			stamp = TimeUnit.MILLISECONDS.toHours(stamp);
			stamp = stamp - lastInitHour;
			if(stamp < 48) // saved token for less than 2 days
				bool = true;
		}
		return bool;
	}
	
	@Override
	public void onCreate() {
		// Creates the maps and sets all three last-call timestamps to now, so the first interval
		// checks count from the moment the service is created.
		this.merchantTemplateListMap = new HashMap<String, ArrayList<ZennenixTemplateModel>>();
        this.deviceRuleMap = new HashMap<String, HashSet<ZennenixTemplateRule>>();
		this.guidTransactionIdMap = new HashMap<String, String>();
		this.zennenixUuidSet = new HashSet<String>();
        this.lastEventClientCallTime = System.currentTimeMillis();
        this.lastCheckMissingCallTime = this.lastEventClientCallTime;
        this.lastTemplateCheckTime = this.lastCheckMissingCallTime;
		Zennenix.startZennenix = false;
		// Scanning starts only on API 18+ phones; elsewhere startZennenix stays false. The
		// receivers below are registered in either case.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !Zennenix.isTablet(this)) {
			this.startZennenix();
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(stopZennenixReceiver, new IntentFilter("BROADCAST_CHANGE_STATE_ZENNENIX"));
		LocalBroadcastManager.getInstance(this).registerReceiver(mockTemplateReceiver, new IntentFilter("BROADCAST_ZENNENIX_MOCK_TEMPLATE"));
	}

	/**
	 * Sets the default intervals before startAlarmManager, because that method reads
	 * zennenixGeneralInterval for both the first trigger and the repeat; with the order reversed
	 * the alarm would be scheduled with 0. sendBeaconDevice and the device-list methods depend on
	 * the two maps created here.
	 */
	private void startZennenix() {
    	Zennenix.startZennenix = true;
        this.zennenixGeneralInterval = 60000L;
        this.zennenixSearchInterval = 60000L;
        this.zennenixExitInterval = 30000L;
        this.zennenixScanPeriod = 1100L;
        this.zennenixBetweenScanPeriod = 1000L;
        this.startAlarmManager();

		this.activeDeviceSet = new HashMap<String, IBeacon>();
		this.missingDeviceSet = new HashMap<IBeacon, Long>();
	}

	@Override
	public void onDestroy() {
		// Unbinds from the beacon service first so no range callback runs against maps that are
		// being cleared; the null checks cover the case where scanning never started.
		this.stopBeaconManager();
		super.onDestroy();
		if (this.activeDeviceSet != null && !this.activeDeviceSet.isEmpty()) {
			this.activeDeviceSet.clear();
		}
		if (this.missingDeviceSet != null && !this.missingDeviceSet.isEmpty()) {
			this.missingDeviceSet.clear();
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stopZennenixReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mockTemplateReceiver);
	}
	
	/**
	 * A null intent means the system recreated the sticky service without a pending start request,
	 * and the service then stops itself; START_STICKY still asks the system to recreate it after
	 * it is killed.
	 */
	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null)
			this.handleStart(intent, startId);
		else
			this.stopSelf();
	    return START_STICKY;
	}
	

	/**
	 * Chooses between reusing existing init data and calling the init endpoint. If the optional
	 * key changed while the cached token is valid, didStartInitClient is cleared once at least one
	 * minute has passed since the start of the saved init hour. Example: lastInitHour 470000 is
	 * 28200000 minutes; at minute 28200030 the difference is 30, so an init runs.
	 */
	private void handleStart(Intent intent, int startId) {

		if (Zennenix.startZennenix) {
			this.didStartInitClient = this.checkInitState();
			ZennenixInstance.sharedInstance().setContext(this.getApplicationContext());
			ZennenixInstance.sharedInstance().setIntent(intent);
			ZennenixInitModel model = ZennenixInstance.sharedInstance().getInitParams();
			String key = null;
			if (ZennenixInstance.sharedInstance().getParams() != null) {
				key = ZennenixInstance.sharedInstance().getParams().getOptionalKey();
			}
			// A null or empty key leaves initOptionalKey and didStartInitClient unchanged.
			if (key != null && key.isEmpty() == false) {
				if (this.didStartInitClient == true) {
					if (key.equals(Zennenix.initOptionalKey) == false) {
						long stamp;
						stamp = System.currentTimeMillis();
						stamp = TimeUnit.MILLISECONDS.toMinutes(stamp);
						stamp = stamp - TimeUnit.HOURS.toMinutes(this.lastInitHour);
						if(stamp >= 1) {
							this.didStartInitClient = false;
						} 
						Zennenix.initOptionalKey = key;
					}
				} else {
					// Without a valid token an init runs anyway, so the new key is only recorded.
					if (key.equals(Zennenix.initOptionalKey) == false) {
						Zennenix.initOptionalKey = key;
						
					}
				}
			} 
			// Init is skipped when fresh init data exists, when there is no network, or when
			// Bluetooth is off. In that branch the beacon manager is bound only if the network is
			// up, so a Bluetooth-off device with network still binds, and a device with no network
			// does nothing.
			if ((model != null && this.didStartInitClient) || !ZennenixInstance.sharedInstance().haveNetworkConnection() || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				if (ZennenixInstance.sharedInstance().haveNetworkConnection()) {
					this.startBeaconManager();
				}
			} else {
				try {
					this.initClientDo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			this.stopSelf();
		}
		
	}
	
	/**
	 * Clears the cached templates and rules and resets the push-only counter before launching the
	 * request, so that InitClientCallback works from empty state. It does nothing when no API
	 * params are set. If the connection constructor throws UnsupportedEncodingException, the
	 * exception is printed and none of the clearing happens.
	 */
	private void initClientDo() {
        try {
        	InitClientCallback initClientCallback = new InitClientCallback(this);
        	ZennenixAPIParams params =  ZennenixInstance.sharedInstance().getParams();
        	if (params != null) {
        	ZennenixConnection connection = new ZennenixConnection("http://api.beacon-sdk.example:8080/sdkweb/initClient.do", params.getParams() , initClientCallback);
        	String debugEvent = "init:" + params.getParams();
        	
        	if(this.merchantTemplateListMap != null) { // clear cached templates if any
        		this.merchantTemplateListMap.clear();
        	}

        	if(this.deviceRuleMap != null) { // clear device rules if any
        		this.deviceRuleMap.clear();
        	}

        	this.pushOnlyNotificationId = 0;
			connection.execute(new Void[] { null, null });
        	}
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
	/**
	 * Does not stop anything directly: it broadcasts the stop flag locally, and the registered
	 * stopZennenixReceiver reacts to it.
	 */
	public void stopZennenix() {
		Intent broadcastIntent = new Intent("BROADCAST_CHANGE_STATE_ZENNENIX");
		broadcastIntent.putExtra("BROADCAST_STOP_ZENNENIX", true);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(broadcastIntent);
	}
	
	/**
	 * Each field is parsed in its own try block, so one bad value falls back to its own default
	 * without affecting the others. The template check interval is set to 1000 even when the model
	 * is null.
	 */
	public final void setZennenixIntervals(ZennenixInitModel model) {
		if(model != null) {
			try {
				this.zennenixGeneralInterval = Long.parseLong(model.getGeneralInterval());
				this.zennenixGeneralInterval = this.zennenixGeneralInterval * 1000L;
				// Example: "120" becomes 120000 ms and the alarm repeats every two minutes from
				// now; "60" gives 60000, which leaves the alarm from startAlarmManager as it is.
				if(this.zennenixGeneralInterval > 1000L && this.zennenixGeneralInterval != 60000L) {
					Intent intent = new Intent(this, Zennenix.class);
	   				// Uses the same request code 0 and intent as startAlarmManager, so with
	   				// FLAG_UPDATE_CURRENT this alarm replaces the earlier one instead of adding a
	   				// second.
	   				PendingIntent restartService = PendingIntent.getService(this,0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);		
					if(this.zennenixAlarm == null) {
						this.zennenixAlarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					}
					this.zennenixAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(), this.zennenixGeneralInterval, restartService);
				}
			} catch (NumberFormatException e) {
				// On a parse failure the value falls back to 60 s, but the alarm is not re-armed.
				this.zennenixGeneralInterval = 60000L;
				e.printStackTrace();
			}
			try {
				this.zennenixSearchInterval = Long.parseLong(model.getSearchInterval());
				this.zennenixSearchInterval = this.zennenixSearchInterval * 1000L;
			} catch (NumberFormatException e) {
				this.zennenixSearchInterval = 60000L;
				e.printStackTrace();
			}
			try {
				this.zennenixExitInterval = Long.parseLong(model.getExitInterval());
				this.zennenixExitInterval = this.zennenixExitInterval * 1000L;
			} catch (NumberFormatException e) {
				this.zennenixExitInterval = 30000L;
				e.printStackTrace();
			}
			try {
				this.zennenixScanPeriod = Long.parseLong(model.getScanPeriod());
				// Scan periods have floors rather than defaults: 800 becomes 1000 here, and a
				// between-scan period of 300 becomes 500 below.
				if(this.zennenixScanPeriod < 1000L) {
					this.zennenixScanPeriod = 1000L;
				} 
			} catch (NumberFormatException e) {
				this.zennenixScanPeriod = 1100L;
				e.printStackTrace();
			}
			try {
				this.zennenixBetweenScanPeriod = Long.parseLong(model.getBetweenScanPeriod());
				if(this.zennenixBetweenScanPeriod < 500L) {
					this.zennenixBetweenScanPeriod = 500L;
				} 
			} catch (NumberFormatException e) {
				this.zennenixBetweenScanPeriod = 1000L;
				e.printStackTrace();
			}
		}
		
		this.zennenixTemplateCheckInterval = 1000L;
		
	}
	
	/**
	 * Posts one JSON batch to the event endpoint. lastEventClientCallTime is stamped only when the
	 * connection was built without an encoding error, and sendBeaconDevice compares it with the
	 * search interval.
	 */
	private void eventClientDo(String jsonMessage) {		
		try {
        	EventClientCallback eventClientCallback = new EventClientCallback(this);
        	ZennenixConnection connection = new ZennenixConnection("http://api.beacon-sdk.example:8080/sdkweb/eventClient.do", jsonMessage , eventClientCallback);
        	String debugString = "event:" + jsonMessage;
			connection.execute(new Void[] { null, null });
			this.lastEventClientCallTime = System.currentTimeMillis();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Sends an exit event for one major/minor key and is skipped without API params. Exceptions
	 * other than encoding errors propagate to checkMissingDevicesList, which then keeps the beacon
	 * in the missing set.
	 */
	private void exitClientDo(String majorMinor) {		
		try {
        	ExitClientCallback exitClientCallback = new ExitClientCallback(this);
        	ZennenixAPIParams params =  ZennenixInstance.sharedInstance().getParams();
        	if (params != null) {
        	ZennenixConnection connection = new ZennenixConnection("http://api.beacon-sdk.example:8080/sdkweb/exitEventClient.do", params.getExitParams(majorMinor), exitClientCallback);
			connection.execute(new Void[] { null, null });
        	}
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Creates the manager once, with the scan periods in force at that moment; later interval
	 * changes are not applied to an existing manager. It unbinds before binding, so a repeated
	 * call never binds twice without an unbind in between.
	 */
	public final void startBeaconManager() {
		
		if (this.iBeaconManager == null) {
			this.iBeaconManager =  IBeaconManager.getInstanceForApplication(this);
			this.iBeaconManager.setForegroundScanPeriod(this.zennenixScanPeriod);
			this.iBeaconManager.setForegroundBetweenScanPeriod(this.zennenixBetweenScanPeriod);
		}
		this.stopBeaconManager();
		this.iBeaconManager.bind(this);
    }

    private void stopBeaconManager() {
    	
    	if(this.iBeaconManager != null) {
			this.iBeaconManager.unBind(this);
		}
	}

	/**
	 * Installs the range notifier first so that results from the ranging started below have a
	 * handler. The region has no UUID, major or minor set, and UUID filtering happens later in
	 * setActiveDevices. Ranging is skipped when the init model lists no UUIDs, and RemoteException
	 * is ignored.
	 */
	@Override
	public void onIBeaconServiceConnect() {
		this.iBeaconManager.setRangeNotifier(new BeaconRangeNotifier(this));
		
		try {
			ZennenixInitModel model = ZennenixInstance.sharedInstance().getInitParams();
			if(model != null && model.getUUIDList() != null && model.getUUIDList().size() > 0) {
				this.iBeaconManager.startRangingBeaconsInRegion(new Region("com.zennenix.BeaconID", null, null, null));
			}
	    } catch (RemoteException e) {   }
	}
	
	
	/**
	 * Runs the exit check once zennenixExitInterval has passed. It then either sends the current
	 * active set, when the search interval has passed and the set is non-empty, or merges the new
	 * batch. Example with the defaults: a batch 65 s after the last event with two active beacons
	 * triggers multipleEventClient, and that batch is not merged; at 30 s it goes to
	 * setActiveDevices.
	 */
	public final void sendBeaconDevice(final ArrayList<IBeacon> iBeacons, Region region) {
        this.timeNow = System.currentTimeMillis();
        long timeDiffEvent = timeNow - lastEventClientCallTime;
        long timeDiffExit = timeNow - lastCheckMissingCallTime;
        if (timeDiffExit >= this.zennenixExitInterval) {
        	this.checkMissingDevicesList();
		}
		if ((timeDiffEvent >= this.zennenixSearchInterval) && !(this.activeDeviceSet.isEmpty())) {
        	this.multipleEventClient(); //sends event for activeDeviceSet
        } else {
        	this.setActiveDevices(iBeacons);
        }
	}
	
	/*
	 * Adds ranged beacons with a known UUID to activeDeviceSet
	 * and sends an event when a new one shows up.
	 */
	private void setActiveDevices(List<IBeacon> iBeacons) {
        boolean foundNewDevice = false;
		ZennenixInitModel model = ZennenixInstance.sharedInstance().getInitParams();
		if(this.zennenixUuidSet == null) {
			this.zennenixUuidSet = new HashSet<String>();
		}
		if (model != null) {
			// UUIDs are added on every call and never removed, so the accepted set only grows
			// while the service instance lives.
			this.zennenixUuidSet.addAll(model.getUUIDList());
		}
		if(this.zennenixUuidSet.isEmpty() == false) {
			// Runs first so that beacons absent from this batch leave activeDeviceSet before new
			// ones are judged.
			this.updateMissingDevicesList(iBeacons);
			// A beacon counts as new only if its key is not active, the beacon is not in the
			// missing set, and its UUID is accepted. A beacon that returns before its exit is sent
			// is therefore not new and triggers no event.
			for(IBeacon device : iBeacons) {
				String majorMinor = ZennenixConfig.getMajorMinor(device);
				if (this.activeDeviceSet.containsKey(majorMinor) == false &&
						this.missingDeviceSet.containsKey(device) == false &&
						Zennenix.ContainsIgnoringCase(this.zennenixUuidSet, device.getProximityUuid())) {
			 		foundNewDevice = true;
					break;
				}
			}

			// Every accepted beacon is stored again, so the active map holds the latest RSSI,
			// accuracy and battery readings for each key.
			for(IBeacon device : iBeacons) {
				if (Zennenix.ContainsIgnoringCase(this.zennenixUuidSet, device.getProximityUuid())) {
					this.activeDeviceSet.put(ZennenixConfig.getMajorMinor(device), device);
				}
			}

			if (foundNewDevice) {
				// A single event carries the whole active set, not just the new beacon.
				this.multipleEventClient();
			}
		}
	}

	/**
	 * Sends exit events for devices missing longer than the exit interval
	 * and drops missing devices that became active again.
	 */
	private void checkMissingDevicesList() {
		if (missingDeviceSet.isEmpty() == false) {
			// Removals are collected and applied after the loop, because removing from keySet
			// while iterating it would throw ConcurrentModificationException.
			ArrayList<IBeacon> iBeaconToRemove = new ArrayList<>();
			for (IBeacon iBeacon : this.missingDeviceSet.keySet()) {
                String majorMinor = ZennenixConfig.getMajorMinor(iBeacon);
                // A missing beacon whose key is active again is dropped without an exit event.
                if (this.activeDeviceSet.containsKey(majorMinor)) {
                	iBeaconToRemove.add(iBeacon);
                } else {
	                // Example: a beacon missing since timeNow 100000 with an exit interval of
	                // 30000; at 131000 the gap is 31000, which is more than 30000, so the exit
	                // event is sent and the entry is removed.
	                if ((this.timeNow - this.missingDeviceSet.get(iBeacon)) > this.zennenixExitInterval) {
						try {
                            this.exitClientDo(ZennenixConfig.getMajorMinor(iBeacon));
                            iBeaconToRemove.add(iBeacon);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
                }
			}
			if(iBeaconToRemove.isEmpty() == false) {
				for(IBeacon beacon: iBeaconToRemove) {
					this.missingDeviceSet.remove(beacon);
				}
			}
		}

		// Stamped even when nothing was missing, so the next check waits a full exit interval.
		this.lastCheckMissingCallTime = System.currentTimeMillis();
	}

	/**
	 * Moves active beacons that are absent from the batch into missingDeviceSet with the batch
	 * time; a null or empty batch moves all of them. Presence is tested with List.contains, which
	 * uses IBeacon.equals, while the active map is keyed by the major/minor string.
	 */
	private void updateMissingDevicesList(List<IBeacon> iBeacons) {
		Iterator<Map.Entry<String, IBeacon>> iterator = this.activeDeviceSet.entrySet().iterator();
		if (iBeacons != null && !this.activeDeviceSet.isEmpty()) { //active to missing
			while (iterator.hasNext()) {
				IBeacon iBeaconDevice = iterator.next().getValue();
				if (!iBeacons.contains(iBeaconDevice)) {
					this.missingDeviceSet.put(iBeaconDevice, timeNow);
					// iterator.remove is the only way to drop entries while iterating the entry
					// set.
					iterator.remove();
				}
			}
		} else if (iBeacons == null || iBeacons.isEmpty()) {
			while (iterator.hasNext()) {
				IBeacon iBeaconDevice =  iterator.next().getValue();
				this.missingDeviceSet.put(iBeaconDevice, timeNow);
				iterator.remove();
			}
		}
	}
	
    /**
     * Builds the event JSON from the access token, the last network-provider location and one map
     * per active beacon. The location is sent as 0.0/0.0 when it is unknown or the lookup throws.
     * networkStatus is added only for WIFI or MOBILE connections; other types leave the key out.
     */
    private void multipleEventClient() {

		HashMap<String, Object> params = null;
		ArrayList<HashMap<String, String>> devices = null;
		HashMap<String, String> device = null;

		params = new HashMap<String, Object>();
		params.put("accessToken",ZennenixInstance.sharedInstance().getInitParams().getAccessToken());
		
		try {
			Location locationGps = this.getLocation();
			if (null != locationGps) {
				params.put("latitude", String.valueOf(locationGps.getLatitude()));
				params.put("longitude", String.valueOf(locationGps.getLongitude()));
	
			} else {
				params.put("latitude", "0.0");
				params.put("longitude", "0.0");
			}
		} catch (Exception e) {
			params.put("latitude", "0.0");
			params.put("longitude", "0.0");
			e.printStackTrace();
		}

		devices = new ArrayList<HashMap<String, String>>();
		for (Map.Entry<String, IBeacon> entry : this.activeDeviceSet.entrySet()) {//send the active device list
			IBeacon beacon = entry.getValue();

			device = new HashMap<String, String>();
			device.put("majorMinor", ZennenixConfig.getMajorMinor(beacon));
			device.put("rssi", Integer.toString(beacon.getRssi()));
			// Accuracy is scaled by 100 before sending: 1.25 goes out as "125.0".
			device.put("distance", Double.toString(beacon.getAccuracy() * 100));
			device.put("proximity", ZennenixConfig.proximityToString(beacon.getProximity()));
			device.put("battery", Integer.toString(beacon.getBatteryLevel()));
			devices.add(device);
		}
		
		ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getActiveNetworkInfo();
		String connected = null;
		if (mWifi!= null) {
		connected = mWifi.getTypeName();
		}
		// getTypeName returns upper-case names such as WIFI or MOBILE, and these are mapped to
		// lower-case status values.
		if (connected != null && connected.equals("WIFI")) {
			params.put("networkStatus", "wifi");
		} else if (connected != null && connected.equals("MOBILE")) {
			params.put("networkStatus", "data");
		}
		
		params.put("devices", devices);

		Gson gson = new GsonBuilder().create();
		String mul_dev = gson.toJson(params) ;
		
		this.eventClientDo(mul_dev);

	}
    
    /**
     * Reads only the network provider's cached fix and never requests a new one. It returns null
     * when no fix is cached or the call throws, for example SecurityException without location
     * permission.
     */
    private Location getLocation() {
    	Location locationGps = null;
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        try {
        	locationGps = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }
        return locationGps;
    }
    
    /**
     * The first trigger is one general interval from now, then it repeats at that interval; the
     * timing is inexact, so the system may batch it. Each firing delivers a start intent that
     * reaches onStartCommand and handleStart.
     */
    private void startAlarmManager() {
    	Intent intent = new Intent(this, Zennenix.class);
    	PendingIntent restartService = PendingIntent.getService(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		this.zennenixAlarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		this.zennenixAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + this.zennenixGeneralInterval, this.zennenixGeneralInterval, restartService);
    }

    /**
     * Type 0 templates are collected into one batched notification. A type 1 template with
     * non-empty push text gets its own notification. A type 1 template with empty but non-null
     * text shows nothing and instead posts notifyClient with its first action value. Other types,
     * and type 1 with null text, are skipped. Type 0 and shown type 1 templates are then reported
     * together, type 0 first.
     */
    @SuppressLint("NewApi") 
    public final void sendPush(ArrayList<ZennenixTemplateModel> templateList, long timeStamp) {
    	String debugSize = "SEND PUSH called with size:" + templateList.size();
    	
    	ArrayList<ZennenixTemplateModel> listToNotify = new ArrayList<ZennenixTemplateModel>(); // for zennenix server to notify only type 0 and 1 displayed
    	ZennenixServerNotifier zennenixServerNotifier = null; 
    	String accessToken = ZennenixInstance.sharedInstance().getInitParams().getAccessToken();
		ZennenixTemplateModel templateModel = null;
		ArrayList<ZennenixTemplateModel> pushList = new ArrayList<ZennenixTemplateModel>();
		
		for (int i = 0; i < templateList.size(); i++) {
			templateModel = templateList.get(i);
			
			if (templateModel.getType() == 0) {
				String debugGuid = "T1 template guid:" + templateModel.getImageGuid();
				listToNotify.add(templateModel);
			} else if (templateModel.getType() == 1) {
				if (templateModel.getPushText() != null && !templateModel.getPushText().isEmpty()) {
					ArrayList<ZennenixTemplateModel> pushSingle = new ArrayList<ZennenixTemplateModel>();
					pushSingle.add(templateModel);
					pushList.add(templateModel);
					// Incremented before use, so the first push-only notification after an init
					// passes 1, which createLocalPush turns into notification id 2.
					this.pushOnlyNotificationId += 1;
					this.createLocalPush(pushSingle, this.pushOnlyNotificationId, ZennenixConstant.ZennenixTemplateType.ZENNENIX_TEMPLATE_TYPE_PUSH_ONLY);
				} else if (templateModel.getPushText() != null) {
					try {
						zennenixServerNotifier = new ZennenixServerNotifier();
						String jObject = "";
						if (templateModel.hasAction() && ((ZennenixAction) templateModel.getActions().get(0)).hasValue()) {
							((ZennenixAction) templateModel.getActions().get(0)).getValue();
						}
						HashMap<String, Object> params = null;
						try {
							params = new HashMap<String, Object>();
							params.put("accessToken", accessToken);
							params.put("guid", templateModel.getImageGuid());
							params.put("actionValue", templateModel.hasAction() ? ((ZennenixAction) templateModel.getActions().get(0)).getValue() : null);

							Gson gson = new GsonBuilder().create();
							jObject = gson.toJson(params);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								// Posted in finally, so the call goes out even if building the
								// JSON failed; in that case the body is just "data=".
								zennenixServerNotifier.post("http://api.beacon-sdk.example:8080/sdkweb/notifyClient.do","data=" + jObject, null, ZennenixServerNotifier.ContentMediaType.URL_ENCODED);
							} catch (IOException e) { }
							// The result callback fires only for templates with an action, passing
							// that action's value type and value.
							if (ZennenixInstance.sharedInstance().getTemplateResult() != null && templateModel.hasAction()) {
								ZennenixInstance.sharedInstance().getTemplateResult().zennenixTemplateResultCallback(((ZennenixAction) templateModel.getActions().get(0)).getValueType(), ((ZennenixAction) templateModel.getActions().get(0)).getValue());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (listToNotify.size() > 0) {// only normal
			// All type 0 templates share one notification keyed by timeStamp, so a later batch
			// with the same timeStamp replaces it.
			this.createLocalPush(listToNotify, timeStamp, ZennenixConstant.ZennenixTemplateType.ZENNENIX_TEMPLATE_TYPE_NORMAL);
		}
		// only type 0 and 1 to server
		listToNotify.addAll(pushList);
		if (listToNotify.size() > 0) {
			this.notifyTemplateForPush(listToNotify, accessToken);
		}
    }
	
	/**
	 * Reports each template as a device/guid pair in one URL-encoded post prefixed with "data=",
	 * and the reply goes to the shared notifyTemplateCallback. If building the JSON throws, an
	 * empty body is posted.
	 */
	private void notifyTemplateForPush(ArrayList<ZennenixTemplateModel> templateList, String accessToken) {
		ZennenixServerNotifier zennenixServerNotifier = new ZennenixServerNotifier();
		HashMap<String, Object> params = null;
		String jObject = "";
		String debugList = "NOTIFY TEMPLATE PUSH called:" + templateList.toString();
		ArrayList<HashMap<String, String>> guidDeviceList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> guidDevicepair = null;
		ZennenixTemplateModel templateModel = null;
		for (int i = 0; i < templateList.size(); i++) {
			templateModel = templateList.get(i);
			String debugGuid = "adding guid:" + templateModel.getImageGuid() + " in guidDeviceList" + " for device:" + templateModel.getDevice();
			guidDevicepair = new HashMap<String, String>();
			guidDevicepair.put("device", templateModel.getDevice());
			guidDevicepair.put("guid", templateModel.getImageGuid());
			guidDeviceList.add(guidDevicepair);
		}
		try {
			params = new HashMap<String, Object>();
			params.put("accessToken", accessToken);
			params.put("guidDeviceList", guidDeviceList);

			Gson gson = new GsonBuilder().create();
			jObject = gson.toJson(params);
			jObject = "data=" + jObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			zennenixServerNotifier.post("http://api.beacon-sdk.example:8080/sdkweb/notifyTemplate.do", jObject, this.notifyTemplateCallback, ZennenixServerNotifier.ContentMediaType.URL_ENCODED);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Builds one notification whose text comes from the first template. Push-only with exactly one
	 * template puts that template in the intent and may choose a custom sound; normal type puts
	 * the whole list in the intent. Any other combination, such as push-only with several
	 * templates or an empty list, posts a notification with null text and an intent without an
	 * action.
	 */
	private void createLocalPush(ArrayList<ZennenixTemplateModel> templateList, long perDeviceTimestamp, ZennenixConstant.ZennenixTemplateType type) {
		String debugSize = "CREATE PUSH called with size:" + templateList.size();
		
		String pushText = null;
		Resources resource = this.getApplicationContext().getResources();
		PackageManager packageManager = this.getPackageManager();
		String packageName = this.getApplicationContext().getPackageName();
		String appName = this.getString(this.getApplicationInfo().labelRes);
		
		int tempCount = templateList.size();
        int notificationSound = R.raw.zennenix_notification;
		Intent pushIntent = new Intent(this, ZennenixMainActivity.class);
		if (tempCount == 1 && type.equals(ZennenixConstant.ZennenixTemplateType.ZENNENIX_TEMPLATE_TYPE_PUSH_ONLY)) {
			ZennenixTemplateModel templateModel= templateList.get(0);
			pushText =  templateModel.getPushText();
			String debugText = "pushText single :" + pushText;
			pushIntent.setAction("com.zennenix.template.push");
			pushIntent.putExtra("com.zennenix.template.content.single", templateModel);
			
			String resStringComplete = templateModel.getNotificationSound();
			try {
				
				if (resStringComplete != null) {
                    String debugReceived = "resource received:" + resStringComplete;
                    // The sound name is cut at its first dot and lower-cased to fit raw resource
                    // naming, so "Chime.mp3" looks up raw/chime; an unknown name falls back to the
                    // bundled sound.
                    String resString = resStringComplete.split("\\.")[0];
					resString = resString.toLowerCase();
					String debugCheck = "resource check for name:" + resString;
					int resId = this.getResources().getIdentifier(resString, "raw" , this.getPackageName());
					if(resId != 0) {
						notificationSound = resId;
					} else {
						String debugNotFound = "resource not found with name:" + resString;
						notificationSound = R.raw.zennenix_notification;
					}
				}
			} catch(Exception e){
				String debugError = "got exception trying to get resource:" + resStringComplete;
				notificationSound = R.raw.zennenix_notification;
			}
		} else if (tempCount > 0 && type.equals(ZennenixConstant.ZennenixTemplateType.ZENNENIX_TEMPLATE_TYPE_NORMAL)) {
			ZennenixTemplateModel templateModel = templateList.get(0);
			pushText =  templateModel.getPushText();
			String debugText = "pushText batch :" + pushText;
			pushIntent.setAction("com.zennenix.template.normal");
			pushIntent.putExtra("com.zennenix.template.content.batch", templateList);
		}
		
        try {
			int iconID = packageManager.getApplicationInfo(packageName, 0).icon;
			NotificationCompat.Builder mBuilder =
				    new NotificationCompat.Builder(this, "zennenix").setSmallIcon(iconID)
				    .setContentTitle(appName)
				    .setContentText(pushText)
					.setAutoCancel(true)
					.setSound(Uri.parse("android.resource://"+this.getApplicationContext().getPackageName()+"/"+notificationSound));

			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The request code and the notification id are both (int) perDeviceTimestamp + 1. The
			// cast keeps only the low 32 bits of a long value, and an equal code makes
			// FLAG_UPDATE_CURRENT reuse and update the same PendingIntent.
			PendingIntent contentIntent = PendingIntent.getActivity(this, (int) perDeviceTimestamp + 1, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			mBuilder.setContentIntent(contentIntent);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
			}
			NotificationManager mNotificationManager  = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // notifications without a channel are dropped since Android 8
				// Creating a channel whose id already exists keeps a single channel, so this call
				// can run for every notification.
				mNotificationManager.createNotificationChannel(new NotificationChannel("zennenix", appName, NotificationManager.IMPORTANCE_DEFAULT));
			}
			String debugId = "notification id long:" + perDeviceTimestamp + " temp count:" + templateList.size();
			// Uses the same id as the content intent's request code, so a new notification with
			// that id replaces the one already shown.
			mNotificationManager.notify((int) perDeviceTimestamp + 1, mBuilder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
