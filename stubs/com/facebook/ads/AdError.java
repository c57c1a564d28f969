package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError: why an ad failed. The stand-in never fails.
 */
public class AdError {
}
