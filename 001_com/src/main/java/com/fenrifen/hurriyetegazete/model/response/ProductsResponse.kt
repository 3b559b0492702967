package com.fenrifen.hurriyetegazete.model.response

data class ProductsResponse(
    val meta: Meta?,
    val products: List<ProductItem>
)
