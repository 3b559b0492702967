/*
 * Reads network state from the system ConnectivityManager and stores the user, the subscription
 * status, the user id and the download options as strings in the app's shared preferences. Gson
 * converts between JSON and model objects in both directions. Setters write with apply(). Getters
 * treat a key with no stored value as null. The companion's loginHash signs a server date with
 * HMAC-SHA1 and returns the result as single-line Base64.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.base.EGApp
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.constants.ConnectionType
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem
import com.fenrifen.hurriyetegazete.model.response.DateResponse
import com.fenrifen.hurriyetegazete.model.response.UserInfo
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AppHelpers//Constructors
(private val application: EGApp) {

    // Only the active network's legacy type is checked. Wi-Fi maps to WIFI and mobile maps to
    // DATA; no active network, or any other type, falls through to DISABLED.
    val connectionType: ConnectionType
        get() {
            val connMgr = application
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo = connMgr.activeNetworkInfo

            networkInfo?.let {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI)
                    return ConnectionType.WIFI
                else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE)
                    return ConnectionType.DATA
            }
            return ConnectionType.DISABLED
        }

    // True only when an active network exists and reports itself connected. A null network gives
    // false.
    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE)
            return if (connectivityManager is ConnectivityManager) {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo?.isConnected ?: false
            } else false
        }

    // A user that was never saved reads back as the empty default and yields null.
    val user: UserInfo?
        get() {
            val json = application.sharedPreferences.getString(AppConstant.PREF_APP_USER, "")
            return if (json != "")
                Gson().fromJson(json, UserInfo::class.java)
            else
                null
        }

    companion object {

        /**
         * Gives the 20-byte HMAC-SHA1 of value under key, with both encoded as UTF-8. Any
         * exception during setup or signing returns null instead.
         */
        private fun HmacSHA1(value: String, key: String): ByteArray? {
            return try {
                val signingKey = SecretKeySpec(key.toByteArray(), "HmacSHA1")
                val mac = Mac.getInstance("HmacSHA1")
                mac.init(signingKey)
                val rawHmac = mac.doFinal(value.toByteArray())

                return rawHmac
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The !! turns a null from HmacSHA1 into an exception here. Base64.DEFAULT adds newlines,
         * which are stripped. For example, 20 bytes become 28 characters ending in one '='.
         */
        fun loginHash(date: DateResponse): String {
            val data = HmacSHA1(date.ServerDate, AppConstant.LOGIN_SECRET_KEY)!!
            val encoded = Base64.encodeToString(data, Base64.DEFAULT)
            return encoded.replace("\n", "")
        }
    }

    fun setSubscriptionStatus(status: UserPackagesResponse) {
        val json = Gson().toJson(status)
        application.sharedPreferences.edit()
            .putString(AppConstant.PREF_SUBSCRIPTION_RESPONSE, json).apply()
    }

    val subscriptionStatus: UserPackagesResponse?
        get() {
            val json =
                application.sharedPreferences.getString(AppConstant.PREF_SUBSCRIPTION_RESPONSE, "")
            return if (json != "")
                Gson().fromJson(json, UserPackagesResponse::class.java)
            else
                null
        }

    fun setUserId(userId: String) {
        application.sharedPreferences.edit().putString(AppConstant.PREF_SUBS_USER_ID, userId)
            .apply()
    }

    // A missing id comes back as the text "null", not as a null reference.
    val userId: String?
        get() = application.sharedPreferences.getString(AppConstant.PREF_SUBS_USER_ID, "null")

    // Removes the token, password and stored user in three separate edits. The subscription
    // entries and the user id stay.
    fun clearUser() {
        application.sharedPreferences.edit().remove(AppConstant.TOKEN).apply()
        application.sharedPreferences.edit().remove(AppConstant.PASSWORD).apply()
        application.sharedPreferences.edit().remove(AppConstant.PREF_APP_USER).apply()

    }

    // Removes both the text form and the JSON form of the subscription. The user entries stay.
    fun clearSubscription() {
        application.sharedPreferences.edit().remove(AppConstant.PREF_SUBSCRIPTION_RESPONSE_TEXT)
            .apply()
        application.sharedPreferences.edit().remove(AppConstant.PREF_SUBSCRIPTION_RESPONSE)
            .apply()
    }

    // The TypeToken carries the generic list type, so Gson builds ArchiveItem elements instead of
    // untyped maps. Null input gives null.
    fun fromStringGetDownloadOption(value: String?): List<ArchiveItem>? {
        if (value == null) {
            return null
        }

        return Gson().fromJson<List<ArchiveItem>>(
            value, object : TypeToken<List<ArchiveItem>>() {


            }.type
        )
    }

    // Serialises with the same list type that fromStringGetDownloadOption reads, so the two
    // functions round-trip.
    fun fromModelSetDownloadOption(value: List<ArchiveItem>?): String? {
        if (value == null) {
            return null
        }

        return Gson().toJson(value, object : TypeToken<List<ArchiveItem>>() {


        }.type)
    }

    fun setDownloadOption(items: List<ArchiveItem>) {

        application.sharedPreferences.edit()
            .putString(AppConstant.PREF_DOWNLOAD_OPTIONS_LOCAL, fromModelSetDownloadOption(items))
            .apply()
    }

    // An absent entry yields null. Otherwise the list saved by setDownloadOption is decoded.
    val downloadOption: List<ArchiveItem>?
        get() {
            val json =
                application.sharedPreferences.getString(AppConstant.PREF_DOWNLOAD_OPTIONS_LOCAL, "")
            return if (json != "")
                fromStringGetDownloadOption(json)
            else
                null
        }
}
