/*
 * Parcelable marker with no fields that the adapter turns into the promo code row.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Parcel
import android.os.Parcelable

class SubscriptionPromoCodeModel : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The model has no fields; a single marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionPromoCodeModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionPromoCodeModel {
                // Reading the marker int keeps reads aligned with writeToParcel. Its value is
                // ignored and a fresh instance is returned.
                parcel.readInt()
                return SubscriptionPromoCodeModel()
            }

            override fun newArray(size: Int): Array<SubscriptionPromoCodeModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
