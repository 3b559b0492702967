/*
 * Callback that receives a template result string and its transaction id.
 */
package com.zennenix.sdk.models;

public interface ZennenixTemplateResult {
    public void zennenixTemplateResultCallback(String result, String transactionId);
}
