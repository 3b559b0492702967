package com.fenrifen.hurriyetegazete.legacy;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric keeps the app's static fields from test to test and creates an Application for each test,
 * while the older version's one-time setup (JalrefenApplication.onCreate) expects one per process: its
 * database refuses a second init. Before each test's application is created, the older version's
 * process-wide singletons are cleared, as in a new process.
 */
public class LegacyStateReset implements TestEnvironmentLifecyclePlugin {
    private static final String[][] SINGLETONS = {
        {"com.fenrifen.hurriyetegazete.data.NewspaperDbData", "instance"},
        {"com.fenrifen.hurriyetegazete.IssueCache", "me"},
        {"com.fenrifen.hurriyetegazete.common.BitmapCache", "instance"},
        {"com.fenrifen.hurriyetegazete.task.GetImage", "fileCache"},
    };

    @Override
    public void onSetupApplicationState() {
        for (String[] s : SINGLETONS) {
            try {
                Field f = Class.forName(s[0], false, getClass().getClassLoader()).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
