// Stand-in for Google Mobile Ads in this build: its AdActivity, an empty activity (no ad is ever shown).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
