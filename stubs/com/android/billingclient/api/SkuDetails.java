package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's SkuDetails: a product's price as the store formats it. The
 * stand-in store has no products, so it never makes one.
 */
public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
