/*
 * Describes one hotspot with four text fields, an optional Rect, three playback flags and four
 * integers, and writes it all into a Parcel. The parcel constructor must follow writeToParcel's
 * order exactly: the strings, then a presence flag and the nested Rect, then the booleans stored
 * as ints, then the integers. Any change in order shifts every later read.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class Hotspot(
    var type: String,
    var URL: String,
    var shade: String,
    var buttonImageURL: String,
    var rect: Rect?,
    var autoplay: Boolean,
    var repeat: Boolean,
    var hideControls: Boolean,
    var part: Int,
    var page: Int,
    var kupur: Int,
    var id: Int
) : Parcelable {
    /**
     * The four strings have non-null types, so if a null string is read here, the !! operator
     * throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Rect.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(URL)
        parcel.writeString(shade)
        parcel.writeString(buttonImageURL)
        // A leading int marks whether the rect is present
        val hotspotRect = rect
        if (hotspotRect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotspotRect.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0. On reading, any nonzero int counts as true.
        parcel.writeInt(if (autoplay) 1 else 0)
        parcel.writeInt(if (repeat) 1 else 0)
        parcel.writeInt(if (hideControls) 1 else 0)
        parcel.writeInt(part)
        parcel.writeInt(page)
        parcel.writeInt(kupur)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hotspot> {
        override fun createFromParcel(parcel: Parcel): Hotspot {
            return Hotspot(parcel)
        }

        override fun newArray(size: Int): Array<Hotspot?> {
            return arrayOfNulls(size)
        }
    }
}
