/*
 * Converts lists of Hotspot to and from a JSON array string, so Room can keep them in one column.
 * Null passes through as null.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.Hotspot

class HotspotConverter {

    @TypeConverter
    fun fromString(value: String?): List<Hotspot>? {
        if (value == null) {
            return null
        }
        // The anonymous TypeToken subclass keeps the List<Hotspot> element type, so Gson builds
        // Hotspot objects instead of generic maps.
        val listType = object : TypeToken<List<Hotspot>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: List<Hotspot>?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<Hotspot>>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
