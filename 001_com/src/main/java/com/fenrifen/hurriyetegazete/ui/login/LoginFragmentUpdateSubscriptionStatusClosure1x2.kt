/*
 * A suspend block that runs the login fragment's view model deleteNewspaper, then waits 200 ms
 * before returning.
 */
package com.fenrifen.hurriyetegazete.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LoginFragmentUpdateSubscriptionStatusClosure1x2(private val fragment: LoginFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mLoginUserViewModel.deleteNewspaper()
        delay(200)
    }
}
