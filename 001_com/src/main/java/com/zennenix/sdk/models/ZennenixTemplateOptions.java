/*
 * Holds four optional integer settings of a template, read from JSON. It is Serializable so that
 * it can be carried inside a serialized ZennenixTemplateModel.
 */
package com.zennenix.sdk.models;

import java.io.Serializable;

public class ZennenixTemplateOptions implements Serializable {
    /**
     * These are boxed Integers, so each one is null when its key is missing, and any code that
     * unboxes one must check for null first.
     */
    private Integer minFrequency;
    private Integer maxTimes;
    private Integer duration;
    private Integer showCount;

    public Integer getMinFrequency() {
        return minFrequency;
    }

    public void setMinFrequency(Integer minFrequency) {
        this.minFrequency = minFrequency;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    /**
     * Prints each field by name, and a null field shows as the text null.
     */
    @Override
    public String toString() {
        return "ZennenixTemplateOptions{" +
                "minFrequency=" + minFrequency +
                ", maxTimes=" + maxTimes +
                ", duration=" + duration +
                ", showCount=" + showCount +
                '}';
    }
}
