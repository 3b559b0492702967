/*
 * Parcelable marker with no fields that the adapter turns into the user agreement row.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Parcel
import android.os.Parcelable

class SubscriptionUserAgreementModel : Parcelable {
    override fun describeContents() = 0

    // The model has no fields; a single marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionUserAgreementModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionUserAgreementModel {
                // This consumes the marker int written by writeToParcel so that any following
                // reads stay aligned. The value itself is not used.
                parcel.readInt()
                return SubscriptionUserAgreementModel()
            }

            override fun newArray(size: Int): Array<SubscriptionUserAgreementModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
