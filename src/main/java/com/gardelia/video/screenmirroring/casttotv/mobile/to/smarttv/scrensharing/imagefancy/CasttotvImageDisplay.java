/*
 * Shows a grid of every image whose stored path contains a folder string passed in the launching
 * intent, and opens a tapped image in a fragment layered over that grid. activityOnCreate reads
 * the folder name and path extras, queries the media store through getAllImagesByFolder, and hands
 * the list to picAdaptor with this activity as its itemClickListener. A tap comes back through
 * onPicClickedItem, which adds pictureFetchFragment on the back stack. The options button opens a
 * bottom sheet whose single row starts Mairacast.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.Mairacast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.ImplementationMira;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CasttotvImageDisplay extends ImplementationMira implements itemClickListener {
    RecyclerView imagemiraRv;
    ArrayList<pictureModelMira> modelpicture;
    String folderPath;
    TextView folder_Name;
    ProgressBar loadingData;
    ImageView option,backPressDisplay;
    BottomSheetDialog bottomSheetOption;


    /**
     * activityOnCreate looks up all of its views in the layout set here, so findViewById there
     * returns null unless this has already run.
     */
    @Override
    public String setActivityLayoutResourceBinding() {
        setContentView(R.layout.activity_image_display);
        return "image";
    }

    @Override
    public void activityOnCreate() {
        option = findViewById(R.id.buttonImageoption);
        folder_Name = findViewById(R.id.foldername);
        folder_Name.setText(getIntent().getStringExtra("folderName"));

        // The path is used as a substring filter rather than an exact folder; see
        // getAllImagesByFolder.
        folderPath = getIntent().getStringExtra("folderPath");
        modelpicture = new ArrayList<>();
        imagemiraRv = findViewById(R.id.recycler);
        imagemiraRv.addItemDecoration(new ScreenMirroringMargnDecoration(CasttotvImageDisplay.this));
        imagemiraRv.setHasFixedSize(true);
        loadingData = findViewById(R.id.loader);
        backPressDisplay=findViewById(R.id.drawerOptionD);

        if (modelpicture.isEmpty()) {
            loadingData.setVisibility(View.VISIBLE);

            // The query runs synchronously on the calling thread and returns a new list, which
            // becomes both the adapter's data and, on a tap, the list given to the viewer
            // fragment.
            modelpicture=getAllImagesByFolder(folderPath);
            imagemiraRv.setAdapter(new picAdaptor(modelpicture, CasttotvImageDisplay.this,this));

            loadingData.setVisibility(View.GONE);
        }
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetOption();
            }
        });
        backPressDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A new dialog is built on every tap. Its content is set after show(), and the cast row is
     * looked up only after that, because the dialog's findViewById searches the content just set.
     */
    public void showBottomSheetOption() {
        bottomSheetOption = new BottomSheetDialog(CasttotvImageDisplay.this);
        bottomSheetOption.show();
        bottomSheetOption.setContentView(R.layout.videomairacast);
        LinearLayout customCast = bottomSheetOption.findViewById(R.id.okplay);
        customCast.setOnClickListener(v -> {
            Intent castIntent = new Intent(CasttotvImageDisplay.this, Mairacast.class);
            startActivity(castIntent);
        });
    }
    @Override
    public void onPicClickedItem(String folderPath, String folderName) {}
    /**
     * The fades are set only from API 21, where these transition setters exist. The fragment is
     * added, not replaced, into displayContainer, so the grid stays underneath, and addToBackStack
     * lets the back button remove it first.
     */
    @Override
    public void onPicClickedItem(ScreenSharingPictureHolder holder, int position, ArrayList<pictureModelMira> modelpicture) {
            pictureFetchFragment newFragment = pictureFetchFragment.newInstance(modelpicture, position, CasttotvImageDisplay.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                newFragment.setEnterTransition(new Fade());
                newFragment.setExitTransition(new Fade());
            }
            getSupportFragmentManager().beginTransaction()
                    .addSharedElement(holder.pictureSharing, position + "picture")
                    .add(R.id.displayContainer, newFragment)
                    .addToBackStack(null)
                    .commit();
    }

    /**
     * Matches DATA with LIKE %folder%, so "/Pictures" matches "/Pictures/a.jpg" and also
     * "/Pictures/Trips/b.jpg", and any % or _ in folder acts as a wildcard. Rows are read in
     * cursor order and then reversed: rows a, b, c come back as c, b, a. With no matching rows the
     * first read throws, the catch prints it and an empty list is returned; the cursor is closed
     * whenever it is non-null.
     */
    public ArrayList<pictureModelMira> getAllImagesByFolder(String folder) {
        ArrayList<pictureModelMira> modelpicture = new ArrayList<>();
        Uri allpicUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        Cursor cursor = getContentResolver().query(allpicUri, projection, MediaStore.Images.Media.DATA + " like ? ",
                new String[] {"%"+folder+"%"},null);
        try {
            cursor.moveToFirst();
            do {
                pictureModelMira picture = new pictureModelMira();
                picture.setPictureName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                picture.setPicturePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                picture.setPictureSize(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));

                modelpicture.add(picture);
            } while (cursor.moveToNext());
            ArrayList<pictureModelMira> reversed = new ArrayList<>();
            for (int i = modelpicture.size() - 1; i > -1; i--) {
                reversed.add(modelpicture.get(i));
            }
            modelpicture = reversed;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelpicture;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
