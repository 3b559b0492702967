/*
 * Moves a user profile through an Android Parcel: names, email, a gender code, birth date and
 * password. The Parcel constructor reads the fields in the same order writeToParcel writes them.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class UserResponseV2(
        val firstName: String?,
        val lastName: String,
        val email: String,
        val gender: Int,
        val birthDate: String,
        val password: String
) : Parcelable {
    /**
     * Only firstName may come back null. Every other string is forced with !!, so a parcel holding
     * null for any of them throws NullPointerException on read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeInt(gender)
        parcel.writeString(birthDate)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserResponseV2> {
        override fun createFromParcel(parcel: Parcel): UserResponseV2 {
            return UserResponseV2(parcel)
        }

        override fun newArray(size: Int): Array<UserResponseV2?> {
            return arrayOfNulls(size)
        }
    }
}
