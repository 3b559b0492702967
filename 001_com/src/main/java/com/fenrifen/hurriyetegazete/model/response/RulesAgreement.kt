/*
 * Wraps a privacy policy result, which may be null when no result is present.
 */
package com.fenrifen.hurriyetegazete.model.response

data class RulesAgreement(var result: PrivacyPolicyResult?)
