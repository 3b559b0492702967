/*
 * Moves a response made of an error flag, error strings and Result entries through an Android
 * Parcel. writeToParcel and the Parcel constructor must agree on field order, and the CREATOR
 * companion lets the platform call that constructor when it rebuilds the object.
 */
package com.fenrifen.hurriyetegazete.model.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UserPackagesResponse(
		var hasError: Boolean,
		var errors: ArrayList<String>,
		var result: ArrayList<com.fenrifen.hurriyetegazete.model.response.Result>
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readInt() != 0,
			parcel.createStringArrayList()!!,
			parcel.readInt().let { count ->
				ArrayList<com.fenrifen.hurriyetegazete.model.response.Result>(count).apply {
					repeat(count) {
						add(parcelableCreator<com.fenrifen.hurriyetegazete.model.response.Result>().createFromParcel(parcel))
					}
				}
			}) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeInt(if (hasError) 1 else 0)
			writeStringList(errors)
			writeInt(result.size)
			for (item in result) {
				item.writeToParcel(this, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<UserPackagesResponse> {
		override fun createFromParcel(parcel: Parcel): UserPackagesResponse {
			return UserPackagesResponse(parcel)
		}

		override fun newArray(size: Int): Array<UserPackagesResponse?> {
			return arrayOfNulls(size)
		}
	}
}
