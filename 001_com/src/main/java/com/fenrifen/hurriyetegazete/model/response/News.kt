/*
 * Represents one news item with id, image link, title, URL, category and start date, and converts
 * it to and from an Android Parcel; Gson fills linkImage from the key imageLink.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class News(
    var newsId:Int?,
    @SerializedName("imageLink")
    var linkImage:String?,
    var title:String?,
    var url:String?="",
    var category:String?,
    var startDate:String?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val newsId = this.newsId
        // The nullable id is written as a 0/1 presence flag, followed by the value only when it is
        // present.
        if(newsId==null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(newsId)
        }
        parcel.writeString(linkImage)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(category)
        parcel.writeString(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            // The first int is that flag: 0 gives a null id without a further read, and 1 reads
            // the id; the five strings then follow in write order.
            return News(
                if(parcel.readInt()==0){null}else{
                    parcel.readInt()
                }
                ,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }
}
