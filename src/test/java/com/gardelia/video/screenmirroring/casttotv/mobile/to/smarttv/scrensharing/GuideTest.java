/*
 * Walks from the main screen's guide button into the guide and checks that the slider page and the
 * step text change together as the slider moves by itself every 3 seconds. It also checks when the
 * done link is shown. Tapping done must finish the guide and open Mairacast, whose button must
 * fire the system cast-settings action.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuideTest extends AppUnderTest {

    @Test
    public void guideStepsFollowThePageAndDoneOpensTheCastScreen() throws Exception {
        start(ScreenMirroring.class).findViewById(R.id.btnGuide).performClick();
        Activity guide = follow(nextStarted());
        SliderView slider = guide.findViewById(R.id.imageSlider);
        TextView step = guide.findViewById(R.id.instructionmesg);
        View done = guide.findViewById(R.id.txtDoneNext);

        // The page after each 3-second step goes 1, 2, 1, 0: the slider turns back at the last
        // page instead of wrapping. steps holds the matching text for each page.
        int[] pages = {1, 2, 1, 0};
        int[] steps = {R.string.guide2, R.string.guide3, R.string.guide2, R.string.guide1};
        assertEquals(guide.getString(R.string.guide1), step.getText().toString());
        assertEquals(View.GONE, done.getVisibility());
        for (int i = 0; i < pages.length; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(pages[i], slider.getCurrentPagePosition());
            assertEquals(guide.getString(steps[i]), step.getText().toString());
            // Done stays hidden until the last page is first reached and stays visible after that,
            // even when the slider goes back to earlier pages.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, done.getVisibility());
        }

        done.performClick();
        assertTrue(guide.isFinishing());
        Activity cast = follow(nextStarted());
        assertEquals(Mairacast.class, cast.getClass());
        cast.findViewById(R.id.castButton).performClick();
        // nextStarted takes started intents in order, so this is the cast-settings intent; the
        // Mairacast one was already taken.
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted().getAction());
    }
}
