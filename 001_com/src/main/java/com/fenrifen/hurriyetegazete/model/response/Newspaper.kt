/*
 * Describes one newspaper issue as Gson fills it from JSON, and flattens it into a Parcel and
 * back. writeToParcel writes every field in constructor order. It hands subscriptionStatus,
 * pageMessage, commonSize and each NewspaperPart to their own writeToParcel.
 * Creator.createFromParcel reads them back in that same order and passes them to the constructor
 * by position, so any change to field order, type or count must be made on both sides.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenrifen.hurriyetegazete.model.request.CommonSize

data class Newspaper(var ids: Int = 0,
                     @SerializedName("showPartsOnIssueLoad") var showPartsOnIssueLoad: Boolean,
                     @SerializedName("showAccounts")var showAccounts: Int,
                     @SerializedName("promoButtonDisplayText") var promoButtonDisplayText: String,
                     @SerializedName("subscriptionStatus")var subscriptionStatus: NewspaperSubscriptionStatus,
                     @SerializedName("pageMessage") var pageMessage: NewspaperPageMessage,
                     @SerializedName("date") var date: String,
                     @SerializedName("smartDate") var smartDate: String,
                     @SerializedName("commonSuffix") var commonSuffix: String,
                     @SerializedName("commonPrefix")var commonPrefix: String,
                     @SerializedName("commonSize")var commonSize: CommonSize,
                     @SerializedName("contentSubscriber") var contentSubscriber:Int,
                     @SerializedName("parts")var parts: List<NewspaperPart>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ids)
        // Stored as an int because the reader rebuilds it with readInt() != 0, so true goes out as
        // 1 and comes back as true.
        parcel.writeInt(if (showPartsOnIssueLoad) 1 else 0)
        parcel.writeInt(showAccounts)
        // The reader applies !! to this string and to date, smartDate, commonSuffix and
        // commonPrefix, so a null written here makes createFromParcel throw.
        parcel.writeString(promoButtonDisplayText)
        // These nested objects are written with no presence flag, so they must be non-null, and
        // the reader calls their CREATOR without checking.
        subscriptionStatus.writeToParcel(parcel, flags)
        pageMessage.writeToParcel(parcel, flags)
        parcel.writeString(date)
        parcel.writeString(smartDate)
        parcel.writeString(commonSuffix)
        parcel.writeString(commonPrefix)
        commonSize.writeToParcel(parcel, flags)
        parcel.writeInt(contentSubscriber)
        // Parts are written as a 0/1 presence flag, then the size and each element
        val parts = parts
        if (parts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two parts give 1, 2, then two NewspaperPart records. A null list gives a single 0,
            // which the reader turns back into null.
            parcel.writeInt(parts.size)
            for (part in parts) {
                part.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Newspaper> {
        override fun createFromParcel(parcel: Parcel): Newspaper {
            // The arguments are positional, so each read must line up with the matching write in
            // writeToParcel. The first int fills ids and the second becomes showPartsOnIssueLoad.
            return Newspaper(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    NewspaperSubscriptionStatus.CREATOR.createFromParcel(parcel),
                    NewspaperPageMessage.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    CommonSize.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { NewspaperPart.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Newspaper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Newspaper> = Newspaper.Creator()
    }


}
