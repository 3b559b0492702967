/*
 * Describes a purchased package and moves it through an Android Parcel. createFromParcel reads
 * fields in exactly the order writeToParcel writes them, so both must change together.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcel
import android.os.Parcelable

data class PurchasedPackage(var id : String?,
                            var name : String?,
                            var price : Double?,
                            var endDate : String?,
                            var subBrandName : String?,
                            var periodName : String?
  ) : Parcelable {

  companion object CREATOR : Parcelable.Creator<PurchasedPackage> {
    override fun createFromParcel(parcel: Parcel): PurchasedPackage {
      return PurchasedPackage(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<PurchasedPackage?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    // Price is nullable, so a flag int goes before it: a price of 9.99 writes 1 then 9.99, and
    // null writes only 0.
    if (price == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeDouble(price!!)
    }
    dest.writeString(endDate)
    dest.writeString(subBrandName)
    dest.writeString(periodName)
  }

  override fun describeContents(): Int {
    return 0
  }
}
