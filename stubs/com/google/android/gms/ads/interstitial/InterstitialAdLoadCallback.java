/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
