/*
 * Stand-in for the auto image slider library (com.github.smarteist:autoimageslider, not served
 * here): a small working slider over a ViewPager with one indicator dot a page.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
