/*
 * Converts between JSON objects and NewspaperPart values, passing each property to a child adapter
 * that is built once from the given Moshi instance. fromJson reads keys in any order and needs id
 * and pages to build the object. It then lays the optional strings and commonSize over the
 * defaults, but only for keys that actually appeared. toJson writes all six keys in a fixed order
 * and hands nested sizes and page lists to their own adapters.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewspaperPartJsonAdapter(moshi: Moshi) : JsonAdapter<NewspaperPart>() {
    public override fun toString(): String = "GeneratedJsonAdapter(NewspaperPart)"

    /**
     * The order of these names sets the indices that selectName returns, so the when branches in
     * fromJson must be renumbered if a name is moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "commonPrefix",
            "preload", "commonSize", "pages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java).nullSafe()

    private val nullableNewspaperPartPagesSizeAdapter: JsonAdapter<NewspaperPartPagesSize?> =
            moshi.adapter<NewspaperPartPagesSize?>(NewspaperPartPagesSize::class.java).nullSafe()

    private val listOfNewspaperPartPagesAdapter: JsonAdapter<List<NewspaperPartPages>> =
            moshi.adapter<List<NewspaperPartPages>>(Types.newParameterizedType(List::class.java,
            NewspaperPartPages::class.java)).nonNull()

    public override fun fromJson(reader: JsonReader): NewspaperPart {
        var id: Int? = null
        var name: String? = null
        // Each Set flag records that its key was present: {"name":null} gives name = null, while
        // an object without a name key keeps the constructor's default.
        var nameSet = false
        var commonPrefix: String? = null
        var commonPrefixSet = false
        var preload: String? = null
        var preloadSet = false
        var commonSize: NewspaperPartPagesSize? = null
        var commonSizeSet = false
        var pages: List<NewspaperPartPages>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    commonPrefix = nullableStringAdapter.fromJson(reader)
                    commonPrefixSet = true
                }
                3 -> {
                    preload = nullableStringAdapter.fromJson(reader)
                    preloadSet = true
                }
                4 -> {
                    commonSize = nullableNewspaperPartPagesSizeAdapter.fromJson(reader)
                    commonSizeSet = true
                }
                5 -> pages = listOfNewspaperPartPagesAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pages' was null at ${reader.path}")
                -1 -> {
                    // selectName gave -1 for a key outside options, so the name and its whole
                    // value, nested objects included, are skipped and unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id and pages go to the constructor; if either key never appeared, decoding fails
        // here, after the whole object has been read.
        val result = NewspaperPart(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                pages = pages ?: throw JsonDataException("Required property 'pages' missing at ${reader.path}")
        )
        // copy replaces only the optional fields whose keys were seen and keeps the constructor
        // defaults for the rest.
        return result.copy(
                name = if (nameSet) name else result.name,
                commonPrefix = if (commonPrefixSet) commonPrefix else result.commonPrefix,
                preload = if (preloadSet) preload else result.preload,
                commonSize = if (commonSizeSet) commonSize else result.commonSize
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: NewspaperPart?) {
        if (`value` == null) {
            // A nullable NewspaperPart has to be written through nullSafe() on this adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null pair is actually
        // emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("commonPrefix")
        nullableStringAdapter.toJson(writer, `value`.commonPrefix)
        writer.name("preload")
        nullableStringAdapter.toJson(writer, `value`.preload)
        writer.name("commonSize")
        nullableNewspaperPartPagesSizeAdapter.toJson(writer, `value`.commonSize)
        writer.name("pages")
        listOfNewspaperPartPagesAdapter.toJson(writer, `value`.pages)
        writer.endObject()
    }
}
