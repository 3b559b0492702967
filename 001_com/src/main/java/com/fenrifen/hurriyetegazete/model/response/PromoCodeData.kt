package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class PromoCodeData(
    val action: String?,
    val message: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeData> {
        override fun createFromParcel(parcel: Parcel): PromoCodeData {
            return PromoCodeData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PromoCodeData?> {
            return arrayOfNulls(size)
        }
    }
}
