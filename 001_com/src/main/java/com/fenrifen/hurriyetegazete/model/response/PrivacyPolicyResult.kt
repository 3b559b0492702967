package com.fenrifen.hurriyetegazete.model.response

/**
 * A contract text as HTML.
 */
data class PrivacyPolicyResult(var text: String?)
