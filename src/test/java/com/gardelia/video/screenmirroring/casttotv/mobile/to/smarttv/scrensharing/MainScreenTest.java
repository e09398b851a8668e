/*
 * Checks that three of the main screen's buttons start the guide, video-folder and photo-folder
 * screens, read in order from the shadow application's started intents. The privacy button must
 * show the policy dialog, which closes on yes once its page is scrolled. A second test checks that
 * the text placeholder shows in place of the native ad template when no ad loads.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.PrivacyDialogCast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest extends AppUnderTest {

    @Test
    public void eachButtonOpensItsScreen() {
        ScreenMirroring main = start(ScreenMirroring.class);
        main.findViewById(R.id.btnGuide).performClick();
        assertEquals(Chromecast.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btnVideos).performClick();
        assertEquals(videofolderActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btnPhotos).performClick();
        assertEquals(imagefolderActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.btnPrivacy).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Scrolling the page reveals the close bar that holds yes, as SplashTest checks.
        policy.findViewById(R.id.webview).scrollTo(0, 1);
        policy.findViewById(R.id.yesbtn).performClick();
        assertFalse(policy.isShowing());
        // Closing the policy opened from the main screen does not record it as shown, unlike
        // closing it from the splash in SplashTest.
        assertFalse(PrivacyDialogCast.Companion.isPrivacyShown(app()));
    }

    @Test
    public void adPlaceholderShowsWhenNoAdFills() {
        ScreenMirroring main = start(ScreenMirroring.class);
        // Runs the pending main-thread tasks before the visibility checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adText).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.myTemplate).getVisibility());
    }
}
