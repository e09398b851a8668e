package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

/**
 * One media folder: its path, its name, the cover shown for it and how many items it holds.
 */
public class CastToTvimageFolder {
    private String path;
    private String folderName;
    private String firstPic;
    private int numberOfPics = 0;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public int getNumberOfPics() {
        return numberOfPics;
    }

    public void addPics() {
        this.numberOfPics++;
    }
}
