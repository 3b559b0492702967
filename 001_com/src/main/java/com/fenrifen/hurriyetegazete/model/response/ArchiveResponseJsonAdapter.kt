/*
 * Converts the archive listing response between JSON and ArchiveResponse, pairing a required
 * "commonSize" object with an optional "issues" array of Issue values. Each nested value is
 * delegated to an adapter obtained from the shared Moshi instance. Unknown keys are skipped, and
 * only commonSize is enforced after the object closes.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.fenrifen.hurriyetegazete.model.request.CommonSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArchiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArchiveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("commonSize", "issues")

    /**
     * commonSize may not be JSON null; nonNull turns that case into a JsonDataException.
     */
    private val commonSizeAdapter: JsonAdapter<CommonSize> = moshi.adapter<CommonSize>(CommonSize::class.java).nonNull()

    /**
     * nullSafe lets "issues" be null, and an absent key never assigns it. Both cases leave
     * m_issues null rather than an empty list.
     */
    private val nullableListOfIssueAdapter: JsonAdapter<MutableList<Issue>?> =
        moshi.adapter<MutableList<Issue>?>(Types.newParameterizedType(MutableList::class.java, Issue::class.java)).nullSafe()

    override fun toString(): String = "GeneratedJsonAdapter(ArchiveResponse)"

    override fun fromJson(reader: JsonReader): ArchiveResponse {
        var commonSize: CommonSize? = null
        var m_issues: MutableList<Issue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // commonSize
                    commonSize = this.commonSizeAdapter.fromJson(reader)
                                ?: throw JsonDataException("Non-null value 'commonSize' was null at " +
                            reader.path)
                }
                1 -> {
                    // issues
                    m_issues = this.nullableListOfIssueAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The JSON key "issues" fills the property m_issues. Input of {"issues":[]} with no
        // commonSize throws "Required property 'commonSize' missing".
        return ArchiveResponse(
            commonSize = commonSize ?: throw JsonDataException("Required property 'commonSize' missing at " +
                    reader.path),
            m_issues = m_issues
        )
    }

    override fun toJson(writer: JsonWriter, value: ArchiveResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commonSize")
        this.commonSizeAdapter.toJson(writer, value.commonSize)
        writer.name("issues")
        // A null m_issues is passed through as null; otherwise a mutable copy of the list is
        // written.
        this.nullableListOfIssueAdapter.toJson(writer, value.m_issues?.toMutableList())
        writer.endObject()
    }
}
