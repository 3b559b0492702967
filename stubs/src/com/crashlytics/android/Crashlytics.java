// Stand-in for the old com.crashlytics.android.Crashlytics kit (not served by Maven): a kit handed to
// Fabric.with; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
