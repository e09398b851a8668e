/*
 * Base activity that wires in ads around a subclass's own setup, keeping ad state in fields that
 * the load and show methods share. On creation it asks the subclass for a string; when ads are
 * enabled and not purchased and that string is "main", it starts the periodic native ad refresh,
 * then always hands over to the subclass. Each of the two interstitial slots works as a pair: a
 * load method fills the slot field asynchronously, and the matching show method shows that ad and
 * starts the given Intent once the ad closes or fails, or starts it at once if the slot is empty.
 * The native refresh looks up its views in either the activity or a dialog and swaps the shown ad,
 * destroying the previous one. The banner helpers size an adaptive banner from the screen width in
 * dp.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Subclasses supply two hooks: setActivityLayoutResourceBinding names the caller for ad routing,
 * and activityOnCreate does their own setup.
 */
public abstract class ImplementationMira extends AppCompatActivity {
    /**
     * Set in onCreate from setActivityLayoutResourceBinding before any ad logic runs;
     * moveCurrentExe compares it with "main", so it must be non-null by then.
     */
    String adCalledFromActivity;
    /**
     * Bound to the main looper, so the native refresh posted through it runs on the UI thread,
     * where view changes and ad loads are allowed.
     */
    Handler mUIHandler;
    // The native ad on screen, destroyed when the next refresh replaces it.
    NativeAd shownNativeAd;

    public ImplementationMira() {
        this.mUIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The returned string is stored in adCalledFromActivity; only "main" starts the native refresh
     * from onCreate.
     */
    public abstract String setActivityLayoutResourceBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adCalledFromActivity = setActivityLayoutResourceBinding();
        Log.e("TAG", "FROM APPLICATION");
        // Runs after adCalledFromActivity is assigned, because moveCurrentExe reads it.
        moveCurrentExe();
    }

    public void moveCurrentExe() {
        if (!PrefAdsCast.isAppPurchased(this) && PrefAdsCast.isAdsEnable(this)) {
            if (adCalledFromActivity.equals("main")) {
                // Passing a null dialog makes refreshingNativeAd look up its views in this
                // activity. The refresh is posted rather than run inline, so it executes after
                // onCreate returns and any layout that activityOnCreate sets is already in place.
                loadShowAdmobNativeAd(this, null);
                Log.e("TAG", "mainFirstTime Load");
            }
        }
        // Called whether or not ads are shown, so subclass setup never depends on ad
        // configuration.
        activityOnCreate();
    }

    public abstract void activityOnCreate();

    /**
     * The adContainer and adText views must exist in the current layout; adText acts as a
     * placeholder that stays visible only when the banner fails.
     */
    private void loadAdmobAdaptiveBannerAd() {
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        final TextView adSpaceText = findViewById(R.id.adText);

        Ads currentBannerAd = PrefAdsCast.getBannerAd(this);
        // Status is matched ignoring case, so "Enable" also counts; any other status hides the
        // whole container instead.
        if (currentBannerAd.getAdStatus().equalsIgnoreCase("enable")) {
            AdView mAdView = new AdView(this);
            adContainer.addView(mAdView);

            // Unit id and size are set before loadAd, as the ad view needs both to make its
            // request.
            mAdView.setAdUnitId(currentBannerAd.getAdId()); // Banner Adaptive
            mAdView.setAdSize(getAdSize());

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            // The listener is attached after loadAd, but its callbacks arrive on the main thread
            // after this method returns, so none is missed.
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    adSpaceText.setVisibility(View.VISIBLE);

                    Log.e("TAG", "admobBannerFails " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adSpaceText.setVisibility(View.GONE);

                    Log.e("TAG", "admobBannerShown ");
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Width is the full display width converted to dp, with no allowance for system bars. Example:
     * 1080 px at density 2.625 gives 1080 / 2.625 = 411.4, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Same purpose as getAdSize, but on Android R and later it subtracts the left and right system
     * bar insets from the window bounds first.
     */
    private AdSize getAdSize1() {
        // Determine the screen width (less decorations) to use for the ad width.
        int adWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();

            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            int insetsWidth = insets.left + insets.right;

            android.graphics.Rect bounds = windowMetrics.getBounds();
            // Example: bounds width 1080, insets 63 + 0, density 2.625 gives (1080 - 63) / 2.625 =
            // 387.4, truncated to 387 dp. The density comes from the system resources, not from
            // this window.
            adWidth = (int) ((bounds.width() - insetsWidth) / Resources.getSystem().getDisplayMetrics().density);
        } else {
            // Before Android R, the window metrics API is unavailable, so this falls back to the
            // full display width, as getAdSize does.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;

            float widthPixels = outMetrics.widthPixels;
            adWidth = (int) (widthPixels / density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Holds at most one loaded ad; it is set only by the load callback and cleared by every show
     * outcome and by load failure.
     */
    public InterstitialAd admobInterstitialAd = null;

    /**
     * comingFrom must be non-null. "splash" selects the splash interstitial config, and anything
     * else selects the general one. A missing config or a status other than "enable" skips the
     * request and leaves the slot as it was.
     */
    private void loadAdmobInterstitialAd(Activity activity, String comingFrom) {

        Ads currentAdmobInterstitialAd = null;

        if (comingFrom.equals("splash")) {
            currentAdmobInterstitialAd = PrefAdsCast.getSplashInterstitialAd(this);
        } else {
            currentAdmobInterstitialAd = PrefAdsCast.getInterstitialAd(this);
        }

        if (currentAdmobInterstitialAd != null
                && currentAdmobInterstitialAd.getAdStatus().equalsIgnoreCase("enable")) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(activity, currentAdmobInterstitialAd.getAdId(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    Log.e("TAG", "Admob interstitial Ad is loaded");

                    // The callback runs later, so showAdAndMoveToNextActivity only shows this ad
                    // if it is called after this assignment.
                    admobInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    Log.e("TAG", "Admob Interstitial Ad Load Failed: " + loadAdError.getMessage());

                    // Clearing the slot makes a later show call navigate straight to the Intent.
                    admobInterstitialAd = null;
                }
            });
        }

    }

    /**
     * Navigation waits for the ad to be dismissed or to fail, so the user reaches the target only
     * after closing the ad; with an empty slot it navigates at once.
     */
    public void showAdAndMoveToNextActivity(Activity activity, final Intent intent) {
        if (admobInterstitialAd != null) {
            admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    Log.e("TAG", "Admob Interstitial Ad failed to show." + adError.getMessage());

                    // Each outcome clears the slot, so a loaded ad is shown at most once and must
                    // be reloaded before the next show.
                    admobInterstitialAd = null;

                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                    Log.e("TAG", "Admob Ad showed fullscreen content.");

                    // No navigation here; startActivity runs on dismissal, so the Intent is
                    // started once per shown ad.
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

            // Shown over this activity, which is also the one that later starts the Intent.
            admobInterstitialAd.show(this);
        } else {
            Log.e("TAG", "Ad wasn't loaded.");
            startActivity(intent);
        }
    }


    /**
     * Second, independent interstitial slot, so a video-related ad and the general ad can be held
     * at the same time.
     */
    public InterstitialAd admobInterstitialAd2 = null;

    /**
     * comingFrom must be non-null. "video-image_interstitial" selects the video interstitial
     * config, and anything else selects the general one, as in loadAdmobInterstitialAd.
     */
    private void loadAdmobInterstitialAd2(Activity activity, String comingFrom) {

        Ads currentAdmobInterstitialAd = null;

        if (comingFrom.equals("video-image_interstitial")) {
            currentAdmobInterstitialAd = PrefAdsCast.getVideoInterstitialAd(this);
        } else {
            currentAdmobInterstitialAd = PrefAdsCast.getInterstitialAd(this);
        }
        if (currentAdmobInterstitialAd != null
                && currentAdmobInterstitialAd.getAdStatus().equalsIgnoreCase("enable")) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(activity, currentAdmobInterstitialAd.getAdId(), adRequest, new InterstitialAdLoadCallback() {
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


    /**
     * Same flow as showAdAndMoveToNextActivity, but it reads and clears admobInterstitialAd2.
     */
    public void showAdAndMoveToNextActivity2(Activity activity, final Intent intent) {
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
     * The view lookups and the ad loader use the activity passed in, while the purchase and enable
     * checks read preferences through this activity.
     */
    public void refreshingNativeAd(Activity activity, Dialog dialog) {

        TemplateView myTemplate;
        TextView adSpaceText;
        LinearLayout adContainer;

        // A non-null dialog means the ad views live in the dialog's layout, so they are looked up
        // there instead of in the activity.
        if (dialog == null) {
            myTemplate = activity.findViewById(R.id.myTemplate);
            adSpaceText = activity.findViewById(R.id.adText);
            adContainer = activity.findViewById(R.id.adContainer);
        } else {
            myTemplate = dialog.findViewById(R.id.myTemplate);
            adSpaceText = dialog.findViewById(R.id.adText);
            adContainer = dialog.findViewById(R.id.adContainer);
        }

        // If the app is purchased or ads are disabled, the container is hidden and no request is
        // made.
        if (!PrefAdsCast.isAppPurchased(this) && PrefAdsCast.isAdsEnable(this)) {

            Ads currentAdmobNativeAd = PrefAdsCast.getNativeAd(this);

            if (currentAdmobNativeAd != null
                    && currentAdmobNativeAd.getAdStatus().equalsIgnoreCase("enable")) {


                AdLoader adLoader = new AdLoader.Builder(activity, currentAdmobNativeAd.getAdId())
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {


                                // The placeholder is hidden and the template shown as soon as an
                                // ad arrives; onAdLoaded repeats the same toggle.
                                adSpaceText.setVisibility(View.GONE);
                                myTemplate.setVisibility(View.VISIBLE);

                                NativeTemplateStyle styles =
                                        new NativeTemplateStyle.Builder().build();

                                myTemplate.setStyles(styles);
                                myTemplate.setNativeAd(nativeAd);
                                // The previous ad is destroyed only after the template holds the
                                // new one, so the slot is never empty on screen and only the
                                // latest ad is kept.
                                if (shownNativeAd != null) {
                                    shownNativeAd.destroy();
                                }
                                shownNativeAd = nativeAd;

                                if (activity.isDestroyed()) {
                                    nativeAd.destroy();
                                    Log.e("TAG", "on Ad Activity: Destroyed");
                                    return;
                                }
                                Log.e("TAG", "onAdmobNativeAdShown: Shown");
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // On failure the template is hidden and the placeholder text shown
                                // in its place; the container itself stays visible.
                                myTemplate.setVisibility(View.GONE);
                                adSpaceText.setVisibility(View.VISIBLE);
                                Log.e("TAG", "onAdmobNativeAdFailedToLoad: " + loadAdError.getMessage());
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                myTemplate.setVisibility(View.VISIBLE);
                                adSpaceText.setVisibility(View.GONE);
                                Log.e("TAG", "onAdmobNativeAdloaded: loaded");

                            }
                        })
                        .build();

                // Each refresh builds a new loader and request, so every call fetches a fresh ad.
                adLoader.loadAd(new AdRequest.Builder().build());

            } else {
                // A missing native config or a status other than "enable" hides the whole ad area.
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }


    }

    public void loadShowAdmobNativeAd(Activity activity, Dialog dialog) {
        // Reloads the native ad every 4.5 seconds
        mUIHandler.postDelayed(new TimeRefreshHandler(mUIHandler, 4500) {
            @Override
            public void periodRun() {
                refreshingNativeAd(activity, dialog);
            }
        }, 0);
    }
}
