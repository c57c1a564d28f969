/*
 * Checks and requests the two external-storage permissions. requestPermission asks only when
 * checkPermission reports false, and passes MY_PERMISSIONS_REQUEST so the activity can recognise
 * the result.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static final int MY_PERMISSIONS_REQUEST = 10001;
    private static String[] listPermission = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean checkPermission(Context context) {
        // The result is true when at least one of the two permissions is granted, and false only
        // when both are denied.
        boolean check = false;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            check=true;
        }
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            check = true;
        }
        return check;
    }

    public static void requestPermission(Activity activity) {
        // The request is asynchronous; the answer arrives in the activity's
        // onRequestPermissionsResult with code 10001.
        if (!checkPermission(activity)) {
            ActivityCompat.requestPermissions(activity,
                    listPermission,
                    MY_PERMISSIONS_REQUEST);
        }
    }
}
