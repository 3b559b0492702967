/*
 * Callback run after a purchase completes: it checks the customer's "Subscription" entitlement
 * and, only when that is active, has the activity refresh its subscription status with a fixed
 * message.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

internal class SubscriptionActivityProductItemClickedClosure1x2(
    private val activity: SubscriptionActivity
) : (StoreTransaction, CustomerInfo) -> Unit {
    override fun invoke(product: StoreTransaction, customerInfo: CustomerInfo) {
        val entitlementInfo = customerInfo.entitlements["Subscription"]
        // A missing entitlement and an inactive one both give false here, so no refresh is
        // scheduled.
        if (entitlementInfo?.isActive == true) {
            // Refresh the subscription status on the main thread ten seconds later
            Handler(Looper.getMainLooper()).postDelayed({
                activity.updateSubscriptionStatus("Satın Alma Başarılı")
            }, 10000)
        }
    }
}
