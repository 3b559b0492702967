/*
 * Reads and writes PromoCodeResponse: an object with an optional "meta" and a required "data"
 * object. The decoding of each nested value is left to the adapters the given Moshi instance
 * supplies for Meta and PromoCodeData. fromJson accepts the two names in any order, skips any
 * other names, and builds the result only after the object closes.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromoCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "data")

  /**
   * nullSafe lets "meta" be JSON null or absent; both cases leave meta null.
   */
  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java).nullSafe()

  /**
   * nonNull makes "data": null fail with JsonDataException rather than yielding a null field.
   */
  private val promoCodeDataAdapter: JsonAdapter<PromoCodeData> =
      moshi.adapter(PromoCodeData::class.java).nonNull()

  override fun toString(): String = "GeneratedJsonAdapter(PromoCodeResponse)"

  override fun fromJson(reader: JsonReader): PromoCodeResponse {
    var meta: Meta? = null
    var data: PromoCodeData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> data = promoCodeDataAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'data' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // Only "data" is required here; a response with meta but no data throws, while one with data
    // but no meta succeeds.
    return PromoCodeResponse(
        meta = meta,
        data = data ?: throw JsonDataException("Required property 'data' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoCodeResponse?) {
    // Only a non-null PromoCodeResponse can be written; a null value throws before anything is
    // output.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value.meta)
    writer.name("data")
    promoCodeDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
