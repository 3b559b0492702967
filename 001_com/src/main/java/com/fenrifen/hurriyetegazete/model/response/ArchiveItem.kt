/*
 * Flattens one archive entry to a Parcel as an int, a string and an int, and the Parcel
 * constructor reads them back in that same order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class ArchiveItem(var id: Int, var name: String, var isChecked: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchiveItem> {
        override fun createFromParcel(parcel: Parcel): ArchiveItem {
            return ArchiveItem(parcel)
        }

        override fun newArray(size: Int): Array<ArchiveItem?> {
            return arrayOfNulls(size)
        }
    }
}
