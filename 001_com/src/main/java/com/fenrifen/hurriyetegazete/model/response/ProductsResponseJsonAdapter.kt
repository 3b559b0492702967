/*
 * Reads and writes ProductsResponse, an object with an optional "meta" and a required "products"
 * array. Names are matched by index against the options table, and unknown names are skipped. Each
 * value is delegated to an adapter obtained from the supplied Moshi instance, so the element
 * format depends on what that instance returns for ProductItem and Meta.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "products")

  /**
   * nullSafe makes a JSON null for "meta" decode to null; an absent "meta" also leaves it null.
   */
  private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java).nullSafe()

  /**
   * The parameterized type asks Moshi for an adapter of List<ProductItem>, which decodes each
   * element with the ProductItem adapter; nonNull rejects a JSON null array.
   */
  private val listOfProductItemAdapter: JsonAdapter<List<ProductItem>> =
      moshi.adapter<List<ProductItem>>(Types.newParameterizedType(List::class.java,
      ProductItem::class.java)).nonNull()

  override fun toString(): String = "GeneratedJsonAdapter(ProductsResponse)"

  override fun fromJson(reader: JsonReader): ProductsResponse {
    var meta: Meta? = null
    var products: List<ProductItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> meta = nullableMetaAdapter.fromJson(reader)
        1 -> products = listOfProductItemAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'products' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // An empty array [] passes and gives an empty list; only an absent "products" throws here.
    return ProductsResponse(
        meta = meta,
        products = products ?: throw JsonDataException(
            "Required property 'products' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductsResponse?) {
    // Only a non-null ProductsResponse can be written; a null value throws rather than producing
    // output.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value.meta)
    writer.name("products")
    listOfProductItemAdapter.toJson(writer, value.products)
    writer.endObject()
  }
}
