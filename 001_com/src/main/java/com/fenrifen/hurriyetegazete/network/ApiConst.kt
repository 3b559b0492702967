package com.fenrifen.hurriyetegazete.network

import android.os.Build
import android.provider.Settings
import com.fenrifen.hurriyetegazete.base.EGApp

/**
 * Device values that ApiService sends with its requests; read on each call.
 */
object ApiConst {
    val deviceId: String?
        get() = Settings.Secure.getString(EGApp.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
    val machine: String?
        get() = Build.MANUFACTURER
    val model: String?
        get() = Build.MODEL
}
