/*
 * Adapter for the image grid: each cell inflates pic_holder_itemscreen, loads the picture's path
 * with Glide center-cropped, and reports taps to the itemClickListener given at construction. The
 * list passed in is stored as the same reference and handed back on each tap, so the listener sees
 * exactly what the grid shows.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

import java.util.ArrayList;

public class picAdaptor extends RecyclerView.Adapter<ScreenSharingPictureHolder> {
    /**
     * Kept by reference, not copied; getItemCount reads its size directly.
     */
    private ArrayList<pictureModelMira> picture_List;
    private Context picture_Contx;
    private final itemClickListener picMiraListener;

    public picAdaptor(ArrayList<pictureModelMira> picture_List, Context picture_Contx,
                      itemClickListener picMiraListener) {
        this.picture_List = picture_List;
        this.picture_Contx = picture_Contx;
        this.picMiraListener = picMiraListener;
    }

    @NonNull
    @Override
    public ScreenSharingPictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mirapicture = LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_holder_itemscreen, parent, false);
        return new ScreenSharingPictureHolder(mirapicture);
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenSharingPictureHolder holder, @SuppressLint("RecyclerView") int position) {
        pictureModelMira picture = picture_List.get(position);
        // Loading into the recycled ImageView replaces whatever an earlier binding left there.
        Glide.with(picture_Contx).load(picture.getPicturePath()).apply(new RequestOptions()
                .centerCrop()).into(holder.pictureSharing);
        // Named per position, so position 4 gets "4_image".
        ViewCompat.setTransitionName(holder.pictureSharing, position + "_image");
        // The listener captures the position bound here and reports that index until the cell is
        // bound again.
        holder.pictureSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picMiraListener.onPicClickedItem(holder,position,picture_List);
            }
        });
    }
    @Override
    public int getItemCount() {
        return picture_List.size();
    }
}
