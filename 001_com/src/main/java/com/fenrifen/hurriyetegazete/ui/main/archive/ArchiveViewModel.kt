/*
 * A view model that exposes three repository queries as LiveData wrapped in Resource. They return
 * the archive filter items, the archive list and the newspaper for a single archive date. Each
 * method hands back the repository's LiveData directly, without caching or transforming it here.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive

import androidx.lifecycle.LiveData

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.ArchiveResponse
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class ArchiveViewModel @Inject constructor(
    val repo: Repository
) : BaseViewModel(repo) {

    fun loadArchiveFilterItems(): LiveData<Resource<ArchiveFilterItemsResponse>> {
        return repo.loadArchiveFilterItems()
    }

    fun loadArchives(): LiveData<Resource<ArchiveResponse>> {
        return repo.loadArchives()
    }

    /**
     * The date string goes to the repository unchanged.
     */
    fun loadNewspaperListByArchive(date: String) : LiveData<Resource<Newspaper>> {
        return repo.loadNewspaperListByArchive(date)
    }
}
