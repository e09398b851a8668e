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

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushAndRemoteSettingsTest extends AppUnderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetTheDatabase() {
        System.clearProperty("firebase.database.url");
    }

    private static Notification deliver(String iconUrl) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New on your TV");
        message.putString("gcm.n.body", "Cast your holiday photos");
        message.putString("gcm.n.tag", "news");
        message.putString("gcm.n.icon", iconUrl);
        Robolectric.setupService(FirebaseMessagingMira.class).onMessageReceived(new RemoteMessage(message));
        return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** The colour at the middle of the notification's large icon. */
    private static int largeIconColour(Notification notification) {
        Bitmap icon = ((BitmapDrawable) notification.getLargeIcon().loadDrawable(app())).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    public void aMessagePostsItsNotificationThatOpensTheMainScreen() {
        Notification shown = deliver(null);
        assertEquals("New on your TV", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cast your holiday photos", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app().getString(R.string.app_name), shown.getChannelId());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ScreenMirroring.class.getName(), tap.getComponent().getClassName());
        assertEquals("fcm", tap.getStringExtra("from"));
        assertEquals(0xFF3949AB, largeIconColour(shown));
    }

    @Test
    public void theLargeIconIsDownloadedFromTheMessagesIconUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap served = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        served.eraseColor(Color.RED);
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            assertEquals(Color.RED, largeIconColour(deliver("http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png")));
        } finally {
            server.stop(0);
        }
    }

    private void serveAds(String json) throws Exception {
        File database = folder.newFolder();
        Files.write(new File(database, "Ads.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.url", database.toURI().toString());
    }

    @Test
    public void remoteSettingsStoreEachEntryInTheSlotItsTitleNames() throws Exception {
        serveAds("[{\"ad_id\":\"enable\",\"ad_title\":\"status\"},"
                + "{\"ad_id\":\"unit-1\",\"ad_title\":\"interstitial\",\"ad_type\":\"admob\",\"ad_status\":\"enable\"},"
                + "{\"ad_id\":\"unit-2\",\"ad_title\":\"native\",\"ad_type\":\"admob\",\"ad_status\":\"disable\"}]");
        start(LocalCast.class);
        waitFor(() -> PrefAdsCast.getInterstitialAd(app()) != null);
        assertEquals(new Ads("unit-1", "interstitial", "admob", "enable"), PrefAdsCast.getInterstitialAd(app()));
        assertEquals(new Ads("unit-2", "native", "admob", "disable"), PrefAdsCast.getNativeAd(app()));
        assertTrue(PrefAdsCast.isAdsEnable(app()));
    }

    @Test
    public void remoteSettingsTurnAdsOffWhenTheFirstEntryIsNotEnable() throws Exception {
        serveAds("[{\"ad_id\":\"disable\",\"ad_title\":\"status\"},"
                + "{\"ad_id\":\"unit-1\",\"ad_title\":\"interstitial\",\"ad_type\":\"admob\",\"ad_status\":\"enable\"}]");
        start(LocalCast.class);
        waitFor(() -> !PrefAdsCast.isAdsEnable(app()));
        assertFalse(PrefAdsCast.isAdsEnable(app()));
        assertNull(PrefAdsCast.getInterstitialAd(app()));
    }
}
