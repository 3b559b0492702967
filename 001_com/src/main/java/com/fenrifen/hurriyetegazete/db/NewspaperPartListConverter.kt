/*
 * Converts List<NewspaperPart> to and from a JSON array string, so Room can store the parts in one
 * column. Null maps to null.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.NewspaperPart

class NewspaperPartListConverter {

    @TypeConverter
    fun fromString(value: String?): List<NewspaperPart>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<NewspaperPart>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: List<NewspaperPart>?): String? {
        if (value == null) {
            return null
        }
        // Passing the type to toJson makes Gson serialize each element as a NewspaperPart.
        val listType = object : TypeToken<List<NewspaperPart>>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
