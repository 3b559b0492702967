/*
 * Application subclass that, when the process starts, records the application context and the
 * installed version name, starts Crashlytics and the Clicks tracker, and initializes the font
 * override, file cache, database and utility helpers. Static fields hold the context, the instance
 * and the current MainActivity, so GCMIntentService and SplashScreen can reach them without a
 * context of their own.
 */
package com.fenrifen.hurriyetegazete;

import androidx.multidex.MultiDexApplication;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;
import com.jalrefen.clicks.Clicks;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.common.FontsOverride;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;

import io.fabric.sdk.android.Fabric;

public class JalrefenApplication extends MultiDexApplication {
	private static JalrefenApplication instance;
	private static Context appContext;
	/**
	 * Holds "5.0.1" until onCreate replaces it with the package's versionName, and keeps that
	 * fallback if the lookup fails.
	 */
	public static String version = "5.0.1" ;

	private static MainActivity mainActivity;
    public static Clicks CSW;
	
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        // Must be set first, because the getContext calls just below read this field.
        JalrefenApplication.appContext = getApplicationContext();
		try {
			PackageManager manager = JalrefenApplication.getContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(JalrefenApplication.getContext().getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
        Fabric.with(this, new Crashlytics());
        
        CSW = new Clicks(this);
        
        // getInstance returns null until this assignment has run.
        instance = this;
        
        FontsOverride.setDefaultFont(this, "MONOSPACE","fonts/HelveticaNeueLight.ttf");
        FileCache.init(this);
        NewspaperDbData.init(this);
        Utils.init(this);
        JalrefenUtils.init(this);
    }
    
    public static MainActivity getMainActivity() {
		return mainActivity;
	}

	public static void setMainActivity(MainActivity mainActivity) {
		JalrefenApplication.mainActivity = mainActivity;
	}
	
	/**
	 * With no instance yet, creates a bare object whose onCreate never runs, so the context and
	 * helpers stay unset; otherwise only the file cache is initialized again with the stored
	 * context.
	 */
	public static void initInstance() {
		if (instance == null) {
			// Create the instance
			instance = new JalrefenApplication();
		} else {
			FileCache.init(appContext);
		}
	}
    
	public static Context getContext() {
		return appContext;
	}
	
	public static JalrefenApplication getInstance() {
		return instance;
	}
}
