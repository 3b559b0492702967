package com.zennenix.sdk.ibeacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import device.BluetoothLeRadio;

/**
 * Ranges iBeacons for the consumers bound to it: every scan period it reads what the radio heard
 * and tells the range notifier which beacons of each ranged region are around.
 */
public class IBeaconManager {

	private static IBeaconManager client;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Set<IBeaconConsumer> consumers = new HashSet<IBeaconConsumer>();
	private final Set<Region> rangedRegions = new HashSet<Region>();
	private RangeNotifier rangeNotifier;
	private long scanPeriod = 1100L;
	private long betweenScanPeriod = 0L;
	private boolean scanning;

	private final Runnable scanCycle = new Runnable() {
		@Override
		public void run() {
			List<IBeacon> heard = new ArrayList<IBeacon>();
			for (BluetoothLeRadio.Advertisement ad : BluetoothLeRadio.scan()) {
				IBeacon beacon = IBeacon.fromScanData(ad.scanRecord, ad.rssi);
				if (beacon != null && !heard.contains(beacon))
					heard.add(beacon);
			}
			for (Region region : new ArrayList<Region>(rangedRegions)) {
				ArrayList<IBeacon> inRegion = new ArrayList<IBeacon>();
				for (IBeacon beacon : heard) {
					if (region.matchesIBeacon(beacon))
						inRegion.add(beacon);
				}
				if (rangeNotifier != null)
					rangeNotifier.didRangeBeaconsInRegion(inRegion, region);
			}
			if (scanning)
				handler.postDelayed(this, scanPeriod + betweenScanPeriod);
		}
	};

	private IBeaconManager() {
	}

	public static synchronized IBeaconManager getInstanceForApplication(Context context) {
		if (client == null)
			client = new IBeaconManager();
		return client;
	}

	public void setForegroundScanPeriod(long period) {
		this.scanPeriod = period;
	}

	public void setForegroundBetweenScanPeriod(long period) {
		this.betweenScanPeriod = period;
	}

	public void setRangeNotifier(RangeNotifier notifier) {
		this.rangeNotifier = notifier;
	}

	public void bind(final IBeaconConsumer consumer) {
		consumers.add(consumer);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (consumers.contains(consumer))
					consumer.onIBeaconServiceConnect();
			}
		});
	}

	public void unBind(IBeaconConsumer consumer) {
		consumers.remove(consumer);
		if (consumers.isEmpty()) {
			rangedRegions.clear();
			scanning = false;
			handler.removeCallbacks(scanCycle);
		}
	}

	public void startRangingBeaconsInRegion(Region region) throws RemoteException {
		if (consumers.isEmpty())
			throw new RemoteException("The IBeaconManager is not bound to the service");
		rangedRegions.add(region);
		if (!scanning) {
			scanning = true;
			handler.postDelayed(scanCycle, scanPeriod);
		}
	}
}
