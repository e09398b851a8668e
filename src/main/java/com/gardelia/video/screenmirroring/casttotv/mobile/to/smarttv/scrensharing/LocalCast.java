/*
 * Runs the splash screen: it sets the layout, sets up Firebase through the App class, and shows
 * the privacy link only until privacy has been shown. After five seconds it replaces the loading
 * animation with a continue button. When the app is purchased or ads are disabled, tapping goes
 * straight to ScreenMirroring. Otherwise a stored click counter sends the user to purchaseActivity
 * when it is 4, and to an ad followed by ScreenMirroring otherwise. The counter then counts down
 * 4, 3, 2, 1 and starts again at 4.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.App;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.ImplementationMira;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.PrefAdsCast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.PrivacyDialogCast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.REmoveAdCast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.purchaseActivity;

public class LocalCast extends ImplementationMira {
    LottieAnimationView loadingAnim;
    ImageView btnSplash;
    TextView tvPPolicy;

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    public String setActivityLayoutResourceBinding() {
        setContentView(R.layout.activity_localcast);
        return "splash";
    }

    @Override
    public void activityOnCreate() {
        ((App) getApplication()).setUpFireBase(this);
        tvPPolicy = findViewById(R.id.tv_privacy);

        if (!PrivacyDialogCast.Companion.isPrivacyShown(LocalCast.this)) {
            tvPPolicy.setVisibility(View.VISIBLE);
        } else {
            tvPPolicy.setVisibility(View.GONE);
        }

            // Passing "mainActivity" makes moveActivity skip its moveCurrentExe call.
            moveActivity("mainActivity");

    }

    public void moveActivity(String activityName){
        if (!activityName.equals("mainActivity")) {
            moveCurrentExe();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingAnim = findViewById(R.id.nextActivity1);
        btnSplash = findViewById(R.id.splash_click);
        // show the continue button once the loading animation has run for a while
        Handler handler = new Handler(Looper.getMainLooper());
        // The runnable runs on the main looper after 5000 ms, so the view changes happen on the UI
        // thread.
        handler.postDelayed(() -> {
            loadingAnim.setVisibility(View.GONE);
            btnSplash.setVisibility(View.VISIBLE);
            Log.e("TAG", "into han");
        }, 5000);

        btnSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextActivity();
            }
        });
    }

    public void goToNextActivity() {
        Intent intent;
        Log.e("TAG", PrefAdsCast.isAppPurchased(this) + "::" + PrefAdsCast.isAdsEnable(this));
        // The counter is neither read nor changed on this path, so purchased or ad-free users
        // never see the purchase screen.
        if (PrefAdsCast.isAppPurchased(this) || !PrefAdsCast.isAdsEnable(this)) {

            intent = new Intent(LocalCast.this, ScreenMirroring.class);
            startActivity(intent);
            finish();

        } else {
            new REmoveAdCast(LocalCast.this);
            Log.e("TAG", PrefAdsCast.getButtonClick(LocalCast.this) + "");
            // Trace: a counter of 4 opens purchaseActivity and then drops to 3. Taps at 3 and 2
            // show the ad and drop to 2 and 1. A tap at 1 shows the ad and resets to 4, so every
            // fourth tap reaches the purchase screen.
            if (PrefAdsCast.getButtonClick(LocalCast.this) == 4) {
                startActivity(new Intent(LocalCast.this, purchaseActivity.class));
                finish();
            } else {
                intent = new Intent(LocalCast.this, ScreenMirroring.class);
                showAdAndMoveToNextActivity(LocalCast.this, intent);
                finish();
            }

            // count down the clicks until the purchase screen is shown again
            int buttonClick = PrefAdsCast.getButtonClick(LocalCast.this);
            // These lines still run after finish(), because finish() only schedules the close and
            // does not return from this method.
            if (PrefAdsCast.getButtonClick(LocalCast.this) != 1) {
                int buttonClick2 = buttonClick - 1;
                PrefAdsCast.setButtonClick(LocalCast.this, buttonClick2);
            } else {
                PrefAdsCast.setButtonClick(LocalCast.this, 4);
            }
        }
    }
    /**
     * Opens the privacy dialog with "splash", the same string setActivityLayoutResourceBinding
     * returns.
     */
    public void openThePrivacyPolicy(View view) {
        new PrivacyDialogCast().onPrivacyMPClick(LocalCast.this, "splash");
    }
}
