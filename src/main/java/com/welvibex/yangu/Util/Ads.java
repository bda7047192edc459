package com.welvibex.yangu.Util;

import com.welvibex.example.Util.Constants;

import adnetwork.InterstitialAd;

/**
 * Shows the interstitial ad MainActivity loads, when the network has one ready.
 */
public class Ads {
    public static InterstitialAd interstitialAd;

    /** Shows an ad if one is loaded, and records in Constants.isAdShown whether it did. */
    public static void showAds() {
        Constants.isAdShown = interstitialAd != null && interstitialAd.isLoaded();
        if (Constants.isAdShown) {
            interstitialAd.show();
        }
    }
}
