/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
