/*
 * A RecyclerView that lays out its own items in a grid and, when android:columnWidth is given in
 * XML, fits as many columns as the measured width allows.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class customMiraRecyclerView extends RecyclerView {
    private GridLayoutManager manager;
    public customMiraRecyclerView(Context context) {
        super(context);
        this.initialize(context, null);
    }
    public customMiraRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialize(context, attributeSet);
    }
    public customMiraRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initialize(context, attributeSet);
    }

    private int columnWidth;
    /**
     * columnWidth stays -1 when no attribute set is passed or the attribute is absent; the styled
     * array is recycled right after the read.
     */
    private void initialize(Context context, AttributeSet attributeSet) {
        this.columnWidth = -1;
        if (attributeSet != null) {
            int[] miraCastAttrs=new int[]{android.R.attr.columnWidth};
            TypedArray castScreenAttrs=context.obtainStyledAttributes(attributeSet,miraCastAttrs);
            this.columnWidth=castScreenAttrs.getDimensionPixelSize(0,-1);
            castScreenAttrs.recycle();
        }
        // Starts with one span; without a positive column width it stays a single column, since
        // onMeasure then leaves the count alone.
        this.manager=new GridLayoutManager(getContext(),1);
        setLayoutManager(this.manager);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Recomputed on every measure, so a resize changes the count: 1080px wide with 300px
        // columns gives 3 spans, and 200px gives max(1, 0) = 1.
        if (this.columnWidth > 0) {
            this.manager.setSpanCount(Math.max(1, getMeasuredWidth() / this.columnWidth));
        }
    }
}
