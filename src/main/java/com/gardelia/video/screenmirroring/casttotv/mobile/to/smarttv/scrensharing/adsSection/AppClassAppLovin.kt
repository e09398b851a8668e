/*
 * Application setup that matches App: it initializes Firebase and the Mobile Ads SDK and applies
 * an empty request configuration. It then seeds PrefAdsCast with enabled defaults before
 * PrefAdsCast.getUpAdIds runs.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection

import android.provider.Settings
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp

class AppClassAppLovin : MultiDexApplication() {


    override fun onCreate() {
        super.onCreate()
        // Firebase Setup

        FirebaseApp.initializeApp(this)

        // initialize the Mobile Ads SDK
        MobileAds.initialize(
            this
        )

        val deviceId =
            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
        val md5AndroidId: String = Utils.md5(deviceId)

        val config: RequestConfiguration.Builder =
            RequestConfiguration.Builder()
        MobileAds.setRequestConfiguration(config.build())

        Log.e("PRE", "BEFORE")
        setAdIdsKey()
        PrefAdsCast.getUpAdIds(this)
    }

    /**
     * Stores ads as enabled plus four default units: interstitial, banner, native and splash
     * interstitial. Each has an empty title and type and the status "enable", and all are written
     * before getUpAdIds runs.
     */
    private fun setAdIdsKey() {

        PrefAdsCast.setAdsEnable(this, true)
        PrefAdsCast.setInterstitialAd(
            this,
            Ads("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", "", "", "enable")
        )
        PrefAdsCast.setBannerAd(
            this,
            Ads("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", "", "", "enable")
        )
        PrefAdsCast.setNativeAd(
            this,
            Ads("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", "", "", "enable")
        )
        PrefAdsCast.setSplashInterstitialAd(
            this,
            Ads("ca-app-pub-0000000000000000/0000000000", "", "", "enable")
        )

    }
}
