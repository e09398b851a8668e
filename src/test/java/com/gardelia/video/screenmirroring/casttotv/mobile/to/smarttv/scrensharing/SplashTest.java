/*
 * Drives LocalCast, the splash, through its timer and continue button and checks which screen each
 * continue opens. With ads on and the app not bought, the purchase screen opens on the first
 * continue and again on the fifth. The three continues in between open the main screen, and
 * PrefAdsCast.getButtonClick reads 2, 1 and 4 after them. Buying the app or turning ads off skips
 * the purchase screen. The last test gets the privacy page through the WebView client's
 * interceptor, reveals its close bar by scrolling, and checks that closing it from the splash
 * hides the link on the next start.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.PrefAdsCast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.PrivacyDialogCast;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection.purchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashTest extends AppUnderTest {

    /** Starts the splash, lets its 5 seconds pass and taps continue; gives the screen it opened. */
    private static Intent continueFromSplash() {
        // Each call starts a new splash, while PrefAdsCast's stored values carry over within one
        // test, so repeated calls advance its counter.
        LocalCast splash = start(LocalCast.class);
        View next = splash.findViewById(R.id.splash_click);
        assertEquals(View.GONE, next.getVisibility());
        // The continue button appears only after the splash's 5-second delay, run here on
        // Robolectric's clock.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // Runs main-thread work posted by the click before the finishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        return nextStarted();
    }

    @Test
    public void everyFourthContinueOpensThePurchaseScreen() {
        // Creates the lazily started app before the preference reads below.
        app();
        assertTrue(PrefAdsCast.isAdsEnable(app()));
        assertEquals("enable", PrefAdsCast.getNativeAd(app()).getAdStatus());

        assertEquals(purchaseActivity.class.getName(), continueFromSplash().getComponent().getClassName());
        // Continues 2 to 4 open the main screen; each number is the counter read right after that
        // continue.
        for (int counter : new int[]{2, 1, 4}) {
            assertEquals(ScreenMirroring.class.getName(), continueFromSplash().getComponent().getClassName());
            assertEquals(counter, PrefAdsCast.getButtonClick(app()));
        }
        assertEquals(purchaseActivity.class.getName(), continueFromSplash().getComponent().getClassName());
    }

    @Test
    public void purchasedOrAdsOffGoStraightToTheMainScreen() {
        PrefAdsCast.setAppPurchased(app(), true);
        assertEquals(ScreenMirroring.class.getName(), continueFromSplash().getComponent().getClassName());

        PrefAdsCast.setAppPurchased(app(), false);
        PrefAdsCast.setAdsEnable(app(), false);
        assertEquals(ScreenMirroring.class.getName(), continueFromSplash().getComponent().getClassName());
        // The counter still reaches 4 over these two continues, even though both skip the purchase
        // screen.
        assertEquals(4, PrefAdsCast.getButtonClick(app()));
    }

    @Test
    public void closingThePolicyFromTheSplashHidesItsLinkOnTheNextStart() throws Exception {
        LocalCast splash = start(LocalCast.class);
        View link = splash.findViewById(R.id.tv_privacy);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();

        android.app.Dialog policy = ShadowDialog.getLatestDialog();
        WebView page = policy.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The address points at the app's bundled assets, so the HTML can be taken from the
        // client's interceptor below with no network.
        assertEquals("https://appassets.androidplatform.net/assets/index.html", url);
        // Robolectric's WebView loads nothing, so the test asks the client's
        // shouldInterceptRequest directly for what it would serve.
        WebResourceResponse served = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, url);
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        served.getData().transferTo(html);
        assertTrue(html.toString("UTF-8").contains("Privacy Policy"));

        View closeBar = policy.findViewById(R.id.rlp);
        // The close bar stays hidden until the page scrolls, so the policy must be scrolled before
        // it can be closed.
        assertEquals(View.GONE, closeBar.getVisibility());
        page.scrollTo(0, 1);
        assertEquals(View.VISIBLE, closeBar.getVisibility());
        policy.findViewById(R.id.yesbtn).performClick();
        assertFalse(policy.isShowing());
        // Closing from the splash stores the shown flag, which the next splash reads to hide its
        // link.
        assertTrue(PrivacyDialogCast.Companion.isPrivacyShown(app()));

        assertEquals(View.GONE, start(LocalCast.class).findViewById(R.id.tv_privacy).getVisibility());
    }
}
