/*
 * A Room converter between List<Issue> and a JSON array string. It creates a new Gson on each
 * call. A null column reads as null and a null list writes as null.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.Issue

class IssueListConverter {

    @TypeConverter
    fun fromString(value: String?): List<Issue>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<List<Issue>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromModel(value: List<Issue>?): String? {
        if (value == null) {
            return null
        }
        // An empty list is written as "[]" and read back as an empty list, not as null.
        val listType = object : TypeToken<List<Issue>>() {}.type
        val gson = Gson()
        return gson.toJson(value, listType)
    }
}
