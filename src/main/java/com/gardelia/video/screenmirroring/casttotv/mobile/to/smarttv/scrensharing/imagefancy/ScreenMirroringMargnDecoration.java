/*
 * Gives every RecyclerView item the same margin on all four sides, read once in pixels from
 * R.dimen.item_margin. Neighbouring margins add up, so a 4px margin leaves 8px between adjacent
 * cells but 4px at the list's edges.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

public class ScreenMirroringMargnDecoration extends RecyclerView.ItemDecoration {

    public ScreenMirroringMargnDecoration(Context context){
        this.marginScreen=context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }
    private int marginScreen;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parentview, @NonNull RecyclerView.State state) {
        outRect.set(marginScreen,marginScreen,marginScreen,marginScreen);

    }
}
