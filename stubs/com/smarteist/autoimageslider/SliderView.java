/*
 * Stand-in for the auto image slider library (com.github.smarteist:autoimageslider, not served
 * here): a small working slider over a ViewPager with one indicator dot a page.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

/**
 * A FrameLayout that holds a ViewPager whose pages come from the slider adapter, with a row of
 * round dots at the bottom, one per page, recolored whenever the selected page changes. Once
 * startAutoCycle runs with autoCycle set, a main-thread handler reposts the cycle runnable every
 * scrollTimeInSec seconds until the view is detached.
 */
public class SliderView extends FrameLayout {
    /** Cycles 0, 1, 2, 1, 0, ... instead of jumping from the last page back to the first. */
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private DrawController.ClickListener indicatorClickListener;
    private OnSliderPageListener pageListener;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int autoCycleDirection;
    private int step = 1;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int current = pager.getCurrentItem();
                int next;
                if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                    if (current + step < 0 || current + step >= count) {
                        step = -step;
                    }
                    next = current + step;
                } else {
                    next = (current + 1) % count;
                }
                pager.setCurrentItem(next);
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paintIndicator();
                if (pageListener != null) {
                    pageListener.onSliderPageChanged(position);
                }
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = sliderAdapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = adapter.createPage(container, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        int size = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dot.setOnClickListener(v -> {
                if (indicatorClickListener != null) {
                    indicatorClickListener.onIndicatorClicked(position);
                }
                pager.setCurrentItem(position);
            });
            indicator.addView(dot, params);
        }
        paintIndicator();
    }

    private void paintIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * The body is empty, so the type is ignored here, unlike the library, which applies the chosen
     * indicator animation.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * The body is empty, so pages change with the plain ViewPager slide, unlike the library, which
     * applies the chosen page transform.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        paintIndicator();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        paintIndicator();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        if (autoCycle) {
            handler.postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorClickListener = listener;
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
