/*
 * Request body that pairs a device and platform with a purchase receipt's text.
 */
package com.fenrifen.hurriyetegazete.model.request

data class PurchaseRequest(
    val DeviceId: String,
    val Platform: String,
    val ReceiptText: String
)
