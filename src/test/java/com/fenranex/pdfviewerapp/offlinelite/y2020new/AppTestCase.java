/*
 * Base class for Robolectric tests that drive the app as a user would. startApp runs before each
 * test to reset static state, take a fresh application, rebind the preference helper and register
 * the media provider. The other helpers start activities, read the ones the app asked to start,
 * advance the main looper, write files to storage and turn a view tree into text for assertions.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.providers.media.MediaProvider;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.SharePreferencesHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app as Android starts it under Robolectric: each test gets a new application, so the
 * singletons (and FileProvider's roots) an earlier test's application left are cleared, and the media store stand-in is
 * registered as the device's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Application app;

    @Before
    public void startApp() throws Exception {
        // Pairs of a class path below the app package and a static field name; each field is set
        // to null, so the next getInstance or load builds anew on this test's application.
        String[][] singletons = {{"database.PdfRepository", "instance"}, {"activity.inapp.InappObject", "instance"},
                {"adspace.dataconfig.RetrofitClient", "retrofit"}, {"adspace.ShowInterAdMaster", "interstitialAd"},
                {"adspace.ShowInterAdMaster", "loadAdListener"}};
        for (String[] singleton : singletons) {
            // The base package comes from the test's own package:
            // "com.fenranex.pdfviewerapp.offlinelite.y2020new" gains a trailing dot, then
            // "database.PdfRepository" is appended.
            Field field = Class.forName(getClass().getPackage().getName().replaceAll("(y2020new).*", "$1.") + singleton[0])
                    .getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // FileProvider caches its path roots per authority in a static map; clearing it stops
        // roots from an earlier test's application from being reused.
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        BillingClient.setOwnedPurchaseForTest(null);
        app = RuntimeEnvironment.getApplication();
        // SharePreferencesHelper's instance is not among the cleared fields, so this points it at
        // the new application before the app code uses it.
        SharePreferencesHelper.getInstance().initSharePreferencesHelper(app);
        // Content resolver queries for the MediaStore authority now reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Starts the activity the intent names, as Android would, through onResume. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; the launcher intent from the package manager does.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app asked Android to start, or null. */
    protected Intent next() {
        // Each call takes one started intent off the queue, so a second call returns the next one.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertNext(Class<? extends Activity> type) {
        // With nothing started, next() is null, and this throws instead of failing the assertion.
        assertEquals(type.getName(), next().getComponent().getClassName());
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms on the looper plus 10 ms of real sleep. The sleep lets
        // other threads finish and post their results, which the next round then runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            later(10);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static File pdf(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes only a PDF header and an end marker, not a complete document; an existing
            // file of that name is overwritten.
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        return file;
    }

    /** The first view of the type in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** What the screen shows: the activity, then each visible text and button. */
    protected static String screen(Activity activity) {
        StringBuilder text = new StringBuilder("activity: " + activity.getClass().getSimpleName() + "\n");
        describe(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void describe(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            text.append(view.isClickable() ? "button: " : "text: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.hasOnClickListeners()) {
            // The label is the view's id name, so such an ImageView needs an id.
            text.append("button: ").append(view.getResources().getResourceEntryName(view.getId())).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
