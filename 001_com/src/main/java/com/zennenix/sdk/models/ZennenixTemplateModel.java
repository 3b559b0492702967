/*
 * Maps one template from JSON: display fields such as the push text, image, sound and distance,
 * plus options, a set of rules and a list of actions. Every field is a nullable object type,
 * including type, so an absent key comes through as null. The class implements Serializable, so
 * Java serialization also walks into its options, rules and actions.
 */
package com.zennenix.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class ZennenixTemplateModel implements Serializable {

    private Integer type;
    private String result;
    private String templateImage;

    private String pushText;
    private String distance;
    private String device;
    private String visibilityFlag;
    private String transactionId;
    /**
     * Read from and written to the JSON key "imageGUID"; the Java field name differs in case.
     */
    @SerializedName("imageGUID")
    private String imageGuid;
    private ZennenixTemplateOptions options;
    /**
     * ZennenixTemplateRule does not override equals or hashCode, so this set tells rules apart by
     * identity and keeps two rules whose fields are equal.
     */
    private HashSet<ZennenixTemplateRule> rules;
    private ArrayList<ZennenixAction> actions;

    private String notificationSound;

    public String getNotificationSound() {
        return notificationSound;
    }

    public void setNotificationSound(String notificationSound) {
        this.notificationSound = notificationSound;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Returns false for both a null list and an empty list, so callers can check it before
     * getActions and avoid a null.
     */
    public boolean hasAction(){
        return actions != null && !actions.isEmpty();
    }

    /**
     * A boxed Integer that is null when the JSON has no type, and unboxing it then throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public String getPushText() {
        return pushText;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVisibilityFlag() {
        return visibilityFlag;
    }

    public void setVisibilityFlag(String visibilityFlag) {
        this.visibilityFlag = visibilityFlag;
    }

    public String getImageGuid() {
        return imageGuid;
    }

    public void setImageGuid(String imageGuid) {
        this.imageGuid = imageGuid;
    }

    public ZennenixTemplateOptions getOptions() {
        return options;
    }

    public void setOptions(ZennenixTemplateOptions options) {
        this.options = options;
    }

    /**
     * Returns the set itself, so changes made through it also change this model.
     */
    public HashSet<ZennenixTemplateRule> getRules() {
        return rules;
    }

    public void setRules(HashSet<ZennenixTemplateRule> rules) {
        this.rules = rules;
    }

    public ArrayList<ZennenixAction> getActions() {
        return actions;
    }

    public void setActions(ArrayList<ZennenixAction> actions) {
        this.actions = actions;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Leaves out device and notificationSound. It prints options, rules and actions through their
     * own toString.
     */
    @Override
    public String toString() {
        return "ZennenixTemplateModel{" +
                "type=" + type +
                ", result='" + result + '\'' +
                ", templateImage='" + templateImage + '\'' +
                ", pushText='" + pushText + '\'' +
                ", distance='" + distance + '\'' +
                ", visibilityFlag='" + visibilityFlag + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", imageGuid='" + imageGuid + '\'' +
                ", options=" + options +
                ", rules=" + rules +
                ", actions=" + actions +
                '}';
    }
}
