/*
 * Holds a purchase call's meta and data, either of which may be null.
 */
package com.fenrifen.hurriyetegazete.model.response

data class PurchaseResponse(
	var meta: PurchaseResponseMeta?,
	var data: PurchaseResponseData?
)
