/*
 * Supplies the auto image slider with one page per drawable resource id in the given list.
 * onCreateViewHolder inflates the slider page layout, and the inner holder looks up its views
 * once. onBindViewHolder then loads the item at the page position into the holder's image view
 * with Glide. getCount reports the list size, which bounds the positions the slider binds.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CasttoTV extends SliderViewAdapter<CasttoTV.SliderAdapterCast> {

    public List<Integer> mSliderItems = new ArrayList<>();
    public Context contextCasttoTv;
    int pos = 0;
    public CasttoTV(Context context, List<Integer> mSliderItems){
        contextCasttoTv = context;
        // The caller's list reference is kept, so items added to it later change what getCount
        // reports.
        this.mSliderItems = mSliderItems;

    }

    @Override
    public CasttoTV.SliderAdapterCast onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.casttotv_slider, null);

        return new CasttoTV.SliderAdapterCast(inflate);
    }

    @Override
    public void onBindViewHolder(CasttoTV.SliderAdapterCast holder, final int position) {
        // The Integer is passed to Glide as a drawable resource id, and fitCenter scales the image
        // to fit inside the view without cropping.
        Glide.with(holder.itemView)
                .load(mSliderItems.get(position))
                .fitCenter()
                .into(holder.imageViewBackground);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Views are found once per inflated page and reused on every bind of that holder.
     */
    class SliderAdapterCast extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;
        TextView txtdone;

        public SliderAdapterCast(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
