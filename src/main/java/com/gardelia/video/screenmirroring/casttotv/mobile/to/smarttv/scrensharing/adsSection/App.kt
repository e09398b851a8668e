/*
 * Application setup that initializes Firebase and the Mobile Ads SDK, then seeds the ad
 * preferences in PrefAdsCast before PrefAdsCast.getUpAdIds runs. setUpFireBase attaches a listener
 * to the database node "Ads". It copies each child's ad unit into PrefAdsCast by its title, or
 * turns ads off when the first child's id is not "enable". PrefAdsCast is the shared store: the
 * startup defaults and every database read write into it, so the latest write for a given ad kind
 * wins.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection

import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class App : MultiDexApplication() {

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
        // The builder has no options set, so the default request configuration is applied.
        MobileAds.setRequestConfiguration(config.build())

        Log.e("PRE", "BEFORE")
        // settingAdIds runs first, so its defaults are already stored when
        // PrefAdsCast.getUpAdIds(this) runs.
        settingAdIds()
        PrefAdsCast.getUpAdIds(this)
    }

    /**
     * Seeds PrefAdsCast with ads switched on and a native unit whose title and type are empty and
     * whose status is "enable"; onCreate calls it on every start.
     */
    fun settingAdIds() {

        PrefAdsCast.setAdsEnable(this, true)
        PrefAdsCast.setNativeAd(
            this,
            Ads("ca-app-pub-0000000000000000/0000000000", "", "", "enable")
        )

    }

    /**
     * onDataChange runs once with the current data and again after every change to the node, and
     * the listener is never removed, so each update rewrites the stored ad units through the given
     * context.
     */
    fun setUpFireBase(activity: Context) {
        val database = FirebaseDatabase.getInstance()
        val myRef = database.getReference("Ads")

        val postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each read builds its own list, so index 0 is this read's switch.
                val adsIds = java.util.ArrayList<Ads>()
                // Any exception here lands in the catch below, which only logs it, so PrefAdsCast
                // keeps its earlier values. That includes reading adsIds[0] when the node has no
                // children.
                try {
                    val data: Iterable<DataSnapshot> = dataSnapshot.children
                    for (snapshot in data) {
                        val adId = snapshot.child("ad_id").getValue().toString()
                        val adTitle = snapshot.child("ad_title").getValue().toString()
                        // A child titled "status" keeps only its id and title; every other child
                        // also reads ad_type and ad_status.
                        if (adTitle == "status") {
                            adsIds.add(Ads(adId, adTitle))
                        } else {
                            val adType = snapshot.child("ad_type").getValue().toString()
                            val adStatus = snapshot.child("ad_status").getValue().toString()
                            adsIds.add(Ads(adId, adTitle, adType, adStatus))
                        }
                    }
                    // the first entry carries the global ads switch
                    if (adsIds[0].adId == "enable") {
                        val size = adsIds.size
                        for (i in 0 until size) {
                            PrefAdsCast.setAdsEnable(activity, true)
                            // Entries are routed by title, and the "status" entry and unknown
                            // titles match no branch and are skipped. If two entries share a
                            // title, both are written and the later one stays.
                            when (adsIds[i].adTitle) {
                                "interstitial" -> {
                                    PrefAdsCast.setInterstitialAd(activity, adsIds[i])
                                }
                                "splash_interstitial" -> {
                                    PrefAdsCast.setSplashInterstitialAd(activity, adsIds[i])
                                }
                                "video-image_interstitial" -> {
                                    PrefAdsCast.setVideoInterstitialAd(activity, adsIds[i])
                                }
                                "banner" -> {
                                    PrefAdsCast.setBannerAd(activity, adsIds[i])
                                }
                                "facebook_top_banner" -> {
                                    PrefAdsCast.setFacebookTopBannerAd(activity, adsIds[i])
                                }
                                "native" -> {
                                    PrefAdsCast.setNativeAd(activity, adsIds[i])
                                }
                                "recycler_native" -> { // this is for recycler view ad item
                                    PrefAdsCast.setRecycleNativeAd(activity, adsIds[i])
                                }
                                "admobe_open_app" -> {
                                    PrefAdsCast.setAdmobOpenAppAd(activity, adsIds[i])
                                }
                                "unity_video_ad" -> {
                                    PrefAdsCast.setUnityVideoAd(activity, adsIds[i])
                                }
                            }
                        }
                    } else {
                        // The first child's id is something other than "enable", so ads are turned
                        // off and no ad units are written.
                        PrefAdsCast.setAdsEnable(activity, false)
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "Ex is: " + e.message)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // Failed to read value
                Log.e("TAG", "Failed to read value.", error.toException())
            }
        }
        myRef.addValueEventListener(postListener)
    }
}
