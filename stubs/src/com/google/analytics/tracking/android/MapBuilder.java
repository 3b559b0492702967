// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.MapBuilder: builds a hit.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> map = new HashMap<>();

    public static MapBuilder createAppView() {
        MapBuilder b = new MapBuilder();
        b.map.put("&t", "appview");
        return b;
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
