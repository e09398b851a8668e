/*
 * Stand-in for the Google Mobile Ads SDK (its API artifact is not served here). No ad network is
 * reachable: every load answers through its failure callback with no fill, posted on the main
 * thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
