package com.fenrifen.hurriyetegazete.model.response

data class ProductItem(
    val productId: String,
    val productName: String,
    val price: String
)
