/*
 * Reads and writes Newspaper as one JSON object with thirteen known keys. Eleven of them are
 * required and must not be null, "ids" is optional but must not be null, and "parts" is optional
 * and may be null. fromJson first gathers each value into a local variable and then builds a
 * Newspaper from the eleven required values. It then uses copy to overlay "ids" and "parts" only
 * when they were read, so the constructor defaults survive when those keys are absent. toJson
 * writes all thirteen keys in a fixed order.
 */
package com.fenrifen.hurriyetegazete.model.response

import com.fenrifen.hurriyetegazete.model.request.CommonSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewspaperJsonAdapter(moshi: Moshi) : JsonAdapter<Newspaper>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson. For example, "commonSize" is index 10 and "parts" is index 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ids",
        "showPartsOnIssueLoad",
        "showAccounts",
        "promoButtonDisplayText",
        "subscriptionStatus",
        "pageMessage",
        "date",
        "smartDate",
        "commonSuffix",
        "commonPrefix",
        "commonSize",
        "contentSubscriber",
        "parts",
    )

    /**
     * This adapter is shared by ids, showAccounts and contentSubscriber. Because of nonNull, a
     * JSON null for any of them is rejected with a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java).nonNull()

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java).nonNull()

    /**
     * This adapter is shared by the five string properties, and each of them rejects a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nonNull()

    private val newspaperSubscriptionStatusAdapter: JsonAdapter<NewspaperSubscriptionStatus> =
        moshi.adapter(NewspaperSubscriptionStatus::class.java).nonNull()

    private val newspaperPageMessageAdapter: JsonAdapter<NewspaperPageMessage> =
        moshi.adapter(NewspaperPageMessage::class.java).nonNull()

    private val commonSizeAdapter: JsonAdapter<CommonSize> =
        moshi.adapter(CommonSize::class.java).nonNull()

    /**
     * This is the only nullable adapter here, so "parts": null is accepted and becomes a null
     * list.
     */
    private val nullableListOfNewspaperPartAdapter: JsonAdapter<List<NewspaperPart>?> =
        moshi.adapter<List<NewspaperPart>>(
            Types.newParameterizedType(
                List::class.java,
                NewspaperPart::class.java,
            ),
        ).nullSafe()

    override fun fromJson(reader: JsonReader): Newspaper {
        // Each local variable stays null until its key is read. If a key appears twice, the later
        // value replaces the earlier one.
        var ids: Int? = null
        var showPartsOnIssueLoad: Boolean? = null
        var showAccounts: Int? = null
        var promoButtonDisplayText: String? = null
        var subscriptionStatus: NewspaperSubscriptionStatus? = null
        var pageMessage: NewspaperPageMessage? = null
        var date: String? = null
        var smartDate: String? = null
        var commonSuffix: String? = null
        var commonPrefix: String? = null
        var commonSize: CommonSize? = null
        var contentSubscriber: Int? = null
        var parts: List<NewspaperPart>? = null
        // Tracks whether "parts" was present, since it may legitimately be null
        var partsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // ids is not required, but when it is present it must not be null. It is
                    // applied after construction, through copy.
                    ids =
                        intAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'ids' was null at ${reader.path}")
                }
                1 -> {
                    showPartsOnIssueLoad =
                        booleanAdapter.fromJson(
                            reader,
                        ) ?: throw JsonDataException("Non-null value 'showPartsOnIssueLoad' was null at ${reader.path}")
                }
                2 -> {
                    showAccounts =
                        intAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'showAccounts' was null at ${reader.path}")
                }
                3 -> {
                    promoButtonDisplayText =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw JsonDataException("Non-null value 'promoButtonDisplayText' was null at ${reader.path}")
                }
                4 -> {
                    subscriptionStatus =
                        newspaperSubscriptionStatusAdapter.fromJson(
                            reader,
                        ) ?: throw JsonDataException("Non-null value 'subscriptionStatus' was null at ${reader.path}")
                }
                5 -> {
                    pageMessage =
                        newspaperPageMessageAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'pageMessage' was null at ${reader.path}")
                }
                6 -> {
                    date =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'date' was null at ${reader.path}")
                }
                7 -> {
                    smartDate =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'smartDate' was null at ${reader.path}")
                }
                8 -> {
                    commonSuffix =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'commonSuffix' was null at ${reader.path}")
                }

                9 -> {
                    commonPrefix =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'commonPrefix' was null at ${reader.path}")
                }

                10 -> {
                    commonSize =
                        commonSizeAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'commonSize' was null at ${reader.path}")
                }

                11 -> {
                    contentSubscriber =
                        intAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'contentSubscriber' was null at ${reader.path}")
                }

                12 -> {
                    // The flag separates a key that was read with a null value from a key that was
                    // never seen, because both leave parts null.
                    parts = nullableListOfNewspaperPartAdapter.fromJson(reader)
                    partsSet = true
                }

                -1 -> {
                    // Skipping both the name and its value keeps the reader in step for the next
                    // hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and produces a "missing"
        // JsonDataException. The path is read after endObject, so it points to the object as a
        // whole rather than to one member.
        val result = Newspaper(
            showPartsOnIssueLoad = showPartsOnIssueLoad
                ?: throw JsonDataException("Required property 'showPartsOnIssueLoad' missing at ${reader.path}"),
            showAccounts = showAccounts
                ?: throw JsonDataException("Required property 'showAccounts' missing at ${reader.path}"),
            promoButtonDisplayText = promoButtonDisplayText
                ?: throw JsonDataException("Required property 'promoButtonDisplayText' missing at ${reader.path}"),
            subscriptionStatus = subscriptionStatus
                ?: throw JsonDataException("Required property 'subscriptionStatus' missing at ${reader.path}"),
            pageMessage = pageMessage
                ?: throw JsonDataException("Required property 'pageMessage' missing at ${reader.path}"),
            date = date
                ?: throw JsonDataException("Required property 'date' missing at ${reader.path}"),
            smartDate = smartDate
                ?: throw JsonDataException("Required property 'smartDate' missing at ${reader.path}"),
            commonSuffix = commonSuffix
                ?: throw JsonDataException("Required property 'commonSuffix' missing at ${reader.path}"),
            commonPrefix = commonPrefix
                ?: throw JsonDataException("Required property 'commonPrefix' missing at ${reader.path}"),
            commonSize = commonSize
                ?: throw JsonDataException("Required property 'commonSize' missing at ${reader.path}"),
            contentSubscriber = contentSubscriber
                ?: throw JsonDataException("Required property 'contentSubscriber' missing at ${reader.path}"),
        )
        // Suppose the JSON has no "ids" and has "parts": null. Then ids keeps result.ids, the
        // constructor default, and parts becomes null because partsSet is true. If "parts" is
        // absent, it keeps result.parts instead.
        return result.copy(
            ids = ids ?: result.ids,
            parts = if (partsSet) parts else result.parts,
        )
    }

    override fun toJson(writer: JsonWriter, value: Newspaper?) {
        // A null Newspaper is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written on every call, so the output always has all thirteen keys. Only
        // "parts" can be written as null.
        writer.name("ids")
        intAdapter.toJson(writer, value.ids)
        writer.name("showPartsOnIssueLoad")
        booleanAdapter.toJson(writer, value.showPartsOnIssueLoad)
        writer.name("showAccounts")
        intAdapter.toJson(writer, value.showAccounts)
        writer.name("promoButtonDisplayText")
        stringAdapter.toJson(writer, value.promoButtonDisplayText)
        writer.name("subscriptionStatus")
        newspaperSubscriptionStatusAdapter.toJson(writer, value.subscriptionStatus)
        writer.name("pageMessage")
        newspaperPageMessageAdapter.toJson(writer, value.pageMessage)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("smartDate")
        stringAdapter.toJson(writer, value.smartDate)
        writer.name("commonSuffix")
        stringAdapter.toJson(writer, value.commonSuffix)
        writer.name("commonPrefix")
        stringAdapter.toJson(writer, value.commonPrefix)
        writer.name("commonSize")
        commonSizeAdapter.toJson(writer, value.commonSize)
        writer.name("contentSubscriber")
        intAdapter.toJson(writer, value.contentSubscriber)
        writer.name("parts")
        nullableListOfNewspaperPartAdapter.toJson(writer, value.parts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Newspaper)"
}
