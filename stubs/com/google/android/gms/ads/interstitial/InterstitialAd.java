/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError.postNoFill(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
