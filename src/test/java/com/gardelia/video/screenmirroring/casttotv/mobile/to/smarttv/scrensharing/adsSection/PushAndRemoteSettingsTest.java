/*
 * Exercises the app's Firebase messaging service and its remote ad settings. Messages are built as
 * raw bundles and handed straight to the service. The posted notification is read back from the
 * shadow NotificationManager, including its large icon, which is either a default or an image
 * fetched from a local HTTP server. The settings tests write an Ads node as JSON into a temporary
 * folder, point the system property firebase.database.url at it, start LocalCast and wait until
 * PrefAdsCast reflects the node. Rewriting the node checks that later changes are followed.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.AppUnderTest;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.LocalCast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.ScreenMirroring;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushAndRemoteSettingsTest extends AppUnderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetTheDatabase() {
        // The database URL is process-wide state, so it is cleared after each test to keep one
        // test's folder out of the next.
        System.clearProperty("firebase.database.url");
    }

    /** Delivers a notification message with no tag, as most are sent. */
    private static Notification deliver(String title, String iconUrl) {
        Bundle message = new Bundle();
        // gcm.n.e set to 1 marks the bundle as a notification message; the other gcm.n keys carry
        // its title, body and icon URL, any of which may be null here.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", title);
        message.putString("gcm.n.body", "Cast your holiday photos");
        message.putString("gcm.n.icon", iconUrl);
        Robolectric.setupService(FirebaseMessagingMira.class).onMessageReceived(new RemoteMessage(message));
        // The service posts with id 1 and no tag, so a second delivery replaces the first and this
        // lookup finds the latest.
        return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** The colour at the middle of the notification's large icon. */
    private static int largeIconColour(Notification notification) {
        Bitmap icon = ((BitmapDrawable) notification.getLargeIcon().loadDrawable(app())).getBitmap();
        // A solid-colour source keeps its colour at the centre at any scale, so one pixel is
        // enough to identify the icon.
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    public void aMessagePostsItsNotificationThatOpensTheMainScreen() {
        Notification shown = deliver("New on your TV", null);
        assertEquals("New on your TV", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cast your holiday photos", shown.extras.getString(Notification.EXTRA_TEXT));
        // The channel id is the app name string.
        assertEquals(app().getString(R.string.app_name), shown.getChannelId());
        // Tapping must open ScreenMirroring with a from extra of fcm.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ScreenMirroring.class.getName(), tap.getComponent().getClassName());
        assertEquals("fcm", tap.getStringExtra("from"));
        // With no icon URL, the large icon is expected to be 0xFF3949AB at its centre.
        assertEquals(0xFF3949AB, largeIconColour(shown));

        // A message without a title still posts, with no title and the same body.
        Notification untitled = deliver(null, null);
        assertNull(untitled.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Cast your holiday photos", untitled.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theLargeIconIsDownloadedFromTheMessagesIconUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap served = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        served.eraseColor(Color.RED);
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free loopback port; the real port is read back when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            // The content length is the exact PNG size, and closing the exchange ends the
            // response.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            assertEquals(Color.RED, largeIconColour(deliver("New on your TV", "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png")));
        } finally {
            // The server is stopped with no delay even when the assertion fails.
            server.stop(0);
        }
    }

    private File database;

    /** Serves the Ads node, or replaces it in one step while the app listens. */
    private void serveAds(String json) throws Exception {
        // Only the first call creates the folder and sets the property, so a later call rewrites
        // the same node the app already listens to.
        if (database == null) {
            database = folder.newFolder();
            System.setProperty("firebase.database.url", database.toURI().toString());
        }
        File next = folder.newFile();
        Files.write(next.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // A fresh file is written and then moved over Ads.json atomically, so a reader sees the
        // old JSON or the new, never half of one. Both files sit in the same temporary folder
        // tree, which the atomic move needs.
        Files.move(next.toPath(), new File(database, "Ads.json").toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }

    @Test
    public void remoteSettingsStoreEachEntryInTheSlotItsTitleNames() throws Exception {
        // The entry titled status turns ads on or off through its ad_id. Each other entry is
        // stored in the slot its ad_title names, with its fields passed to Ads in the order id,
        // title, type, status.
        serveAds("[{\"ad_id\":\"enable\",\"ad_title\":\"status\"},"
                + "{\"ad_id\":\"unit-1\",\"ad_title\":\"interstitial\",\"ad_type\":\"admob\",\"ad_status\":\"enable\"},"
                + "{\"ad_id\":\"unit-2\",\"ad_title\":\"native\",\"ad_type\":\"admob\",\"ad_status\":\"disable\"}]");
        start(LocalCast.class);
        waitFor(() -> PrefAdsCast.getInterstitialAd(app()) != null);
        assertEquals(new Ads("unit-1", "interstitial", "admob", "enable"), PrefAdsCast.getInterstitialAd(app()));
        // A disabled unit is still stored, carrying its disable status.
        assertEquals(new Ads("unit-2", "native", "admob", "disable"), PrefAdsCast.getNativeAd(app()));
        assertTrue(PrefAdsCast.isAdsEnable(app()));
    }

    @Test
    public void remoteSettingsTurnAdsOffWhenTheFirstEntryIsNotEnable() throws Exception {
        serveAds("[{\"ad_id\":\"disable\",\"ad_title\":\"status\"},"
                + "{\"ad_id\":\"unit-1\",\"ad_title\":\"interstitial\",\"ad_type\":\"admob\",\"ad_status\":\"enable\"}]");
        start(LocalCast.class);
        // The node is read asynchronously, so the test waits for the switch to flip before
        // asserting.
        waitFor(() -> !PrefAdsCast.isAdsEnable(app()));
        assertFalse(PrefAdsCast.isAdsEnable(app()));
        // With ads off, the interstitial entry is not stored even though the node holds one.
        assertNull(PrefAdsCast.getInterstitialAd(app()));
    }

    @Test
    public void remoteSettingsFollowALaterChangeOfTheNode() throws Exception {
        serveAds("[{\"ad_id\":\"enable\",\"ad_title\":\"status\"},"
                + "{\"ad_id\":\"unit-1\",\"ad_title\":\"interstitial\",\"ad_type\":\"admob\",\"ad_status\":\"enable\"}]");
        start(LocalCast.class);
        waitFor(() -> PrefAdsCast.getInterstitialAd(app()) != null);

        // Replacing the node while the app listens must turn ads off without a restart.
        serveAds("[{\"ad_id\":\"disable\",\"ad_title\":\"status\"}]");
        waitFor(() -> !PrefAdsCast.isAdsEnable(app()));
        assertFalse(PrefAdsCast.isAdsEnable(app()));
    }
}
