// Stand-in for the RevenueCat Purchases SDK in this build: a store product, read from its store JSON.
package com.revenuecat.purchases.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class StoreProduct(private val json: String) : Parcelable {
    val originalJson: JSONObject get() = JSONObject(json)
    val sku: String get() = originalJson.getString("productId")
    /** Formatted price, currency included. */
    val price: String get() = originalJson.getString("price")
    val description: String get() = originalJson.getString("description")
}
