/*
 * Describes one page of a newspaper section: its name, image and thumbnail URLs, its size, and
 * portrait and landscape hotspot lists, deserialized by Gson and carried as a Parcelable.
 * writeToParcel and the Parcel constructor must follow the same field order: ids, name,
 * fullNameUrl, optional size, thumbName, fullThumbNameUrl, then the two hotspot lists. Each
 * hotspot list may be null and may also hold null entries. Because of this, a list is written as a
 * presence flag, then a count, then a flag per element before each non-null Hotspot.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewspaperPartPages(
    var ids: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("fullNameUrl")
    var fullNameUrl: String? = null,
    @SerializedName("size")
    var size: NewspaperPartPagesSize? = null,
    @SerializedName("thumbName")
    var thumbName: String? = null,
    @SerializedName("fullThumbNameUrl")
    var fullThumbNameUrl: String? = null,
    @SerializedName("hotspots")
    val hotspots: List<Hotspot?>?,
    @SerializedName("landscapeHotspots")
    val landscapeHotspots: List<Hotspot?>?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        when (source.readInt()) {
            0 -> null
            else -> NewspaperPartPagesSize.CREATOR.createFromParcel(source)
        },
        source.readString(),
        source.readString(),
        when (source.readInt()) {
            0 -> null
            else -> ArrayList<Hotspot?>().apply {
                repeat(source.readInt()) {
                    add(
                        when (source.readInt()) {
                            0 -> null
                            else -> Hotspot.CREATOR.createFromParcel(source)
                        }
                    )
                }
            }
        },
        when (source.readInt()) {
            0 -> null
            else -> ArrayList<Hotspot?>().apply {
                repeat(source.readInt()) {
                    add(
                        when (source.readInt()) {
                            0 -> null
                            else -> Hotspot.CREATOR.createFromParcel(source)
                        }
                    )
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ids)
        dest.writeString(name)
        dest.writeString(fullNameUrl)
        // Copying the mutable var into a local val lets Kotlin smart-cast it to non-null for the
        // writeToParcel call.
        when (val size = size) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                size.writeToParcel(dest, flags)
            }
        }
        dest.writeString(thumbName)
        dest.writeString(fullThumbNameUrl)
        when (hotspots) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(hotspots.size)
                // For example, the list [h, null] is written as 1, 2, 1, h's fields, 0, and reads
                // back as a two-element list with a null second entry.
                hotspots.forEach {
                    when (it) {
                        null -> dest.writeInt(0)
                        else -> {
                            dest.writeInt(1)
                            it.writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }
        // The landscapeHotspots list is written with the same flag, count and per-element flags as
        // hotspots.
        when (landscapeHotspots) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(landscapeHotspots.size)
                landscapeHotspots.forEach {
                    when (it) {
                        null -> dest.writeInt(0)
                        else -> {
                            dest.writeInt(1)
                            it.writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewspaperPartPages> =
            object : Parcelable.Creator<NewspaperPartPages> {
                override fun createFromParcel(source: Parcel): NewspaperPartPages =
                    NewspaperPartPages(source)

                override fun newArray(size: Int): Array<NewspaperPartPages?> = arrayOfNulls(size)
            }
    }
}
