package com.fenrifen.hurriyetegazete.data;

public class Config {

	// make it true if you want more verbose logs.
	public static boolean loggable = true;
}
