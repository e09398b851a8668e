/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The no-fill code: the request went out and no ad came back. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Posts the no-fill answer on the main thread, as the SDK answers every load. */
    public static void postNoFill(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad to show.");
    }
}
