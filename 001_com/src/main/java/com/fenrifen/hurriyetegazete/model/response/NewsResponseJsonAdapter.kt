/*
 * Converts a NewsResponse to and from a JSON object with the keys "meta" and "data", handing each
 * value to a nullable Moshi adapter that is built once in the constructor. Reading walks the
 * object's keys, matches each one by its index in the options table and skips any key it does not
 * know. Writing always emits both keys, writing null for a value that is absent.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "data")

    private val nullableMetaAdapter: JsonAdapter<Meta?> =
        moshi.adapter(com.fenrifen.hurriyetegazete.model.response.Meta::class.java).nullSafe()

    private val nullableListOfNewsAdapter: JsonAdapter<List<News>?> =
        moshi.adapter<List<News>>(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                com.fenrifen.hurriyetegazete.model.response.News::class.java,
            )
        ).nullSafe()

    override fun fromJson(reader: JsonReader): NewsResponse {
        var meta: Meta? = null
        var data: List<News>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> meta = nullableMetaAdapter.fromJson(reader)
                1 -> data = nullableListOfNewsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "meta" or "data" is missing or null, that property is null. A present list is copied
        // with toMutableList before it is stored as news.
        return NewsResponse(meta = meta, news = data?.toMutableList())
    }

    override fun toJson(writer: JsonWriter, value: NewsResponse?) {
        // A null NewsResponse is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value.meta)
        writer.name("data")
        nullableListOfNewsAdapter.toJson(writer, value.news)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsResponse)"

}
