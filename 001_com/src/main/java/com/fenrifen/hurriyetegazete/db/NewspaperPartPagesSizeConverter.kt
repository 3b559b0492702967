/*
 * Stores one NewspaperPartPagesSize as a JSON object string in a Room column and parses it back on
 * read. Null passes through as null.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPagesSize

class NewspaperPartPagesSizeConverter {

    @TypeConverter
    fun fromString(value: String?): NewspaperPartPagesSize? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<NewspaperPartPagesSize>() {}.type
        // A stored JSON null literal also parses to null here, the same as a null column.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: NewspaperPartPagesSize?): String? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<NewspaperPartPagesSize>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
