/*
 * Reuses the video folder screen for pictures by replacing only the media URI, the layout tag and
 * the folder-tap handler. The tapped folder's path and name go to CasttotvImageDisplay as the
 * "folderPath" and "folderName" extras.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.CasttotvImageDisplay;

/**
 * Photo folders: the video folder screen over MediaStore.Images. A folder tap opens its pictures
 * in CasttotvImageDisplay.
 */
public class imagefolderActivity extends videofolderActivity {

    @Override
    public String setActivityLayoutResourceBinding() {
        // The parent still sets the content view; only the returned tag is replaced.
        super.setActivityLayoutResourceBinding();
        return "imagefolder";
    }

    @Override
    protected Uri folderMediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public void onPicClickedItem(String path, String albumName) {
        Intent intent = new Intent(this, CasttotvImageDisplay.class);
        intent.putExtra("folderPath", path);
        intent.putExtra("folderName", albumName);
        startActivity(intent);
    }
}
