// Stand-in for the RevenueCat Purchases SDK in this build: there is no store, so every customer is unpaid.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.util.UUID

/**
 * Keeps the app user id and attributes in memory. Customers have no entitlements and no
 * subscriptions, restores find nothing and purchases fail. Callbacks run on the main thread.
 */
class Purchases private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val knownUsers = mutableSetOf<String>()
    private val attributes = mutableMapOf<String, String?>()

    private var appUserID = anonymousId()

    fun logIn(newAppUserID: String, callback: LogInCallback? = null) {
        log("logIn $newAppUserID")
        appUserID = newAppUserID
        val created = knownUsers.add(newAppUserID)
        val info = customerInfo()
        mainHandler.post { callback?.onReceived(info, created) }
    }

    fun logOut(callback: ReceiveCustomerInfoCallback? = null) {
        log("logOut $appUserID")
        appUserID = anonymousId()
        attributes.clear()
        val info = customerInfo()
        mainHandler.post { callback?.onReceived(info) }
    }

    /** There is no store to restore from: the answer is the customer as it stands, unpaid. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        log("restorePurchases")
        val info = customerInfo()
        mainHandler.post { callback.onReceived(info) }
    }

    fun setAttributes(attributes: Map<String, String?>) {
        log("setAttributes $attributes")
        this.attributes.putAll(attributes)
    }

    fun setEmail(email: String?) = setAttributes(mapOf("\$email" to email))

    internal fun getOfferings(onSuccess: (Offerings) -> Unit) {
        log("getOfferings")
        val offerings = parseOfferings(OFFERINGS_JSON)
        mainHandler.post { onSuccess(offerings) }
    }

    internal fun purchasePackage(packageToPurchase: Package, onError: (PurchasesError, Boolean) -> Unit) {
        log("purchasePackage ${packageToPurchase.product.sku}")
        val error = PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store is available in this build.")
        mainHandler.post { onError(error, false) }
    }

    private fun customerInfo(): CustomerInfo {
        val entitlement = activeEntitlementForTesting
        val entitlements = if (entitlement == null) emptyMap() else mapOf(entitlement to EntitlementInfo(true))
        return CustomerInfo(EntitlementInfos(entitlements), emptySet(), appUserID)
    }

    companion object {
        @JvmStatic
        var debugLogsEnabled = false

        private var instance: Purchases? = null

        /** Only tests set this: an entitlement that every CustomerInfo then carries as active. */
        @VisibleForTesting
        @JvmStatic
        var activeEntitlementForTesting: String? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            log("configure")
            return Purchases().also { instance = it }
        }

        private fun anonymousId() = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

        private fun log(message: String) {
            if (debugLogsEnabled) Log.d("Purchases", message)
        }
    }
}
