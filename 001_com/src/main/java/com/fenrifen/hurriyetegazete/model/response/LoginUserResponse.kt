/*
 * Carries a login reply (status, code, optional session, redirect URL, error code and two error
 * messages) and writes it to and reads it from an Android Parcel.
 */
package com.fenrifen.hurriyetegazete.model.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class LoginUserResponse(
    var status:String,
    var code:Int,
    var session:Session?,
    var redirectUrl:String?,
    var errorCode:Int,
    var errMessageTr:String,
    var errMessageEng:String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(code)


        // A 0/1 flag precedes the session so the reader knows whether a nested Session follows;
        // the Session's own fields are written in place.
        if (session == null ) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            session!!.writeToParcel(parcel,flags)
        }


        parcel.writeString(redirectUrl)
        parcel.writeInt(errorCode)
        parcel.writeString(errMessageTr)
        parcel.writeString(errMessageEng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginUserResponse> {
        override fun createFromParcel(parcel: Parcel): LoginUserResponse {
            // Arguments are evaluated in order, so the reads follow the write order: status, code,
            // session flag and optional Session, redirect URL, error code, then both messages.
            return LoginUserResponse(
                parcel.readString()!!, parcel.readInt(),
                if(parcel.readInt()==0){
                    null
                }else{
                    parcelableCreator<Session>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
