// Stand-in for the RevenueCat Purchases SDK in this build: one set of packages offered for sale.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.List;

public class Offering {
    private final List<Package> availablePackages;

    public Offering(List<Package> availablePackages) {
        this.availablePackages = Collections.unmodifiableList(availablePackages);
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }
}
