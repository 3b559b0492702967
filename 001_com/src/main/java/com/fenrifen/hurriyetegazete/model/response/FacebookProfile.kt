/*
 * Carries Facebook profile fields, all nullable, and makes them passable through an Android
 * Parcel. writeToParcel writes six strings, two flagged optional ints and two more strings.
 * CREATOR.createFromParcel must read these back in exactly the same sequence, because a Parcel has
 * no field names and any mismatch shifts every later value.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class FacebookProfile(
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val id: String?,
    val last_token: String?,
    val retrievedon: String?,
    val age_range_max: Int?,
    val age_range_min: Int?,
    val photo: String?,
    val birthday: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(email)
        parcel.writeString(id)
        parcel.writeString(last_token)
        parcel.writeString(retrievedon)
        // Nullable ints are written as a presence flag followed by the value
        if (age_range_max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age_range_max)
        }
        if (age_range_min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age_range_min)
        }
        parcel.writeString(photo)
        parcel.writeString(birthday)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacebookProfile> {
        override fun createFromParcel(parcel: Parcel): FacebookProfile {
            // Kotlin evaluates these arguments left to right, so the reads line up with the
            // writes. For age_range_max = 25, the writer put 1 then 25, so the flag check reads 1
            // and the next readInt returns 25. For null, only 0 was written, so the following
            // readInt is already the age_range_min flag.
            return FacebookProfile(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FacebookProfile?> {
            return arrayOfNulls(size)
        }
    }
}
