/*
 * Plain mutable holder for one media item. The adapters read its name, path and duration, and
 * pictureFetchFragment writes selected so that one picture in a list is marked as the one on
 * screen.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

/**
 * One picture or video from the media store. selected marks the picture shown in the viewer.
 */
public class pictureModelMira {
    private int id;
    private String pictureName;
    private String picturePath;
    private String date;
    private String pictureSize;
    private String duration;
    /**
     * selectPicture sets this true on one item and false on every other item of the same list.
     */
    private boolean selected = false;

    public pictureModelMira() {
    }

    /**
     * Stores the given strings as they are; duration is the display text that TVCast puts under
     * each video.
     */
    public pictureModelMira(int id, String pictureName, String picturePath, String date, String pictureSize, String duration) {
        this.id = id;
        this.pictureName = pictureName;
        this.picturePath = picturePath;
        this.date = date;
        this.pictureSize = pictureSize;
        this.duration = duration;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public String getDuration() {
        return duration;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
