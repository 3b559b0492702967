// Stand-in for the Facebook SDK in this build: its CustomTabMainActivity, an empty activity (sign-in never starts it).
package com.facebook;

import android.app.Activity;

public class CustomTabMainActivity extends Activity {
}
