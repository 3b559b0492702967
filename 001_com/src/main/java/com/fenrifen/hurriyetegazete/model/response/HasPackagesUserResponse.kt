/*
 * Holds two nullable user identifiers and writes them to a Parcel as two strings, user id first.
 * The parcel constructor reads them back in that same order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class HasPackagesUserResponse(
    var userId: String?,
    var userStoreId: String?
    ): Parcelable{
    /**
     * Both values are strings, so swapping these two reads would exchange the ids without any
     * error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userStoreId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HasPackagesUserResponse> {
        override fun createFromParcel(parcel: Parcel): HasPackagesUserResponse {
            return HasPackagesUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<HasPackagesUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
