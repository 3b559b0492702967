/*
 * Holds the shared-preference key names, the request codes used when starting screens, and the key
 * used to sign logins. Every member sits in the companion, so callers read them without an
 * instance.
 */
package com.fenrifen.hurriyetegazete.common.constants

class AppConstant {
    companion object {
        var PREF_OFFLINE_DOWNLOAD_OPTIONS = "PREF_OFFLINE_DOWNLOAD_OPTIONS"
        var PREF_CONFIG_RESPONSE = "PREF_CONFIG_RESPONSE"
        var PREF_SUBSCRIPTION_RESPONSE = "PREF_SUBSCRIPTION_RESPONSE"
        var PREF_SUBSCRIPTION_RESPONSE_TEXT = "PREF_SUBSCRIPTION_RESPONSE_TEXT"
        var PREF_DOWNLOAD_OPTIONS_LOCAL = "PREF_DOWNLOAD_OPTIONS_LOCAL"
        var PREF_SUBS_USER_ID = "PREF_SUBS_USER_ID"
        var PREF_APP_USER = "PREF_APP_USER"
        var PREF_FACEBOOK_IS_LOGIN= "PREF_FACEBOOK_IS_LOGIN"

        /**
         * Request codes; each has a distinct value so that it can be told apart from the others
         * when it comes back.
         */
        var START_LOGIN_FOR_LOGIN = 1400
        var START_LOGIN_FOR_REGISTER = 1401
        var START_DOWNLOAD_OPTIONS_CHANGE = 500
        const val SUBSCRIPTION = "Subscription"

        /**
         * AppHelpers.loginHash uses this as the HMAC-SHA1 key, and AppHelpers.clearUser removes
         * the TOKEN and PASSWORD preference entries.
         */
        var LOGIN_SECRET_KEY = "LOGIN_SECRET_KEY_PLACEHOLDER"
        var TOKEN = "TOKEN"
        var PASSWORD = "PASSWORD"
        var CLICK= "CLICK"
    }

}
