/*
 * Passes a preload-list string to the repository's downloadOptionsChange and attaches the caller's
 * observer, under the caller's lifecycle owner, to the result it returns, so responses arrive as
 * Resource-wrapped DowloadOptionsResponse values.
 */
package com.fenrifen.hurriyetegazete.ui.detail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.DowloadOptionsResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository
import javax.inject.Inject

class DeatilViewModel @Inject constructor(val repo: Repository) : BaseViewModel(repo) {

    fun optionChange(PreloadList: String, lifecycleOwner: LifecycleOwner, observer: Observer<Resource<DowloadOptionsResponse>>){
        repo.downloadOptionsChange(PreloadList).observe(lifecycleOwner,observer)
    }
}
