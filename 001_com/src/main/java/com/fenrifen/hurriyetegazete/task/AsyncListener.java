/*
 * Callbacks mirroring the AsyncTask lifecycle, with cancellation reported either with or without a
 * result.
 */
package com.fenrifen.hurriyetegazete.task;

public interface AsyncListener <Progress, Result>{

	public void onTaskPreExecute();

	public void onTaskProgressUpdate(Progress... progress);

	public void onTaskPostExecute(Result result);
	
	public void onTaskCancelled(Result result);
	
	public void onTaskCancelled();
}
