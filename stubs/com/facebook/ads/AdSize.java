package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize: a banner's height in dp.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
