/*
 * Drives the video path from start to finish: the media store gets four videos, the main screen's
 * Videos button opens the folder list, a folder tap opens that folder's videos, and a video tap
 * opens the player. Each hop reads the intent the previous screen started and launches it.
 * Main-looper work is drained before any list is read. Two smaller tests cover the
 * storage-permission request and the screen with no videos.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.CastToTvimageFolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoTest extends AppUnderTest {
    private FakeMediaStore mediaStore;

    @Before
    public void deviceWithMediaStore() {
        // Read access is granted before any screen starts, so the folder screen can query media at
        // once without asking; the permission test revokes it again.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        mediaStore = FakeMediaStore.install();
    }

    /**
     * Reads the text of one child view in a laid-out row. findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, and that would show up here as a NullPointerException.
     */
    static String text(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void folderThenItsVideosThenThePlayerOnThatFolder() throws Exception {
        // The third argument is a length in milliseconds: 125_000 is 125 s, shown as 02:05, and
        // 3_723_000 is 3723 s = 1 h 2 min 3 s, shown as 1:02:03. OldTrip ends in the letters Trip
        // but is its own folder, so Trip must count 2, not 3.
        mediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/storage/emulated/0/Movies/Trip/beach.mp4", 125_000)
                .add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/storage/emulated/0/DCIM/Camera/party.mp4", 59_000)
                .add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/storage/emulated/0/Movies/Trip/hike.mp4", 3_723_000)
                .add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/storage/emulated/0/Movies/OldTrip/bus.mp4", 1_000);
        start(ScreenMirroring.class).findViewById(R.id.btnVideos).performClick();
        videofolderActivity folderScreen = (videofolderActivity) follow(nextStarted());
        ShadowLooper.idleMainLooper();

        List<CastToTvimageFolder> folders = folderScreen.getMediaFolders();
        // Trip comes ahead of Camera, and Trip's first picture is hike.mp4, the later-added of its
        // two videos.
        assertEquals("/storage/emulated/0/Movies/Trip/hike.mp4", folders.get(0).getFirstPic());
        assertEquals("/storage/emulated/0/DCIM/Camera/party.mp4", folders.get(1).getFirstPic());
        RecyclerView folderGrid = folderScreen.findViewById(R.id.folderRecycler);
        // Three folders: Trip, Camera and OldTrip.
        assertEquals(3, folderGrid.getAdapter().getItemCount());
        assertEquals("Trip", text(folderGrid, 0, R.id.folderName));
        assertEquals("2", text(folderGrid, 0, R.id.folderSize));
        assertEquals("1", text(folderGrid, 1, R.id.folderSize));

        folderGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        // The folder path keeps its trailing slash.
        assertEquals("/storage/emulated/0/Movies/Trip/", open.getStringExtra("folderPath"));
        HDScreenMirroring videoScreen = (HDScreenMirroring) follow(open);
        ShadowLooper.idleMainLooper();
        assertEquals("Trip", ((TextView) videoScreen.findViewById(R.id.heading_text)).getText().toString());
        RecyclerView videoGrid = videoScreen.findViewById(R.id.videoRecycler);
        assertEquals(2, videoGrid.getAdapter().getItemCount());
        assertEquals("beach", text(videoGrid, 0, R.id.videoTitle));
        assertEquals("02:05", text(videoGrid, 0, R.id.videoDuration));
        assertEquals("1:02:03", text(videoGrid, 1, R.id.videoDuration));

        videoGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = nextStarted();
        // Tapping row 1 (hike) passes that position. The player gets the folder's two videos as a
        // playlist set on index 1, so the current item's URI is the hike path.
        assertEquals(1, play.getIntExtra("video_id", -1));
        videoplayScreenSharing player = (videoplayScreenSharing) follow(play);
        assertEquals(2, player.simpleExoPlayer_tvCast.getMediaItemCount());
        assertEquals(1, player.simpleExoPlayer_tvCast.getCurrentMediaItemIndex());
        assertEquals("/storage/emulated/0/Movies/Trip/hike.mp4",
                player.simpleExoPlayer_tvCast.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void foldersShowOnceTheStoragePermissionIsGranted() {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        mediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/storage/emulated/0/Movies/Trip/beach.mp4", 125_000);
        // setup() takes the screen through create, start and resume, where it asks for the
        // permission it lacks.
        ActivityController<videofolderActivity> screen = Robolectric.buildActivity(videofolderActivity.class).setup();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric records the permission request but never answers it, so the grant is applied
        // to the app and the result is delivered by hand with request code 1.
        screen.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.folderRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void noVideoShowsTheEmptyText() {
        // No videos were added, so the query returns nothing; the empty text shows and the grid is
        // left with no adapter at all.
        videofolderActivity folderScreen = start(videofolderActivity.class);
        assertEquals(View.VISIBLE, folderScreen.findViewById(R.id.empty).getVisibility());
        assertNull(((RecyclerView) folderScreen.findViewById(R.id.folderRecycler)).getAdapter());
    }
}
