/*
 * Process-wide singleton that carries a whole video list from the grid to the player, since the
 * intent that starts the player carries only the start position.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.pictureModelMira;

import java.util.ArrayList;

/**
 * Holds the playlist that TVCast hands to videoplayScreenSharing.
 */
public class ScreenTempVL {
    private static final ScreenTempVL instance = new ScreenTempVL();
    private ArrayList<pictureModelMira> data = new ArrayList<>();

    public static ScreenTempVL getInstance() {
        return instance;
    }

    public ArrayList<pictureModelMira> getData() {
        return data;
    }

    public void setData(ArrayList<pictureModelMira> data) {
        // Keeps the caller's list object itself, so later changes to that list show through
        // getData.
        this.data = data;
    }
}
