/*
 * AsyncTask base that forwards each lifecycle callback to an optional AsyncListener and does
 * nothing when the listener is null. It adds notifyProgress, which publishes only rising integer
 * progress values.
 */
package com.fenrifen.hurriyetegazete.task;

import android.os.AsyncTask;

public abstract class ListenerAwareAsyncTask<Params,Progress,Result> extends AsyncTask<Params,Progress,Result>{
	
	private int progress = 0;
	private static final String CLASS = ListenerAwareAsyncTask.class.getSimpleName();
	private AsyncListener<Progress,Result> listener;

	protected ListenerAwareAsyncTask(AsyncListener<Progress,Result> listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onTaskPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Progress...progress) {
		if (listener != null) {
			listener.onTaskProgressUpdate(progress);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (listener != null) {
			listener.onTaskPostExecute(result);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (listener != null) {
			listener.onTaskCancelled();
		}
	}
	
	/**
	 * Skips super, whose default would call onCancelled(), so on this path the listener hears only
	 * onTaskCancelled(result).
	 */
	@Override
	protected void onCancelled(Result result) {
		if (listener != null) {
			listener.onTaskCancelled(result);
		}
	}

	/**
	 * Only values above the last published one go out. Starting from 0, calls with 2, 1 and 3
	 * publish 2 and 3.
	 */
	public void notifyProgress(int p)
	{
		if (p > progress)
		{
			progress = p;
			Integer[] progressArray = {p};
			publishProgress((Progress[]) progressArray);
		}
	}
}
