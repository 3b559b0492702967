/*
 * Carries an optional Meta and a list of ArchiveItem between Android components through a Parcel.
 * Meta is preceded by a 0/1 presence flag and the list by its size, so the Parcel constructor must
 * read in exactly the order writeToParcel writes.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class ArchiveFilterItemsResponse(
    var meta: Meta?,
    var data: List<ArchiveItem>
) : Parcelable {
    /**
     * Reads the flag first; any nonzero value means a Meta record follows, otherwise meta stays
     * null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
        mutableListOf<ArchiveItem>().apply {
            // The count sets how many records are read, so a count of 2 reads two ArchiveItem
            // records back to back and 0 reads none.
            repeat(parcel.readInt()) { add(ArchiveItem.CREATOR.createFromParcel(parcel)) }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the optional meta, then the items prefixed by their count
        val meta = meta
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchiveFilterItemsResponse> {
        override fun createFromParcel(parcel: Parcel): ArchiveFilterItemsResponse {
            return ArchiveFilterItemsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ArchiveFilterItemsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
