/*
 * Base for screens that carry ads. onCreate takes the layout and a screen tag from the subclass.
 * moveCurrentExe then picks the ads for that tag and afterwards hands control to the subclass's
 * activityOnCreate. Ads come from AppLovin MAX (native, banner, and an interstitial that retries
 * failed loads with growing delays) and from AdMob interstitials. Each loaded ad is kept in a
 * field, so the show methods can use it later and onDestroy can release it. The AdMob show methods
 * display the held ad, if any, and start the given Intent once it closes or fails, or at once when
 * none is ready.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply setActivityLayoutResourceBinding and activityOnCreate, and onCreate reaches
 * both of them, in that order.
 */
public abstract class AppLovinImplementationMira extends AppCompatActivity {


    /**
     * The MAX interstitial is created only once the SDK finishes initializing. It stays null until
     * then, so showAppLovinInterstitial does nothing before that point.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Set by loadAdmobInterstitialAd on a successful load, and cleared again on load failure or
     * once shown, so a non-null value means an ad ready to be shown once.
     */
    public InterstitialAd admobInterstitialAd = null;
    /**
     * Plays the same role as admobInterstitialAd, but is filled by loadAdmobInterstitialAd2 and
     * used by showAdAndMoveToNextActivity2.
     */
    public InterstitialAd admobInterstitialAd2 = null;
    /**
     * The native ad now on screen, kept so it can be destroyed through nativeAdLoader when it is
     * replaced or in onDestroy.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAdView bannerAdView;
    /**
     * Runs delayed interstitial reload attempts; onDestroy drops any that are still pending.
     */
    private final Handler retryHandler = new Handler();

    /**
     * The screen tag returned by setActivityLayoutResourceBinding; it selects which ads
     * moveCurrentExe starts.
     */
    String adCalledFromActivity;

    /**
     * The number of interstitial load failures so far, which sets the retry delay.
     */
    private int retry = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass must call setContentView here, because the ad loaders below look up adText
        // and adContainer straight away.
        adCalledFromActivity = setActivityLayoutResourceBinding();
        Log.e("TAG", "FROM APPLICATION");
        moveCurrentExe();


    }

    public void moveCurrentExe() {

        // Ads load only when isAppPurchased is false and isAdsEnable is true; activityOnCreate
        // below runs either way.
        if (!PrefAdsCast.isAppPurchased(this) && PrefAdsCast.isAdsEnable(this)) {

            AppLovinSdk.getInstance(this).setMediationProvider("max");

            // A switch on a null String throws NullPointerException, so the tag must be non-null
            // whenever ads are on. Any tag not listed here loads no ads.
            switch (adCalledFromActivity) {
                case "splash":
                    createNativeAdAppLovin(this);
                    loadAdmobInterstitialAd(this, "splash");
                    break;

                case "main":
                    createNativeAdAppLovin(this);
                    loadInInterstitialAdAppLovin(this);
                    break;

                case "video":
                    loadBannerAdAppLovin();
                    break;

                case "imagefolder":
                    loadBannerAdAppLovin();
                    break;

                case "videofolder":
                    loadBannerAdAppLovin();
                    break;
            }
        }


        // Runs as soon as the ad loads have been started; their results arrive later through
        // callbacks.
        activityOnCreate();

    }

    /**
     * Shows the MAX interstitial only if it exists and has finished loading; otherwise the call
     * does nothing.
     */
    public void showAppLovinInterstitial() {
        if (this.interstitialAd != null) {
            if (this.interstitialAd.isReady()) {
                this.interstitialAd.showAd();
            }
        }
    }


    //load Interstitial ad
    private void loadInInterstitialAdAppLovin(Activity activity) {
        // Initialize AppLovin SDK

        AppLovinSdk.initializeSdk(AppLovinImplementationMira.this, new AppLovinSdk.SdkInitializationListener() {

            // Runs when SDK initialization completes, so the interstitial and its listener are
            // built only then.
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                Ads interstitialAds = PrefAdsCast.getInterstitialAd(activity);

                interstitialAd = new MaxInterstitialAd(interstitialAds.getAdId(), activity);

                MaxAdListener listener = new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

                        retry++;
                        // Exponential backoff, capped at 2^6 seconds
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));

                        // Posted through retryHandler so that onDestroy can cancel a reload that
                        // has not run yet.
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd.loadAd();
                            }
                        }, delayMillis);
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    }
                };

                // The listener is set before loadAd, so a failure of the first load already
                // triggers the retry path.
                interstitialAd.setListener(listener);

                // Load the first ad
                interstitialAd.loadAd();

            }
        });
    }

    //load Banner ad
    private void loadBannerAdAppLovin() {

        // Looked up before SDK initialization; this text is hidden once a banner loads.
        TextView adText = findViewById(R.id.adText);

        Ads bannerAds = PrefAdsCast.getBannerAd(this);

        AppLovinSdk.initializeSdk(AppLovinImplementationMira.this, new AppLovinSdk.SdkInitializationListener() {
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                final MaxAdView adView = new MaxAdView(bannerAds.getAdId(), AppLovinImplementationMira.this);
                bannerAdView = adView;
                adView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(final MaxAd ad) {

                        Log.e("TAG-Banner", "onAdExpanded ");
                    }

                    @Override
                    public void onAdCollapsed(final MaxAd ad) {
                        Log.e("TAG-Banner", "onAdCollapsed ");
                    }

                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        Log.e("TAG-Banner", "onAdLoaded ");
                        // A loaded banner takes the place of adText in the layout. Auto-refresh is
                        // then stopped, so MAX does not swap in new banners on its own.
                        adView.setVisibility(View.VISIBLE);
                        adText.setVisibility(View.GONE);
                        adView.stopAutoRefresh();
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                        Log.e("TAG-Banner", "onAdDisplayed ");
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        Log.e("TAG-Banner", "onAdHidden ");
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                        Log.e("TAG-Banner", "onAdClicked ");

                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        Log.e("TAG-Banner", "onAdLoadFailed " + error.getMessage());
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        Log.e("TAG-Banner", "onAdDisplayFailed " + error.getMessage());
                    }
                });

                // The banner size comes from the banner_width and banner_height dimension
                // resources, converted to pixels.
                int widthPx = getResources().getDimensionPixelSize(R.dimen.banner_width);
                int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
                adView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx, Gravity.TOP));

                // The banner goes into the same adContainer view that createNativeAdAppLovin fills
                // on the "splash" and "main" screens.
                LinearLayout rootView = findViewById(R.id.adContainer);
                rootView.addView(adView);

                adView.loadAd();

            }
        });
    }


    /**
     * Loads an AdMob interstitial into admobInterstitialAd. The "splash" tag uses the splash
     * interstitial settings, and any other tag uses the general ones.
     */
    private void loadAdmobInterstitialAd(Activity activity, String current_activity) {
        Ads interstitialAds;
        if (current_activity.equals("splash")) {
            interstitialAds = PrefAdsCast.getSplashInterstitialAd(this);
        } else {
            interstitialAds = PrefAdsCast.getInterstitialAd(this);
        }

        // Nothing is requested when the settings are missing or their status is not "enable" in
        // any casing, and admobInterstitialAd is left as it was.
        if (interstitialAds != null && interstitialAds.getAdStatus().equalsIgnoreCase("enable")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, interstitialAds.getAdId(), adRequest, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Log.e("TAG", "Admob interstitial Ad is loaded");
                    // Stored for showAdAndMoveToNextActivity. The load finishes asynchronously, so
                    // a show call made before this point navigates without an ad.
                    admobInterstitialAd = interstitialAd;

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("TAG", "Admob Interstitial Ad Load Failed: " + loadAdError.getMessage());
                    admobInterstitialAd = null;
                }
            });
        }
    }

    /**
     * Navigation waits for the ad: the Intent starts when the ad is dismissed or fails to show,
     * and immediately if no ad is held.
     */
    public void showAdAndMoveToNextActivity(Activity activity, Intent intent) {

        if (admobInterstitialAd != null) {
            admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.e("TAG", "Admob Interstitial Ad failed to show." + adError.getMessage());
                    admobInterstitialAd = null;
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.e("TAG", "Admob Ad showed fullscreen content.");

                    // Cleared as soon as the ad appears, so the same ad object is not shown twice;
                    // the Intent starts later, on dismissal.
                    admobInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.e("TAG", "Ad was dismissed.");

                    admobInterstitialAd = null;
                    startActivity(intent);
                }
            });
            admobInterstitialAd.show(this);
        } else {
            Log.e("TAG", "Ad wasn't loaded.");
            startActivity(intent);
        }
    }

    /**
     * Same as loadAdmobInterstitialAd, but it fills admobInterstitialAd2. "video-image_interstitial"
     * selects the video interstitial settings, and any other tag uses the general ones.
     */
    private void loadAdmobInterstitialAd2(Activity activity, String current_activity) {
        Ads interstitialAds;
        if (current_activity.equals("video-image_interstitial")) {
            interstitialAds = PrefAdsCast.getVideoInterstitialAd(this);
        } else {
            interstitialAds = PrefAdsCast.getInterstitialAd(this);
        }

        if (interstitialAds != null && interstitialAds.getAdStatus().equalsIgnoreCase("enable")) {

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, interstitialAds.getAdId(), adRequest, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Log.e("TAG", "Admob interstitial Ad is loaded");
                    admobInterstitialAd2 = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("TAG", "Admob Interstitial Ad Load Failed: " + loadAdError.getMessage());
                    admobInterstitialAd2 = null;
                }
            });
        }
    }

    public void showAdAndMoveToNextActivity2(Activity activity, Intent intent) {

        // Follows the same flow as showAdAndMoveToNextActivity, applied to admobInterstitialAd2.
        if (admobInterstitialAd2 != null) {
            admobInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.e("TAG", "Admob Interstitial Ad failed to show." + adError.getMessage());
                    admobInterstitialAd2 = null;
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.e("TAG", "Admob Ad showed fullscreen content.");

                    admobInterstitialAd2 = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.e("TAG", "Ad was dismissed.");

                    admobInterstitialAd2 = null;
                    startActivity(intent);
                }
            });
            admobInterstitialAd2.show(this);
        } else {
            Log.e("TAG", "Ad wasn't loaded.");
            startActivity(intent);
        }
    }

    /**
     * Loads one MAX native ad after SDK initialization and shows it as the only child of
     * adContainer.
     */
    private void createNativeAdAppLovin(Activity activity) {
        Ads nativeAds = PrefAdsCast.getNativeAd(activity);
        LinearLayout nativeAdContainer = findViewById(R.id.adContainer);

        AppLovinSdk.initializeSdk(AppLovinImplementationMira.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                // The loader is kept in a field so that onDestroy can release it.
                nativeAdLoader = new MaxNativeAdLoader(nativeAds.getAdId(), activity);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (nativeAd != null) {
                            nativeAdLoader.destroy(nativeAd);
                        }

                        // Save ad for cleanup.
                        nativeAd = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                        Log.e("TAG-Native", "onNativeAdLoaded");
                    }

                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        Log.e("TAG-Native", "onNativeAdLoadFailed  " + error.getMessage());
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        Log.e("TAG-Native", "onNativeAdClicked");
                    }
                });
                nativeAdLoader.loadAd();
            }
        });

    }

    /**
     * Stops the interstitial's load retries and destroys the ads this screen holds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending retry runnables are removed first, so no loadAd runs on an interstitial that is
        // being destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // nativeAd is set only inside the loader's callback, so nativeAdLoader is non-null here,
        // and the ad is destroyed before its loader.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    /**
     * Called from moveCurrentExe after the ads are started, whether or not ads are enabled;
     * subclasses put their screen setup here.
     */
    public abstract void activityOnCreate();

    /**
     * Called first in onCreate. It must set the content view and return the screen tag; "splash",
     * "main", "video", "imagefolder" and "videofolder" select ads.
     */
    public abstract String setActivityLayoutResourceBinding();


}
