package com.zennenix.sdk.ibeacon;

import java.util.Locale;

/** One iBeacon as heard in a scan: its identity from the advertisement, its distance from the signal. */
public class IBeacon {
	public static final int PROXIMITY_UNKNOWN = 0;
	public static final int PROXIMITY_IMMEDIATE = 1;
	public static final int PROXIMITY_NEAR = 2;
	public static final int PROXIMITY_FAR = 3;

	private final String proximityUuid;
	private final int major;
	private final int minor;
	private final int txPower;
	private final int rssi;
	private final int batteryLevel;

	private IBeacon(String proximityUuid, int major, int minor, int txPower, int rssi, int batteryLevel) {
		this.proximityUuid = proximityUuid;
		this.major = major;
		this.minor = minor;
		this.txPower = txPower;
		this.rssi = rssi;
		this.batteryLevel = batteryLevel;
	}

	/**
	 * Reads an iBeacon advertisement (Apple's 0x02 0x15 frame: uuid, major, minor, measured power,
	 * and a battery byte where the beacon appends one); null when the scan record is no iBeacon.
	 */
	public static IBeacon fromScanData(byte[] scanData, int rssi) {
		for (int start = 0; start + 23 <= scanData.length; start++) {
			if ((scanData[start] & 0xff) == 0x02 && (scanData[start + 1] & 0xff) == 0x15) {
				StringBuilder hex = new StringBuilder();
				for (int i = 0; i < 16; i++) {
					hex.append(String.format(Locale.US, "%02x", scanData[start + 2 + i] & 0xff));
					if (i == 3 || i == 5 || i == 7 || i == 9)
						hex.append('-');
				}
				int major = ((scanData[start + 18] & 0xff) << 8) | (scanData[start + 19] & 0xff);
				int minor = ((scanData[start + 20] & 0xff) << 8) | (scanData[start + 21] & 0xff);
				int battery = start + 23 < scanData.length ? scanData[start + 23] & 0xff : -1;
				return new IBeacon(hex.toString(), major, minor, scanData[start + 22], rssi, battery);
			}
		}
		return null;
	}

	public String getProximityUuid() {
		return proximityUuid;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getRssi() {
		return rssi;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	/** Distance in metres, estimated from the signal against the power measured at one metre. */
	public double getAccuracy() {
		if (rssi == 0)
			return -1.0;
		double ratio = rssi * 1.0 / txPower;
		if (ratio < 1.0)
			return Math.pow(ratio, 10);
		return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
	}

	public int getProximity() {
		double accuracy = getAccuracy();
		if (accuracy < 0)
			return PROXIMITY_UNKNOWN;
		if (accuracy < 0.5)
			return PROXIMITY_IMMEDIATE;
		if (accuracy <= 4.0)
			return PROXIMITY_NEAR;
		return PROXIMITY_FAR;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IBeacon))
			return false;
		IBeacon other = (IBeacon) o;
		return major == other.major && minor == other.minor && proximityUuid.equals(other.proximityUuid);
	}

	@Override
	public int hashCode() {
		return proximityUuid.hashCode() * 31 * 31 + major * 31 + minor;
	}
}
