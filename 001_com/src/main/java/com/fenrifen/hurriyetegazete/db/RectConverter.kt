/*
 * Converts a Rect to a JSON string and back with Gson, so the value can be stored as text; a null
 * input gives null in either direction.
 */
package com.fenrifen.hurriyetegazete.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrifen.hurriyetegazete.model.response.Rect

class RectConverter {


        fun fromString(value: String?): Rect? {
            if (value == null) {
                return null
            }
            val gson = Gson()
            // The anonymous TypeToken subclass captures Rect as the target type.
            val type = object : TypeToken<Rect>() {

            }.type
            return gson.fromJson(value, type)
        }

        fun fromModel(value: Rect?): String? {
            if (value == null) {
                return null
            }
            val gson = Gson()
            val type = object : TypeToken<Rect>() {

            }.type
            return gson.toJson(value, type)
        }

}
