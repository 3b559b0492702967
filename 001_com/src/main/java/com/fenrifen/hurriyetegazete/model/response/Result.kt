/*
 * Holds one response record with identity, token, package status and tenant fields, and can be
 * passed between Android components as a Parcelable.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so each added field must be a type it can parcel.
 */
@Parcelize
data class Result(
    var id: String,
    var firstName: String,
    var lastName: String,
    var email: String,
    var message: String,
    var accessToken: String,
    var refreshToken: String,
    var refreshTokenExpireDate: String,
    var userPackageStatus: String,
    var remainingDay: Int,
    var endDate: String,
    var orderArrivalChannel: String,
    var purchasedPackage: PurchasedPackage,
    var tenantDetails: ArrayList<TenantDetailResponse>,
    var isMigrated : Boolean
) : Parcelable
