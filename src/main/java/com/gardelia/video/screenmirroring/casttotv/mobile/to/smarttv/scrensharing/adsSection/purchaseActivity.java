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
    ImageView btn_image1,btn_imagev2;
    REmoveAdCast rEmoveAdsCast;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prchase_activity);
        btn_image1 = findViewById(R.id.btn_pchrm);
        btn_imagev2 = findViewById(R.id.crosspch_btn);






        btn_image1.setOnClickListener(view -> {

            // The tap does nothing if the app is already purchased or ads are disabled.
            if (!PrefAdsCast.isAppPurchased(purchaseActivity.this)) {

                if (PrefAdsCast.isAdsEnable(purchaseActivity.this)) {


                    Toast.makeText(getApplicationContext(), "removeAd is Clicked", Toast.LENGTH_LONG).show();


                    // A new helper is created on every qualifying tap. Its connection is ended in
                    // onDestroy.
                    rEmoveAdsCast = new REmoveAdCast(purchaseActivity.this);

                    rEmoveAdsCast.purchaseButtonClicked();


                }

            }

        });
        btn_imagev2.setOnClickListener(view -> {
            Intent btn_1 = new Intent(purchaseActivity.this, ScreenMirroring.class);
            startActivity(btn_1);
            // Finishing here keeps Back from returning to this screen.
            finish();

        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field stays null if the purchase button was never used.
        if (rEmoveAdsCast != null) {

            rEmoveAdsCast.onDestroyActivity();

        }

    }

}
