/*
 * Tests that the exceptions manager writes each report as a JSON file under crash_reports in the
 * app's files directory. reports() reads them back sorted by file name, and the tests expect that
 * order to match the order of reporting. It covers fatal and soft reports with their formatted
 * stack, and how extraData is merged. It also checks that malformed extra data throws to the
 * caller without a file being written.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.exceptions.AirwaveExceptionsManagerModule;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirwaveExceptionsManagerModuleTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    private static AirwaveExceptionsManagerModule module() {
        return AppHarness.module("ExceptionsManager");
    }

    private static List<JSONObject> reports() throws Exception {
        // listFiles returns null when the directory does not exist yet, which yields an empty
        // list.
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash_reports").listFiles();
        List<JSONObject> reports = new ArrayList<>();
        if (files != null) {
            // File sorts by pathname.
            Arrays.sort(files);
            for (File file : files) {
                reports.add(new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
            }
        }
        return reports;
    }

    /**
     * Minimal payload with message and id. When extraData is given it is passed as a string, which
     * the module must parse as JSON.
     */
    private static WritableNativeMap report(String extraData) {
        WritableNativeMap data = new WritableNativeMap();
        data.putString("message", "boom");
        data.putInt("id", 3);
        if (extraData != null) {
            data.putString("extraData", extraData);
        }
        return data;
    }

    @Test
    public void fatalAndSoftExceptionsAreReportedWithTheirStack() throws Exception {
        AppHarness.start();
        WritableNativeMap frame = new WritableNativeMap();
        frame.putString("methodName", "render");
        frame.putInt("lineNumber", 12);
        frame.putInt("column", 4);
        WritableNativeArray stack = new WritableNativeArray();
        stack.pushMap(frame);

        // The message becomes the text plus ", stack:\n", then one "method@line:column\n" per
        // frame, giving "boom, stack:\nrender@12:4\n". An empty stack leaves only ", stack:\n".
        module().reportFatalException("boom", stack, 1);
        module().reportSoftException("oops", new WritableNativeArray(), 2);

        List<JSONObject> reports = reports();
        assertEquals(2, reports.size());
        assertEquals("boom, stack:\nrender@12:4\n", reports.get(0).getString("message"));
        assertTrue(reports.get(0).getBoolean("isFatal"));
        // The module is called directly, so the recorded thread is the test thread.
        assertEquals(Thread.currentThread().getName(), reports.get(0).getString("thread"));
        assertEquals("oops, stack:\n", reports.get(1).getString("message"));
        assertFalse(reports.get(1).getBoolean("isFatal"));
    }

    @Test
    public void extraDataIsMergedUnderTheReportsOwnFields() throws Exception {
        AppHarness.start();
        WritableNativeMap extra = new WritableNativeMap();
        extra.putString("screen", "home");
        // The report's own "name" of TypeError must win over this extraData "name" of "shadowed".
        extra.putString("name", "shadowed");
        WritableNativeMap data = report(null);
        data.putMap("extraData", extra);
        data.putString("name", "TypeError");
        data.putString("originalMessage", "raw");
        data.putString("componentStack", "in App");
        // A null field outside the merged set; extraData ends with exactly 4 keys: screen, name,
        // originalMessage and componentStack.
        data.putNull("unrelated");

        module().reportException(data);
        module().reportException(report(null));
        try {
            // The malformed string throws JSONException before any file is written, so the count
            // below stays at 2.
            module().reportException(report("{not json"));
            fail();
        } catch (JSONException expected) {
            // Malformed extra data reaches the caller.
        }

        List<JSONObject> reports = reports();
        assertEquals(2, reports.size());
        JSONObject extraData = new JSONObject(reports.get(0).getString("extraData"));
        assertEquals(Arrays.asList("home", "TypeError", "raw", "in App", 4), Arrays.asList(extraData.get("screen"),
                extraData.get("name"), extraData.get("originalMessage"), extraData.get("componentStack"), extraData.length()));
        // With no extraData supplied, the field is absent rather than empty.
        assertFalse(reports.get(1).has("extraData"));
    }
}
