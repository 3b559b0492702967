/*
 * A Room converter that turns a CommonSize into a JSON string with Gson and back. A null value
 * maps to null in both directions.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.request.CommonSize

class CommonSizeConverter {

    @TypeConverter
    fun fromString(value: String?): CommonSize? {
        if (value == null) {
            return null
        }
        // The TypeToken gives Gson the target type. For a non-generic class it is equivalent to
        // CommonSize::class.java.
        val listType = object : TypeToken<CommonSize>() {}.type
        // Malformed JSON makes Gson throw a JsonSyntaxException, which reaches the Room read that
        // triggered it.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: CommonSize?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<CommonSize>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
