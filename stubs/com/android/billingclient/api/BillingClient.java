package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingClient, which is not served here. There is no store:
 * it connects, knows no product details, owns no purchase, and every purchase flow ends unpaid
 * (USER_CANCELED), reported later on the main looper through the PurchasesUpdatedListener as the
 * real library does. Only a test's own call to setOwnedPurchaseForTest makes the store own a
 * purchase, which queryPurchases then lists and a purchase flow then completes with.
 */
public class BillingClient {
    private static Purchase ownedPurchase;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static void setOwnedPurchaseForTest(Purchase purchase) {
        ownedPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(owned());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = owned();
        int code = purchases.isEmpty() ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(code), purchases.isEmpty() ? null : purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    private static List<Purchase> owned() {
        return ownedPurchase == null ? new ArrayList<>() : Collections.singletonList(ownedPurchase);
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
