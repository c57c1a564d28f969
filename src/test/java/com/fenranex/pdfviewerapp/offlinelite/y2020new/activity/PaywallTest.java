/*
 * Checks the app's entry flow: the flash screen's policy prompt, the three subscription screens,
 * and how the "vip" preference decides whether the paywall appears at all. Each test drives
 * activities through the AppTestCase helpers. start launches an intent, next returns the intent an
 * activity fired (or null), and later moves time on so delayed steps run. Tests that need a
 * starting state seed "vip" or "isFirst" through SharePreferencesHelper before launching. They
 * then read the purchase result back through vip().
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.flash_activity.FlashActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp.SubscriptionOneActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp.SubscriptionThreeActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp.SubscriptionTwoActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity.SplashActivity;

import org.junit.Test;

/** The entry screen, the three paywalls and the purchase state. */
public class PaywallTest extends AppTestCase {

    /**
     * The short later(10) gives the flash screen's start-up work time to run before callers
     * inspect it; ownedOrBoughtSubscriptionIsStoredAsVip relies on it to find vip already stored.
     */
    private Activity launch() throws Exception {
        Activity flash = start(new Intent(app, FlashActivity.class));
        later(10);
        return flash;
    }

    /**
     * Accepts the policy on a first launch and starts whatever screen the flash screen sent next.
     * Callers can then check which one it was: SplashActivity for a vip user,
     * SubscriptionOneActivity otherwise.
     */
    private Activity agreeAndFollow() throws Exception {
        launch().findViewById(R.id.btnPolicyYes).performClick();
        return start(next());
    }

    /**
     * Reads the flag straight from the "vip" preferences file: 0, the default, means nothing
     * bought, and 1 is what an owned or bought subscription stores.
     */
    private int vip() {
        return app.getSharedPreferences("vip", Context.MODE_PRIVATE).getInt("vip", 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void laterLaunchHidesPromptAndMovesOnAfterThreeSeconds() throws Exception {
        // With "isFirst" already set, the launch counts as a later one: the policy button and text
        // stay invisible and the screen moves on by timer alone.
        SharePreferencesHelper.getInstance().put("isFirst", "isFirst", 1);
        Activity flash = launch();
        assertEquals(View.INVISIBLE, flash.findViewById(R.id.btnPolicyYes).getVisibility());
        assertEquals(View.INVISIBLE, flash.findViewById(R.id.tvPolicy).getVisibility());
        // Just under three seconds after launch nothing has been started; the next 100 ms crosses
        // the mark and the first paywall follows.
        later(2900);
        assertNull(next());
        later(100);
        assertNext(SubscriptionOneActivity.class);
    }

    @Test
    public void everyPolicyTextOpensThePolicyPage() throws Exception {
        Activity flash = launch();
        // The flash screen and all three paywalls use the same tvPolicy id, so one loop checks
        // that each opens a view intent on Utils.POLICY_URL.
        Activity[] screens = {flash, start(new Intent(app, SubscriptionOneActivity.class)),
                start(new Intent(app, SubscriptionTwoActivity.class)), start(new Intent(app, SubscriptionThreeActivity.class))};
        for (Activity screen : screens) {
            screen.findViewById(R.id.tvPolicy).performClick();
            Intent browser = next();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Utils.POLICY_URL, browser.getDataString());
        }
    }

    @Test
    public void vipUserSkipsThePaywall() throws Exception {
        // vip at 1 before launch skips every paywall, so accepting the policy leads straight to
        // SplashActivity.
        SharePreferencesHelper.getInstance().put("vip", "vip", 1);
        assertTrue(agreeAndFollow() instanceof SplashActivity);
    }

    @Test
    public void paywallOneShowsPricesAndLeadsOnUnpaidOrClosed() throws Exception {
        Activity one = agreeAndFollow();
        assertTrue(one instanceof SubscriptionOneActivity);
        // The asserted texts show the price parts empty here: the label keeps its trailing space
        // and the yearly line keeps only its fixed " for /year." wording.
        assertEquals("YEARLY ", text(one, R.id.tvPrice));
        assertTrue(text(one, R.id.tvPriceYearly).contains(" for /year."));
        View close = one.findViewById(R.id.btnClose);
        // The close button starts invisible and appears only after the 5000 ms wait below.
        assertEquals(View.INVISIBLE, close.getVisibility());

        // With no purchase made, both the purchase and trial buttons lead to
        // SubscriptionTwoActivity and leave vip at 0.
        one.findViewById(R.id.btnPurcharSubcription).performClick();
        later(10);
        assertNext(SubscriptionTwoActivity.class);
        one.findViewById(R.id.btnTrial).performClick();
        later(10);
        assertNext(SubscriptionTwoActivity.class);
        assertEquals(0, vip());

        later(5000);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing the first paywall opens the screen kept here as three. On that screen an unpaid
        // purchase tap starts nothing and the trial tap finishes it.
        close.performClick();
        Activity three = start(next());
        assertTrue(text(three, R.id.tvPriceYearly).contains(" for /year."));
        three.findViewById(R.id.btnPurcharSubcription).performClick();
        later(10);
        assertNull(next());
        three.findViewById(R.id.btnTrial).performClick();
        assertTrue(three.isFinishing());
    }

    @Test
    public void paywallTwoClosesThroughTheInterstitialToSplash() throws Exception {
        // The second paywall's interstitial reports loaded within 5000 ms. After the close tap it
        // no longer reports loaded, and SplashActivity follows.
        Activity two = start(new Intent(app, SubscriptionTwoActivity.class));
        assertTrue(text(two, R.id.tvPriceYearly).startsWith("Yearly subscription for"));
        later(5000);
        assertTrue(((SubscriptionTwoActivity) two).interstitialAd.isLoaded());
        two.findViewById(R.id.btnClose).performClick();
        assertFalse(((SubscriptionTwoActivity) two).interstitialAd.isLoaded());
        assertNext(SplashActivity.class);
    }

    @Test
    public void ownedOrBoughtSubscriptionIsStoredAsVip() throws Exception {
        // An owned purchase found during launch sets vip to 1 without any tap. The second half
        // resets vip to 0 and checks that buying on the first paywall stores 1 again and goes on
        // to SplashActivity.
        BillingClient.setOwnedPurchaseForTest(new Purchase(Purchase.PurchaseState.PURCHASED));
        launch();
        assertEquals(1, vip());

        SharePreferencesHelper.getInstance().put("vip", "vip", 0);
        Activity one = start(new Intent(app, SubscriptionOneActivity.class));
        one.findViewById(R.id.btnPurcharSubcription).performClick();
        later(10);
        assertEquals(1, vip());
        assertNext(SplashActivity.class);
    }
}
