/*
 * A suspend block that runs the register fragment's view model deleteNewspaper, then waits 500 ms
 * before returning.
 */
package com.fenrifen.hurriyetegazete.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RegisterFragmentUpdateSubscriptionStatusClosure1x1x2(private val fragment: RegisterFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.registerUserViewModel.deleteNewspaper()
        delay(500)
    }
}
