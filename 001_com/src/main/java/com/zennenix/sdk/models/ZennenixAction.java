/*
 * Holds one action of a template as read from JSON: a type, a value with its value type, and a
 * properties string that holds JSON. getFrame reads the "frame" entry of that properties JSON into
 * a ZennenixRect and caches it, and setFrame writes through that cached rect. getParams and
 * getUrlParams build a JSON request body with accessToken, guid and actionValue.
 */
package com.zennenix.sdk.models;

import zennenix_classes.PropertiesType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ZennenixAction implements Serializable {

    public static final String TAG = ZennenixAction.class.getSimpleName();

    private String type;

    private String value;

    private String valueType;

    private String properties;

    private ZennenixRect mFrame;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Parses the properties only on the first call and keeps the rect, so a later setProperties
     * does not change it. A missing, unparsable or badly shaped frame leaves a new default rect.
     */
    public ZennenixRect getFrame() {
        if (mFrame == null) {
            Gson gson = new Gson();
            PropertiesType propertiesType = new PropertiesType(ZennenixAction.this);
            Type conType = propertiesType.getType();
            HashMap<String, String> result = null;
            try {
                // A JSON error is printed and leaves result null. A non-numeric frame part still
                // throws NumberFormatException, because the float parsing below sits outside this
                // try.
                result = gson.fromJson(getProperties(), conType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFrame = new ZennenixRect();
            if (result != null && result.get("frame") != null) {
                // The frame has the form "x;y;w;h", so "10;20;100;50" gives x 10, y 20, w 100 and
                // h 50. Three or five parts leave the defaults in place.
                String[] points = result.get("frame").split(";");
                if (points.length == 4) {
                    mFrame.setX(Float.parseFloat(points[0]));
                    mFrame.setY(Float.parseFloat(points[1]));
                    mFrame.setW(Float.parseFloat(points[2]));
                    mFrame.setH(Float.parseFloat(points[3]));
                }
            }
        }

        return mFrame;
    }

    public void setFrame(ZennenixRect value) {
        // Goes through getFrame so the properties are parsed and cached first, then passes value
        // to setAll on that rect.
        getFrame().setAll(value);
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getParams(String guid, String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("guid", guid);
        map.put("actionValue", getValue());
        Gson gson = new GsonBuilder().create();
        return gson.toJson(map);
    }

    /**
     * Builds the same body as getParams, but uses the caller's actionValue in place of this
     * action's value.
     */
    public String getUrlParams(String actionValue, String guid, String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("guid", guid);
        map.put("actionValue", actionValue);
        Gson gson = new GsonBuilder().create();
        return gson.toJson(map);
    }

    /** What a button does: "URL" opens its value in the browser, anything else goes back to the app. */
    public String getActionType() {
        return valueType;
    }

    /**
     * Only null and the empty string count as no value; a string of spaces counts as a value.
     */
    public boolean hasValue() {
        return value != null && !value.isEmpty();
    }
}
