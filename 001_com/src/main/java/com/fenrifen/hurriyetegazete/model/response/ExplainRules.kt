/*
 * Wraps an optional PrivacyPolicyResult, which may be null when absent.
 */
package com.fenrifen.hurriyetegazete.model.response

data class ExplainRules(
     var result: PrivacyPolicyResult?
)
