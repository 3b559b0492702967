/*
 * Declares the Room database, with four entity tables reached through a single DAO. The registered
 * converters let Room keep nested model objects and lists as JSON text in single columns.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenrifen.hurriyetegazete.model.response.ArchiveResponse
import com.fenrifen.hurriyetegazete.model.response.ConfigResponse
import com.fenrifen.hurriyetegazete.model.response.News
import com.fenrifen.hurriyetegazete.model.response.Newspaper

/**
 * If any entity's columns change, version must go up. Room's open check rejects the old schema
 * unless a migration or a destructive fallback is set up where the database is built.
 */
@Database(
    entities = [News::class, Newspaper::class, ConfigResponse::class, ArchiveResponse::class],
    version = 3,
    exportSchema = false
)
/**
 * Each listed converter is available to every entity and DAO query in this database.
 */
@TypeConverters(value = [IssueListConverter::class, NewspaperListConverter::class, HotspotConverter::class,
    NewspaperPartListConverter::class, NewspaperPartPagesListConverter::class, NewspaperPartPagesSizeConverter::class,
    CommonSizeConverter::class, NewspaperSubscriptionStatusConverter::class, NewspaperPageMessageConverter::class])
abstract class AppDb: RoomDatabase() {

    abstract fun egazDao(): EGazDao
}
