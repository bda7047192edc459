package com.welvibex.example.Util;

/**
 * Values shared across the app.
 */
public class Constants {
    /** Whether the last Ads.showAds() call showed an ad. */
    public static boolean isAdShown = false;
}
