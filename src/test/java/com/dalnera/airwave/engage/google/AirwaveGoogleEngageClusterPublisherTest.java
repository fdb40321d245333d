/*
 * Runs the Engage cluster publisher on the started app against an EngageEnvironment whose
 * recommendation replies and installed EngageService the tests control. Each publish runs blocking
 * to a PublishResult whose status shows where it ended. The tests check the statuses, the chosen
 * entities, the logged events and the request Bundle handed to EngageService.installed. Setup
 * starts the app before the environment is made, and teardown closes both the transport and the
 * environment's server.
 */
package com.dalnera.airwave.engage.google;

import static com.dalnera.airwave.engage.google.AirwaveGoogleRecommendationsGraphQLClientTest.lastEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import X.EngageClient;
import X.EngageEntity;
import X.EngageService;
import X.EventLogger;
import X.PublishException;
import X.PublishResult;
import X.PublishStatus;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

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

@RunWith(RobolectricTestRunner.class)
public class AirwaveGoogleEngageClusterPublisherTest {
    private EngageEnvironment server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        app = RuntimeEnvironment.getApplication();
        server = new EngageEnvironment();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppHarness.closeTransport();
        server.close();
    }

    /**
     * Runs the suspending publish to completion on the test thread. The lambda passes
     * runBlocking's continuation on to publish, and dryRun controls whether the service is asked
     * at all.
     */
    private PublishResult publish(boolean dryRun) throws InterruptedException {
        AirwaveGoogleEngageClusterPublisher publisher = new AirwaveGoogleEngageClusterPublisher(app);
        return (PublishResult) BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> publisher.publish(continuation, dryRun));
    }

    /**
     * True only when a log line under EventLogger's tag equals the event text exactly, summary
     * counts included.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag(EventLogger.TAG).stream().anyMatch(item -> item.msg.equals(event));
    }

    /**
     * Both config flags are on here. Of four recommendations, three entities survive, split into
     * two clusters: two reels and one long-form video.
     */
    @Test
    public void publishSendsTheClustersOfTheUsableRecommendationsToTheService() throws Exception {
        EngageEnvironment.installPlayServices();
        EngageEnvironment.setConfig("{\"LFV_RECOMMENDATIONS_PUBLISH_ENABLED\": true, \"SYNC_ACROSS_DEVICES_ENABLED\": true}");

        PublishResult result = publish(false);

        assertEquals(PublishStatus.PUBLISHED, result.status);
        assertEquals("FOR_YOU", result.recommendationType);
        // The item whose image URL is relative is dropped.
        assertEquals(Arrays.asList("3141592653", "2718281828", "1618033988"), result.entityIds);
        EngageEntity reel = result.publishedMedia.get(0);
        assertEquals(Arrays.asList(1234L, 12345L, "https://images.example/3141592653_720.jpg",
                        "Sunset over the bay\nshot from the pier", "harbourlights", "REEL"),
                Arrays.asList(reel.likeCount, reel.durationMillis, reel.thumbnailUrl, reel.captionText,
                        reel.creatorUsername, reel.contentType));
        assertTrue(logged("CLUSTER_BUILD_PARTIAL {rec_count=4, cluster_count=2, entity_count=3, reel_entity_count=2,"
                + " channel_entity_count=0, longform_entity_count=1}"));
        // The service keeps the last request Bundle, whose nested keyed Bundles hold the account,
        // the cluster list, each cluster and its entities.
        Bundle request = EngageService.installed.lastRequest;
        assertEquals("engage-account-1", request.getBundle("account_profile").getString("A"));
        assertTrue(request.getBoolean("publish_request_sync_across_devices"));
        assertEquals(new EngageClient(app).connection.sdkVersion, request.getString("engage_sdk_version"));
        assertEquals("com.dalnera.airwave", request.getString("calling_package_name"));
        List<Bundle> clusters = request.getBundle("clusters_v2").getParcelableArrayList("A");
        assertEquals(Arrays.asList("Recommended for You", "Long-form videos"),
                Arrays.asList(clusters.get(0).getString("B"), clusters.get(1).getString("B")));
        List<Bundle> reels = clusters.get(0).getBundle("A").getParcelableArrayList("C");
        assertEquals(Arrays.asList("3141592653", "2718281828"),
                Arrays.asList(reels.get(0).getString("title"), reels.get(1).getString("title")));
        assertEquals("https://www.photoshare.example/reel/AbCdEf", reels.get(0).getString("link"));
        // The long-form entity carries its own subtitle and duration in milliseconds.
        Bundle longform = (Bundle) clusters.get(1).getBundle("A").getParcelableArrayList("C").get(0);
        assertEquals(Arrays.asList("1618033988", "A walk through the old town", 600000L),
                Arrays.asList(longform.getString("title"), longform.getString("subtitle"), longform.getLong("duration_millis")));
    }

    /**
     * lastEvent comes from the GraphQL client test and reads the newest logged event. Without
     * config flags, the dry run yields one cluster of two entities.
     */
    @Test
    public void dryRunBuildsTheCandidatesWithoutAskingTheService() throws Exception {
        // No Play services on the device: a dry run does not ask.
        PublishResult result = publish(true);

        assertEquals(PublishStatus.DRY_RUN_CANDIDATES_BUILT, result.status);
        assertEquals(Arrays.asList("3141592653", "2718281828"), result.entityIds);
        assertEquals("SDK_PUBLISH_SKIPPED {execution_mode=dry_run, cluster_count=1, entity_count=2}", lastEvent());
    }

    @Test
    public void publishEndsEarlyOrFailsWithTheRecommendationType() throws Exception {
        // Without Play services the publish ends before the recommendations server gets any
        // request.
        PublishResult result = publish(false);
        assertEquals(PublishStatus.SERVICE_UNAVAILABLE, result.status);
        assertTrue(server.requests.isEmpty());

        EngageEnvironment.installPlayServices();
        server.reply(500, "{}");
        // The assignment inside the list runs before result.recommendationType is read, so both
        // values come from the same publish. A failed fetch leaves the type null.
        assertEquals(Arrays.asList(PublishStatus.RECS_FETCH_FAILED, null),
                Arrays.asList((result = publish(false)).status, result.recommendationType));
        server.reply(200, "{}");
        assertEquals(PublishStatus.NO_RECOMMENDATIONS, publish(false).status);
        server.reply(200, "{\"data\": {\"airwave_tv_discovery_recommendations\": {\"shortform\": {\"recommendation_type\":"
                + " \"FOR_YOU\", \"items\": [{\"media\": {\"pk\": \"1\", \"image_versions2\": {\"candidates\": [{\"url\":"
                + " \"thumbs/1.jpg\"}]}}}]}}}}");
        // The one item's image URL is relative, so no cluster is built, but the recommendation
        // type is already known.
        assertEquals(Arrays.asList(PublishStatus.NO_CLUSTERS, "FOR_YOU"),
                Arrays.asList((result = publish(false)).status, result.recommendationType));

        server.reply(200, null);
        EngageService service = EngageService.installed;
        // A service that answers with code 2 makes publish throw a PublishException carrying the
        // recommendation type. The finally block restores the recorded service for later tests.
        EngageService.installed = new EngageService() {
            @Override
            public int publishClusters(Bundle request) {
                return 2;
            }
        };
        try {
            publish(false);
            fail("published");
        } catch (PublishException e) {
            assertEquals("Engage error code 2", e.getMessage());
            assertEquals("FOR_YOU", e.recommendationType);
        } finally {
            EngageService.installed = service;
        }
    }

    @Test
    public void engagesPublishBroadcastRunsThePublishWorker() throws Exception {
        EngageEnvironment.installPlayServices();

        // The Engage publish broadcast, addressed to the app's package, is delivered when the main
        // looper idles; the worker's result is then read from the environment.
        app.sendBroadcast(new Intent("com.google.android.engage.action.PUBLISH_RECOMMENDATION").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        PublishResult outcome = (PublishResult) EngageEnvironment.awaitEntry(14);
        assertEquals(PublishStatus.PUBLISHED, outcome.status);
        assertFalse(outcome.dryRun);
    }
}
