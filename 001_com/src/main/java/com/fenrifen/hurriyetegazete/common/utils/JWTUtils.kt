/*
 * Decodes the middle, dot-separated segment of a token from URL-safe Base64 into UTF-8 text; no
 * signature or header check happens here.
 */
package com.fenrifen.hurriyetegazete.common.utils

import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException

object JWTUtils {
    fun decoded(JWTEncoded: String): String {
        return try {
            // Index 1 is the second segment, so the input needs at least one dot.
            val split = JWTEncoded.split("\\.".toRegex()).toTypedArray()
            Log.d("JWT_DECODED", "Body: " + getJson(split[1]))
            getJson(split[1])
        } catch (e: UnsupportedEncodingException) {
            ""
        }
    }

    private fun getJson(strEncoded: String): String {
        // URL_SAFE makes the decoder read '-' and '_' where standard Base64 uses '+' and '/'.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charsets.UTF_8)
    }
}
