/*
 * Stores an integer rectangle as X, Y, Width and Height, and parcels it as four ints in that
 * order.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class Rect(var X : Int,
                var Y : Int,
                var Width : Int,
                var Height : Int)
  : Parcelable {

  companion object CREATOR : Parcelable.Creator<Rect> {
    override fun createFromParcel(parcel: Parcel): Rect {
      // Kotlin evaluates arguments left to right, so the four reads fill X, Y, Width and Height in
      // write order. Rect(1, 2, 3, 4) comes back unchanged.
      return Rect(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
    }

    override fun newArray(size: Int): Array<Rect?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(X)
    dest.writeInt(Y)
    dest.writeInt(Width)
    dest.writeInt(Height)
  }

  override fun describeContents(): Int {
    return 0
  }

}
