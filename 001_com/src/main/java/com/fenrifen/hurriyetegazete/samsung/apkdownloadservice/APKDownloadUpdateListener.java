/*
 * Callbacks from the APK download service: per-file completion, then a request to unbind.
 */
package com.fenrifen.hurriyetegazete.samsung.apkdownloadservice;

public interface APKDownloadUpdateListener {
	public void downloadComplete(APKFile file);
	public void unBindServiceNow();

}
