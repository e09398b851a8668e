/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
