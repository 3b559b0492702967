package com.zennenix.sdk.util;

public class ZennenixConstant {

	public enum ZennenixTemplateType {
		ZENNENIX_TEMPLATE_TYPE_NORMAL, ZENNENIX_TEMPLATE_TYPE_PUSH_ONLY
	}

	public enum ZennenixNotifyServerType {
		ZENNENIX_NOTIFY_TEMPLATE_VIEW, ZENNENIX_NOTIFY_TEMPLATE_EVENT
	}

	public enum ZennenixActionButtonType {
		ZENNENIX_ACTION_BUTTON, ZENNENIX_CLOSE_BUTTON
	}
}
