package com.fenrifen.hurriyetegazete.model.response

data class PrivacyPolicy(var result: PrivacyPolicyResult?)
