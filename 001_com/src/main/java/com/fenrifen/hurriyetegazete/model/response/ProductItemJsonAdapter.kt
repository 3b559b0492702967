/*
 * Converts a JSON object with three string fields to and from ProductItem using Moshi's streaming
 * reader and writer. fromJson reads the object's names in whatever order they arrive and matches
 * each against a fixed name table by index. Matched values go through one shared string adapter,
 * and unmatched names are skipped. Only after the object closes does it build ProductItem, failing
 * if any field never appeared. toJson writes the same three names in a fixed order.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductItem>() {
  /**
   * selectName returns a name's position in this list, so branches 0, 1 and 2 below depend on this
   * order; reorder one without the other and values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
      "price")

  /**
   * nonNull makes a JSON null for any of the three fields raise JsonDataException instead of
   * storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nonNull()

  override fun toString(): String = "GeneratedJsonAdapter(ProductItem)"

  override fun fromJson(reader: JsonReader): ProductItem {
    var productId: String? = null
    var productName: String? = null
    var price: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each match overwrites its local, so a repeated key keeps the last value; for example,
      // {"price":"1","price":"2"} yields price "2".
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> productId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'productId' was null at ${reader.path}")
        1 -> productName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'productName' was null at ${reader.path}")
        2 -> price = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'price' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // Presence is checked here, after the whole object is read, so a missing field fails even
    // though other fields were valid.
    return ProductItem(
        productId = productId ?: throw JsonDataException(
            "Required property 'productId' missing at ${reader.path}"),
        productName = productName ?: throw JsonDataException(
            "Required property 'productName' missing at ${reader.path}"),
        price = price ?: throw JsonDataException("Required property 'price' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductItem?) {
    // Only a non-null ProductItem can be written; nullable callers need a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("productName")
    stringAdapter.toJson(writer, value.productName)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.endObject()
  }
}
