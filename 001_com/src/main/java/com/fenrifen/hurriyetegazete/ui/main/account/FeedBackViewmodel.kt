/*
 * Feedback view model that passes the four form fields to the repository's feedBack request and
 * attaches the caller's observer to the returned LiveData under the given lifecycle owner.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.FeedBackResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class FeedBackViewmodel @Inject constructor(val repo: Repository) : BaseViewModel(repo) {

    fun sendFeedback(
        name: String,
        surname: String,
        eposta: String,
        message: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<FeedBackResponse>>
    ) {
        // The fields go through unchanged and in their declared order.
        repo.feedBack(name, surname,eposta,message ).observe(lifecycleOwner, observer)
    }
}
