/*
 * Shows a three-page setup guide: a slider fed by CasttoTV cycles back and forth through three
 * drawables every three seconds. A page listener swaps the instruction text to the matching guide
 * string and reveals the Done text at the last page. Done opens Mairacast and closes this screen,
 * and the back arrow does the same as system back.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class Chromecast extends AppCompatActivity {

    TextView txt_Done;
    TextView txt_Instructions;
    SliderView sliderViewItems;
    List<Integer> mSliderMairaItems = new ArrayList<>();
    public CasttoTV adapterTv;
    ImageView back_press;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chromecast);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The order of these adds sets page order, and positions 0, 1 and 2 must match guide1,
        // guide2 and guide3 in the page listener below.
        mSliderMairaItems.add(R.drawable.onep);
        mSliderMairaItems.add(R.drawable.twop);
        mSliderMairaItems.add(R.drawable.threep);

        txt_Instructions = findViewById(R.id.instructionmesg);
        sliderViewItems = findViewById(R.id.imageSlider);
        txt_Done = findViewById(R.id.txtDoneNext);
        back_press = findViewById(R.id.backpb);


        adapterTv = new CasttoTV(Chromecast.this, mSliderMairaItems);

        sliderViewItems.setSliderAdapter(adapterTv);
        sliderViewItems.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        sliderViewItems.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Back and forth means the slider runs 0, 1, 2, then reverses to 1, 0 instead of wrapping
        // from the last page to the first.
        sliderViewItems.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderViewItems.setIndicatorSelectedColor(Color.WHITE);
        sliderViewItems.setIndicatorUnselectedColor(Color.GRAY);
        // With a 3 second delay, a full forward and back pass over the three pages takes about 12
        // seconds.
        sliderViewItems.setScrollTimeInSec(3); //set scroll delay in seconds :
        sliderViewItems.setAutoCycle(true);
        sliderViewItems.startAutoCycle();

        sliderViewItems.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                Log.i("tag", "onIndicatorClicked: " + sliderViewItems.getCurrentPagePosition());
                sliderViewItems.getCurrentPagePosition();
            }
        });

        sliderViewItems.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                // Done is made visible at position 2 but never hidden again, so after the first
                // visit to the last page it stays shown while the slider cycles back through 1 and
                // 0.
                if (position == 2) {
                    txt_Done.setVisibility(View.VISIBLE);
                    txt_Instructions.setText(R.string.guide3);
                }

                if (position == 1) {
                    txt_Instructions.setText(R.string.guide2);
                }
                if (position == 0) {

                    txt_Instructions.setText(R.string.guide1);
                }
            }
        });

        txt_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() after starting Mairacast removes this guide from the back stack, so
                // pressing back there does not return here.
                Intent intent = new Intent(Chromecast.this, Mairacast.class);
                startActivity(intent);
                finish();
            }
        });

        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow goes through the same path as the system back key.
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
