package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What every test needs: a device with an ANDROID_ID (App hashes it as it starts, and Robolectric's
 * device has none), the app started from the manifest, and screens opened the way the app opens
 * them. Subclasses carry @LazyApplication(ON) so that the id is set before the app starts.
 */
public abstract class AppUnderTest {

    @Before
    public void giveTheDeviceAnId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "test-device");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        app();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The intent of the next screen that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the screen that an intent of the app names, with that intent. */
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main thread until done holds, for work that answers from another thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
