/*
 * Tests the recommendations GraphQL client end to end against a local GraphQL server that
 * EngageEnvironment starts and points the app at. Each test runs the client's suspending fetch to
 * completion on the test thread. It then checks what the server recorded, the parsed
 * RecommendationBatch (or null on failure), and the newest event log line. Replies set through
 * server.reply replace the server's own answer, and that is how the failure paths are driven.
 * tearDown closes the app transport and stops the server, which also clears the endpoint property.
 */
package com.dalnera.airwave.engage.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.ApplicationContextHolder;
import X.EntityType;
import X.EventLogger;
import X.ExperimentKeys;
import X.Recommendation;
import X.RecommendationBatch;
import X.SharedStateFactory;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dalnera.airwave.AppHarness;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import shared.UserSessionProvider;

@RunWith(RobolectricTestRunner.class)
public class AirwaveGoogleRecommendationsGraphQLClientTest {
    /**
     * Rebuilt for every test, so its requests and headers lists start empty and grow in request
     * order; headers.get(1) is the second fetch's headers.
     */
    private EngageEnvironment server;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        server = new EngageEnvironment();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppHarness.closeTransport();
        server.close();
    }

    /**
     * runBlocking passes the coroutine's continuation straight into the suspend function, so the
     * test thread waits for the result. The cast is needed because runBlocking is typed to Object
     * here. Failed fetches come back as null.
     */
    static RecommendationBatch fetch() throws InterruptedException {
        return (RecommendationBatch) BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AirwaveGoogleRecommendationsGraphQLClient.INSTANCE.fetchRecommendations(continuation));
    }

    /**
     * Returns the message of the newest item under EventLogger.TAG; with no items logged, size() -
     * 1 is -1 and get throws.
     */
    static String lastEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(EventLogger.TAG);
        return events.get(events.size() - 1).msg;
    }

    @Test
    public void fetchPostsThePersistedQueryAndParsesTheShortformThenTheLongformItems() throws Exception {
        ((UserSessionProvider) SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get()).login("42", "token-42");

        RecommendationBatch batch = fetch();

        // Each recorded entry is method, URI and form body, and a one-element list proves exactly
        // one request was sent. variables=%7B%7D is the URL-encoded empty JSON object "{}".
        assertEquals(Arrays.asList("POST /graphql_www client_doc_id=7391846205517342&variables=%7B%7D"
                + "&fb_api_req_friendly_name=AirwaveTvDiscoveryRecommendationsQuery"), server.requests);
        assertEquals("application/json", server.headers.get(0).getFirst("Accept"));
        assertEquals("AirwaveTvDiscoveryRecommendationsQuery", server.headers.get(0).getFirst("X-FB-Friendly-Name"));
        assertEquals("token-42", server.headers.get(0).getFirst("Authorization"));
        assertEquals("FOR_YOU", batch.recommendationType);
        assertEquals(3, batch.items.size());
        // All fields are compared as one list, so a failure shows every mismatch at once. The
        // playback URL carries the batch type as retrievalType and the URL-encoded, quoted topic
        // "For you".
        Recommendation first = (Recommendation) batch.items.get(0);
        assertEquals(Arrays.asList(EntityType.REEL, 720, 1280, 1234, 12345L, "3141592653", "Reel 3141592653",
                        "https://images.example/3141592653_720.jpg",
                        "airwave://p/3141592653?retrievalType=FOR_YOU&topic=%22For%20you%22", "Recommended for You",
                        "engage-account-1", "https://www.photoshare.example/reel/AbCdEf",
                        "Sunset over the bay\nshot from the pier", "harbourlights"),
                Arrays.asList(first.entityType, first.width, first.height, first.itemCount, first.durationMs, first.title,
                        first.subtitle, first.imageUrl, first.playbackUrl, first.clusterId, first.accountId,
                        first.fallbackUrl, first.description, first.creatorHandle));
        // The second item's answer lacks an item count and a fallback URL, and those fields stay
        // null rather than taking a default.
        Recommendation second = (Recommendation) batch.items.get(1);
        assertNull(second.itemCount);
        assertNull(second.fallbackUrl);
        // rec_count matches batch.items.size() (3) and rec_type matches batch.recommendationType.
        assertEquals("RECS_FETCH_SUCCESS {rec_count=3, rec_type=FOR_YOU}", lastEvent());

        // Logged out, with long-form videos on: no Authorization, and the longform item comes last.
        ((UserSessionProvider) SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get()).logout();
        // The config override is read from shared preferences. With the long-form flag on, one
        // extra item is appended after the three short-form ones: 3 + 1 = 4, and it sits at index
        // 3.
        EngageEnvironment.setConfig("{\"LFV_RECOMMENDATIONS_PUBLISH_ENABLED\": true}");
        batch = fetch();

        assertNull(server.headers.get(1).getFirst("Authorization"));
        assertEquals(4, batch.items.size());
        Recommendation longform = (Recommendation) batch.items.get(3);
        // 600000 ms is a 10-minute video.
        assertEquals(Arrays.asList(EntityType.LONGFORM, "1618033988", "Long-form videos", 600000L),
                Arrays.asList(longform.entityType, longform.title, longform.clusterId, longform.durationMs));
        assertEquals("RECS_FETCH_SUCCESS {rec_count=4, rec_type=FOR_YOU}", lastEvent());
    }

    @Test
    public void withoutADocIdNothingIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Wraps the real app in an Application whose getAssets returns the system assets, so the
        // app's own assets are hidden. The test expects the persisted query id to be looked up
        // there.
        ApplicationContextHolder.set(new Application() {
            {
                // Runs in the anonymous class's initializer, so every call except getAssets is
                // delegated to the real application.
                attachBaseContext(app);
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        // The finally block restores the real application even if the assertion fails.
        try {
            assertNull(fetch());
        } finally {
            ApplicationContextHolder.set(app);
        }
        // No request reached the server, because the client gave up before sending.
        assertTrue(server.requests.isEmpty());
        assertEquals("RECS_FETCH_FAIL Missing persisted query id for AirwaveTvDiscoveryRecommendationsQuery in airwave-android"
                + " {reason=no_client_doc_id}", lastEvent());
    }

    @Test
    public void failedAnswersGiveNullAndAnAnswerWithoutDataAnEmptyBatch() throws Exception {
        // A non-2xx status gives null and logs only the status code.
        server.reply(500, "{}");
        assertNull(fetch());
        assertEquals("RECS_FETCH_FAIL {http_code=500}", lastEvent());

        // Both GraphQL error shapes are handled the same way: an "error" object, and an "errors"
        // array with at least one entry.
        for (String graphQlError : new String[] {"{\"error\": {\"message\": \"denied\"}}", "{\"errors\": [{}]}"}) {
            server.reply(200, graphQlError);
            assertNull(fetch());
            assertEquals("RECS_FETCH_FAIL GraphQL error in recommendations response {reason=graphql_error, http_code=200}",
                    lastEvent());
        }

        // A body that is not JSON gives a parse_error, still tagged with the 200 status.
        server.reply(200, "<html>");
        assertNull(fetch());
        assertEquals("RECS_FETCH_FAIL Failed to parse GraphQL recommendations response {reason=parse_error, http_code=200}",
                lastEvent());

        // An empty "errors" array is not treated as a failure. With no data the batch is empty,
        // its type is null, and rec_type is left out of the event.
        server.reply(200, "{\"errors\": []}");
        RecommendationBatch empty = fetch();
        assertNull(empty.recommendationType);
        assertTrue(empty.items.isEmpty());
        assertEquals("RECS_FETCH_SUCCESS {rec_count=0}", lastEvent());

        // OkHttp's read timeout is 10 s.
        server.replyDelayMs = 11_000;
        // The delay only applies because a reply body is still set from the previous step. No
        // status arrives before the client gives up, so the event logs http_code=-1.
        assertNull(fetch());
        assertEquals("RECS_FETCH_TIMEOUT {http_code=-1}", lastEvent());
    }
}
