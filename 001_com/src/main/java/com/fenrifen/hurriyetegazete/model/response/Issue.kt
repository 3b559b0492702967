/*
 * Holds one issue's dates, thumbnail URL and optional list of parts, and converts it to and from
 * an Android Parcel. A Parcel stores values without names, so writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each IssuePart is written and read by
 * its own code, nested inside this layout.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Issue(
    var date:String?="",
    @SerializedName("smartDate")
    var smartDate:String? ="",
    @SerializedName("thumbUrl")
    var thumbUrl:String?="",
    var parts: MutableList<IssuePart?>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(smartDate)
        parcel.writeString(thumbUrl)

        // A 0/1 flag keeps a null list apart from an empty one: an empty list writes 1, then size
        // 0.
        if (parts==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(parts!!.size)
            // Each element is preceded by a flag telling whether it is null
            for(element in parts!!){
                if(element==null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    element.writeToParcel(parcel,flags)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Issue> {
        override fun createFromParcel(parcel: Parcel): Issue {


            val date=parcel.readString()
            val smartDate=parcel.readString()
            val thumbUrl=parcel.readString()
            // Mirrors the writer: flag 0 gives null; otherwise the size is read, then one flag and
            // an optional part for each element.
            var parts=if(parcel.readInt()==0){
                null
            }else{
                val listSize=parcel.readInt()
                var list= mutableListOf<IssuePart?>()
                for (i in 0 until listSize){
                    list.add( if(parcel.readInt()==0){
                        null
                    }else{
                        IssuePart.CREATOR.createFromParcel(parcel)
                    })
                }
                list
            }
            return Issue(date,smartDate,thumbUrl,parts)
        }


        override fun newArray(size: Int): Array<Issue?> {
            return arrayOfNulls(size)
        }
    }



}
