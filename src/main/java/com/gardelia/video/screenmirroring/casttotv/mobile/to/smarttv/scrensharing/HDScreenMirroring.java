/*
 * Fills a two-column grid of video entries through the ImplementationMira hooks.
 * setActivityLayoutResourceBinding sets the content view and returns "video". activityOnCreate
 * looks up its views, which needs that layout to be set first. It then reads the folderName and
 * folderPath extras, shows the name as the heading, and builds the list with getAllVideosByFolder.
 * getAllVideosByFolder queries MediaStore, turns each row into a pictureModelMira, and both stores
 * the list in tvModelList and returns it. TVCast then renders the list.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.ImplementationMira;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.ScreenMirroringMargnDecoration;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.pictureModelMira;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the videos whose file path contains the folder path from the intent, in a two-column grid.
 */
public class HDScreenMirroring extends ImplementationMira {

    public RecyclerView recyclerViewHD;
    public TVCast adapterTV;
    public ArrayList<pictureModelMira> tvModelList;
    ImageView backpresshd;
    String folderPath;
    TextView folder_Name;

    @Override
    public String setActivityLayoutResourceBinding() {
        // The layout must be set here because activityOnCreate finds its views by id in it.
        setContentView(R.layout.hdscreen_mirroring);
        return "video";
    }

    @Override
    public void activityOnCreate() {

        folder_Name = findViewById(R.id.heading_text);
        folder_Name.setText(getIntent().getStringExtra("folderName"));
        backpresshd = findViewById(R.id.drawerOption);

        folderPath = getIntent().getStringExtra("folderPath");
        tvModelList = new ArrayList<>();

        recyclerViewHD = findViewById(R.id.videoRecycler);
        recyclerViewHD.addItemDecoration(new ScreenMirroringMargnDecoration(HDScreenMirroring.this));
        recyclerViewHD.setHasFixedSize(true);
        // The span count of 2 gives two columns, with the margin decoration added above spacing
        // the cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        recyclerViewHD.setLayoutManager(gridLayoutManager);


        // The lookup uses the "folderPath" extra: a name alone would also match other folders.
        tvModelList = getAllVideosByFolder(folderPath);
        adapterTV = new TVCast(HDScreenMirroring.this,tvModelList);
        recyclerViewHD.setAdapter(adapterTV);
        adapterTV.notifyDataSetChanged();

        backpresshd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

    }

    /**
     * Returns the tvModelList field, which this method replaces. If an exception is thrown before
     * the new list is made, the earlier value is returned. If it is thrown partway through the
     * rows, only the entries built so far are returned.
     */
    public ArrayList<pictureModelMira> getAllVideosByFolder(String path) {
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.DATE_ADDED,MediaStore.Video.VideoColumns.SIZE};
            // Substring match on the full file path, so "/DCIM/Camera/" matches its files but not
            // those of "/DCIM/MyCamera2/". Any % or _ in the path acts as a LIKE wildcard. A null sort
            // order leaves the order to the media provider.
            Cursor cursor = getContentResolver().query(uri, projection, MediaStore.Video.VideoColumns.DATA + " like ? ", new String[] {"%"+path+"%"}, null);
            tvModelList = new ArrayList<>();
            // A null cursor leaves the new, empty list as the result.
            if (cursor != null) {
                // moveToFirst is false for an empty result, so the loop is skipped and the cursor
                // is still closed.
                if (cursor.moveToFirst()) {
                    // i numbers the entries 0, 1, 2 in the order the cursor returns them.
                    int i = 0;
                    do {
                        // getColumnIndexOrThrow throws on a missing column, which lands in the
                        // catch below and ends the scan.
                        int title_index = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE);
                        int duration_index = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                        int path_index = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);


                        // The file size is kept as the column's string form, not a number.
                        String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));

                        long timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED));
                        String name = cursor.getString(title_index);
                        String videoPath = cursor.getString(path_index);
                        String duration = MyUtilsMira.millisecondToHour(cursor.getLong(duration_index));
                        // DATE_ADDED is in seconds and Date takes milliseconds, so 1,600,000,000
                        // becomes 1,600,000,000,000.
                        Date date = new Date(timestamp * 1000);
                        // The pattern gives a 24-hour day/month/year time in the device's default
                        // time zone.
                        SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        String timeDateCode = sfd.format(date);


                        pictureModelMira tvModel = new pictureModelMira(i, name, videoPath, timeDateCode,size, duration);
                        tvModelList.add(tvModel);
                        i++;

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvModelList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
