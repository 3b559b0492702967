/*
 * Carries a promo code response's optional meta and its data through an Android Parcel, writing a
 * presence flag before meta so the reader knows whether meta bytes follow.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class PromoCodeResponse (var meta: Meta?,
                              var data : PromoCodeData) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PromoCodeResponse> {
        override fun createFromParcel(parcel: Parcel): PromoCodeResponse {
            // Reads in the same order writeToParcel writes: the flag, then meta only if the flag
            // is 1, then data. Changing one side alone misaligns every later read.
            return PromoCodeResponse(
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                PromoCodeData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PromoCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            meta?.writeToParcel(dest, flags)
        }

        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
