/*
 * Maps one archive filter entry between a JSON object and ArchiveItem; id, name and isChecked are
 * all required and none may be null. fromJson collects the three values by key in any order and
 * skips unknown keys. It builds the item only after the object is closed and every field has been
 * seen. toJson writes the three keys back in a fixed order.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArchiveItemJsonAdapter(moshi: Moshi) : JsonAdapter<ArchiveItem>() {
    /**
     * Indices 0, 1 and 2 returned by selectName correspond to id, name and isChecked in this
     * order, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isChecked")

    /**
     * Each field adapter is wrapped in nonNull, so a JSON null for any of the three keys fails
     * with JsonDataException at that key's path.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java).nonNull()

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java).nonNull()

    override fun toString(): String = "GeneratedJsonAdapter(ArchiveItem)"

    override fun fromJson(reader: JsonReader): ArchiveItem {
        // A null local means the key has not been seen yet. If a key repeats, each later value
        // replaces the earlier one.
        var id: Int? = null
        var name: String? = null
        var isChecked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at " +
                            reader.path)
                }
                1 -> {
                    // name
                    name = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at " +
                            reader.path)
                }
                2 -> {
                    // isChecked
                    isChecked = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isChecked' was null at " +
                            reader.path)
                }
                else -> {
                    // Skipping both the name and the value lets unrecognised keys pass without
                    // breaking the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object like {"id":3,"name":"x"} reaches here with isChecked still null and throws
        // "Required property 'isChecked' missing", reported at reader.path.
        return ArchiveItem(
            id = id ?: throw JsonDataException("Required property 'id' missing at " +
                    reader.path),
            name = name ?: throw JsonDataException("Required property 'name' missing at " +
                    reader.path),
            isChecked = isChecked ?: throw JsonDataException("Required property 'isChecked' missing at " +
                    reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArchiveItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("isChecked")
        this.booleanAdapter.toJson(writer, value.isChecked)
        writer.endObject()
    }
}
