/*
 * Shows the facebook_view layout as a full-screen overlay window on top of the given activity,
 * then removes it 2.8 seconds later. createView strips the activity's title bar, builds the window
 * parameters and inflates the layout without a parent. It then adds the view through the
 * activity's WindowManager and posts a delayed removal on a Handler bound to the calling thread's
 * Looper.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;

public class FacebookView {

    public static void createView(final Activity activity) {
        // Android accepts requestFeature only before the activity's content is set, so createView
        // must run before setContentView.
        activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams( WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager
                .LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);

        // set position
        windowParams.gravity = Gravity.START | Gravity.TOP;
        windowParams.x = 0;
        windowParams.y = 0;

        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.facebook_view, null);
        windowManager.addView(view, windowParams);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null window token means the view is no longer attached, for example because
                // the activity's window was torn down, and removeView would then throw.
                if (view.getWindowToken() != null) {
                    windowManager.removeView(view);
                }
            }
        }, 2800);
    }
}
