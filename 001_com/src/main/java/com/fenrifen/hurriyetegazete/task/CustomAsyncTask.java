/*
 * AsyncTask base that records whether the task is running, from onPreExecute until onPostExecute
 * or onCancelled; subclasses that override these must call super to keep the flag accurate.
 */
package com.fenrifen.hurriyetegazete.task;

import android.os.AsyncTask;

public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private boolean isExecuting;
	
	@Override
	protected void onPreExecute() {
		isExecuting = true;
	}
	
	@Override
	protected void onPostExecute(Result result) {
		isExecuting = false;
	}
	
	@Override
	protected void onCancelled() {
		isExecuting = false;
	}
	
	public boolean isExecuting(){
		return isExecuting;
	}
}
