/*
 * Shows each picture of a list as a center-cropped thumbnail, loaded with Glide, under an overlay
 * that dims every item not flagged as selected. Tapping a thumbnail sets that picture's flag,
 * redraws all rows and passes the bound position to the listener.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

import java.util.ArrayList;

public class rvPagerImageTVIndicator extends RecyclerView.Adapter<MiraindicatorHolder> {
    ArrayList<pictureModelMira> picture_List;
    Context picture_Context;
    private final imageIndicatorTVListener imageListener;

    public rvPagerImageTVIndicator(ArrayList<pictureModelMira> picture_List, Context picture_Context, imageIndicatorTVListener listener) {
        this.picture_List = picture_List;
        this.picture_Context = picture_Context;
        imageListener = listener;
    }

    @NonNull
    @Override
    public MiraindicatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_holdermira, parent, false);
        return new MiraindicatorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MiraindicatorHolder holder, @SuppressLint("RecyclerView") final int position) {

        final pictureModelMira pictureListing = picture_List.get(position);
        // Selected items get a fully transparent overlay; all others get black at alpha 0x8c
        // (140/255, about 55%).
        holder.positionController.setBackgroundColor(Color.parseColor(pictureListing.getSelected() ? "#00000000" : "#8c000000"));
        Glide.with(picture_Context).load(pictureListing.getPicturePath()).apply(new RequestOptions().centerCrop()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureListing.setSelected(true);
                // Rebinds every row so each overlay matches the current flags; this adapter never
                // clears other items' flags.
                notifyDataSetChanged();
                // Passes the position captured when this row was bound.
                imageListener.onImageIndicatorClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so outside edits appear after a notify call.
        return picture_List.size();
    }
}
