package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AbstractAdListener: what an ad reports.
 */
public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }
}
