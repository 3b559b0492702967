/*
 * Holds the outcome of a KVKK user-contract confirmation: an error flag, error messages and a
 * nested Result. It parcels them in a fixed order: the flag, then the string list, then Result's
 * own fields.
 */
package com.fenrifen.hurriyetegazete.model.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ConfirmKvkkUserContractResponse (
    var hasError : Boolean,
    var errors : ArrayList<String>,
    var result : Result
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmKvkkUserContractResponse> =
            object : Parcelable.Creator<ConfirmKvkkUserContractResponse> {
                override fun createFromParcel(parcel: Parcel): ConfirmKvkkUserContractResponse {
                    // Result is read inline through its creator, matching writeToParcel, which
                    // writes no null marker or class name before it.
                    return ConfirmKvkkUserContractResponse(
                        parcel.readInt() != 0,
                        parcel.createStringArrayList()!!,
                        parcelableCreator<Result>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ConfirmKvkkUserContractResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
    override fun describeContents(): Int {
        return 0;
    }
    override fun writeToParcel(parcel: Parcel, i: Int) {
        // hasError is written as 1 or 0 and read back with nonzero meaning true.
        parcel.writeInt(if (hasError) 1 else 0)
        parcel.writeStringList(errors)
        result.writeToParcel(parcel, i)
    }
}
