/*
 * Holds one newspaper section, filled by Gson from the JSON keys named in its SerializedName
 * annotations and passed between Android components as a Parcelable. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them: id, three strings, an optional size, then
 * the pages. Nested size and page objects are written inline through their own writeToParcel and
 * read back through their CREATORs. CREATOR is what Android calls to rebuild an instance.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewspaperPart(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("commonPrefix")
    val commonPrefix: String? = null,
    @SerializedName("preload")
    val preload: String? = null,
    @SerializedName("commonSize")
    val commonSize: NewspaperPartPagesSize? = null,
    @SerializedName("pages")
    val pages: List<NewspaperPartPages>
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        when (source.readInt()) {
            // A leading 0 marks a null commonSize; any other int means the size fields follow.
            0 -> null
            else -> NewspaperPartPagesSize.CREATOR.createFromParcel(source)
        },
        ArrayList<NewspaperPartPages>().apply {
            // The count written before the pages decides how many page records are read, so an
            // empty list comes back as an empty list, not null.
            repeat(source.readInt()) {
                add(NewspaperPartPages.CREATOR.createFromParcel(source))
            }
        }
    )

    /**
     * Returns the name, or an empty string when name is null.
     */
    override fun toString() = name ?: ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(commonPrefix)
        dest.writeString(preload)
        // The presence flag lets the reader tell a null size apart from a size whose first int
        // happens to be 0.
        when (commonSize) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                commonSize.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable mechanism looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewspaperPart> = object : Parcelable.Creator<NewspaperPart> {
            override fun createFromParcel(source: Parcel): NewspaperPart = NewspaperPart(source)
            override fun newArray(size: Int): Array<NewspaperPart?> = arrayOfNulls(size)
        }
    }
}
