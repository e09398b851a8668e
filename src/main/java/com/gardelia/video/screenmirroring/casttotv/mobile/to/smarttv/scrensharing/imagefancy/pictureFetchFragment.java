/*
 * Fragment whose pager and indicator strip show the same list and are kept in step through each
 * picture's selected flag. A swipe fires onPageSelected, which calls selectPicture to mark that
 * index and to refresh and scroll the strip. A tap on an indicator comes back through
 * onImageIndicatorClicked and moves the pager, which then reselects through the same listener.
 * newInstance supplies the list, start index and context before the view exists. onViewCreated has
 * to build the strip before the first selectPicture call.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

import java.util.ArrayList;

/**
 * Full-screen pager over a folder's pictures, opened at the tapped one, with a strip of
 * indicators below it. The picture shown is the selected one in the strip.
 */
public class pictureFetchFragment extends Fragment implements imageIndicatorTVListener {
    private ArrayList<pictureModelMira> allImages = new ArrayList<>();
    private int position;
    private Context animeContx;
    private ViewPager imagePager;
    private RecyclerView indicatorRecycler;

    /**
     * Shares the caller's list, so the selected flags set here change the caller's picture objects
     * too.
     */
    public static pictureFetchFragment newInstance(ArrayList<pictureModelMira> allImages, int imagePosition, Context animeContx) {
        pictureFetchFragment fragment = new pictureFetchFragment();
        fragment.allImages = allImages;
        fragment.position = imagePosition;
        fragment.animeContx = animeContx;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picture_browser_mira, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The strip is set up before the pager because selectPicture, reached from the pager's
        // listener and the explicit call below, uses indicatorRecycler.
        indicatorRecycler = view.findViewById(R.id.indicatorRecycler);
        indicatorRecycler.setLayoutManager(new LinearLayoutManager(animeContx, LinearLayoutManager.HORIZONTAL, false));
        indicatorRecycler.setAdapter(new rvPagerImageTVIndicator(allImages, animeContx, this));

        imagePager = view.findViewById(R.id.imagePager);
        imagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return allImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so view and key are the same.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                // A new ImageView is made for each page. The pager keeps only pages near the
                // current one and destroyItem removes the rest, so Glide loads a page again when
                // it comes back.
                ImageView image = new ImageView(animeContx);
                Glide.with(animeContx).load(allImages.get(page).getPicturePath()).fitCenter().into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                selectPicture(page);
            }
        });
        // false jumps straight to the tapped picture without scrolling through the pages before
        // it.
        imagePager.setCurrentItem(position, false);
        // When the start index is already the current page (0 on a new pager), setCurrentItem
        // reports no change and no onPageSelected arrives. This call covers that case; for other
        // indexes the selection simply runs twice with the same result.
        selectPicture(position);
    }

    /**
     * Only the picture shown stays selected, so the strip dims all the others.
     */
    private void selectPicture(int page) {
        // For example, four pictures and page 2 give flags false, false, true, false; exactly one
        // flag is true whenever page is in range.
        for (int i = 0; i < allImages.size(); i++) {
            allImages.get(i).setSelected(i == page);
        }
        // Rebinding the whole strip redraws both the old and the new selection.
        indicatorRecycler.getAdapter().notifyDataSetChanged();
        indicatorRecycler.scrollToPosition(page);
    }

    @Override
    public void onImageIndicatorClicked(int index) {
        // Animated move; the pager's onPageSelected then calls selectPicture, so the strip updates
        // without a direct call here.
        imagePager.setCurrentItem(index);
    }
}
