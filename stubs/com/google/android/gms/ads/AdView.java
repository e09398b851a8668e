/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The listener is read when the answer arrives, so one set after this call still hears it. */
    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(() -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
