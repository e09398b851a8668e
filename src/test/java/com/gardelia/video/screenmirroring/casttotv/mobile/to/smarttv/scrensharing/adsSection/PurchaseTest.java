/*
 * Checks the purchase screen. Its close button leads back to the main screen. The remove-ads flow
 * leaves the app unpaid both when billing cannot run and when a purchase arrives whose signature
 * does not verify.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.AppUnderTest;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.ScreenMirroring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PurchaseTest extends AppUnderTest {

    @Test
    public void closeOpensTheMainScreen() {
        purchaseActivity screen = start(purchaseActivity.class);
        screen.findViewById(R.id.crosspch_btn).performClick();
        assertEquals(ScreenMirroring.class.getName(), nextStarted().getComponent().getClassName());
        // isFinishing shows the purchase screen closed itself after starting the main one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void removeAdsWithoutBillingOnTheDeviceLeavesTheAppUnpaid() throws Exception {
        purchaseActivity screen = start(purchaseActivity.class);
        screen.findViewById(R.id.btn_pchrm).performClick();
        // Billing answers asynchronously, so the test waits until an error toast appears; only the
        // start of the text, Error, is checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertFalse(PrefAdsCast.isAppPurchased(screen));
    }

    @Test
    public void aPurchaseWhoseSignatureCannotBeVerifiedIsRefused() throws Exception {
        purchaseActivity screen = start(purchaseActivity.class);
        // The JSON marks remove_ads as purchased and acknowledged, so only the signature is left
        // to reject it.
        Purchase bought = new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "c2lnbmVk");
        // handlePurchases is called directly, as a billing update would call it. The toast is
        // posted, so the looper is drained before the toast is read.
        new REmoveAdCast(screen).handlePurchases(Collections.singletonList(bought));
        ShadowLooper.idleMainLooper();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefAdsCast.isAppPurchased(screen));
    }
}
