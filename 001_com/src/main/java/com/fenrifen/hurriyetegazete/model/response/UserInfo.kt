package com.fenrifen.hurriyetegazete.model.response

/**
 * The signed-in user as stored in the preferences; id is the user's SSO id.
 */
data class UserInfo(
    var id: String,
    var firstName: String,
    var lastName: String,
    var email: String
)
