/*
 * Describes one part of an issue by id, name and thumbnail URL, and round-trips it through an
 * Android Parcel in a fixed field order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IssuePart(
    @SerializedName("id")
    var mid:Int?,
    var name:String?,
    @SerializedName("thumbUrl")
    var thumbUrl:String?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the smart cast to Int holds; a 0/1 flag before the value records
        // whether the id was present.
        val mid = this.mid
        if (mid==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mid)
        }
        parcel.writeString(name)
        parcel.writeString(thumbUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IssuePart> {
        override fun createFromParcel(parcel: Parcel): IssuePart {
            return IssuePart(
                if(parcel.readInt()==0){
                    null
                }else{
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IssuePart?> {
            return arrayOfNulls(size)
        }
    }


}
