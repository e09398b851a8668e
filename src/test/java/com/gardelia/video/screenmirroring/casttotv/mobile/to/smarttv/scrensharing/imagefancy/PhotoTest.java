/*
 * Walks the photo path. Four pictures in two folders go into the media store, and the main
 * screen's Photos button opens the folder list. The Camera folder opens its grid, a grid tap opens
 * a pager fragment with a thumbnail strip, and back closes it. Each step follows the intent the
 * previous screen started. A second test opens the options sheet from the grid and follows its
 * cast row.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.AppUnderTest;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.FakeMediaStore;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.Mairacast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.ScreenMirroring;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhotoTest extends AppUnderTest {
    /**
     * Ends with a slash, as the folderPath extra does.
     */
    private static final String CAMERA = "/storage/emulated/0/DCIM/Camera/";

    @Before
    public void deviceWithPicturesInTwoFolders() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Camera holds a, b and c, and Shots holds one picture. Pictures have no length, so 0 is
        // passed.
        FakeMediaStore.install().add(images, CAMERA + "a.jpg", 0)
                .add(images, "/storage/emulated/0/Pictures/Shots/s.png", 0)
                .add(images, CAMERA + "b.jpg", 0)
                .add(images, CAMERA + "c.jpg", 0);
    }

    private static CasttotvImageDisplay openCameraFolder() throws Exception {
        start(ScreenMirroring.class).findViewById(R.id.btnPhotos).performClick();
        RecyclerView folders = follow(nextStarted()).findViewById(R.id.folderRecycler);
        ShadowLooper.idleMainLooper();
        // Two folders, with Camera first at a count of 3.
        assertEquals(2, folders.getAdapter().getItemCount());
        RecyclerView.ViewHolder camera = folders.findViewHolderForAdapterPosition(0);
        assertEquals("Camera", ((TextView) camera.itemView.findViewById(R.id.folderName)).getText().toString());
        assertEquals("3", ((TextView) camera.itemView.findViewById(R.id.folderSize)).getText().toString());
        camera.itemView.performClick();
        Intent open = nextStarted();
        assertEquals(CAMERA, open.getStringExtra("folderPath"));
        return (CasttotvImageDisplay) follow(open);
    }

    private static boolean dimmed(MiraindicatorHolder holder) {
        // A strip row counts as dimmed when its overlay background has non-zero alpha; the
        // selected row's overlay is fully clear.
        return ((ColorDrawable) holder.positionController.getBackground()).getAlpha() != 0;
    }

    @Test
    public void folderPicturesNewestFirstThenTheViewerAtTheTappedOne() throws Exception {
        CasttotvImageDisplay grid = openCameraFolder();
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.modelpicture.size());
        // Newest first: c, added last, is at 0 and a, added first, is at 2, so b sits at 1.
        assertEquals(CAMERA + "c.jpg", grid.modelpicture.get(0).getPicturePath());
        assertEquals(CAMERA + "a.jpg", grid.modelpicture.get(2).getPicturePath());

        // Tapping row 1 (b) opens the viewer in displayContainer at that same index and marks the
        // model item selected.
        grid.imagemiraRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        pictureFetchFragment viewer = (pictureFetchFragment) grid.getSupportFragmentManager()
                .findFragmentById(R.id.displayContainer);
        ViewPager pager = viewer.getView().findViewById(R.id.imagePager);
        RecyclerView strip = viewer.getView().findViewById(R.id.indicatorRecycler);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(grid.modelpicture.get(1).getSelected());
        assertTrue(dimmed((MiraindicatorHolder) strip.findViewHolderForAdapterPosition(0)));
        assertFalse(dimmed((MiraindicatorHolder) strip.findViewHolderForAdapterPosition(1)));

        ((MiraindicatorHolder) strip.findViewHolderForAdapterPosition(2)).image.performClick();
        // After the tap on strip row 2, the pager moves to 2. Row 2's overlay clears and row 1
        // becomes dimmed.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(dimmed((MiraindicatorHolder) strip.findViewHolderForAdapterPosition(1)));
        assertFalse(dimmed((MiraindicatorHolder) strip.findViewHolderForAdapterPosition(2)));

        // Back removes the viewer fragment and leaves the grid screen running.
        grid.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(grid.getSupportFragmentManager().findFragmentById(R.id.displayContainer));
        assertFalse(grid.isFinishing());
    }

    @Test
    public void optionsSheetCastRowOpensTheCastScreen() throws Exception {
        CasttotvImageDisplay grid = openCameraFolder();
        grid.findViewById(R.id.buttonImageoption).performClick();
        // The sheet is a dialog, and its okplay row starts Mairacast.
        ShadowDialog.getLatestDialog().findViewById(R.id.okplay).performClick();
        assertEquals(Mairacast.class.getName(), nextStarted().getComponent().getClassName());
    }
}
