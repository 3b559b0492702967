/*
 * Do-nothing implementation of AsyncListener, so a listener can extend it and override only the
 * callbacks it needs; CLASS holds the simple class name.
 */
package com.fenrifen.hurriyetegazete.task;

public class AsyncListenerTemplate <Progress, Result> implements AsyncListener <Progress, Result> {

	public static final String CLASS = AsyncListenerTemplate.class.getSimpleName();

	public AsyncListenerTemplate() {

	}

	@Override
	public void onTaskPreExecute() {

	}

	@Override
	public void onTaskProgressUpdate(Progress... progress) {

	}

	@Override
	public void onTaskPostExecute(Result result) {

	}

	@Override
	public void onTaskCancelled(Result result) {

	}
	
	@Override
	public void onTaskCancelled() {

	}
}
