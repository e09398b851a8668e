/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(() -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static class Builder {
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
