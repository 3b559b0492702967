// Stand-in for the RevenueCat Purchases SDK in this build: what a customer has bought.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.Set;

public class CustomerInfo {
    private final EntitlementInfos entitlements;
    private final Set<String> activeSubscriptions;
    private final String originalAppUserId;

    public CustomerInfo(EntitlementInfos entitlements, Set<String> activeSubscriptions, String originalAppUserId) {
        this.entitlements = entitlements;
        this.activeSubscriptions = Collections.unmodifiableSet(activeSubscriptions);
        this.originalAppUserId = originalAppUserId;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    /** Product ids of the subscriptions that are active now. */
    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }

    public String getOriginalAppUserId() {
        return originalAppUserId;
    }
}
