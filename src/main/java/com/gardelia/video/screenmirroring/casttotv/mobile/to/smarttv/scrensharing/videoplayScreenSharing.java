/*
 * Plays a list of videos full screen with ExoPlayer, taking the list from the ScreenTempVL
 * singleton and the start index from the "video_id" extra. Every entry becomes a playlist item,
 * playback starts at the chosen index, and the player is released when the screen is destroyed.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.imagefancy.pictureModelMira;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

public class videoplayScreenSharing extends Activity {
    ArrayList<pictureModelMira> playVideoList;
    PlayerView player_Mira_View;
    SimpleExoPlayer simpleExoPlayer_tvCast;
    int play_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);

        try {

            Intent intent = getIntent();
            String videoPath;
            // This value is used as a playlist index: with three videos, 1 starts the second one,
            // and the default 0 starts the first.
            int position = intent.getIntExtra("video_id", 0);

            playVideoList = ScreenTempVL.getInstance().getData();

            player_Mira_View = findViewById(R.id.player);
            // The seek back and seek forward controls each jump 3 seconds.
            simpleExoPlayer_tvCast = new SimpleExoPlayer.Builder(videoplayScreenSharing.this).setSeekBackIncrementMs(3000)
                    .setSeekForwardIncrementMs(3000)
                    .build();

            player_Mira_View.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            simpleExoPlayer_tvCast.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            // The array is used only for its length; the items go straight into the player.
            MediaItem[] mediaItems = new MediaItem[playVideoList.size()];

            for (int i = 0; i < mediaItems.length; i++) {
                videoPath = playVideoList.get(i).getPicturePath();
                MediaItem mediaItem = MediaItem.fromUri(videoPath);
                simpleExoPlayer_tvCast.addMediaItem(mediaItem);
            }

            player_Mira_View.setControllerShowTimeoutMs(2000);
            player_Mira_View.setPlayer(simpleExoPlayer_tvCast);
            simpleExoPlayer_tvCast.prepare();
            simpleExoPlayer_tvCast.play();

            // C.TIME_UNSET starts the chosen item at its default position rather than at a fixed
            // time.
            simpleExoPlayer_tvCast.seekTo(position, C.TIME_UNSET);
            simpleExoPlayer_tvCast.setPlayWhenReady(true);
        } catch (Exception e) {
            // A failure during setup is logged and the screen closes, as it has nothing to play.
            Log.e("TAG", "Player setup failed", e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and other resources once the screen goes away.
        simpleExoPlayer_tvCast.release();
    }


}
