/*
 * Holds a response whose JSON "meta" and "data" keys Gson maps to meta and news, and carries it
 * through a Parcel. writeToParcel and the nested Creator must agree step by step, because each
 * nullable field is written behind a presence flag that the reader checks before reading that
 * field.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewsResponse(@SerializedName("meta") var meta: Meta?,
                        @SerializedName("data") var news: MutableList<News>?
): Parcelable{

    // Nullable values are written as a 0/1 presence flag followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property into a local lets Kotlin smart-cast it to non-null after the
        // check.
        val meta = meta
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        val news = news
        if (news == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many to read: three
            // items give 1, 3, then three News records. An empty list gives 1, 0 and comes back
            // empty, not null.
            parcel.writeInt(news.size)
            for (item in news) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NewsResponse> {
        override fun createFromParcel(parcel: Parcel): NewsResponse {
            return NewsResponse(
                    if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { News.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<NewsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsResponse> = NewsResponse.Creator()
    }
}
