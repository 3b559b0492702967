/*
 * Converts between JSON objects and NewspaperSubscriptionStatus values. fromJson needs daysCount,
 * type, expireDate and status, takes ids as optional, skips unknown keys, and refuses a JSON null
 * for any of the five. toJson writes all five keys in a fixed order, and expireDate passes through
 * as a plain string in both directions with no date parsing.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewspaperSubscriptionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<NewspaperSubscriptionStatus>() {
    public override fun toString(): String = "GeneratedJsonAdapter(NewspaperSubscriptionStatus)"

    private val options: JsonReader.Options = JsonReader.Options.of("ids", "daysCount", "type",
            "expireDate", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

    /**
     * Because of nonNull, type, expireDate and status fail with JsonDataException on a JSON null
     * instead of giving a null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java).nonNull()

    public override fun fromJson(reader: JsonReader): NewspaperSubscriptionStatus {
        var ids: Int? = null
        var daysCount: Int? = null
        var type: String? = null
        var expireDate: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ids' was null at ${reader.path}")
                1 -> daysCount = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'daysCount' was null at ${reader.path}")
                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                3 -> expireDate = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'expireDate' was null at ${reader.path}")
                4 -> status = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four required values are checked here, after the object is fully read, so a response
        // without status fails with "Required property 'status' missing" even when every other
        // field is valid.
        val result = NewspaperSubscriptionStatus(
                daysCount = daysCount ?: throw JsonDataException("Required property 'daysCount' missing at ${reader.path}"),
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
                expireDate = expireDate ?: throw JsonDataException("Required property 'expireDate' missing at ${reader.path}"),
                status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}")
        )
        // ids is the only optional field; if its key is missing, the constructor's default is
        // kept.
        return result.copy(
                ids = ids ?: result.ids
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: NewspaperSubscriptionStatus?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output uses the same key names as input, so a value written here can be read back by
        // fromJson.
        writer.beginObject()
        writer.name("ids")
        intAdapter.toJson(writer, `value`.ids)
        writer.name("daysCount")
        intAdapter.toJson(writer, `value`.daysCount)
        writer.name("type")
        stringAdapter.toJson(writer, `value`.type)
        writer.name("expireDate")
        stringAdapter.toJson(writer, `value`.expireDate)
        writer.name("status")
        stringAdapter.toJson(writer, `value`.status)
        writer.endObject()
    }
}
