/*
 * Pairs a metadata type string with an integer status for feedback.
 */
package com.fenrifen.hurriyetegazete.model.response

data class FeedBackResponse(
     var metaType: String,
     var status: Int
)
