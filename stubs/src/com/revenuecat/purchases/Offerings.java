// Stand-in for the RevenueCat Purchases SDK in this build: the offerings, with the current one.
package com.revenuecat.purchases;

public class Offerings {
    private final Offering current;

    public Offerings(Offering current) {
        this.current = current;
    }

    /** The offering to show now, or null when none is marked current. */
    public Offering getCurrent() {
        return current;
    }
}
