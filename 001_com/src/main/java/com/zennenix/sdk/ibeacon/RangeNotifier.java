package com.zennenix.sdk.ibeacon;

import java.util.Collection;

/** Told after every scan period which beacons of a ranged region were heard. */
public interface RangeNotifier {
	void didRangeBeaconsInRegion(Collection<IBeacon> iBeacons, Region region);
}
