// Stand-in for Google Tag Manager in this build: the data layer, kept in memory; no tags fire.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    private final Map<String, Object> model = new HashMap<>();

    DataLayer() {
    }

    /** Merges the pushed keys into the data layer's model, as a push does. */
    public synchronized void push(Map<String, Object> update) {
        model.putAll(update);
    }
}
