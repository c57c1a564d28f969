package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad, which is not served here: the ad a listener hears
 * of.
 */
public interface Ad {
}
