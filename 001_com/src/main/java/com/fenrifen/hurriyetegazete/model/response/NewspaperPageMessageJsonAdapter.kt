/*
 * Reads and writes NewspaperPageMessage, whose four properties are optional, nullable strings.
 * fromJson keeps a bitmask of the keys it has seen. An explicit JSON null therefore replaces a
 * property's default, while an absent key keeps the default taken from the no-argument
 * constructor. toJson always writes all four keys.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewspaperPageMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NewspaperPageMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "action", "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java).nullSafe()

    override fun fromJson(reader: JsonReader): NewspaperPageMessage {
        var title: String? = null
        var message: String? = null
        var action: String? = null
        var url: String? = null
        // A cleared bit marks a property present in the JSON
        var _mask0 =
            -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument constructor supplies the default for every property that was not present
        // in the JSON.
        val result = NewspaperPageMessage()
        // For {"title":null} only bit 0 is cleared, so title becomes null while message, action
        // and url keep their defaults.
        return result.copy(
            title = if ((_mask0 and 0x1) == 0) title else result.title,
            message = if ((_mask0 and 0x2) == 0) message else result.message,
            action = if ((_mask0 and 0x4) == 0) action else result.action,
            url = if ((_mask0 and 0x8) == 0) url else result.url,
        )
    }

    override fun toJson(writer: JsonWriter, value: NewspaperPageMessage?) {
        // A null NewspaperPageMessage is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // A property whose value is null is still written, as a key with a JSON null value.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewspaperPageMessage)"
}
