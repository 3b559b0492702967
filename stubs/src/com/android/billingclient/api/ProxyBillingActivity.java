// Stand-in for Google Play Billing in this build: its ProxyBillingActivity, an empty activity (no purchase flow starts it).
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
