/*
 * Handles the single in-app product remove_ads through the Play Billing client and records the
 * outcome in PrefAdsCast's purchased flag. Construction connects at once and queries owned
 * purchases; purchaseButtonClicked looks up the product details and launches the purchase screen,
 * whose result comes back through listener. Purchase lists found at start or returned by a
 * purchase go through handlePurchases, which checks the signature, acknowledges new purchases
 * through ackPurchase and then sets the flag and recreates the activity. The billingClient field
 * is shared by all of these, can be replaced by a new client, and onDestroyActivity ends whichever
 * client it holds last.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class REmoveAdCast {

    /**
     * The product id queried for details and matched against the first SKU of every purchase.
     */
    public static final String PRODUCT_ID = "remove_ads";
    private Activity activity;
    private BillingClient billingClient;

    /**
     * Leaves activity and billingClient null; purchaseButtonClicked needs a client, which only the
     * Activity constructor sets up.
     */
    public REmoveAdCast() {
    }

    public REmoveAdCast(Activity activity) {
        this.activity = activity;

        // Field initializers such as listener and ackPurchase run before this constructor body, so
        // they are already set when checkPurchases builds the client.
        checkPurchases();

    }

    /**
     * Starts an asynchronous connection; the purchase query runs only once setup reports OK, and
     * any other setup result leaves the purchased flag as it was.
     */
    void checkPurchases() {

        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(listener)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                   // A non-empty list goes through handlePurchases; an empty one clears the
                   // purchased flag, so the flag follows what the store reports at each start.
                   billingClient.queryPurchasesAsync("inapp", (result, list) -> {
                        if (list.size() > 0) {
                            handlePurchases(list);
                        } else {
                            PrefAdsCast.setAppPurchased(activity, false);
                        }
                    });


                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Receives the result of each launchBillingFlow call made on a client built with this
     * listener.
     */
    PurchasesUpdatedListener listener = (billingResult, list) -> {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

            handlePurchases(list);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // On ITEM_ALREADY_OWNED the purchases are fetched again synchronously and run through
            // the same handling, so an owner who tries to buy again still gets the flag set.
            Purchase.PurchasesResult queryAlready = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> alreadyPurchases = queryAlready.getPurchasesList();

            if (alreadyPurchases != null) {
                handlePurchases(alreadyPurchases);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Toast.makeText(activity.getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();

        } else {

            Toast.makeText(activity.getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * If the client is not ready, as right after construction while the first connection may still
     * be pending, a new client is built and connected and the purchase starts only when its setup
     * reports OK.
     */
    public void purchaseButtonClicked() {

        if (billingClient.isReady()) {

            initiatePurchase();

        } else {
            billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases()
                    .setListener(listener)
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        initiatePurchase();

                    } else {

                        Toast.makeText(activity.getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }


    /**
     * Asks the store for the details of PRODUCT_ID alone and launches the purchase screen with the
     * first detail returned; an empty result shows only a not-found toast.
     */
    private void initiatePurchase() {

        List<String> skuList = new ArrayList<>();
        skuList.add(PRODUCT_ID);
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    if (list != null && list.size() > 0) {

                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(list.get(0))
                                .build();
                        billingClient.launchBillingFlow(activity, flowParams);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Only purchases whose first SKU equals PRODUCT_ID are acted on; others are skipped. A failed
     * signature check returns at once, so later purchases in the same list are not handled.
     */
    void handlePurchases(List<Purchase> purchases) {

        for (Purchase purchase : purchases) {

            //if item is purchased
            if (PRODUCT_ID.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {

                    // Invalid purchase
                    // show error to user
                    Toast.makeText(activity.getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();

                    return;

                }

                // else purchase is valid
                //if item is purchased and not acknowledged
                if (!purchase.isAcknowledged()) {

                    // The flag is not set here; it is set in ackPurchase once the store confirms
                    // the acknowledgement.
                    AcknowledgePurchaseParams acknowledgePurchaseParams =

                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);

                }

                //else item is purchased and also acknowledged

                else {

                    // The check makes the toast and recreate happen only when the flag changes
                    // from false to true, so repeated purchase queries do not restart the activity
                    // each time.
                    if (!PrefAdsCast.isAppPurchased(activity)) {

                        PrefAdsCast.setAppPurchased(activity, true);

                        Toast.makeText(activity.getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();

                        activity.recreate();

                    }

                }

            }

            // else purchase is pending
            else if (PRODUCT_ID.equals(purchase.getSkus().get(0))

                    && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {

                Toast.makeText(activity.getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();

            }

            // else purchase is unknown

            else if (PRODUCT_ID.equals(purchase.getSkus().get(0))

                    && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {

                // An unknown state clears the flag, so the app counts as unpurchased until a later
                // query reports the purchase as PURCHASED.
                PrefAdsCast.setAppPurchased(activity, false);

                Toast.makeText(activity.getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();

            }

        }

    }

    /**
     * Returns the result of JSecurityMira.verifyPurchase for the key in the app_purchase_key
     * string resource; an IOException from it counts as an invalid signature.
     */
    private boolean verifyValidSignature(String sData, String sSignature) {

        try {

            return JSecurityMira.verifyPurchase(activity.getResources().getString(R.string.app_purchase_key), sData, sSignature);

        } catch (IOException e) {

            return false;
        }

    }

    /**
     * Runs after the store answers an acknowledgement. On OK it sets the flag and recreates the
     * activity, guarded as in handlePurchases; on any other code nothing is stored and the
     * purchase stays unacknowledged, so the next handlePurchases call tries again.
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                //if purchase is acknowledged

                if (!PrefAdsCast.isAppPurchased(activity)) {

                    PrefAdsCast.setAppPurchased(activity, true);

                    Toast.makeText(activity.getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();

                    activity.recreate();

                }

            }

        }

    };

    /**
     * Ends only the client currently held in billingClient.
     */
    public void onDestroyActivity() {

        if (billingClient != null) {

            billingClient.endConnection();

        }

    }


}
