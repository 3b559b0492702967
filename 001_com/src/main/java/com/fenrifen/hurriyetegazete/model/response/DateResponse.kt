/*
 * Holds a server date reply with its status, date string, code, error code and Turkish and English
 * error messages, and makes it passable through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class DateResponse(
    val status: String,
    val ServerDate: String,
    val code: Int,
    var errorCode: Int,
    var errMessageTr: String,
    var errMessageEng: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(ServerDate)
        parcel.writeInt(code)
        parcel.writeInt(errorCode)
        parcel.writeString(errMessageTr)
        parcel.writeString(errMessageEng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateResponse> {
        override fun createFromParcel(parcel: Parcel): DateResponse {
            // Reads back in write order, status first and errMessageEng last; the !! asserts hold
            // because writeToParcel only ever writes the non-null constructor strings.
            return DateResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
