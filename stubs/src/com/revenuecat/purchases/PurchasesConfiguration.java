// Stand-in for the RevenueCat Purchases SDK in this build: the settings Purchases.configure takes.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {
    public final Context context;
    public final String apiKey;

    PurchasesConfiguration(Builder builder) {
        context = builder.context;
        apiKey = builder.apiKey;
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;

        public Builder(Context context, String apiKey) {
            this.context = context.getApplicationContext();
            this.apiKey = apiKey;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(this);
        }
    }
}
