/*
 * Finds the launcher through the package manager's launch intent instead of a fixed class, so it
 * follows whatever the manifest declares. It drives that activity through its full lifecycle, then
 * advances the main looper's clock so the splash's delayed work runs. Only then is the window
 * drawn into an ARGB bitmap and saved as a PNG.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric, its host here (not a test): the device gets an ANDROID_ID,
 * the launcher activity starts with the manifest's Application, the splash's 5 seconds pass, and
 * the screen is written to target/start-screen.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the first getApplication call: with @LazyApplication the app is created only
        // then, and it reads this id as it starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "robolectric-device");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the views are laid out and
        // have sizes for the drawing below.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Moves Robolectric's main-looper clock forward 5 seconds and runs the tasks due by then,
        // with no real waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        View decor = screen.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // A relative path, so the file lands under the run's working directory; FileOutputStream
        // does not create a missing target directory.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName()
                + "; screen written to " + out.getAbsolutePath());
    }
}
