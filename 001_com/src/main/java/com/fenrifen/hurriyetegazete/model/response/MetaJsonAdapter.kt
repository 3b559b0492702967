/*
 * Converts the response status block between JSON and Meta, where metaType is a string and status
 * an integer, both required and non-null. fromJson gathers the two values by key in any order and
 * skips unknown keys. It throws if either value never appeared. toJson writes metaType and then
 * status.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    /**
     * Index 0 from selectName is metaType and 1 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metaType", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java).nonNull()

    /**
     * Like the string adapter, this one is wrapped in nonNull, so a JSON null for status is
     * rejected with JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

    override fun toString(): String = "GeneratedJsonAdapter(Meta)"

    override fun fromJson(reader: JsonReader): Meta {
        var metaType: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // metaType
                    metaType = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'metaType' was null at " +
                            reader.path)
                }
                1 -> {
                    // status
                    status = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at " +
                            reader.path)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {"metaType":"x"} gets here with status null and fails with "Required property 'status'
        // missing". An unknown key such as "extra" does not count toward either field.
        return Meta(
            metaType = metaType ?: throw JsonDataException("Required property 'metaType' missing at " +
                    reader.path),
            status = status ?: throw JsonDataException("Required property 'status' missing at " +
                    reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        // toJson refuses a null Meta outright; writing an optional Meta needs a nullSafe wrapper
        // around this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metaType")
        this.stringAdapter.toJson(writer, value.metaType)
        writer.name("status")
        this.intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
