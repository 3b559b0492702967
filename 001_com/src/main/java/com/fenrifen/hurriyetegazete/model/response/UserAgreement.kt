package com.fenrifen.hurriyetegazete.model.response

data class UserAgreement(var result: PrivacyPolicyResult?)
