/*
 * Converts one issue part between JSON and IssuePart, where id, name and thumbUrl are all
 * optional. Reading gathers whichever keys appear, skips unknown ones and builds the part at the
 * end, so a missing key and an explicit null both leave the property null. Writing emits all three
 * keys.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IssuePartJsonAdapter(moshi: Moshi) : JsonAdapter<IssuePart>() {
    /**
     * The JSON key "id" corresponds to the property mid in both fromJson and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumbUrl")

    /**
     * nullSafe adapters return null for a JSON null rather than throwing, so no field of this type
     * makes parsing fail through a null value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java).nullSafe()

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java).nullSafe()

    override fun toString(): String = "GeneratedJsonAdapter(IssuePart)"

    override fun fromJson(reader: JsonReader): IssuePart {
        var result_id: Int? = null
        var result_name: String? = null
        var result_thumbUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    result_id = this.nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    // name
                    result_name = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // thumbUrl
                    result_thumbUrl = this.nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"name":"A"}, the result is IssuePart(mid = null, name = "A", thumbUrl = null).
        return IssuePart(mid = result_id, name = result_name, thumbUrl = result_thumbUrl)
    }

    override fun toJson(writer: JsonWriter, value: IssuePart?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.mid)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("thumbUrl")
        // With nullSafe, a null property is written through writer.nullValue(). Whether the key
        // then appears depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.endObject()
    }
}
