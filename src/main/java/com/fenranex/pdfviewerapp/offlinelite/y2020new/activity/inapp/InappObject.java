/*
 * Keeps one billing client for the app, built on the application context with this object as its
 * purchase listener. initializeInapp must run first: once connected, it fetches the yearly
 * subscription's details, which buySubcription and getPrice rely on, and marks the user vip when a
 * subscription is already owned. Purchases finished in the billing flow arrive in
 * onPurchasesUpdated, which stores vip and tells the one registered OnPurchaseListener how the
 * purchase went.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.SharePreferencesHelper;

import java.util.Collections;
import java.util.List;

/**
 * The yearly subscription through Google Play Billing. An owned or bought subscription is stored
 * as vip = 1 ("vip", "vip" through SharePreferencesHelper).
 */
public class InappObject implements PurchasesUpdatedListener {
    /**
     * Product id that is both queried and bought; it must match the subscription id set up in the
     * Play Console.
     */
    public static final String SUBSCRIPTION_YEARLY = "subscription_yearly";
    private static InappObject instance;
    private final BillingClient billingClient;
    /**
     * Null until querySkuDetailsAsync returns a non-empty list; that callback arrives later, so
     * the price can still be empty right after initializeInapp.
     */
    private SkuDetails skuDetails;
    private OnPurchaseListener onPurchaseListener;

    private InappObject(Context context) {
        // The billing library requires enablePendingPurchases before build; pending purchases
        // still do not count as owned in isPurchased.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public static InappObject getInstance(Context context) {
        if (instance == null) {
            instance = new InappObject(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Connects, then asks for the subscription's details (its price) and the owned purchases.
     */
    public void initializeInapp() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed connection leaves skuDetails null and the stored vip value untouched;
                // nothing here retries.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(SUBSCRIPTION_YEARLY))
                        .setType(BillingClient.SkuType.SUBS).build();
                billingClient.querySkuDetailsAsync(params, (result, list) -> {
                    if (list != null && !list.isEmpty()) {
                        skuDetails = list.get(0);
                    }
                });
                // queryPurchases answers at once from the Play Store's local cache; only a
                // PURCHASED entry sets vip, and this class only ever writes the value 1.
                if (isPurchased(billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList())) {
                    SharePreferencesHelper.getInstance().put("vip", "vip", 1);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void setOnPurchaseListener(OnPurchaseListener onPurchaseListener) {
        this.onPurchaseListener = onPurchaseListener;
    }

    /**
     * The price as billing gave it, empty while it gave none.
     */
    public String getPrice() {
        return skuDetails == null ? "" : skuDetails.getPrice();
    }

    public void buySubcription(Activity activity) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Example: a user cancel gives USER_CANCELED, and a pending purchase gives OK with a
        // PENDING state; both cases end in buyFalse.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && isPurchased(purchases)) {
            SharePreferencesHelper.getInstance().put("vip", "vip", 1);
            if (onPurchaseListener != null) onPurchaseListener.buySuccess();
        } else if (onPurchaseListener != null) {
            onPurchaseListener.buyFalse();
        }
    }

    private static boolean isPurchased(List<Purchase> purchases) {
        // A null or empty list, or one holding only pending purchases, counts as not purchased.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) return true;
            }
        }
        return false;
    }

    public interface OnPurchaseListener {
        void buySuccess();

        void buyFalse();
    }
}
