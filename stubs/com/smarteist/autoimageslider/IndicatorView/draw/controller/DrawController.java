/*
 * Stand-in for the auto image slider library (com.github.smarteist:autoimageslider, not served
 * here): a small working slider over a ViewPager with one indicator dot a page.
 */
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
