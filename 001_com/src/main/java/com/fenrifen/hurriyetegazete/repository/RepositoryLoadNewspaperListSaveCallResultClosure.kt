/*
 * Coroutine block that ignores the scope it is given, empties the local newspaper store, waits 100
 * ms and stores the supplied item.
 */
package com.fenrifen.hurriyetegazete.repository

import com.fenrifen.hurriyetegazete.model.response.Newspaper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RepositoryLoadNewspaperListSaveCallResultClosure(
    private val repository: Repository,
    private val item: Newspaper?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.repoDao.deleteNewspaperAll()
        delay(100)
        // The item must be non-null; a null item fails here with the store already emptied.
        repository.repoDao.insertLocalNewspaper(item!!)
    }
}
