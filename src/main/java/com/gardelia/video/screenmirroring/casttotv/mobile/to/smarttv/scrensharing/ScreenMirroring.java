package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Intent;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.ImplementationMira;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.PrivacyDialogCast;

/**
 * Main screen: the setup guide, the video and photo folders and the privacy policy. The "main"
 * tag makes ImplementationMira refresh the native ad in this layout.
 */
public class ScreenMirroring extends ImplementationMira {

    @Override
    public String setActivityLayoutResourceBinding() {
        setContentView(R.layout.activity_screen_mirroring);
        return "main";
    }

    @Override
    public void activityOnCreate() {
        findViewById(R.id.btnGuide).setOnClickListener(view -> startActivity(new Intent(this, Chromecast.class)));
        findViewById(R.id.btnVideos).setOnClickListener(view -> startActivity(new Intent(this, videofolderActivity.class)));
        findViewById(R.id.btnPhotos).setOnClickListener(view -> startActivity(new Intent(this, imagefolderActivity.class)));
        findViewById(R.id.btnPrivacy).setOnClickListener(view -> new PrivacyDialogCast().onPrivacyMPClick(this, "main"));
    }
}
