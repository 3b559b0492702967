package com.fenrifen.hurriyetegazete.samsung;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/** Device values the store's stub API asks for. */
public class GetValuesEngine {

	/** The device id hashed (MD5, hex); the Android id where the IMEI is not readable. */
	public static String getIMEI(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// not readable by ordinary apps since Android 10
		}
		if (id == null)
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getModelName() {
		return Build.MODEL.replaceFirst("SAMSUNG-", "");
	}

	public static String getMCC(Context context) {
		String operator = simOperator(context);
		return operator.length() >= 3 ? operator.substring(0, 3) : "";
	}

	public static String _getMNC(Context context) {
		String operator = simOperator(context);
		return operator.length() > 3 ? operator.substring(3) : "";
	}

	/** The sales code of the firmware (ro.csc.sales_code); empty off Samsung devices. */
	public static String _getCSC() {
		try {
			Class<?> props = Class.forName("android.os.SystemProperties");
			return (String) props.getMethod("get", String.class, String.class).invoke(null, "ro.csc.sales_code", "");
		} catch (Exception e) {
			return "";
		}
	}

	public static String getSDKVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	private static String simOperator(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return operator == null ? "" : operator;
	}
}
