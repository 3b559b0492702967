package com.fenrifen.hurriyetegazete.models;

/** An entry of a choice list: the text shown and the value sent. */
public class LabelValuePair {
    private final String label;
    private final String value;

    public LabelValuePair(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() { return label; }

    public String getValue() { return value; }

    @Override
    public String toString() { return label; }
}
