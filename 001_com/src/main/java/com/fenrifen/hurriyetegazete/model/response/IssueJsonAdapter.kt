/*
 * Converts a single archive issue between JSON and Issue, with four optional fields: three strings
 * and a list of IssuePart entries that may itself contain nulls. Reading tells an absent string
 * key apart from one that is present with null. The object is first built with only parts, so the
 * other properties take Issue's own defaults, and then copy overrides just the strings that
 * actually appeared. Writing emits all four keys in a fixed order.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IssueJsonAdapter(moshi: Moshi) : JsonAdapter<Issue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "smartDate", "thumbUrl", "parts")

    /**
     * One nullable string adapter is shared by date, smartDate and thumbUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java).nullSafe()

    private val nullableListOfNullableIssuePartAdapter: JsonAdapter<MutableList<IssuePart?>?> =
        moshi.adapter<MutableList<IssuePart?>?>(Types.newParameterizedType(MutableList::class.java, IssuePart::class.java)).nullSafe()

    override fun toString(): String = "GeneratedJsonAdapter(Issue)"

    override fun fromJson(reader: JsonReader): Issue {
        var result_date: String? = null
        // Each *_set flag records that its key was seen, even when the value was JSON null, so a
        // null from the input can replace a non-null default.
        var date_set = false
        var result_smartDate: String? = null
        var smartDate_set = false
        var result_thumbUrl: String? = null
        var thumbUrl_set = false
        var parts: MutableList<IssuePart?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // date
                    result_date = this.nullableStringAdapter.fromJson(reader)
                    date_set = true
                }
                1 -> {
                    // smartDate
                    result_smartDate = this.nullableStringAdapter.fromJson(reader)
                    smartDate_set = true
                }
                2 -> {
                    // thumbUrl
                    result_thumbUrl = this.nullableStringAdapter.fromJson(reader)
                    thumbUrl_set = true
                }
                3 -> {
                    // parts
                    parts = this.nullableListOfNullableIssuePartAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With {"date":null}, the copy sets date to null and keeps smartDate and thumbUrl at their
        // defaults. With {}, all three stay at their defaults while parts is null.
        val result = Issue(parts = parts)
        return result.copy(date = if (date_set) result_date else result.date, smartDate = if (smartDate_set) result_smartDate else result.smartDate, thumbUrl = if (thumbUrl_set) result_thumbUrl else result.thumbUrl)
    }

    override fun toJson(writer: JsonWriter, value: Issue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        this.nullableStringAdapter.toJson(writer, value.date)
        writer.name("smartDate")
        this.nullableStringAdapter.toJson(writer, value.smartDate)
        writer.name("thumbUrl")
        this.nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.name("parts")
        this.nullableListOfNullableIssuePartAdapter.toJson(writer, value.parts)
        writer.endObject()
    }
}
