/*
 * Tests the screenshot module through RecordingPromise, whose settlements list holds "resolve" or
 * "reject" followed by the arguments. The success case decodes the written PNG and compares its
 * size with the activity's decor view. The failure cases call the module before any activity
 * exists, and after the cache directory is replaced by a plain file.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.AppHarness.RecordingPromise;
import com.dalnera.airwave.modules.bugreportscreenshot.AirwaveBugReportScreenshotModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Native graphics mode gives real bitmaps, so the written PNG decodes with real dimensions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirwaveBugReportScreenshotModuleTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    /**
     * Settlements are read as soon as this returns, so the tests expect the module to settle the
     * promise before takeScreenshot returns.
     */
    private static RecordingPromise takeScreenshot() {
        RecordingPromise promise = new RecordingPromise();
        ((AirwaveBugReportScreenshotModule) AppHarness.module("AirwaveBugReportScreenshotModule")).takeScreenshot(promise);
        return promise;
    }

    @Test
    public void takesAPngOfTheCurrentActivity() throws Exception {
        Activity activity = AppHarness.start().getCurrentReactContext().currentActivity();
        View window = activity.getWindow().getDecorView();

        RecordingPromise promise = takeScreenshot();

        // Index 0 is the outcome and index 1 is the file URI string of the saved image.
        assertEquals("resolve", promise.settlements.get(0));
        Uri uri = Uri.parse((String) promise.settlements.get(1));
        assertEquals("file", uri.getScheme());
        Bitmap png;
        try (InputStream in = new FileInputStream(uri.getPath())) {
            png = BitmapFactory.decodeStream(in);
        }
        assertTrue(window.getWidth() > 0);
        // The image must match the decor view exactly; the width check above rules out a match
        // where both sizes are zero.
        assertEquals(Arrays.asList(window.getWidth(), window.getHeight()), Arrays.asList(png.getWidth(), png.getHeight()));
    }

    @Test
    public void rejectsWithoutAnActivityOrWhenTheFileCannotBeWritten() throws Exception {
        // Runs before AppHarness.start, so there is no current activity and the promise is
        // rejected with code ERROR.
        assertEquals(Arrays.asList("reject", "ERROR", "Activity is null"), takeScreenshot().settlements);

        Activity activity = AppHarness.start().getCurrentReactContext().currentActivity();
        File cache = activity.getCacheDir();
        // The cache directory is emptied first because File.delete refuses a non-empty directory.
        // A plain file then takes its place, so writing the screenshot fails.
        for (File file : cache.listFiles()) {
            file.delete();
        }
        assertTrue(cache.delete() && cache.createNewFile());

        RecordingPromise promise = takeScreenshot();

        assertEquals(Arrays.asList("reject", "ERROR"), promise.settlements.subList(0, 2));
        // The message is a fixed prefix followed by details of the write failure.
        assertTrue(((String) promise.settlements.get(2)).startsWith("Failed to take screenshot: "));
    }
}
