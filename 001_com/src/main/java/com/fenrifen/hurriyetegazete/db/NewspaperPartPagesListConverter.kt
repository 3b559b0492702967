/*
 * A Room converter for List<NewspaperPartPages>. fromModel writes the list as a JSON array with
 * Gson, and fromString parses it back. A null value maps to null both ways.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages

class NewspaperPartPagesListConverter {

    @TypeConverter
    fun fromString(value: String?): List<NewspaperPartPages>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<NewspaperPartPages>>() {}.type
        // Each call builds its own Gson and TypeToken, so no state is shared between reads. JSON
        // that is not an array makes fromJson throw.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: List<NewspaperPartPages>?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<NewspaperPartPages>>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
