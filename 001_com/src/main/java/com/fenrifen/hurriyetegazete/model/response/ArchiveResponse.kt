/*
 * Holds a CommonSize and an optional Issue list, which Gson fills from the JSON keys commonSize
 * and issues. For a Parcel, CommonSize is written first with its own writeToParcel, then a
 * presence flag, a count and the issues. The Parcel constructor reads them back in the same order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrifen.hurriyetegazete.model.request.CommonSize

data class ArchiveResponse(
    @SerializedName("commonSize")
    var commonSize: CommonSize,
    @SerializedName("issues")
    var m_issues: List<Issue>?
) : Parcelable {
    /**
     * With two issues the layout is CommonSize, 1, 2, issue, issue. A null list gives CommonSize,
     * 0, and an empty list gives CommonSize, 1, 0, so null and empty come back distinct.
     */
    constructor(parcel: Parcel) : this(
        CommonSize.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else mutableListOf<Issue>().apply {
            repeat(parcel.readInt()) { add(Issue.CREATOR.createFromParcel(parcel)) }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // CommonSize has no presence flag, so the non-null type of commonSize keeps this write
        // valid.
        commonSize.writeToParcel(parcel, flags)
        // Presence flag for the optional issue list, then its count and items
        val m_issues = m_issues
        if (m_issues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(m_issues.size)
            for (issue in m_issues) {
                issue.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchiveResponse> {
        override fun createFromParcel(parcel: Parcel): ArchiveResponse {
            return ArchiveResponse(parcel)
        }

        override fun newArray(size: Int): Array<ArchiveResponse?> {
            return arrayOfNulls(size)
        }
    }
}
