/*
 * Maps the init response from JSON: an access token, a result, a list of UUID strings, and five
 * interval or scan settings kept as decimal strings. Gson builds the object through the implicit
 * no-argument constructor, so the field defaults stay in place for any key the JSON leaves out.
 */
package com.zennenix.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ZennenixInitModel {

	private String accessToken;

	private String result;

	/**
	 * The JSON keys are capitalised, as "GeneralInterval" and "SearchInterval", while the field
	 * names are not.
	 */
	@SerializedName("GeneralInterval")
	private String generalInterval = Long.toString(60000L);

	@SerializedName("SearchInterval")
	private String searchInterval = Long.toString(60000L);

	/**
	 * Has no default, so it is null when the key is absent. The getter returns the list itself.
	 */
	private ArrayList<String> UUIDList;

	@SerializedName("exitInterval")
	private String exitInterval = Long.toString(30000L);

	@SerializedName("scanPeriod")
	private String scanPeriod = Long.toString(1100L);

	/**
	 * Given as a literal, unlike the Long.toString defaults above; both forms end up as plain
	 * decimal strings.
	 */
	@SerializedName("betweenScanPeriod")
	private String betweenScanPeriod = "1000";

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getGeneralInterval() {
		return generalInterval;
	}

	public void setGeneralInterval(String generalInterval) {
		this.generalInterval = generalInterval;
	}

	public String getSearchInterval() {
		return searchInterval;
	}

	public void setSearchInterval(String searchInterval) {
		this.searchInterval = searchInterval;
	}

	public ArrayList<String> getUUIDList() {
		return UUIDList;
	}

	public void setUUIDList(ArrayList<String> UUIDList) {
		this.UUIDList = UUIDList;
	}

	public String getExitInterval() {
		return exitInterval;
	}

	public void setExitInterval(String exitInterval) {
		this.exitInterval = exitInterval;
	}

	public String getScanPeriod() {
		return scanPeriod;
	}

	public void setScanPeriod(String scanPeriod) {
		this.scanPeriod = scanPeriod;
	}

	public String getBetweenScanPeriod() {
		return betweenScanPeriod;
	}

	public void setBetweenScanPeriod(String betweenScanPeriod) {
		this.betweenScanPeriod = betweenScanPeriod;
	}
}
