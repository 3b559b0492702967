/*
 * Stores a single NewspaperPageMessage as a JSON object string for Room and rebuilds it on read.
 * Null passes through unchanged.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.NewspaperPageMessage

class NewspaperPageMessageConverter {

    @TypeConverter
    fun fromString(value: String?): NewspaperPageMessage? {
        if (value == null) {
            return null
        }
        // Gson matches JSON keys to fields by reflection. If a field in NewspaperPageMessage is
        // renamed, JSON stored under the old key is no longer read into it, unless it keeps a
        // matching serialized name.
        val listType = object : TypeToken<NewspaperPageMessage>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: NewspaperPageMessage?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<NewspaperPageMessage>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
