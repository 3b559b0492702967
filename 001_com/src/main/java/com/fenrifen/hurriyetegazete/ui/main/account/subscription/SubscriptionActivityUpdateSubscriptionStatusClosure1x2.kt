/*
 * Suspend callback that has the activity's view model delete all stored newspapers and then waits
 * 200 ms before returning.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SubscriptionActivityUpdateSubscriptionStatusClosure1x2(
    private val activity: SubscriptionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.subscriptionViewModel.deleteNewspaper1()
        delay(200)
    }
}
