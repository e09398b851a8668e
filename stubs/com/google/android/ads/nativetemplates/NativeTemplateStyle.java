/*
 * Stand-in for the native ad templates (com.google.android.ads.nativetemplates, not served here).
 * The ads stand-in never fills, so the template only holds what it is given.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
