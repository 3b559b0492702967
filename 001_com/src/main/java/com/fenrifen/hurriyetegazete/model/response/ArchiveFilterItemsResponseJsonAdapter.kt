/*
 * Converts an archive-filter response between JSON and ArchiveFilterItemsResponse. The "meta"
 * object goes to a nullable Meta adapter and the "data" array to an ArchiveItem list adapter, both
 * taken from the shared Moshi instance. Reading walks the object's keys once, keeps whichever
 * known fields appear, then checks that data was present before building the result. Writing emits
 * both keys in a fixed order.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArchiveFilterItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArchiveFilterItemsResponse>() {
    /**
     * The key order here fixes the indices selectName returns: 0 is meta and 1 is data, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "data")

    private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter<Meta?>(Meta::class.java).nullSafe()

    /**
     * Because of nonNull, a JSON null for "data" is rejected with JsonDataException at that key's
     * path.
     */
    private val mutableListOfArchiveItemAdapter: JsonAdapter<MutableList<ArchiveItem>> =
        moshi.adapter<MutableList<ArchiveItem>>(Types.newParameterizedType(MutableList::class.java, ArchiveItem::class.java)).nonNull()

    override fun toString(): String = "GeneratedJsonAdapter(ArchiveFilterItemsResponse)"

    override fun fromJson(reader: JsonReader): ArchiveFilterItemsResponse {
        var meta: Meta? = null
        var data: MutableList<ArchiveItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // meta
                    meta = this.nullableMetaAdapter.fromJson(reader)
                }
                1 -> {
                    // data
                    data = this.mutableListOfArchiveItemAdapter.fromJson(reader)
                             ?: throw JsonDataException("Non-null value 'data' was null at " +
                             reader.path)
                }
                else -> {
                    // Unknown keys (selectName returns -1) have both name and value consumed, so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // meta may still be null, either because it was absent or because it was explicitly null.
        // data must have appeared, so {"meta":null} alone throws "Required property 'data'
        // missing".
        return ArchiveFilterItemsResponse(
            meta = meta,
            data = data ?: throw JsonDataException("Required property 'data' missing at " +
                    reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArchiveFilterItemsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        this.nullableMetaAdapter.toJson(writer, value.meta)
        writer.name("data")
        // A fresh mutable copy of the list is handed to the list adapter.
        this.mutableListOfArchiveItemAdapter.toJson(writer, value.data.toMutableList())
        writer.endObject()
    }
}
