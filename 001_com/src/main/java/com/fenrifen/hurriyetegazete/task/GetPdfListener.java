/*
 * A listener for PDF tasks whose every callback does nothing, for callers that need a listener but
 * ignore the results.
 */
package com.fenrifen.hurriyetegazete.task;

public class GetPdfListener implements AsyncListener<Integer, String>{

	private static final String TAG = GetPdfListener.class.getSimpleName();
	
	@Override
	public void onTaskPreExecute() {
		
	}

	@Override
	public void onTaskProgressUpdate(final Integer... values) {
	}

	@Override
	public void onTaskPostExecute(final String pdfPath) {
	}
	
	@Override
	public void onTaskCancelled(String result) {
	}
	
	@Override
	public void onTaskCancelled() {
	}
	
}
