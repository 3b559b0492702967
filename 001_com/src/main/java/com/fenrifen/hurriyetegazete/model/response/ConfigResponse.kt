/*
 * Carries a configuration payload that Gson fills from the JSON keys named in each SerializedName,
 * and that can be passed between Android components as a Parcelable. writeToParcel flattens the
 * fields in constructor order, and CREATOR rebuilds them by reading in that same order, so the two
 * lists must be changed together. Booleans travel as ints, and strings must be non-null when read.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null var; createFromParcel relies on this by asserting each string it
 * reads with !!.
 */
data class ConfigResponse (
    @SerializedName("name")
    var name: String,
    @SerializedName("format")
    var format: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("display")
    var display: String,
    @SerializedName("latestIssue")
    var latestIssue: String,

    @SerializedName("cacheAdjacentPages")
    var cacheAdjacentPages: Boolean,
    @SerializedName("clearCache")
    var clearCache: Boolean,
    @SerializedName("bannerAdsEnabled")
    var bannerAdsEnabled: Boolean,
    @SerializedName("purchaseEnabled")
    var purchaseEnabled: Boolean,
    @SerializedName("logoutEnabled")
    var logoutEnabled: Boolean,
    @SerializedName("promoCodeEnabled")
    var promoCodeEnabled: Boolean,
    @SerializedName("restoreEnabled")
    var restoreEnabled: Boolean,
    @SerializedName("runClicks")
    var runClicks: Boolean,

    @SerializedName("lastTime")
    var lastTime: String,
    @SerializedName("cacheKey")
    var cacheKey: String,
    @SerializedName("isToday")
    var isToday: Boolean
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigResponse> = object : Parcelable.Creator<ConfigResponse> {
            // Reads five strings, eight flags, two strings, then one flag, mirroring
            // writeToParcel; a null string read here throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): ConfigResponse {
                return ConfigResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ConfigResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0;
    }
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(format)
        parcel.writeString(code)
        parcel.writeString(display)
        parcel.writeString(latestIssue)

        // Flags are stored as 1 or 0; for example, clearCache true writes 1, which is read back as
        // 1 != 0, so true.
        parcel.writeInt(if (cacheAdjacentPages) 1 else 0)
        parcel.writeInt(if (clearCache) 1 else 0)
        parcel.writeInt(if (bannerAdsEnabled) 1 else 0)
        parcel.writeInt(if (purchaseEnabled) 1 else 0)
        parcel.writeInt(if (logoutEnabled) 1 else 0)
        parcel.writeInt(if (promoCodeEnabled) 1 else 0)
        parcel.writeInt(if (restoreEnabled) 1 else 0)
        parcel.writeInt(if (runClicks) 1 else 0)

        // These are written after the eight flags, so reordering any write here shifts every later
        // read.
        parcel.writeString(lastTime)
        parcel.writeString(cacheKey)
        parcel.writeInt(if (isToday) 1 else 0)
    }
}
