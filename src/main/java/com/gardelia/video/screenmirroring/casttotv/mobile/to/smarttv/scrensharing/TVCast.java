/*
 * RecyclerView adapter that shows each video of a list as a grid cell with a Glide thumbnail,
 * title and duration text. A tap puts the adapter's whole list into the ScreenTempVL singleton and
 * starts videoplayScreenSharing with only the tapped index as the "video_id" extra. The player
 * must therefore read the list from ScreenTempVL and index into it. The list is held by reference,
 * so the grid and the player work on the same picture objects.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.pictureModelMira;

import java.util.ArrayList;

/**
 * Grid of a folder's videos. A tap hands the whole list to ScreenTempVL and plays from the tapped
 * position.
 */
public class TVCast extends RecyclerView.Adapter<TVCast.VideoHolder> {
    /**
     * Used both as Glide's load context and to start the player activity.
     */
    private final Context videoContx;
    private final ArrayList<pictureModelMira> videoList;

    public TVCast(Context videoContx, ArrayList<pictureModelMira> videoList) {
        this.videoContx = videoContx;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_mira, parent, false);
        return new VideoHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        pictureModelMira video = videoList.get(position);
        // Glide takes a still frame from the video file as its thumbnail.
        Glide.with(videoContx).load(video.getPicturePath()).apply(new RequestOptions().centerCrop()).into(holder.videoThumb);
        holder.videoTitle.setText(video.getPictureName());
        // Duration is already formatted text on the model; nothing is computed here.
        holder.videoDuration.setText(video.getDuration());
        holder.itemView.setOnClickListener(v -> {
            // Must run before startActivity, because the player takes its list from ScreenTempVL
            // and the list has to be in place when it starts.
            ScreenTempVL.getInstance().setData(videoList);
            Intent intent = new Intent(videoContx, videoplayScreenSharing.class);
            // getAdapterPosition is read at tap time, not the bound position, so the index follows
            // items that moved after binding; it is -1 when the holder is no longer attached to
            // the adapter.
            intent.putExtra("video_id", holder.getAdapterPosition());
            videoContx.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView videoThumb;
        TextView videoTitle;
        TextView videoDuration;

        VideoHolder(View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.videoThumb);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            videoDuration = itemView.findViewById(R.id.videoDuration);
        }
    }
}
