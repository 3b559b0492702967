/*
 * Account-screen view model that forwards calls to the repository. One call runs the DAO's
 * deleteNewspaperAll directly on the calling thread. The other builds a date from getCurrentDate
 * and lets the caller observe the repository's newspaper LiveData.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class AccountViewModel @Inject constructor(val repo: Repository) : BaseViewModel(repo) {

    fun deleteNewspaper1() {
        repo.repoDao.deleteNewspaperAll()
    }
    fun loadNewspaperGetLocalDB(
        lifecycleOwner: LifecycleOwner,
        isFromInternet: Boolean,
        observer: Observer<Resource<Newspaper>>
    ) {
        val dateArgs = getCurrentDate()
        // The observer is bound to lifecycleOwner, so updates stop once that owner is destroyed;
        // isFromInternet is passed through unchanged.
        repo.loadNewspaperGetLocalDB("", "", dateArgs, isFromInternet).observe(lifecycleOwner, observer)
    }
}
