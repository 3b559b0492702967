/*
 * Holds session data that Gson maps by exact property name, except the User key, which fills user;
 * Parcelize lets it travel in bundles.
 */
package com.fenrifen.hurriyetegazete.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Session(
    var Id: String,
    var SessionValue: String,
    var SessionId: String,
    @SerializedName("User")
    var user: User,
    var CreatedOn: String,
    var TTL: String,
    var global_id: String
) : Parcelable
