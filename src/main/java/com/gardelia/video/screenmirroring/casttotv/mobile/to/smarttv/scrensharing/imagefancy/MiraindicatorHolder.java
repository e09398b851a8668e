/*
 * Holds the views of an image-indicator cell, looked up once by id in the constructor: the
 * thumbnail ImageView, a CardView, and the positionController view, so binding code can reach them
 * without repeated lookups.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

public class MiraindicatorHolder extends RecyclerView.ViewHolder {

    MiraindicatorHolder(View itemView){
        super(itemView);
        image=itemView.findViewById(R.id.imageIndicator);
        card=itemView.findViewById(R.id.indicatorCard);
        positionController=itemView.findViewById(R.id.activeImage);
    }

    public ImageView image;
    View positionController;
    private CardView card;
}
