/*
 * Maps a JSON object with optional "action" and "message" strings to PromoCodeData and back. Both
 * fields share one nullSafe string adapter, so a JSON null and a missing name each give null.
 * Because of that, fromJson never throws over absent fields; for example, {} becomes
 * PromoCodeData(null, null).
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoCodeDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromoCodeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java).nullSafe()

  override fun toString(): String = "GeneratedJsonAdapter(PromoCodeData)"

  override fun fromJson(reader: JsonReader): PromoCodeData {
    var action: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped, and a repeated name keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PromoCodeData(
        action = action,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoCodeData?) {
    // The value itself must be non-null even though its fields may be null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
