// Stand-in for the RevenueCat Purchases SDK in this build: a completed store purchase (the stand-in never completes one).
package com.revenuecat.purchases.models;

public class StoreTransaction {
}
