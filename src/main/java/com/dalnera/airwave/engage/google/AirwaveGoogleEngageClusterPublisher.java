/*
 * Publishes recommendation clusters to the Engage service through a hand-written coroutine state
 * machine. publish first awaits EngageClient.connect() as step 1, which dry runs skip. It then
 * calls the replaceable fetchRecommendations hook as step 2 and groups the returned
 * recommendations by clusterId. Each recommendation becomes a channel or media entity payload,
 * with a matching EngageEntity recorded alongside, and a build status with counts is logged.
 * Unless dryRun is set, the clusters are serialized into a request Bundle and handed to the
 * client's connection, and the coroutine suspends until the publish future settles as step 3. The
 * PublishContinuation frame carries dryRun, the continuation token and the build result across
 * each suspension, and every run ends as a PublishResult or a thrown PublishException.
 */
package com.dalnera.airwave.engage.google;

import X.AccountProfile;
import X.Attribute;
import X.ChannelEntity;
import X.ChannelInfo;
import X.Cluster;
import X.ClusterBuildResult;
import X.ClusterBuildStatus;
import X.ClusterBuilder;
import X.ClusterPayload;
import X.ContentDetails;
import X.ContentInfo;
import X.CountInfo;
import X.DeviceIdSupplier;
import X.DirectExecutors;
import X.EngageClient;
import X.EngageConnection;
import X.EngageEntity;
import X.EntityPayload;
import X.EntityType;
import X.EntryUtils;
import X.EventLogger;
import X.ErrorCodeException;
import X.ExperimentFlag;
import X.ExperimentKeys;
import X.ExperimentManager;
import X.FetchCancelListener;
import X.FetchFailureListener;
import X.FetchSuccessListener;
import X.Futures;
import X.Handle;
import X.InlineExecutor;
import X.IteratorUtils;
import X.JsonUtils;
import X.LazyValue;
import X.Logger;
import X.MapUtils;
import X.MediaDetails;
import X.MediaEntity;
import X.NumberUtils;
import X.OnCancel;
import X.OnFailure;
import X.OnSuccess;
import X.PlaybackSource;
import X.PublishCallable;
import X.PublishCancelListener;
import X.PublishContinuation;
import X.PublishException;
import X.PublishFailureListener;
import X.PublishResult;
import X.PublishStatus;
import X.PublishSuccessListener;
import X.Recommendation;
import X.RecommendationBatch;
import X.SandboxProvider;
import X.SettableFuture;
import X.SharedStateFactory;
import X.StringFormatter;
import X.Thumbnail;
import X.TransformCallback;
import X.TransformListener;
import X.UriUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class AirwaveGoogleEngageClusterPublisher {
    public final Context appContext;
    /**
     * Read through getValue() for both the availability check and the publish call, so both steps
     * use the same EngageClient source.
     */
    public final LazyValue engageClientLazy;
    /**
     * Experiment state for the ENGAGE_PUBLISH key; its value is read at publish time to decide
     * whether the cross-device sync flag goes into the request.
     */
    public final SandboxProvider engagePublishExperiment;
    /**
     * Public and mutable so another fetch can be installed; publish invokes it with its own frame
     * and expects a RecommendationBatch, null (handled as a fetch failure) or the suspension
     * marker.
     */
    public Function1<? super Continuation<? super RecommendationBatch>, ? extends Object> fetchRecommendations;

    public AirwaveGoogleEngageClusterPublisher(Context context) {
        // Keeping the application context rather than the passed one avoids tying the publisher to
        // the lifetime of an activity or service context.
        appContext = context.getApplicationContext();
        engageClientLazy = DeviceIdSupplier.create(this, 11);
        engagePublishExperiment = SharedStateFactory.create(ExperimentKeys.ENGAGE_PUBLISH);
        // Installs the default fetch hook; a null completion is fine here because each invoke
        // builds a new instance bound to the caller's continuation.
        fetchRecommendations = new AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1(null);
    }

    /**
     * Returns either the coroutine suspension marker or a PublishResult; after a suspension the
     * frame calls back in to continue. With dryRun true, both the availability check and the
     * network publish are skipped, but recommendations are still fetched and clusters are still
     * built and logged.
     */
    public final Object publish(Continuation continuation, boolean dryRun) {
        try {
            PublishContinuation frame;
            // Reuse the caller's frame when this call is a resumption
            resolveFrame:
            {
                if (continuation instanceof PublishContinuation) {
                    frame = (PublishContinuation) continuation;
                    int label = frame.label;
                    // A set sign bit marks this method's own frame coming back after a suspension;
                    // subtracting Integer.MIN_VALUE clears it and leaves the step number (0 to 3)
                    // to resume at.
                    if ((label & Integer.MIN_VALUE) != 0) {
                        frame.label = label - Integer.MIN_VALUE;
                        break resolveFrame;
                    }
                }
                // A first call, or a frame without the resumption bit, gets a new frame that wraps
                // the caller's continuation.
                frame = new PublishContinuation(this, continuation);
            }
            // On resumption this holds what the suspended step delivered: the availability answer,
            // the batch, or the publish outcome.
            Object result = frame.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = frame.label;
            String token;
            PublishStatus status;
            List entities;
            finish:
            {
                ClusterBuildResult buildResult;
                returnEntities:
                {
                    publishCompleted:
                    {
                        Throwable failure;
                        publishFailed:
                        {
                            PublishStatus failureStatus;
                            failedEarly:
                            {
                                recommendationsFetched:
                                {
                                    startFetch:
                                    {
                                        // Dispatch on the saved step: 0 is a fresh start, 1
                                        // resumes after the availability check, 2 after the fetch,
                                        // 3 after the publish call. The labelled blocks let each
                                        // resume point jump into the shared code further down.
                                        if (label != 0) {
                                            if (label != 1) {
                                                if (label != 2) {
                                                    if (label != 3) {
                                                        // Any other label means the frame was resumed in a
                                                        // state this method never saves.
                                                        throw JsonUtils.resumeBeforeInvoke();
                                                    }
                                                    // Step 3 needs only the build result and the token,
                                                    // because the other frame slots were cleared before
                                                    // suspending.
                                                    buildResult = (ClusterBuildResult) frame.L$3;
                                                    token = (String) frame.L$1;
                                                    try {
                                                        // Rethrows if the publish step delivered a failure;
                                                        // a PublishException caught here is rewrapped below
                                                        // so it carries the token.
                                                        ResultKt.throwOnFailure(result);
                                                        break publishCompleted;
                                                    } catch (PublishException e) {
                                                        failure = e;
                                                        break publishFailed;
                                                    }
                                                }
                                                // Step 2 resumes with the fetched batch in result,
                                                // so dryRun is restored from the frame and control
                                                // joins the batch handling.
                                                dryRun = frame.Z$0;
                                                ResultKt.throwOnFailure(result);
                                                break recommendationsFetched;
                                            }
                                            // Step 1 resumes with the availability answer in
                                            // result and falls through to the boolean check.
                                            dryRun = frame.Z$0;
                                            ResultKt.throwOnFailure(result);
                                        } else {
                                            ResultKt.throwOnFailure(result);
                                            // Dry runs bypass the availability check entirely and
                                            // go straight to the fetch.
                                            if (dryRun) {
                                                break startFetch;
                                            }
                                            // dryRun and the next label must be stored before the
                                            // suspension point so that the resumed call can
                                            // restore them.
                                            frame.Z$0 = dryRun;
                                            frame.label = 1;
                                            // Bridges the connect() future to this coroutine; the
                                            // listeners attached below resume it on success,
                                            // failure or cancellation.
                                            CancellableContinuationImpl availability = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
                                            availability.initCancellability();
                                            SettableFuture availabilityFuture = ((EngageClient) engageClientLazy.getValue()).connect();
                                            FetchSuccessListener onAvailable = new FetchSuccessListener<>(availability);
                                            Executor executor = DirectExecutors.DIRECT;
                                            // Success, failure and cancellation get separate
                                            // callbacks on the same future, each resuming the same
                                            // continuation.
                                            Futures.addCallback(new OnSuccess(onAvailable, executor), availabilityFuture);
                                            FetchFailureListener onUnavailable = new FetchFailureListener(availability);
                                            Futures.addCallback(new OnFailure(onUnavailable, executor), availabilityFuture);
                                            FetchCancelListener onCancelled = new FetchCancelListener(availability);
                                            Futures.addCallback(new OnCancel(onCancelled, executor), availabilityFuture);
                                            // If the future already completed, the value comes
                                            // back at once and execution continues without
                                            // suspending; otherwise the marker is returned up the
                                            // stack.
                                            result = availability.getResult();
                                            if (result == suspended) {
                                                return suspended;
                                            }
                                        }
                                        // A false answer ends the run with SERVICE_UNAVAILABLE, no
                                        // token and no entities.
                                        if (!JsonUtils.unboxBoolean(result)) {
                                            Logger.warn("AirwaveGoogleEngageClusterPublisher",
                                                    "Engage service not available on this device");
                                            failureStatus = PublishStatus.SERVICE_UNAVAILABLE;
                                            break failedEarly;
                                        }
                                    }
                                    // Both dry runs and available devices reach here; dryRun is
                                    // saved again because the fetch may suspend and resume at step
                                    // 2.
                                    frame.Z$0 = dryRun;
                                    frame.label = 2;
                                    result = fetchRecommendations.invoke(frame);
                                    if (result == suspended) {
                                        return suspended;
                                    }
                                }
                                // A null batch goes to RECS_FETCH_FAILED; a non-null batch always
                                // supplies the continuation token returned on every later path.
                                RecommendationBatch batch = (RecommendationBatch) result;
                                if (batch != null) {
                                    token = batch.recommendationType;
                                    List recommendations = batch.items;
                                    // An empty item list ends as NO_RECOMMENDATIONS, still
                                    // returning the token but with no entities and no build log.
                                    if (recommendations.isEmpty()) {
                                        status = PublishStatus.NO_RECOMMENDATIONS;
                                    } else {
                                        // engageEntities collects one summary per accepted
                                        // recommendation across all clusters, and entityCounts
                                        // tallies the accepted ones by EntityType for logging.
                                        ArrayList engageEntities = JsonUtils.newArrayList();
                                        Map entityCounts = JsonUtils.newHashMap();
                                        // Group recommendations by cluster id
                                        AbstractMap byCluster = JsonUtils.newHashMap();
                                        // Recommendations keep their input order within a group,
                                        // and all recommendations sharing a clusterId land in one
                                        // group even when they are not adjacent in the batch.
                                        for (Object item : recommendations) {
                                            String clusterId = ((Recommendation) item).clusterId;
                                            Object group = byCluster.get(clusterId);
                                            if (group == null) {
                                                group = JsonUtils.newArrayList();
                                                byCluster.put(clusterId, group);
                                            }
                                            ((List) group).add(item);
                                        }
                                        // One Cluster is built per group, including groups whose
                                        // every recommendation is later rejected.
                                        ArrayList clusters = JsonUtils.newArrayListWithCapacity(byCluster.size());
                                        Iterator entryIterator = JsonUtils.entryIterator(byCluster);
                                        while (entryIterator.hasNext()) {
                                            Map.Entry entry = IteratorUtils.nextEntry(entryIterator);
                                            String clusterId = EntryUtils.keyAsString(entry);
                                            List group = (List) entry.getValue();
                                            ClusterBuilder clusterBuilder = new ClusterBuilder();
                                            for (Recommendation recommendation : (List<Recommendation>) group) {
                                                String imageUrl = recommendation.imageUrl;
                                                String creatorHandle = null;
                                                Uri imageUri = null;
                                                // A parse exception is swallowed and leaves the URI
                                                // null. A recommendation without a usable image URI,
                                                // or without a usable playback URI below, is dropped
                                                // entirely: it adds no payload, no EngageEntity and
                                                // no count.
                                                try {
                                                    imageUri = UriUtils.parse(imageUrl);
                                                } catch (SecurityException | UnsupportedOperationException ignored) {}
                                                if (imageUri != null) {
                                                    String playbackUrl = recommendation.playbackUrl;
                                                    Uri playbackUri = null;
                                                    try {
                                                        playbackUri = UriUtils.parse(playbackUrl);
                                                    } catch (SecurityException | UnsupportedOperationException ignored) {}
                                                    if (playbackUri != null) {
                                                        String fallbackUrl = recommendation.fallbackUrl;
                                                        Uri linkUri;
                                                        // Channel payloads take their link from fallbackUrl,
                                                        // using the playback URI instead when fallbackUrl is
                                                        // missing or fails to parse.
                                                        if (fallbackUrl != null) {
                                                            linkUri = null;
                                                            try {
                                                                linkUri = UriUtils.parse(fallbackUrl);
                                                            } catch (SecurityException | UnsupportedOperationException ignored) {}
                                                            if (linkUri == null) {
                                                                linkUri = playbackUri;
                                                            }
                                                        } else {
                                                            linkUri = playbackUri;
                                                        }
                                                        // -1 stands for an unknown dimension when the
                                                        // recommendation gives no size; Thumbnail takes
                                                        // height before width.
                                                        int height = -1;
                                                        int width = -1;
                                                        Number widthValue = recommendation.width;
                                                        if (widthValue != null) {
                                                            width = widthValue.intValue();
                                                        }
                                                        Number heightValue = recommendation.height;
                                                        if (heightValue != null) {
                                                            height = heightValue.intValue();
                                                        }
                                                        Thumbnail thumbnail = new Thumbnail(imageUri, height, width);
                                                        EntityType entityType = recommendation.entityType;
                                                        int ordinal = entityType.ordinal();
                                                        String title;
                                                        Long duration;
                                                        EntityPayload payload;
                                                        // Branches on the EntityType ordinal, so the
                                                        // declaration order of the enum decides which
                                                        // payload is built. Ordinal 0 builds a
                                                        // ChannelEntity, 1 a MediaEntity with the given
                                                        // subtitle, and 2 a MediaEntity with a derived
                                                        // subtitle and a playback source.
                                                        if (ordinal != 0) {
                                                            ContentDetails details;
                                                            long durationMs;
                                                            ImmutableList.Builder playbackSources;
                                                            if (ordinal != 1) {
                                                                if (ordinal != 2) {
                                                                    // Any enum constant past the third lands here, so
                                                                    // adding one needs a new branch.
                                                                    throw new NoWhenBranchMatchedException();
                                                                }
                                                                details = new ContentDetails();
                                                                // -1 marks an unknown duration and stays unless
                                                                // durationMs is present.
                                                                durationMs = -1L;
                                                                playbackSources = ImmutableList.builder();
                                                                title = recommendation.title;
                                                                ContentInfo info = details.info;
                                                                info.title = title;
                                                                String description = recommendation.description;
                                                                String subtitle;
                                                                String handleName;
                                                                // First non-blank description line, else the creator handle
                                                                if (description != null) {
                                                                    // Only the first line from the iterator is examined;
                                                                    // if it is blank, later lines are not tried and the
                                                                    // creator handle is used instead.
                                                                    Iterator lines = StringsKt.lineSequence(description).iterator();
                                                                    String firstLine = (String) (!lines.hasNext() ? null
                                                                            : lines.next());
                                                                    if (firstLine != null) {
                                                                        String trimmed = StringsKt.trim(firstLine).toString();
                                                                        if (trimmed != null && !StringsKt.isBlank(trimmed)) {
                                                                            // A first line such as "  Great clip  " is trimmed
                                                                            // to "Great clip" and then capped at 200 by
                                                                            // StringsKt.take.
                                                                            subtitle = StringsKt.take(trimmed, 200);
                                                                        } else {
                                                                            handleName = recommendation.creatorHandle;
                                                                            // A handle "abc" gives the subtitle "@abc"; with no
                                                                            // handle, the fixed text "Sample video" is used.
                                                                            subtitle = handleName != null ? StringFormatter.concat("@", handleName)
                                                                                    : "Sample video";
                                                                        }
                                                                    } else {
                                                                        handleName = recommendation.creatorHandle;
                                                                        subtitle = handleName != null ? StringFormatter.concat("@", handleName)
                                                                                : "Sample video";
                                                                    }
                                                                } else {
                                                                    handleName = recommendation.creatorHandle;
                                                                    subtitle = handleName != null ? StringFormatter.concat("@", handleName)
                                                                            : "Sample video";
                                                                }
                                                                details.subtitle = subtitle;
                                                                info.thumbnails.add(thumbnail);
                                                                // Only this branch adds a playback source; the
                                                                // ordinal-1 branch leaves the sources builder empty.
                                                                playbackSources.add(new PlaybackSource(playbackUri));
                                                            } else {
                                                                details = new ContentDetails();
                                                                durationMs = -1L;
                                                                playbackSources = ImmutableList.builder();
                                                                title = recommendation.title;
                                                                ContentInfo info = details.info;
                                                                info.title = title;
                                                                // The subtitle is copied as given, possibly null.
                                                                details.subtitle = recommendation.subtitle;
                                                                info.thumbnails.add(thumbnail);
                                                            }
                                                            // The boxed duration is kept for the EngageEntity
                                                            // below even when null, while the payload gets -1 in
                                                            // that case.
                                                            duration = recommendation.durationMs;
                                                            if (duration != null) {
                                                                durationMs = duration.longValue();
                                                            }
                                                            // Both media branches share this constructor, with
                                                            // the playback URI passed separately from the
                                                            // sources list.
                                                            payload = new MediaEntity(playbackUri, details, playbackSources, durationMs);
                                                        } else {
                                                            // Channel payloads use linkUri as their link, a
                                                            // nullable duration and a description capped at 200.
                                                            Handle handle = null;
                                                            ChannelInfo channel = new ChannelInfo();
                                                            ImmutableList.Builder badges = ImmutableList.builder();
                                                            title = recommendation.title;
                                                            channel.info.title = title;
                                                            channel.link = linkUri;
                                                            String shortDescription = null;
                                                            Long channelDuration = null;
                                                            ImmutableList.Builder thumbnails = ImmutableList.builder();
                                                            thumbnails.add(thumbnail);
                                                            duration = recommendation.durationMs;
                                                            if (duration != null) {
                                                                channelDuration = duration;
                                                            }
                                                            String rawDescription = recommendation.description;
                                                            if (rawDescription != null) {
                                                                shortDescription = StringsKt.take(rawDescription, 200);
                                                            }
                                                            MediaDetails mediaDetails = new MediaDetails(thumbnails, channelDuration, shortDescription);
                                                            PlaybackSource playbackSource = new PlaybackSource(playbackUri);
                                                            channel.playbackSources.add(playbackSource);
                                                            String creator = recommendation.creatorHandle;
                                                            // A Handle is built only when creatorHandle exists;
                                                            // otherwise ChannelEntity receives null.
                                                            if (creator != null) {
                                                                handle = new Handle(creator);
                                                            }
                                                            Number itemCount = recommendation.itemCount;
                                                            // Only a positive count adds a badge: itemCount 12
                                                            // adds one CountInfo of 12 with no thumbnails, while
                                                            // 0 or a negative value adds none.
                                                            if (itemCount != null) {
                                                                int count = itemCount.intValue();
                                                                if (count > 0) {
                                                                    ImmutableList.Builder countThumbnails = ImmutableList.builder();
                                                                    Long countValue = (long) count;
                                                                    badges.addAll(CollectionsKt.listOf(new CountInfo(countThumbnails, countValue)));
                                                                }
                                                            }
                                                            payload = new ChannelEntity(mediaDetails, handle, channel, badges);
                                                        }
                                                        // Reached only by recommendations that passed both
                                                        // URI checks, so a cluster's size equals its
                                                        // accepted recommendations.
                                                        clusterBuilder.entities.add(payload);
                                                        // Per-type tally, read back for the reel, channel
                                                        // and longform log attributes.
                                                        entityCounts.merge(entityType, 1, Summer.SUM);
                                                        String fullDescription;
                                                        String summary;
                                                        // The condition reduces to ordinal != 1, so every
                                                        // type except the given-subtitle media type gets a
                                                        // description summary capped at 200.
                                                        if ((ordinal == 0 || ordinal != 1) && (fullDescription = recommendation.description) != null) {
                                                            summary = StringsKt.take(fullDescription, 200);
                                                        } else {
                                                            summary = null;
                                                        }
                                                        EntityType reel = EntityType.REEL;
                                                        Number reelCount;
                                                        int reelCountValue;
                                                        Long itemCountValue;
                                                        // The item count and creator handle go into the
                                                        // EngageEntity only for REEL. A REEL without a
                                                        // positive count keeps its handle but gets a null
                                                        // count.
                                                        if (entityType == reel && (reelCount = recommendation.itemCount) != null
                                                                && (reelCountValue = reelCount.intValue()) > 0) {
                                                            itemCountValue = (long) reelCountValue;
                                                            creatorHandle = recommendation.creatorHandle;
                                                        } else {
                                                            itemCountValue = null;
                                                            if (entityType == reel) {
                                                                creatorHandle = recommendation.creatorHandle;
                                                            }
                                                        }
                                                        String typeName = entityType.name();
                                                        // duration is the raw boxed value and may be null;
                                                        // imageUrl is the unparsed string.
                                                        engageEntities.add(new EngageEntity(itemCountValue, duration, title, imageUrl, summary, creatorHandle, typeName));
                                                    }
                                                }
                                            }
                                            // Empty clusters are added here and removed by the
                                            // filter below.
                                            clusters.add(new Cluster(clusterBuilder, clusterId));
                                        }
                                        // Keeps only clusters with at least one entity; if every
                                        // recommendation was dropped, the list ends empty and the
                                        // run finishes as NO_CLUSTERS after logging.
                                        ArrayList nonEmptyClusters = JsonUtils.newArrayList();
                                        Iterator clusterIterator = clusters.iterator();
                                        while (clusterIterator.hasNext()) {
                                            Object cluster = clusterIterator.next();
                                            List items = ((Cluster) cluster).payload.items;
                                            Intrinsics.checkNotNull(items);
                                            if (!items.isEmpty()) {
                                                nonEmptyClusters.add(cluster);
                                            }
                                        }
                                        buildResult = new ClusterBuildResult(nonEmptyClusters, engageEntities, entityCounts);
                                        List builtClusters = buildResult.clusters;
                                        // Each accepted recommendation added exactly one payload,
                                        // so this sum equals the number of accepted
                                        // recommendations.
                                        int entityCount = 0;
                                        for (Cluster cluster : (List<Cluster>) builtClusters) {
                                            entityCount += cluster.payload.items.size();
                                        }
                                        // Example: 5 recommendations with 4 accepted gives
                                        // PARTIAL, 5 of 5 gives SUCCESS, and no non-empty cluster
                                        // gives FAIL.
                                        ClusterBuildStatus buildStatus = builtClusters.isEmpty() ? ClusterBuildStatus.CLUSTER_BUILD_FAIL
                                                : entityCount < recommendations.size() ? ClusterBuildStatus.CLUSTER_BUILD_PARTIAL
                                                : ClusterBuildStatus.CLUSTER_BUILD_SUCCESS;
                                        // The build status is logged before the empty and dry-run
                                        // checks, so every path that builds clusters records it.
                                        Attribute[] attributes = new Attribute[6];
                                        // All six values are strings here, while the dry-run and
                                        // publish logs pass integer attributes for the same
                                        // counts.
                                        attributes[0] = Attribute.ofString("rec_count", String.valueOf(recommendations.size()));
                                        attributes[1] = Attribute.ofString("cluster_count", String.valueOf(builtClusters.size()));
                                        String entityCountText = String.valueOf(entityCount);
                                        attributes[2] = Attribute.ofString("entity_count", entityCountText);
                                        Map<EntityType, Integer> countsByType = buildResult.entityCounts;
                                        attributes[3] = Attribute.ofString("reel_entity_count",
                                                String.valueOf(NumberUtils.toInt(JsonUtils.mapGet(EntityType.REEL, countsByType))));
                                        attributes[4] = Attribute.ofString("channel_entity_count",
                                                String.valueOf(NumberUtils.toInt(JsonUtils.mapGet(EntityType.CHANNEL, countsByType))));
                                        attributes[5] = Attribute.ofString("longform_entity_count",
                                                String.valueOf(NumberUtils.toInt(JsonUtils.mapGet(EntityType.LONGFORM, countsByType))));
                                        EventLogger.log(buildStatus, null, MapUtils.mapOfAttributes(attributes));
                                        if (!builtClusters.isEmpty()) {
                                            // Dry runs log SDK_PUBLISH_SKIPPED and return
                                            // DRY_RUN_CANDIDATES_BUILT with the token and the
                                            // built EngageEntity list, without contacting the
                                            // service.
                                            if (dryRun) {
                                                EventLogger.log(ClusterBuildStatus.SDK_PUBLISH_SKIPPED, null,
                                                        MapUtils.mapOfStringAndAttributes("execution_mode", "dry_run",
                                                        Attribute.ofInt("cluster_count", builtClusters.size()),
                                                        Attribute.ofString("entity_count", entityCountText)));
                                                status = PublishStatus.DRY_RUN_CANDIDATES_BUILT;
                                                break returnEntities;
                                            }
                                            // The account id comes only from the first
                                            // recommendation of the batch and applies to every
                                            // cluster.
                                            Recommendation first = (Recommendation) (recommendations.isEmpty() ? null : recommendations.get(0));
                                            String accountId;
                                            if (first != null) {
                                                accountId = first.accountId;
                                            } else {
                                                accountId = null;
                                            }
                                            try {
                                                // Only the token and build result are read back at
                                                // step 3; the other object slots are nulled so the
                                                // suspended frame keeps no references to them.
                                                frame.L$0 = null;
                                                frame.L$1 = token;
                                                frame.L$2 = null;
                                                frame.L$3 = buildResult;
                                                frame.L$4 = null;
                                                frame.L$5 = null;
                                                frame.L$6 = null;
                                                frame.Z$0 = dryRun;
                                                frame.I$0 = entityCount;
                                                frame.label = 3;
                                                // Read on each publish, so a change to the
                                                // experiment applies from the next run.
                                                boolean syncAcrossDevices = ExperimentManager.reader(engagePublishExperiment.lazyValue).isEnabled(ExperimentFlag.SYNC_ACROSS_DEVICES);
                                                AccountProfile accountProfile = null;
                                                ImmutableList.Builder clusterListBuilder = ImmutableList.builder();
                                                for (Object cluster : builtClusters) {
                                                    clusterListBuilder.add(cluster);
                                                }
                                                // A null or empty id publishes without an account
                                                // profile rather than failing.
                                                if (accountId != null && accountId.length() != 0) {
                                                    accountProfile = new AccountProfile(accountId);
                                                } else {
                                                    Logger.warn("AirwaveGoogleEngageClusterPublisher",
                                                            "No google_engage_account_id; publishing without AccountProfile");
                                                }
                                                ImmutableList clusterList = clusterListBuilder.build();
                                                Optional profile;
                                                if (accountProfile == null) {
                                                    profile = Optional.absent();
                                                } else {
                                                    profile = Optional.of(accountProfile);
                                                }
                                                // Recounts entities for the extras map given to all
                                                // three publish listeners, so their logs carry
                                                // cluster and entity counts.
                                                Iterator countIterator = builtClusters.iterator();
                                                int publishedEntityCount = 0;
                                                while (countIterator.hasNext()) {
                                                    publishedEntityCount += ((Cluster) countIterator.next()).payload.items.size();
                                                }
                                                LinkedHashMap logExtras = MapUtils.mapOfAttributes(Attribute.ofInt("cluster_count", builtClusters.size()),
                                                        Attribute.ofInt("entity_count", publishedEntityCount));
                                                // Suspends this coroutine until one of the publish
                                                // listeners resumes it with the outcome.
                                                CancellableContinuationImpl publishOutcome = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
                                                publishOutcome.initCancellability();
                                                EngageClient client = (EngageClient) engageClientLazy.getValue();
                                                // The request holds an optional account profile, an
                                                // optional sync flag, the SDK version, the calling
                                                // package and the clusters under "clusters_v2".
                                                Bundle request = JsonUtils.newBundle();
                                                if (profile.isPresent()) {
                                                    AccountProfile presentProfile = (AccountProfile) profile.get();
                                                    Bundle profileBundle = JsonUtils.newBundle();
                                                    String profileAccountId = presentProfile.accountId;
                                                    // The profile's account id is written only when
                                                    // non-empty.
                                                    if (!TextUtils.isEmpty(profileAccountId)) {
                                                        profileBundle.putString("A", profileAccountId);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        profileBundle.putString("B", null);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        profileBundle.putString("C", null);
                                                    }
                                                    request.putBundle("account_profile", profileBundle);
                                                }
                                                if (syncAcrossDevices) {
                                                    // The sync flag is written only when enabled.
                                                    request.putBoolean("publish_request_sync_across_devices", syncAcrossDevices);
                                                }
                                                EngageConnection connection = client.connection;
                                                // The cluster list is copied element by element into
                                                // a new immutable list before serialization.
                                                ImmutableList.Builder copyBuilder = ImmutableList.builder();
                                                int size = clusterList.size();
                                                for (int index = 0; index < size; index++) {
                                                    copyBuilder.add(clusterList.get(index));
                                                }
                                                ImmutableList clusterCopy = copyBuilder.build();
                                                request.putString("engage_sdk_version", connection.sdkVersion);
                                                request.putString("calling_package_name", "com.dalnera.airwave");
                                                Bundle clustersBundle = JsonUtils.newBundle();
                                                if (!clusterCopy.isEmpty()) {
                                                    ArrayList clusterBundles = JsonUtils.newArrayList();
                                                    int clusterCount = clusterCopy.size();
                                                    for (int index = 0; index < clusterCount; index++) {
                                                        // Each cluster becomes its own Bundle, with its
                                                        // payload bundle under "A" and its id under "B" when
                                                        // the id is non-empty.
                                                        Cluster cluster = (Cluster) clusterCopy.get(index);
                                                        Bundle clusterBundle = JsonUtils.newBundle();
                                                        clusterBundle.putInt("C_T", 1);
                                                        ClusterPayload clusterPayload = cluster.payload;
                                                        Bundle payloadBundle = JsonUtils.newBundle();
                                                        payloadBundle.putBoolean("A", false);
                                                        List items = clusterPayload.items;
                                                        if (!items.isEmpty()) {
                                                            ArrayList itemBundles = JsonUtils.newArrayList();
                                                            // Each entity payload serializes itself through
                                                            // toBundle, keeping cluster order.
                                                            for (EntityPayload item : (List<EntityPayload>) items) {
                                                                itemBundles.add(item.toBundle());
                                                            }
                                                            payloadBundle.putParcelableArrayList("C", itemBundles);
                                                        }
                                                        ImmutableList extras = clusterPayload.extras;
                                                        if (!extras.isEmpty()) {
                                                            ArrayList extraBundles = JsonUtils.newArrayList();
                                                            if (0 < extras.size()) {
                                                                extras.get(0);
                                                                throw JsonUtils.newFailure("zza");
                                                            }
                                                            payloadBundle.putParcelableArrayList("D", extraBundles);
                                                        }
                                                        clusterBundle.putBundle("A", payloadBundle);
                                                        String clusterId = cluster.clusterId;
                                                        if (!TextUtils.isEmpty(clusterId)) {
                                                            clusterBundle.putString("B", clusterId);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            clusterBundle.putString("C", null);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            clusterBundle.putString("E", null);
                                                        }
                                                        clusterBundle.putInt("F", 1);
                                                        clusterBundles.add(clusterBundle);
                                                    }
                                                    clustersBundle.putParcelableArrayList("A", clusterBundles);
                                                }
                                                // The clusters bundle is attached even when it holds
                                                // no cluster list.
                                                request.putBundle("clusters_v2", clustersBundle);
                                                SettableFuture publishFuture;
                                                // There are three outcomes. With no bound service,
                                                // the future fails with ErrorCodeException(1). With
                                                // publishing disabled on the connection, it
                                                // completes at once with an empty Bundle and nothing
                                                // is sent. Otherwise the request is submitted
                                                // through PublishCallable.
                                                if (connection.service == null) {
                                                    ErrorCodeException error = new ErrorCodeException(1);
                                                    publishFuture = new SettableFuture();
                                                    publishFuture.setException(error);
                                                } else if (!connection.publishEnabled) {
                                                    publishFuture = SettableFuture.completed(JsonUtils.newBundle());
                                                } else {
                                                    publishFuture = EngageConnection.submit(connection, new PublishCallable(request, connection));
                                                }
                                                InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
                                                // The raw future's result is passed through
                                                // TransformCallback on the inline executor into
                                                // transformed, which is the future the listeners
                                                // watch.
                                                TransformCallback transform = new TransformCallback(0);
                                                SettableFuture transformed = new SettableFuture();
                                                Futures.addCallback(new TransformListener<>(transform, transformed, inlineExecutor), publishFuture);
                                                // The success listener also receives the built
                                                // clusters, and all three listeners receive
                                                // logExtras before resuming publishOutcome.
                                                PublishSuccessListener onPublished = new PublishSuccessListener<>(builtClusters, logExtras, publishOutcome);
                                                Executor executor = DirectExecutors.DIRECT;
                                                Futures.addCallback(new OnSuccess(onPublished, executor), transformed);
                                                PublishFailureListener onPublishFailed = new PublishFailureListener(logExtras, publishOutcome);
                                                Futures.addCallback(new OnFailure(onPublishFailed, executor), transformed);
                                                PublishCancelListener onPublishCancelled = new PublishCancelListener(logExtras, publishOutcome);
                                                Futures.addCallback(new OnCancel(onPublishCancelled, executor), transformed);
                                                // Returns the marker while the publish is pending;
                                                // if it has already completed, the run goes straight
                                                // to PUBLISHED.
                                                if (publishOutcome.getResult() == suspended) {
                                                    return suspended;
                                                }
                                                break publishCompleted;
                                            } catch (PublishException e) {
                                                failure = e;
                                                break publishFailed;
                                            }
                                        }
                                        // Every built cluster was empty: the token is returned
                                        // with no entities.
                                        status = PublishStatus.NO_CLUSTERS;
                                    }
                                    entities = EmptyList.INSTANCE;
                                    break finish;
                                }
                                // Reached when fetchRecommendations produced null.
                                Logger.warn("AirwaveGoogleEngageClusterPublisher", "Recommendations fetch failed");
                                failureStatus = PublishStatus.RECS_FETCH_FAILED;
                            }
                            // Early failures carry neither a token nor entities.
                            return new PublishResult(failureStatus, null, EmptyList.INSTANCE);
                        }
                        // A publish failure is rethrown as a PublishException carrying the
                        // continuation token, with a generic message when the cause has none.
                        String message = failure.getMessage();
                        String errorMessage = message == null ? "Engage SDK publish failed" : message;
                        throw new PublishException(errorMessage, token, failure);
                    }
                    // Reached both after resuming at step 3 and when the publish future had
                    // already completed inline.
                    status = PublishStatus.PUBLISHED;
                }
                entities = buildResult.entities;
            }
            // Shared exit for NO_RECOMMENDATIONS, NO_CLUSTERS, DRY_RUN_CANDIDATES_BUILT and
            // PUBLISHED, all carrying the batch token.
            return new PublishResult(status, token, entities);
        } catch (Throwable thrown) {
            // Every throwable, including the PublishException built above, leaves unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and any Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
