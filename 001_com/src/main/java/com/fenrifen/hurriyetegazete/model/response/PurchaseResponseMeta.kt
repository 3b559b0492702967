package com.fenrifen.hurriyetegazete.model.response

/**
 * Buy response
 */
data class PurchaseResponseMeta(var metaType : String,
                                var status : Int)
