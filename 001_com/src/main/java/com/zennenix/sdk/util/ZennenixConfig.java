package com.zennenix.sdk.util;

import com.zennenix.sdk.ibeacon.IBeacon;

public class ZennenixConfig {

	/** A beacon's key at the server: "major-minor". */
	public static String getMajorMinor(IBeacon beacon) {
		return beacon.getMajor() + "-" + beacon.getMinor();
	}

	public static String proximityToString(int proximity) {
		switch (proximity) {
		case IBeacon.PROXIMITY_IMMEDIATE:
			return "immediate";
		case IBeacon.PROXIMITY_NEAR:
			return "near";
		case IBeacon.PROXIMITY_FAR:
			return "far";
		default:
			return "unknown";
		}
	}
}
