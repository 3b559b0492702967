/*
 * Wraps the repository's newspaper lookup for NewsPaperFragment, subscribing the caller's observer
 * to the result under the caller's lifecycle.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class NewsPaperViewModel @Inject constructor(val repo: Repository) : BaseViewModel(repo) {

    fun loadNewspaperGetLocalDB(
        lifecycleOwner: LifecycleOwner,
        isFromInternet: Boolean,
        observer: Observer<Resource<Newspaper>>
    ) {
        // The first two arguments are empty strings and the date comes from getCurrentDate();
        // LiveData stops delivering to the observer once lifecycleOwner is destroyed.
        repo.loadNewspaperGetLocalDB("", "", getCurrentDate(), false)
            .observe(
                lifecycleOwner,
                observer
            )
    }
}
