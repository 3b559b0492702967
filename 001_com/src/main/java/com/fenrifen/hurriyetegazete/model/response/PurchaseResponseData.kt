package com.fenrifen.hurriyetegazete.model.response

/**
 * Buy islemi sonrasi gelen data
 */
data class PurchaseResponseData (var user : PurchaseResponseDataUser?)
