// Stand-in for the RevenueCat Purchases SDK in this build: the offerings it lists, as the service would send them.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct
import org.json.JSONObject

/** Offerings with one package per subscription period; products carry their store JSON. */
internal const val OFFERINGS_JSON = """
{
  "current_offering_id": "default",
  "offerings": [
    {
      "identifier": "default",
      "packages": [
        {"identifier": "monthly", "product": {"productId": "sample.monthly", "type": "subs",
          "name": "Monthly plan", "title": "Monthly plan", "description": "1 month of issues",
          "price": "₺39,99", "price_amount_micros": 39990000, "price_currency_code": "TRY", "subscriptionPeriod": "P1M"}},
        {"identifier": "six_month", "product": {"productId": "sample.sixmonth", "type": "subs",
          "name": "Six-month plan", "title": "Six-month plan", "description": "6 months of issues",
          "price": "₺199,99", "price_amount_micros": 199990000, "price_currency_code": "TRY", "subscriptionPeriod": "P6M"}},
        {"identifier": "annual", "product": {"productId": "sample.annual", "type": "subs",
          "name": "Annual plan", "title": "Annual plan", "description": "12 months of issues",
          "price": "₺349,99", "price_amount_micros": 349990000, "price_currency_code": "TRY", "subscriptionPeriod": "P1Y"}}
      ]
    }
  ]
}
"""

/** Reads [json] into Offerings; the current one is the offering named by current_offering_id. */
internal fun parseOfferings(json: String): Offerings {
    val root = JSONObject(json)
    val currentId = root.optString("current_offering_id")
    val offerings = root.getJSONArray("offerings")
    for (i in 0 until offerings.length()) {
        val offering = offerings.getJSONObject(i)
        if (offering.getString("identifier") != currentId) continue
        val packages = offering.getJSONArray("packages")
        return Offerings(Offering((0 until packages.length()).map {
            val p = packages.getJSONObject(it)
            Package(p.getString("identifier"), StoreProduct(p.getJSONObject("product").toString()))
        }))
    }
    return Offerings(null)
}
