/*
 * Two click callbacks: one carries a folder path and name, the other the tapped holder, its
 * position and the whole picture list.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import java.util.ArrayList;

public interface itemClickListener {

    void onPicClickedItem(String folderPath, String folderName);

    void onPicClickedItem(ScreenSharingPictureHolder holder,int position, ArrayList<pictureModelMira> pictures);

}
