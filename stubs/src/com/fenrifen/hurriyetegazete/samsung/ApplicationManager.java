package com.fenrifen.hurriyetegazete.samsung;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Stand-in of the system installer that the store updater calls (the platform's hidden
 * installPackage, granted only to system apps). It takes an APK file, checks that it is one
 * (a zip holding AndroidManifest.xml) and records it as installed; a file that is no APK is
 * refused with the reason as the cause, as the platform reports it.
 */
public class ApplicationManager {

	/** Paths of the APKs installed through this stand-in, oldest first. */
	public static final List<String> installed = new ArrayList<String>();

	private final Context context;

	public ApplicationManager(Context context) {
		this.context = context;
	}

	public void installPackage(String apkPath) throws Exception {
		try (ZipFile apk = new ZipFile(apkPath)) {
			if (apk.getEntry("AndroidManifest.xml") == null)
				throw new Exception(new IOException("INSTALL_PARSE_FAILED_NO_MANIFEST: " + apkPath));
		} catch (IOException e) {
			throw new Exception(new IOException("INSTALL_PARSE_FAILED_NOT_APK: " + apkPath, e));
		}
		synchronized (installed) {
			installed.add(apkPath);
		}
		Log.i("ApplicationManager", "installed " + apkPath + " for " + context.getPackageName());
	}
}
