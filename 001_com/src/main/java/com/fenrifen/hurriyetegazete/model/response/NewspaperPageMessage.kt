/*
 * Carries an optional title, message, action and url mapped by Gson from JSON, and copies them
 * through a Parcel. All four are nullable strings written with writeString, which records null as
 * well. The Creator therefore reads them back with readString in the same order, needing no
 * presence flags.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewspaperPageMessage(
    @SerializedName("title") var title: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("action") var action: String? = null,
    @SerializedName("url") var url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(action)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NewspaperPageMessage> {
        override fun createFromParcel(parcel: Parcel): NewspaperPageMessage {
            // The read order must match the write order, or title and message would swap values.
            return NewspaperPageMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewspaperPageMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewspaperPageMessage> = NewspaperPageMessage.Creator()
    }
}
