/*
 * Holds a page or section size whose JSON keys are the capitalized "Width" and "Height". As a
 * Parcelable it is stored as three ints in the order ids, width, height, and the Parcel
 * constructor reads them back in that same order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewspaperPartPagesSize(
    var ids: Int = 0,
    @SerializedName("Width")
    val width: Int, @SerializedName("Height")
    val height: Int
) : Parcelable {
    /**
     * The positional order here must match writeToParcel; swapping the reads would silently
     * exchange width and height.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Writes no null flags, because all three fields are non-null ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ids)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewspaperPartPagesSize> =
            object : Parcelable.Creator<NewspaperPartPagesSize> {
                override fun createFromParcel(source: Parcel): NewspaperPartPagesSize =
                    NewspaperPartPagesSize(source)

                override fun newArray(size: Int): Array<NewspaperPartPagesSize?> =
                    arrayOfNulls(size)
            }
    }
}
