package com.fenrifen.hurriyetegazete.model.request

/**
 * Body of the login call.
 */
data class UserLoginRequest(
    val email: String,
    val password: String
)
