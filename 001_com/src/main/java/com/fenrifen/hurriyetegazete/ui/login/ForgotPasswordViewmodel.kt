/*
 * Asks the repository to start a forgot-password request for an email. It then attaches the
 * caller's observer, bound to the given lifecycle owner, to the returned stream of Resource
 * results.
 */
package com.fenrifen.hurriyetegazete.ui.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.ForgotPasswordResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class ForgotPasswordViewmodel @Inject constructor(var repo: Repository) :
    BaseViewModel(repo) {
    fun forgotPass(
        email: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<ForgotPasswordResponse>>
    ) {
        repo.forgotPassword(email).observe(lifecycleOwner, observer)

    }
}
