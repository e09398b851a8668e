/*
 * Stores the app's ad settings in one private SharedPreferences file: an ads-enabled flag, a
 * purchased flag, a click count, and one ad configuration per slot kept as Gson JSON. Every setter
 * opens an editor, writes one key and calls apply, so later reads in the same process see the
 * value at once while the disk write finishes in the background. Every ad getter reads its key and
 * parses it back into an Ads object, falling back to the matching static field when the key was
 * never written. Nothing is cached: each call goes back to SharedPreferences and builds a new
 * Gson.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

public class PrefAdsCast {

    /**
     * Name of the single preferences file that every method here opens; changing it leaves all
     * values saved under the old name unread.
     */
    private static final String PREF_NAME = "WA_STICKERS_ADS";
    private static final String ADS_ENABLE = "ADS_ENABLE";
    private static final String APP_PURCHASED = "APP_PURCHASED";
    /**
     * The key string itself begins with a space, so stored click values are only found again under
     * this exact spelling, space included.
     */
    private static final String BUTTON_CLICK = " VALUE_CLICK";
    private static final String INTERSTITIAL_AD = "INTERSTITIAL_AD";
    private static final String INTERSTITIAL_SPLASH_AD = "INTERSTITIAL_SPLASH_AD";
    private static final String INTERSTITIAL_VIDEO_AD = "INTERSTITIAL_VIDEO_AD";
    private static final String BANNER_AD = "BANNER_AD";
    /**
     * Mixed-case key; preference keys are case-sensitive, so it must stay exactly as written to
     * keep reading native-ad data already saved.
     */
    private static final String RECYCLE_NATIVE_AD = "RECYCLE_Native_AD";
    private static final String TOP_BANNER_AD = "TOP_BANNER_AD";

    private static final String NATIVE_AD = "NATIVE_AD";
    private static final String APP_OPEN_AD = "APP_OPEN_AD";
    private static final String UNITY_VIDEO_AD = "UNITY_VIDEO_AD";

    /**
     * Fallback JSON strings handed to getString by the ad getters, one per slot. They are used
     * only when the matching key is absent, and while a field is null its getter then parses null
     * and returns null.
     */
    static String interstitialAd;
    static String interstitialSplashAd;
    static String interstitialVideoAd;
    static String nativeAd;
    static String recycleNativeAd;
    static String bannerAd;
    static String facebookBannerTopAd;
    static String appAdmobeOpenAd;
    static String unityVideoAd;

    /**
     * Writes the parsed configuration of eight slots to the error log, each through its getter, so
     * every line reflects the stored JSON or the fallback field. The recycled native slot is not
     * logged. Any slot that is unset and has a null fallback logs as null.
     */
    public static void getUpAdIds(Context context) {
        Log.e("TAG", "Ads -ids");
        Log.e("TAG", "interstitialAd: " + getInterstitialAd(context));
        Log.e("TAG", "interstitialSplashAd: " + getSplashInterstitialAd(context));
        Log.e("TAG", "interstitialVideoAd: " + getVideoInterstitialAd(context));
        Log.e("TAG", "bannerAd: " + getBannerAd(context));
        Log.e("TAG", "facebookBannerTopAd: " + getFacebookTopBannerAd(context));
        Log.e("TAG", "nativeAd: " + getNativeAd(context));
        Log.e("TAG", "appAdmobeOpenAd: " + getAdmobOpenAppAd(context));
        Log.e("TAG", "unityVideoAd: " + getUnityVideoAd(context));

    }

    /**
     * Returns the stored click value, or 4 when none was ever saved.
     */
    public static int getButtonClick(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(BUTTON_CLICK, 4);
    }

    /**
     * apply updates the in-memory copy before returning, so an immediate getButtonClick sees the
     * new value even though the file is written later.
     */
    public static void setButtonClick(final Context context, int click) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(BUTTON_CLICK, click);
        edit.apply();
    }

    /**
     * Defaults to false, so ads count as disabled until setAdsEnable(true) has been stored at
     * least once in this install.
     */
    public static Boolean isAdsEnable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(ADS_ENABLE, false);
    }

    /**
     * putBoolean takes a primitive, so the Boolean is unboxed and passing null throws
     * NullPointerException before anything is written.
     */
    public static void setAdsEnable(final Context context, Boolean enable) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(ADS_ENABLE, enable);
        edit.apply();
    }

    /**
     * Defaults to false; only a stored true marks the app as purchased.
     */
    public static Boolean isAppPurchased(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(APP_PURCHASED, false);
    }

    /**
     * The billing code writes true after an acknowledged purchase and false when the store reports
     * none, so this flag mirrors the last billing result handled.
     */
    public static void setAppPurchased(final Context context, Boolean isPurchased) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(APP_PURCHASED, isPurchased);
        edit.apply();
    }

    /**
     * Parses the stored JSON into a new Ads on each call, so changes to the returned object do not
     * reach storage until it is passed to setInterstitialAd.
     */
    public static Ads getInterstitialAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(INTERSTITIAL_AD, interstitialAd);
        return new Gson().fromJson(data, Ads.class);
    }

    /**
     * Serialises the whole Ads object with Gson; passing null stores the text null, which the
     * getter parses back to null instead of using the fallback field.
     */
    public static void setInterstitialAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(INTERSTITIAL_AD, new Gson().toJson(ads));
        edit.apply();
    }

    /**
     * Same read path as getInterstitialAd, keyed to the splash slot with interstitialSplashAd as
     * fallback.
     */
    public static Ads getSplashInterstitialAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(INTERSTITIAL_SPLASH_AD, interstitialSplashAd);
        return new Gson().fromJson(data, Ads.class);
    }

    public static void setSplashInterstitialAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(INTERSTITIAL_SPLASH_AD, new Gson().toJson(ads));
        edit.apply();
    }

    public static Ads getVideoInterstitialAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(INTERSTITIAL_VIDEO_AD, interstitialVideoAd);
        return new Gson().fromJson(data, Ads.class);
    }

    public static void setVideoInterstitialAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(INTERSTITIAL_VIDEO_AD, new Gson().toJson(ads));
        edit.apply();
    }

    /**
     * Banner slot read; if the key holds text Gson cannot parse as an Ads object, fromJson throws
     * JsonSyntaxException here.
     */
    public static Ads getBannerAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(BANNER_AD, bannerAd);
        return new Gson().fromJson(data, Ads.class);
    }

    public static void setBannerAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(BANNER_AD, new Gson().toJson(ads));
        edit.apply();
    }

    public static Ads getRecycleNativeAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(RECYCLE_NATIVE_AD, recycleNativeAd);
        return new Gson().fromJson(data, Ads.class);
    }

    public static void setRecycleNativeAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(RECYCLE_NATIVE_AD, new Gson().toJson(ads));
        edit.apply();
    }

    /**
     * Getter and setter share TOP_BANNER_AD with facebookBannerTopAd as fallback; each slot's
     * getter and setter must keep using the same key constant or saved values are no longer found.
     */
    public static Ads getFacebookTopBannerAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(TOP_BANNER_AD, facebookBannerTopAd);
        return new Gson().fromJson(data, Ads.class);
    }

    public static void setFacebookTopBannerAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(TOP_BANNER_AD, new Gson().toJson(ads));
        edit.apply();
    }

    public static Ads getNativeAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String data = prefs.getString(NATIVE_AD, nativeAd);
        return new Gson().fromJson(data, Ads.class);
    }

    public static void setNativeAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(NATIVE_AD, new Gson().toJson(ads));
        edit.apply();
    }

    /**
     * Open-app slot, stored under APP_OPEN_AD with appAdmobeOpenAd as fallback.
     */
    public static Ads getAdmobOpenAppAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String r = prefs.getString(APP_OPEN_AD, appAdmobeOpenAd);
        return new Gson().fromJson(r, Ads.class);
    }

    public static void setAdmobOpenAppAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(APP_OPEN_AD, new Gson().toJson(ads));
        edit.apply();
    }

    /**
     * Unity video slot; like every getter here it returns null when neither the key nor the
     * fallback field holds JSON.
     */
    public static Ads getUnityVideoAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String r = prefs.getString(UNITY_VIDEO_AD, unityVideoAd);
        return new Gson().fromJson(r, Ads.class);
    }

    public static void setUnityVideoAd(final Context context, Ads ads) {
        final SharedPreferences.Editor edit =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(UNITY_VIDEO_AD, new Gson().toJson(ads));
        edit.apply();
    }

}
