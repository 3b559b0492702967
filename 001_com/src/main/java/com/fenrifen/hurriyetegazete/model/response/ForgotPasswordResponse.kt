/*
 * Holds a forgot-password reply, an error flag plus error message strings, and makes it passable
 * through an Android Parcel. The flag is written before the list, and createFromParcel reads them
 * in that same order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordResponse(var hasError:Boolean,var errors:ArrayList<String>):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true goes out as 1 and false as 0, and reading
        // treats any nonzero value as true.
        parcel.writeInt(if (hasError) 1 else 0)
        parcel.writeStringList(errors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgotPasswordResponse> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordResponse {
            return ForgotPasswordResponse(
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ForgotPasswordResponse?> {
            return arrayOfNulls(size)
        }
    }

}
