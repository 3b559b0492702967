/*
 * Request body for registering a user; both consent flags and isPantene default to true, referrer
 * and phoneNumber have fixed defaults, and birthdate and gender may stay null.
 */
package com.fenrifen.hurriyetegazete.model.request

data class UserRegisterRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val allowedForInformation: Boolean = true,
    val allowedForKVKK: Boolean = true,
    val referrer: String = "Android",
    val phoneNumber: String = "",
    val birthdate: String? = null,
    val gender: Int? =  null,
    val isPantene: Boolean = true,
)
