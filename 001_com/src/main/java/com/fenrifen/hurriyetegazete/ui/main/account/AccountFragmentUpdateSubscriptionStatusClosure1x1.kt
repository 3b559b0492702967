/*
 * Suspending function object that runs the account view model's newspaper deletion for the
 * fragment, then suspends for 200 ms before returning to its caller.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AccountFragmentUpdateSubscriptionStatusClosure1x1(
    private val fragment: AccountFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.accountViewModel.deleteNewspaper1()
        delay(200)
    }
}
