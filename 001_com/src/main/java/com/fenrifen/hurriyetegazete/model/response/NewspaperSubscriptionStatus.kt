package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewspaperSubscriptionStatus(
    var ids: Int = 0,
    @SerializedName("daysCount") var daysCount: Int,
    @SerializedName("type") var type: String,
    @SerializedName("expireDate") var expireDate: String,
    @SerializedName("status") var status: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ids)
        parcel.writeInt(daysCount)
        parcel.writeString(type)
        parcel.writeString(expireDate)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewspaperSubscriptionStatus> {
        override fun createFromParcel(parcel: Parcel): NewspaperSubscriptionStatus {
            return NewspaperSubscriptionStatus(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewspaperSubscriptionStatus?> {
            return arrayOfNulls(size)
        }
    }
}
