/*
 * Tests the request stream module. Each created stream gets an id, and the module echoes the body
 * and any amends back as onRequestStreamData events; a cancelled stream ends with
 * onRequestStreamTermination. Events are captured through attachJsSide, and AppScopeWork.finish
 * waits for background delivery before assertions. The module's streams map, keyed by id, shows
 * which streams are still open.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.requeststream.AirwaveRequestStreamModule;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.realtime.requeststream.streamref.NativeStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AirwaveRequestStreamModuleTest {
    /**
     * Thread-safe because events may be added off the test thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private AirwaveRequestStreamModule module;

    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Before
    public void startApp() {
        AppHarness.start().attachJsSide((name, params) -> events.add(name + " " + params));
        module = AppHarness.module("RequestStream");
    }

    @Test
    public void createStreamHandsOutIdsInOrderAndEchoesTheBody() throws Exception {
        // Ids start at 1 and rise by one per stream, and come back as doubles.
        assertEquals(1.0, module.createStream("h", "hello", "i"), 0);
        assertEquals(2.0, module.createStream("h", "world", "i"), 0);
        AppScopeWork.finish();

        assertEquals(Arrays.asList("onRequestStreamData [1, hello]", "onRequestStreamData [2, world]"), events);
        // The map is keyed by Long, so get(1L) matches while get(1) would not.
        assertEquals("h", ((NativeStream) module.streams.get(1L)).headers);
    }

    @Test
    public void theStreamCarriesTheCustomEventIdOfTheOverrides() throws Exception {
        WritableNativeMap overrides = new WritableNativeMap();
        overrides.putString("customEventId", "ev-7");
        module.createStreamWithOverrides("h", "b", "i", overrides);
        module.createStreamWithOverrides("h", "b", "i", new WritableNativeMap());
        AppScopeWork.finish();

        assertEquals("ev-7", ((NativeStream) module.streams.get(1L)).customEventId);
        // Without a customEventId in the overrides, the stream's field stays null.
        assertNull(((NativeStream) module.streams.get(2L)).customEventId);
    }

    @Test
    public void amendsEchoUntilTheStreamIsCancelled() throws Exception {
        module.createStream("h", "b", "i");
        AppScopeWork.finish();
        events.clear();

        module.amend(1, "more");
        module.amendWithAck(1, "acked");
        // Amending an unknown id produces no event and no exception.
        module.amend(5, "nobody");
        module.cancel(1);
        AppScopeWork.finish();
        // Once cancelled, stream 1 is removed from the map, so these late amends are dropped
        // silently.
        module.amend(1, "late");
        module.amendWithAck(1, "late");

        assertEquals(Arrays.asList("onRequestStreamData [1, more]", "onRequestStreamData [1, acked]",
                "onRequestStreamTermination [1, cancelled]"), events);
        assertTrue(module.streams.isEmpty());
    }

    @Test
    public void reloadCancelsEveryStreamEvenWhenOneFails() throws Exception {
        module.createStream("h", "b", "i");
        module.createStream("h", "b", "i");
        AppScopeWork.finish();
        // Adds a stream whose cancel throws, to show that invalidation keeps cancelling the others
        // and logs the failure.
        module.streams.put(99L, new NativeStream(null, null, null, data -> { }, reason -> { }) {
            @Override
            public void nativeCancel() {
                throw new IllegalStateException("stuck");
            }
        });
        events.clear();

        // Reloading invalidates the module, which cancels every open stream and empties the map.
        AppHarness.host().reload("test");

        // containsAll, because the order of termination events is not asserted.
        assertTrue(events.containsAll(Arrays.asList("onRequestStreamTermination [1, cancelled]",
                "onRequestStreamTermination [2, cancelled]")));
        assertTrue(module.streams.isEmpty());
        assertEquals("Error cancelling stream 99 during invalidation",
                ShadowLog.getLogsForTag("AirwaveRequestStreamModule").get(0).msg);
    }
}
