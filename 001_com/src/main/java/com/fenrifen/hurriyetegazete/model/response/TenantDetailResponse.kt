package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TenantDetailResponse(
    var tenantName: String,
    var hasKvvkPermission: Boolean
) : Parcelable
