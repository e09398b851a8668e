/*
 * Callback passing the index of a clicked image indicator.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

public interface imageIndicatorTVListener {
    void onImageIndicatorClicked(int index);
}
