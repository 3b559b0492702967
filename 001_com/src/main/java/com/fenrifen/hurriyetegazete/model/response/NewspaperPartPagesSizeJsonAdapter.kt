/*
 * Converts between JSON objects and NewspaperPartPagesSize values, which hold a width and a height
 * plus an optional ids. fromJson needs both dimensions, fills ids only when present, and skips any
 * other key. toJson writes the three keys using the same capitalised names that it reads.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewspaperPartPagesSizeJsonAdapter(moshi: Moshi) : JsonAdapter<NewspaperPartPagesSize>() {
    public override fun toString(): String = "GeneratedJsonAdapter(NewspaperPartPagesSize)"

    /**
     * The JSON keys are capitalised: an object using lowercase "width" would have that key skipped
     * as unknown and then fail because width is missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids", "Width", "Height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

    public override fun fromJson(reader: JsonReader): NewspaperPartPagesSize {
        var ids: Int? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ids' was null at ${reader.path}")
                1 -> width = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'width' was null at ${reader.path}")
                2 -> height = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'height' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"Width":800,"Height":1200} this builds width 800 and height 1200, and the copy
        // below keeps the default ids because no ids key was read.
        val result = NewspaperPartPagesSize(
                width = width ?: throw JsonDataException("Required property 'width' missing at ${reader.path}"),
                height = height ?: throw JsonDataException("Required property 'height' missing at ${reader.path}")
        )
        return result.copy(
                ids = ids ?: result.ids
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: NewspaperPartPagesSize?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        intAdapter.toJson(writer, `value`.ids)
        writer.name("Width")
        intAdapter.toJson(writer, `value`.width)
        writer.name("Height")
        intAdapter.toJson(writer, `value`.height)
        writer.endObject()
    }
}
