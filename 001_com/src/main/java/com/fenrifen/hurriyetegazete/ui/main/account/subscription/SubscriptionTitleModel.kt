/*
 * Parcelable wrapping one nullable string that the adapter shows as a title row.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Parcel
import android.os.Parcelable

class SubscriptionTitleModel(
    val title: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionTitleModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionTitleModel {
                // A null title written by writeString reads back as null.
                return SubscriptionTitleModel(parcel.readString())
            }

            override fun newArray(size: Int): Array<SubscriptionTitleModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
