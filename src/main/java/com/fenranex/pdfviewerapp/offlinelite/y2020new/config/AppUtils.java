/*
 * Collects small helpers: readable file sizes, string settings in the "pref" preferences file,
 * fragment add and replace transactions, and an inclusive random integer. All four fragment
 * helpers follow one rule: a fragment already registered under the tag is reused, and otherwise
 * the passed fragment is used.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;

import java.math.BigDecimal;

public class AppUtils {

    /**
     * Divides by 1024 at each step and picks the first unit whose value is under 1024: 500 gives
     * "500 bytes", 1536 gives "1.50 KB", 3145728 gives "3.00 MB", and 2 GiB or more gives a "GBs"
     * value, each rounded half up to two decimals.
     */
    public static String getFileLength(long sizeByte) {
        double oneGigaByte = 1024;
        double oneMegaByte = 1024;
        double oneKiloByte = 1024;
        double kB = sizeByte / oneKiloByte;
        double mB = kB / oneMegaByte;
        double gB = mB / oneGigaByte;
        String text = "";
        if (sizeByte < oneKiloByte) {
            text = sizeByte + " bytes";
        } else if (kB < oneKiloByte) {
            text = new BigDecimal(kB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " KB";
        } else if (mB < oneMegaByte) {
            text = new BigDecimal(mB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " MB";

        } else {
            text = new BigDecimal(gB).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " GBs";
        }
        return text;
    }


    public static String getSetting(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(
                AppConfig.PREF,
                Context.MODE_PRIVATE);
        // Returns an empty string when the key was never saved.
        return pref.getString(key, "");
    }

    public static void saveSettings(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(
                AppConfig.PREF,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success flag is discarded.
        pref.edit().putString(key, value).commit();
    }

    public static void addFragmentWithOutBackStack(FragmentManager fragmentManager, final Fragment fragment, int resId, String tag) {
        Fragment fm = fragmentManager.findFragmentByTag(tag);
        if (fm == null) {
            fm = fragment;
        }
        // The four animations are enter and exit for this transaction, followed by popEnter and
        // popExit, which run when a back-stacked transaction is reversed.
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
                .add(resId, fm, tag).commit();
    }

    /**
     * Same as the previous helper, but the transaction is recorded under the tag, so Back removes
     * the added fragment.
     */
    public static void addFragmentBackStack(FragmentManager fragmentManager, final Fragment fragment, int resId, String tag) {
        Fragment fm = fragmentManager.findFragmentByTag(tag);
        if (fm == null) {
            fm = fragment;
        }
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
                .add(resId, fm, tag).addToBackStack(tag).commit();
    }

    public static void replaceFragmentWithOutBackStack(FragmentManager fragmentManager, final Fragment fragment, int resId, String tag) {
        Fragment fm = fragmentManager.findFragmentByTag(tag);
        if (fm == null) {
            fm = fragment;
        }
        // This variant sets no animations and records no back stack entry.
        fragmentManager.beginTransaction()
                .replace(resId, fm, tag).commit();
    }

    public static void replaceFragmentBackStack(FragmentManager fragmentManager, final Fragment fragment, int resId, String tag) {
        Fragment fm = fragmentManager.findFragmentByTag(tag);
        if (fm == null) {
            fm = fragment;
        }
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
                .replace(resId, fm, tag).addToBackStack(tag).commit();
    }

    public static int getRandomIndex(int start, int end) {
        // Both ends are inclusive: start 1 and end 6 give range 6, Math.random() times 6 truncates
        // to 0..5, and adding 1 gives 1..6.
        int range = (end - start) + 1;
        return (int) (Math.random() * range) + start;
    }
}
