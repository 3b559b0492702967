/*
 * Holds one rule of a template: a device, a range kept as text and a type, plus a template index,
 * a merchant list key and two time values.
 */
package com.zennenix.sdk.models;

import java.io.Serializable;

public class ZennenixTemplateRule implements Serializable {
	private String device;
	private String range;
	private Integer type;

	/**
	 * Primitive fields default to zero, so a rule that is never given these values reports 0
	 * rather than null.
	 */
	private int templateIndex;
	private String merchantListKey;
	/**
	 * Stored as given, with no unit or range check in this class.
	 */
	private long deviceEncounterTime;
	private long lastDisplayTime;

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public long getDeviceEncounterTime() {
		return deviceEncounterTime;
	}

	public void setDeviceEncounterTime(long deviceEncounterTime) {
		this.deviceEncounterTime = deviceEncounterTime;
	}

	public long getLastDisplayTime() {
		return lastDisplayTime;
	}

	public void setLastDisplayTime(long lastDisplayTime) {
		this.lastDisplayTime = lastDisplayTime;
	}

	public String getMerchantListKey() {
		return merchantListKey;
	}

	public void setMerchantListKey(String merchantListKey) {
		this.merchantListKey = merchantListKey;
	}

	public int getTemplateIndex() {
		return templateIndex;
	}

	public void setTemplateIndex(int templateIndex) {
		this.templateIndex = templateIndex;
	}

	/**
	 * Because equals and hashCode are not overridden, two rules with equal fields print the same
	 * here but still count as two entries in a HashSet.
	 */
	@Override
	public String toString() {
		return "ZennenixTemplateRule{" +
				"device='" + device + '\'' +
				", range='" + range + '\'' +
				", type=" + type +
				", templateIndex=" + templateIndex +
				", merchantListKey='" + merchantListKey + '\'' +
				", deviceEncounterTime=" + deviceEncounterTime +
				", lastDisplayTime=" + lastDisplayTime +
				'}';
	}
}
