/*
 * Moves a login response of an error flag, error strings and one Result through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.fenrifen.hurriyetegazete.model.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class VoltranLoginUserResponse(
		var hasError: Boolean,
		var errors: ArrayList<String>,
		var result: com.fenrifen.hurriyetegazete.model.response.Result
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readInt() != 0,
			parcel.createStringArrayList()!!,
			parcelableCreator<com.fenrifen.hurriyetegazete.model.response.Result>().createFromParcel(parcel)) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (hasError) 1 else 0)
		parcel.writeStringList(errors)
		// The Result is written inline with no presence marker, so the reader always expects its
		// payload right after the error list.
		result.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<VoltranLoginUserResponse> {
		override fun createFromParcel(parcel: Parcel): VoltranLoginUserResponse {
			return VoltranLoginUserResponse(parcel)
		}

		override fun newArray(size: Int): Array<VoltranLoginUserResponse?> {
			return arrayOfNulls(size)
		}
	}
}
