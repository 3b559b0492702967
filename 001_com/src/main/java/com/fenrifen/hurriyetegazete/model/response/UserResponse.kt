/*
 * Moves a user lookup response, made of an optional User plus status, code and error texts,
 * through an Android Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class UserResponse(
		val user_info: User?,
		val status: String,
		val code: Long,
		val errorCode: String,
		val errMessageTr: String,
		val errMessageEng: String
) : Parcelable {
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
			parcel.readString()!!,
			parcel.readLong(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 0 or 1 marker goes before user_info so the reader knows whether User data follows. A
		// null user writes only 0, and reading 0 gives null without consuming anything more.
		if (user_info == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			user_info.writeToParcel(parcel, flags)
		}
		parcel.writeString(status)
		parcel.writeLong(code)
		parcel.writeString(errorCode)
		parcel.writeString(errMessageTr)
		parcel.writeString(errMessageEng)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<UserResponse> {
		override fun createFromParcel(parcel: Parcel): UserResponse {
			return UserResponse(parcel)
		}

		override fun newArray(size: Int): Array<UserResponse?> {
			return arrayOfNulls(size)
		}
	}
}
