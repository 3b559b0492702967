/*
 * A Room DAO for the four cached tables. Each table has an insert that replaces on conflict. The
 * newspaper, config and archive reads return only the row with the highest id. The LiveData reads
 * emit again whenever their table changes.
 */
package com.fenrifen.hurriyetegazete.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenrifen.hurriyetegazete.model.response.ArchiveResponse
import com.fenrifen.hurriyetegazete.model.response.ConfigResponse
import com.fenrifen.hurriyetegazete.model.response.News
import com.fenrifen.hurriyetegazete.model.response.Newspaper

@Dao
abstract class EGazDao {
    /**
     * There is no ORDER BY, so the rows come back in whatever order SQLite yields.
     */
    @Query("SELECT * FROM NEWS")
    abstract fun loadNews(): LiveData<List<News>>
    /**
     * REPLACE deletes any row with the same primary key before inserting, so saving an item again
     * overwrites the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRepos(repositories: List<News>)
    @Query("SELECT * FROM newspaper ORDER BY id DESC LIMIT 1")
    abstract fun loadNewspaperLiveData(): LiveData<Newspaper>
    /**
     * Unlike the LiveData version above, this runs synchronously and returns null when the table
     * is empty. Room refuses it on the main thread unless the builder allows that.
     */
    @Query("SELECT * FROM newspaper ORDER BY id DESC LIMIT 1")
    abstract fun loadNewspaper(): Newspaper?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocalNewspaper(items: Newspaper)
    /**
     * Clears every newspaper row. After this, observers of loadNewspaperLiveData receive null.
     */
    @Query("DELETE FROM newspaper")
    abstract fun deleteNewspaperAll()
    @Query("SELECT * FROM config ORDER BY id DESC LIMIT 1")
    abstract fun loadConfig(): LiveData<ConfigResponse>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConfig(configResponse: ConfigResponse)
    @Query("SELECT * FROM archive ORDER BY id DESC LIMIT 1")
    abstract fun loadArchives(): LiveData<ArchiveResponse>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertArchive(archiveResponse: ArchiveResponse)
}
