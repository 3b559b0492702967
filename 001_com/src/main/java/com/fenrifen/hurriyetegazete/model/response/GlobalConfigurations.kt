/*
 * Holds one keyed configuration entry, with all five fields nullable, filled from JSON by Gson and
 * written into a Parcel as five strings. Reading and writing must keep the same field order,
 * because the parcel holds no field names.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlobalConfigurations(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("ConfigurationId")
    val configurationId: String?,
    @SerializedName("Key")
    val key: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Value")
    val value: String?
) : Parcelable {
    /**
     * Each readString call takes the next string, so this order must match writeToParcel. A field
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(configurationId)
        parcel.writeString(key)
        parcel.writeString(description)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalConfigurations> {
        override fun createFromParcel(parcel: Parcel): GlobalConfigurations {
            return GlobalConfigurations(parcel)
        }

        override fun newArray(size: Int): Array<GlobalConfigurations?> {
            return arrayOfNulls(size)
        }
    }
}
