/*
 * Holds one optional configuration record, which Gson fills from JSON by the serialized name, and
 * lets it travel in an Android Parcel. The parcel constructor must read in exactly the order
 * writeToParcel writes: a presence flag first, then the nested record's own fields.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlobalConfigResponse(
    @SerializedName("GlobalConfigurations")
    val globalConfigurations: GlobalConfigurations?
) : Parcelable {
    /**
     * A flag of 0 gives a null configuration. Any other value passes the same parcel to the nested
     * creator, which reads the fields that follow.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GlobalConfigurations.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether the nested configuration is present
        val configurations = globalConfigurations
        if (configurations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configurations.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalConfigResponse> {
        override fun createFromParcel(parcel: Parcel): GlobalConfigResponse {
            return GlobalConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<GlobalConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
