/*
 * Callback pair: one call when a task starts, and one that delivers its string result.
 */
package com.fenrifen.hurriyetegazete.helpers;

public interface OnTaskCompletedListener {
	public void onTaskStarted();
	public void onTaskCompleted(String result);
}
