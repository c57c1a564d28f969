/*
 * Robolectric test of a first start from the launcher intent, checking the screen, the stored flag
 * and the next screen.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp.SubscriptionOneActivity;

import org.junit.Test;

/**
 * The start: launches the package's launch intent and prints what the screen shows. On a first
 * launch that is the policy agreement, whose tap stores isFirst=1 and moves on.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void firstLaunchShowsAgreeButtonAndTapMovesOn() throws Exception {
        Activity flash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String screen = screen(flash);
        System.out.print(screen);
        // describe prints a resource entry name only for a shown ImageView with a click listener,
        // so this passes only when btnPolicyYes is such a view; on failure the screen text is the
        // message.
        assertTrue(screen, screen.contains("button: btnPolicyYes"));

        flash.findViewById(R.id.btnPolicyYes).performClick();
        assertEquals(1, app.getSharedPreferences("isFirst", Context.MODE_PRIVATE).getInt("isFirst", 0));
        assertNext(SubscriptionOneActivity.class);
    }
}
