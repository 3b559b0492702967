package zennenix_classes;

import com.zennenix.sdk.classes.Zennenix;
import com.zennenix.sdk.ibeacon.IBeacon;
import com.zennenix.sdk.ibeacon.RangeNotifier;
import com.zennenix.sdk.ibeacon.Region;

import java.util.ArrayList;
import java.util.Collection;

/** Hands every ranging result to the service. */
public class BeaconRangeNotifier implements RangeNotifier {

	private final Zennenix zennenix;

	public BeaconRangeNotifier(Zennenix zennenix) {
		this.zennenix = zennenix;
	}

	@Override
	public void didRangeBeaconsInRegion(Collection<IBeacon> iBeacons, Region region) {
		zennenix.sendBeaconDevice(new ArrayList<IBeacon>(iBeacons), region);
	}
}
