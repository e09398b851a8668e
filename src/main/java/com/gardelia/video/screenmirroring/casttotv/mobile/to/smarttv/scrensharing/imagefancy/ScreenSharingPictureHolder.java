/*
 * Caches the ImageView with id image from a grid cell; picAdaptor loads pictures into it, and the
 * same view is passed as the shared element when a picture opens.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

public class ScreenSharingPictureHolder extends RecyclerView.ViewHolder {
    ScreenSharingPictureHolder(View mirapicture) {
        super(mirapicture);
        pictureSharing = mirapicture.findViewById(R.id.image);
    }

    public ImageView pictureSharing;
}
