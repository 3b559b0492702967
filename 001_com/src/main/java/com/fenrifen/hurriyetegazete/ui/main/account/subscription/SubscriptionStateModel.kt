/*
 * Parcelable holding three nullable strings for the state row: title, description and validity
 * date.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Parcel
import android.os.Parcelable

class SubscriptionStateModel(
    val title: String?,
    val desc: String?,
    val validDate: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order title, desc, validDate must match the read order in createFromParcel,
        // because Parcel values are read back by position.
        out.writeString(title)
        out.writeString(desc)
        out.writeString(validDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionStateModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionStateModel {
                // Fields are read in the same order, and a null written by writeString comes back
                // as null.
                return SubscriptionStateModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubscriptionStateModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
