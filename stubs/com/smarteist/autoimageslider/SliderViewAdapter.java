/*
 * Stand-in for the auto image slider library (com.github.smarteist:autoimageslider, not served
 * here): a small working slider over a ViewPager with one indicator dot a page.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Makes and binds the view of one page. */
    View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
