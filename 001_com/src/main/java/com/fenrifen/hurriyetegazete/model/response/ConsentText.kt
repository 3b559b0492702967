/*
 * Wraps a single nullable PrivacyPolicyResult, so a consent response may carry no result.
 */
package com.fenrifen.hurriyetegazete.model.response

data class ConsentText(
    var result: PrivacyPolicyResult?
)
