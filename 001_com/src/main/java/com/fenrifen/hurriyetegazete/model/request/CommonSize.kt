/*
 * Holds an id with a width and height, and carries them between Android components as a Parcelable
 * made of three ints.
 */
package com.fenrifen.hurriyetegazete.model.request

import android.os.Parcel
import android.os.Parcelable

data class CommonSize(
    var ids: Int = 0,
    var Width: Int,
    var Height: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Writes ids, Width and Height in the same order the Parcel constructor reads them, so
     * changing either order swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ids)
        parcel.writeInt(Width)
        parcel.writeInt(Height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonSize> {
        override fun createFromParcel(parcel: Parcel): CommonSize {
            return CommonSize(parcel)
        }

        override fun newArray(size: Int): Array<CommonSize?> {
            return arrayOfNulls(size)
        }
    }
}
