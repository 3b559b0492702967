package com.zennenix.sdk.ibeacon;

/** A component that binds to the beacon manager and is told when ranging can start. */
public interface IBeaconConsumer {
	void onIBeaconServiceConnect();
}
