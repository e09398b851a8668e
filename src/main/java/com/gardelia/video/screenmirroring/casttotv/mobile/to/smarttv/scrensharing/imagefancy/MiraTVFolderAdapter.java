/*
 * RecyclerView adapter that renders one grid cell per media folder and sends taps to an
 * itemClickListener. The folder list is held by reference and read at bind time, so a cell shows
 * the cover, name and count the folder holds when it is bound. What a tap opens is left to the
 * listener: imagefolderActivity, for one, opens that folder's pictures.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

import java.util.ArrayList;

/**
 * Binds media folders to grid cells: cover, name and item count. A tap passes the folder's path
 * and name to the listener.
 */
public class MiraTVFolderAdapter extends RecyclerView.Adapter<MiraTVFolderAdapter.FolderHolder> {
    private final ArrayList<CastToTvimageFolder> folders;
    private final Context folderContx;
    private final itemClickListener listenToClick;

    public MiraTVFolderAdapter(ArrayList<CastToTvimageFolder> folders, Context folderContx, itemClickListener listen) {
        this.folders = folders;
        this.folderContx = folderContx;
        this.listenToClick = listen;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_mira, parent, false);
        return new FolderHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        CastToTvimageFolder folder = folders.get(position);
        // The cover is a file path; centerCrop fills the square cell and trims the overflow.
        Glide.with(folderContx).load(folder.getFirstPic()).apply(new RequestOptions().centerCrop()).into(holder.folderPic);
        holder.folderName.setText(folder.getFolderName());
        // String.valueOf is needed, because passing the int straight to setText would be taken as
        // a string resource id.
        holder.folderSize.setText(String.valueOf(folder.getNumberOfPics()));
        // The lambda captures this folder object, not the position, so a tap reports the folder
        // last bound to the cell; rebinding replaces the listener.
        holder.itemView.setOnClickListener(v -> listenToClick.onPicClickedItem(folder.getPath(), folder.getFolderName()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        ImageView folderPic;
        TextView folderName;
        TextView folderSize;

        FolderHolder(View itemView) {
            super(itemView);
            folderPic = itemView.findViewById(R.id.folderPic);
            folderName = itemView.findViewById(R.id.folderName);
            folderSize = itemView.findViewById(R.id.folderSize);
        }
    }
}
