/*
 * Shows the purchase screen: the remove-ads button starts a purchase through REmoveAdCast only
 * while the app is unpurchased and ads are enabled, and the close button returns to
 * ScreenMirroring. onDestroy ends the billing connection of the helper created last.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.ScreenMirroring;

public class purchaseActivity extends AppCompatActivity {
    ImageView btnRemoveAds,btnClose;
    REmoveAdCast rEmoveAdsCast;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prchase_activity);
        btnRemoveAds = findViewById(R.id.btn_pchrm);
        btnClose = findViewById(R.id.crosspch_btn);






        btnRemoveAds.setOnClickListener(view -> {

            // With the app already purchased or ads disabled, a click does nothing and shows no
            // message.
            if (!PrefAdsCast.isAppPurchased(purchaseActivity.this)) {

                if (PrefAdsCast.isAdsEnable(purchaseActivity.this)) {


                    Toast.makeText(getApplicationContext(), "removeAd is Clicked", Toast.LENGTH_LONG).show();


                    // Each qualifying click creates a new helper and replaces the field, so
                    // onDestroy reaches only this latest one.
                    rEmoveAdsCast = new REmoveAdCast(purchaseActivity.this);

                    rEmoveAdsCast.purchaseButtonClicked();


                }

            }

        });
        btnClose.setOnClickListener(view -> {
            // finish after starting ScreenMirroring removes this screen, so Back does not return
            // to it.
            Intent intent = new Intent(purchaseActivity.this, ScreenMirroring.class);
            startActivity(intent);
            finish();

        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The helper exists only after a qualifying click, hence the null check.
        if (rEmoveAdsCast != null) {

            rEmoveAdsCast.onDestroyActivity();

        }

    }

}
