/*
 * View model for the download options screen that hands repository LiveData to the caller's
 * observer. One request loads the archive filter items shown in the list. The other sends the
 * preload id string built by the activity.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.DowloadOptionsResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class DownloadOptionsViewmodel @Inject constructor(val repo: Repository) : BaseViewModel(repo) {

    fun loadArchiveFilterItems(
        lifecycleOwner: LifecycleOwner, observer: Observer<Resource<ArchiveFilterItemsResponse>>
    ) {
        repo.loadArchiveFilterItems().observe(lifecycleOwner, observer)
    }

    fun optionChange(
        PreloadList: String,
        lifecycleOwner: LifecycleOwner, observer: Observer<Resource<DowloadOptionsResponse>>
    ) {
        // PreloadList is passed on as given: a "$"-terminated list of ids such as "2$7$".
        repo.downloadOptionsChange(PreloadList).observe(lifecycleOwner, observer)
    }
}
