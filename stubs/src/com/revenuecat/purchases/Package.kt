// Stand-in for the RevenueCat Purchases SDK in this build: a product offered in an offering.
package com.revenuecat.purchases

import android.os.Parcelable
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.parcelize.Parcelize

@Parcelize
data class Package(val identifier: String, val product: StoreProduct) : Parcelable
