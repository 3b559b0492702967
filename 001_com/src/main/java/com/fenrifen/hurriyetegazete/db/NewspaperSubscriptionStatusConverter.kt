/*
 * A Room converter that writes a NewspaperSubscriptionStatus as a JSON object string via Gson and
 * rebuilds it on read. A null status and a null column map to each other.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.NewspaperSubscriptionStatus

class NewspaperSubscriptionStatusConverter {

    @TypeConverter
    fun fromString(value: String?): NewspaperSubscriptionStatus? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<NewspaperSubscriptionStatus>() {}.type
        // JSON keys with no matching field are ignored, and fields missing from the JSON keep the
        // default that Gson's construction leaves them.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: NewspaperSubscriptionStatus?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<NewspaperSubscriptionStatus>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
