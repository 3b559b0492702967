/*
 * Converts between JSON objects and NewspaperPartPages values, which hold a page's name, URLs,
 * size and two hotspot lists. fromJson matches keys against options by index and skips unknown
 * ones. It builds the object from the hotspot lists alone, so no key is required, and then copies
 * in ids and the other optional fields only where their keys were present. toJson writes all eight
 * keys in a fixed order and sends size and hotspots to their own adapters.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewspaperPartPagesJsonAdapter(moshi: Moshi) : JsonAdapter<NewspaperPartPages>() {
    public override fun toString(): String = "GeneratedJsonAdapter(NewspaperPartPages)"

    /**
     * The position of each name here is the index that the when branches in fromJson test, from
     * "ids" at 0 to "landscapeHotspots" at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids", "name", "fullNameUrl",
            "size", "thumbName", "fullThumbNameUrl", "hotspots", "landscapeHotspots")

    /**
     * nonNull rejects a JSON null for ids, so ids may be absent but never explicitly null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java).nullSafe()

    private val nullableNewspaperPartPagesSizeAdapter:
            JsonAdapter<NewspaperPartPagesSize?> = moshi.adapter<NewspaperPartPagesSize?>(NewspaperPartPagesSize::class.java)
            .nullSafe()

    /**
     * Accepts a null list, and the element type lets single entries inside the list be null as
     * well.
     */
    private val nullableListOfNullableHotspotAdapter: JsonAdapter<List<Hotspot?>?> =
            moshi.adapter<List<Hotspot?>?>(Types.newParameterizedType(List::class.java,
            Hotspot::class.java)).nullSafe()

    public override fun fromJson(reader: JsonReader): NewspaperPartPages {
        var ids: Int? = null
        var name: String? = null
        // The Set flags separate an explicit JSON null, which overrides the default, from a
        // missing key, which keeps it.
        var nameSet = false
        var fullNameUrl: String? = null
        var fullNameUrlSet = false
        var size: NewspaperPartPagesSize? = null
        var sizeSet = false
        var thumbName: String? = null
        var thumbNameSet = false
        var fullThumbNameUrl: String? = null
        var fullThumbNameUrlSet = false
        var hotspots: List<Hotspot?>? = null
        var landscapeHotspots: List<Hotspot?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ids' was null at ${reader.path}")
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    fullNameUrl = nullableStringAdapter.fromJson(reader)
                    fullNameUrlSet = true
                }
                3 -> {
                    size = nullableNewspaperPartPagesSizeAdapter.fromJson(reader)
                    sizeSet = true
                }
                4 -> {
                    thumbName = nullableStringAdapter.fromJson(reader)
                    thumbNameSet = true
                }
                5 -> {
                    fullThumbNameUrl = nullableStringAdapter.fromJson(reader)
                    fullThumbNameUrlSet = true
                }
                6 -> {
                    // The hotspot lists have no Set flag, so a missing key and an explicit null
                    // both leave the list null.
                    hotspots = nullableListOfNullableHotspotAdapter.fromJson(reader)
                }
                7 -> {
                    landscapeHotspots = nullableListOfNullableHotspotAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key and its full value are skipped so that extra fields do not
                    // stop decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the hotspot lists go to the constructor, so an empty object {} decodes to defaults
        // with both lists null.
        val result = NewspaperPartPages(
                hotspots = hotspots,
                landscapeHotspots = landscapeHotspots
        )
        // ids can only still be null if its key was missing, because an explicit null already
        // failed in the loop, so a null here falls back to the default.
        return result.copy(
                ids = ids ?: result.ids,
                name = if (nameSet) name else result.name,
                fullNameUrl = if (fullNameUrlSet) fullNameUrl else result.fullNameUrl,
                size = if (sizeSet) size else result.size,
                thumbName = if (thumbNameSet) thumbName else result.thumbName,
                fullThumbNameUrl = if (fullThumbNameUrlSet) fullThumbNameUrl else result.fullThumbNameUrl
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: NewspaperPartPages?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and nullable values are passed to
        // nullSafe adapters, which write null.
        writer.beginObject()
        writer.name("ids")
        intAdapter.toJson(writer, `value`.ids)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("fullNameUrl")
        nullableStringAdapter.toJson(writer, `value`.fullNameUrl)
        writer.name("size")
        nullableNewspaperPartPagesSizeAdapter.toJson(writer, `value`.size)
        writer.name("thumbName")
        nullableStringAdapter.toJson(writer, `value`.thumbName)
        writer.name("fullThumbNameUrl")
        nullableStringAdapter.toJson(writer, `value`.fullThumbNameUrl)
        writer.name("hotspots")
        nullableListOfNullableHotspotAdapter.toJson(writer, `value`.hotspots)
        writer.name("landscapeHotspots")
        nullableListOfNullableHotspotAdapter.toJson(writer, `value`.landscapeHotspots)
        writer.endObject()
    }
}
