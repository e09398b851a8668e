/*
 * Lists the device folders that hold videos in a RecyclerView, reading them from MediaStore and
 * grouping them by the directory part of each file path. activityOnCreate asks for storage read
 * permission, builds the list and shows it, or shows the empty text when no folder is found.
 * Tapping a folder opens HDScreenMirroring with the path and name as extras. When the permission
 * is granted later, the screen is recreated so the list is read again.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.ImplementationMira;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.CastToTvimageFolder;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.MiraTVFolderAdapter;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.ScreenMirroringMargnDecoration;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.ScreenSharingPictureHolder;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.itemClickListener;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.pictureModelMira;

import java.util.ArrayList;

public class videofolderActivity extends ImplementationMira implements itemClickListener {
    RecyclerView folderVRecycler;
    TextView emptyText;
    ImageView backpress_Folder;
    /**
     * This request code is matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;


    @Override
    public String setActivityLayoutResourceBinding() {
        setContentView(R.layout.activity_imagelist);
        return "videofolder";
    }

    public void activityOnCreate() {

        // The request is asynchronous, so the query below still runs at once. After a grant,
        // onRequestPermissionsResult recreates the screen to read the list again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }

        emptyText = findViewById(R.id.empty);
        backpress_Folder = findViewById(R.id.drawerOption1);

        folderVRecycler = findViewById(R.id.folderRecycler);
        folderVRecycler.addItemDecoration(new ScreenMirroringMargnDecoration(this));
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        folderVRecycler.setHasFixedSize(true);

        ArrayList<CastToTvimageFolder> folders = getMediaFolders();
        // With no folders, no adapter is set, so the list stays blank and only the empty text
        // shows.
        if (folders.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            MiraTVFolderAdapter folderAdapter = new MiraTVFolderAdapter(folders, this, this);
            folderVRecycler.setAdapter(folderAdapter);
        }

        changeStatusBarColor();
        backpress_Folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

    }

    /**
     * Queries every video row for its path, name and bucket. It folds the rows into one
     * CastToTvimageFolder per parent directory, in the order the directories first appear.
     */
    public ArrayList<CastToTvimageFolder> getMediaFolders() {
        ArrayList<CastToTvimageFolder> folders = new ArrayList<>();
        ArrayList<String> folderPaths = new ArrayList<>();
        Uri mediaUri = folderMediaUri();

        String[] projection = {MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID};
        // No selection or sort order is passed, so every video row comes back in the provider's
        // default order.
        Cursor cursor = this.getContentResolver().query(mediaUri, projection, null, null, null);

        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
            do {
                CastToTvimageFolder mediaFolder = new CastToTvimageFolder();
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                // The folder path is the file path up to and including its last "/". For example,
                // "/storage/emulated/0/Movies/Trip/a.mp4" gives "/storage/emulated/0/Movies/Trip/".
                String folderPath = dataPath.substring(0, dataPath.lastIndexOf("/") + 1);

                // folderPaths holds the same paths as folders, so each folder is added
                // only once. Later videos from the same folder only raise its count and replace
                // its cover.
                if (!folderPaths.contains(folderPath)) {
                    folderPaths.add(folderPath);

                    mediaFolder.setPath(folderPath);
                    mediaFolder.setFolderName(folderName);
                    mediaFolder.setFirstPic(dataPath);//if the folder has only one picture this line helps to set it as first so as to avoid blank image in itemview
                    mediaFolder.addPics();
                    folders.add(mediaFolder);
                } else {
                    // A linear scan of folders for the matching path, so the work grows with the
                    // number of videos times the number of folders.
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).getPath().equals(folderPath)) {
                            // The cover ends up as the folder's last video in cursor order. For
                            // example, a.mp4 then b.mp4 in Trip leaves b.mp4 as the cover, with
                            // two addPics calls.
                            folders.get(i).setFirstPic(dataPath);
                            folders.get(i).addPics();

                        }
                    }
                }

            } while (cursor.moveToNext());


        } catch (Exception e) {
            // Any exception while reading stops the loop. It is printed, and the folders gathered
            // so far are returned.
            e.printStackTrace();
        } finally {
            // Closed on every path out of the try, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        for (int i = 0; i < folders.size(); i++) {
            Log.d("picture folders", folders.get(i).getFolderName() + " and path = " + folders.get(i).getPath() + " " + folders.get(i).getNumberOfPics());
        }

        return folders;
    }


    /**
     * The media whose folders are listed; the column names are the same for images.
     */
    protected Uri folderMediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * The list is read in activityOnCreate, so once the storage permission is granted the screen
     * is created again to read it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Recreating runs the creation path again, so the query is repeated with the
            // permission now held.
            recreate();
        }
    }

    @Override
    public void onPicClickedItem(String path, String albumName) {

        // The path and album name given by the adapter are passed to HDScreenMirroring as the
        // "folderPath" and "folderName" extras.
        Intent intent = new Intent(videofolderActivity.this, HDScreenMirroring.class);

        intent.putExtra("folderPath", path);
        intent.putExtra("folderName", albumName);

        startActivity(intent);
    }

    /**
     * Does nothing here; this screen reacts only to folder taps through the other overload.
     */
    @Override
    public void onPicClickedItem(ScreenSharingPictureHolder picHolder, int position,
                                 ArrayList<pictureModelMira> mediaList) {

    }


    private void changeStatusBarColor() {

        Window window = this.getWindow();
        // The translucent flag must be cleared and system bar backgrounds enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
