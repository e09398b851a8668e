/*
 * RecyclerView row holder that shows a native ad inside a list. The constructor finds the
 * template, placeholder text and container in the item view. loadNativeAd reads the list native ad
 * config and either requests an ad into the template or hides the container when there is no
 * config. Load callbacks switch between the template and the placeholder text.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class MiraHolderNative extends RecyclerView.ViewHolder {


        Context context;

        TemplateView admobTemplate;
        TextView adSpaceText;
        LinearLayout adContainer;

        String fromAdapter;


        /**
         * The item layout must contain myTemplate, adText and adContainer, since all the later
         * calls use them.
         */
        public MiraHolderNative(@NonNull View itemView) {
            super(itemView);

            context = itemView.getContext();


            admobTemplate = itemView.findViewById(R.id.myTemplate);
            adSpaceText = itemView.findViewById(R.id.adText);
            adContainer = itemView.findViewById(R.id.adContainer);

        }

        public void loadNativeAd() {

            // Only the presence of a config is checked here; its status and the purchase flag are
            // not read.
            Ads currentRecycleNativeAd = PrefAdsCast.getRecycleNativeAd(context);
            if (currentRecycleNativeAd != null) {
                loadAdmobNativeAd(currentRecycleNativeAd.getAdId());
            } else {
                adContainer.setVisibility(View.GONE);
            }

        }

        private void loadAdmobNativeAd(String adId) {

            // The row's context builds the loader, and each call starts a new request, so calling
            // loadNativeAd again on a reused row fetches another ad.
            AdLoader adLoader = new AdLoader.Builder(context, adId)
                    .forNativeAd(nativeAd -> {
                        NativeTemplateStyle styles =
                                new NativeTemplateStyle.Builder().build();

                        admobTemplate.setStyles(styles);
                        admobTemplate.setNativeAd(nativeAd);
                        Log.e("TAG", "onAdmobNativeAdShown: Shown");
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On failure the template is hidden and the placeholder text shown,
                            // while the container stays visible.
                            admobTemplate.setVisibility(View.GONE);
                            adSpaceText.setVisibility(View.VISIBLE);
                            Log.e("TAG", "onAdmobNativeAdFailedToLoad: " + loadAdError.getMessage() + loadAdError.getCode());
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Shows the template and hides the placeholder once loading succeeds.
                            admobTemplate.setVisibility(View.VISIBLE);
                            adSpaceText.setVisibility(View.GONE);
                            Log.e("TAG", "onAdmobNativeAdloaded: loaded");

                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }



}
