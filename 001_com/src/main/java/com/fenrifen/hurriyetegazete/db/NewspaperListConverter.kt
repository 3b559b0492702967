/*
 * A Room converter between lists of Newspaper and a JSON array string, used for any column holding
 * such a list. Null maps to null both ways.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.Newspaper

class NewspaperListConverter {

    @TypeConverter
    fun fromString(value: String?): List<Newspaper>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<Newspaper>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: List<Newspaper?>?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<Newspaper>>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
