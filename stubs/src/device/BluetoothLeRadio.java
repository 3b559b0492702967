package device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the device's Bluetooth LE radio, which the beacon SDK scans with: the advertisements
 * in range (raw scan records with their signal strength), as the beacons around the device send them.
 * A run or a test puts beacons in range or takes them away; each scan hears the ones in range then.
 */
public final class BluetoothLeRadio {

	public static final class Advertisement {
		public final byte[] scanRecord;
		public final int rssi;

		Advertisement(byte[] scanRecord, int rssi) {
			this.scanRecord = scanRecord;
			this.rssi = rssi;
		}
	}

	private static final Map<String, Advertisement> inRange = new LinkedHashMap<String, Advertisement>();

	private BluetoothLeRadio() {
	}

	/** A beacon with the given address comes in range, sending this scan record. */
	public static synchronized void advertise(String address, byte[] scanRecord, int rssi) {
		inRange.put(address, new Advertisement(scanRecord, rssi));
	}

	/** An iBeacon comes in range: Apple's advertisement frame with its uuid, major, minor and measured power. */
	public static void advertiseIBeacon(String address, String uuid, int major, int minor, int txPower, int rssi) {
		String hex = uuid.replace("-", "");
		byte[] record = new byte[30];
		byte[] head = { 0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15 };
		System.arraycopy(head, 0, record, 0, head.length);
		for (int i = 0; i < 16; i++)
			record[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		record[25] = (byte) (major >> 8);
		record[26] = (byte) major;
		record[27] = (byte) (minor >> 8);
		record[28] = (byte) minor;
		record[29] = (byte) txPower;
		advertise(address, record, rssi);
	}

	/** The beacon with this address goes out of range. */
	public static synchronized void leave(String address) {
		inRange.remove(address);
	}

	public static synchronized void clear() {
		inRange.clear();
	}

	/** What one scan hears. */
	public static synchronized List<Advertisement> scan() {
		return new ArrayList<Advertisement>(inRange.values());
	}
}
