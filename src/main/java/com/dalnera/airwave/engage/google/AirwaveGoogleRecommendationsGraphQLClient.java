/*
 * Fetches a batch of video recommendations by posting a persisted GraphQL query, then turns the
 * JSON response into Recommendation objects. fetchRecommendations is a suspending state machine.
 * On first entry it reads an optional authorization token, loads the query's document id from a
 * bundled asset, enqueues a form POST and suspends. On resume it checks the HTTP result, rejects
 * GraphQL errors, and parses the shortform items and, when enabled, the longform items through
 * parseRecommendationItems. Every failure logs an engagement event and returns null instead of
 * throwing, and success logs the item count before returning the batch.
 */
package com.dalnera.airwave.engage.google;

import X.ApplicationContextHolder;
import X.AuthSession;
import X.CancellationHandler;
import X.CommonHelpers;
import X.CoreHelpers;
import X.EngageEventType;
import X.EntityType;
import X.EventLogger;
import X.FetchContinuation;
import X.HttpClientHolder;
import X.HttpResponseCallback;
import X.HttpResult;
import X.JsonUtils;
import X.JsonReaders;
import X.LazyValues;
import X.ListAppender;
import X.Logger;
import X.LongformEnabledSupplier;
import X.MapFactory;
import X.MapUtils;
import X.Recommendation;
import X.RecommendationBatch;
import X.SandboxKeys;
import X.SandboxProvider;
import X.SandboxProviderFactory;
import X.SandboxReader;
import X.SandboxValue;
import X.StringConcat;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AirwaveGoogleRecommendationsGraphQLClient {
    /**
     * Shared instance built through the int constructor; the class keeps no per-instance state, so
     * all callers use it.
     */
    public static final AirwaveGoogleRecommendationsGraphQLClient INSTANCE = new AirwaveGoogleRecommendationsGraphQLClient(0);
    /**
     * Read fresh on every fetch to get the current authorization token, so a changed session is
     * picked up by the next request.
     */
    public static final SandboxProvider authTokenSource = SandboxProviderFactory.create(SandboxKeys.AUTH_SESSION);
    public static final SandboxProvider sessionSource = SandboxProviderFactory.create(SandboxKeys.USER_SESSION);

    public AirwaveGoogleRecommendationsGraphQLClient() {}

    /**
     * Collapses a missing key, a JSON null and a blank string into one null, so callers test a
     * single "absent" case. The isNull check comes first so a JSON null is never read as text; for
     * example {"code":""} returns null, while {"code":"abc"} returns "abc".
     */
    public static final String optNonEmptyString(String key, JSONObject object) {
        if (!object.isNull(key)) {
            String value = object.optString(key);
            if (!StringsKt.isBlank(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns the shared empty list for a null array. Otherwise each element is kept only if it
     * has a media object with a non-empty "pk" and at least one image candidate with a URL;
     * anything else is silently skipped. Width, height and imageUrl live outside the loop, but an
     * item is emitted only after its own candidates have set them.
     */
    public static final List parseRecommendationItems(EntityType type, String collectionTitle, String accountId,
            JSONArray items) {
        int height = 0;
        String imageUrl = null;
        int width = 0;
        if (items == null) {
            return EmptyList.INSTANCE;
        }
        List recommendations = CollectionsKt.createListBuilder();
        int length = items.length();
        for (int index = 0; index < length; index++) {
            JSONObject item = items.optJSONObject(index);
            if (item != null) {
                JSONObject media = item.optJSONObject("media");
                if (media != null) {
                    String mediaId = media.optString("pk");
                    // optString yields "" for a missing pk, so this length test drops items that
                    // have no id.
                    if (mediaId.length() != 0) {
                        JSONObject imageVersions = media.optJSONObject("image_versions2");
                        String username = null;
                        if (imageVersions != null) {
                            JSONArray candidates = imageVersions.optJSONArray("candidates");
                            boolean hasCandidate = false;
                            if (candidates != null) {
                                int candidateCount = candidates.length();
                                // The last candidate with a URL wins.
                                for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
                                    JSONObject candidate = candidates.optJSONObject(candidateIndex);
                                    if (candidate != null) {
                                        String candidateUrl = optNonEmptyString("url", candidate);
                                        if (candidateUrl != null) {
                                            width = candidate.optInt("width", 0);
                                            height = candidate.optInt("height", 0);
                                            imageUrl = candidateUrl;
                                            hasCandidate = true;
                                        }
                                    }
                                }
                                // Only items with at least one usable image become
                                // recommendations.
                                if (hasCandidate) {
                                    // The title is "Reel " plus the id for every item, including
                                    // longform ones; for example, pk 123 gives "Reel 123".
                                    String title = StringConcat.concat("Reel ", mediaId);
                                    List mediaIds = CollectionsKt.listOf(mediaId);
                                    if (mediaIds.isEmpty()) {
                                        throw CommonHelpers.newIllegalArgumentException(
                                                "buildAirwaveDeepLinkUri requires at least one media ID");
                                    }
                                    List deepLinkIds = CollectionsKt.take(mediaIds, 3);
                                    Uri.Builder builder = new Uri.Builder().scheme("airwave").authority("p");
                                    if (deepLinkIds.isEmpty()) {
                                        throw new NoSuchElementException("List is empty.");
                                    }
                                    Uri.Builder deepLinkBuilder = builder.appendPath((String) deepLinkIds.get(0))
                                            .appendQueryParameter("retrievalType", "FOR_YOU")
                                            .appendQueryParameter("topic", "\"For you\"");
                                    // media_ids is added only when more than one id remains after
                                    // the cap, joined by commas; for example, ids [a,b,c,d] give
                                    // "a,b,c".
                                    if (deepLinkIds.size() > 1) {
                                        deepLinkBuilder.appendQueryParameter("media_ids",
                                                CollectionsKt.joinToString(deepLinkIds, ",", "", "", -1, "...", null));
                                    }
                                    String deepLink = CoreHelpers.stringOf(deepLinkBuilder.build());
                                    Integer imageWidth = width;
                                    Integer imageHeight = height;
                                    String code = optNonEmptyString("code", media);
                                    String webUrl = code != null
                                            ? CoreHelpers.stringOf(new Uri.Builder().scheme("https")
                                            .authority("www.photoshare.example")
                                            .appendPath("reel").appendPath(code).build()) : null;
                                    // optDouble returns NaN when the field is missing or not
                                    // numeric, so the duration stays null unless the value is a
                                    // positive number. For example, 12.3456 seconds becomes 12345
                                    // ms because the cast truncates.
                                    double durationSeconds = media.optDouble("video_duration");
                                    Integer likeCount = null;
                                    Long durationMs = !Double.isNaN(durationSeconds) && durationSeconds > 0.0
                                            ? Long.valueOf((long) (durationSeconds * 1000.0)) : null;
                                    JSONObject caption = media.optJSONObject("caption");
                                    String captionText = caption != null ? optNonEmptyString("text", caption) : null;
                                    JSONObject user = media.optJSONObject("user");
                                    if (user != null) {
                                        username = optNonEmptyString("username", user);
                                    }
                                    // like_count stays null when it is absent or a JSON null,
                                    // instead of defaulting to zero.
                                    if (!media.isNull("like_count")) {
                                        likeCount = JsonReaders.getInteger("like_count", media);
                                    }
                                    // Every item carries the collection title and account id
                                    // passed in by the caller, so all items in one section share
                                    // them.
                                    recommendations.add(new Recommendation(type, imageWidth, imageHeight, likeCount,
                                            durationMs, mediaId, title, imageUrl, deepLink, collectionTitle,
                                            accountId, webUrl, captionText, username));
                                }
                            }
                        }
                    }
                }
            }
        }
        return CollectionsKt.build(recommendations);
    }

    /**
     * Returns COROUTINE_SUSPENDED while the HTTP call is pending, otherwise a RecommendationBatch
     * or null. The label in the continuation selects the phase: 0 sends the request, 1 handles the
     * response.
     */
    public final Object fetchRecommendations(Continuation<? super RecommendationBatch> continuation) {
        FetchContinuation state;
        int label;
        // Reuse the caller's state object when resuming, otherwise start a new one.
        if (continuation instanceof FetchContinuation && (state = (FetchContinuation) continuation).kind == 4
                && ((label = state.label) & Integer.MIN_VALUE) != 0) {
            state.label = label - Integer.MIN_VALUE;
        } else {
            state = new FetchContinuation(this, continuation, 4);
        }
        // On resumption this holds the value the waiter was resumed with, which is the HttpResult.
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = state.label;
        awaitResponse: {
            if (currentLabel == 0) {
                // Rethrows if the continuation was resumed with a failure, before any new work
                // starts.
                ResultKt.throwOnFailure(result);
                SandboxValue authValue = SandboxReader.read(authTokenSource);
                AuthSession authSession;
                String authorization;
                // A missing session, a null token or a blank token all leave authorization null,
                // so the request is sent without an Authorization header.
                if (!(authValue instanceof AuthSession) || (authSession = (AuthSession) authValue) == null
                        || (authorization = authSession.token.value) == null || StringsKt.isBlank(authorization)) {
                    authorization = null;
                }
                Context context = ApplicationContextHolder.get();
                JSONObject persistedIds;
                try {
                    String assetName = StringConcat.concat("airwave-android", "_client_persist_ids.json");
                    InputStream stream = context.getAssets().open(assetName);
                    // The buffer is sized from available(), and the whole asset is read in one
                    // call.
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    stream.close();
                    persistedIds = CommonHelpers.parseJSONObject(new String(bytes, "UTF-8"));
                } catch (IOException e) {
                    Log.w("com.facebook.graphql.query.JSONPersistedQueryProvider", e);
                    persistedIds = CommonHelpers.newJSONObject();
                }
                // Every break out of this block reaches the no_client_doc_id failure event and
                // returns null without sending any request.
                missingDocId: {
                    String docId;
                    try {
                        // getJSONObject throws JSONException when the key is absent; that is
                        // caught below and treated as a missing doc id.
                        JSONObject queryEntry = persistedIds.getJSONObject("AirwaveTvDiscoveryRecommendationsQuery");
                        if (queryEntry == null) {
                            break missingDocId;
                        }
                        docId = queryEntry.getString("client_doc_id");
                        if (docId == null) {
                            break missingDocId;
                        }
                    } catch (JSONException e) {
                        Log.w("com.facebook.graphql.query.JSONPersistedQueryProvider", e);
                        break missingDocId;
                    }
                    // A blank doc id is also treated as missing.
                    if (!StringsKt.isBlank(docId)) {
                        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                        urlBuilder.scheme("https");
                        urlBuilder.host("i.photoshare.example");
                        urlBuilder.addPathSegment("graphql_www");
                        HttpUrl url = urlBuilder.build();
                        // names and values are parallel lists: entry i of each forms one form
                        // field. Appending them in lockstep keeps the pairs matched
                        // (client_doc_id, variables "{}", fb_api_req_friendly_name).
                        ArrayList names = JsonUtils.newArrayList();
                        ArrayList values = JsonUtils.newArrayList();
                        ListAppender.append("client_doc_id", names);
                        ListAppender.append(docId, values);
                        ListAppender.append("variables", names);
                        ListAppender.append("{}", values);
                        ListAppender.append("fb_api_req_friendly_name", names);
                        ListAppender.append("AirwaveTvDiscoveryRecommendationsQuery", values);
                        FormBody body = new FormBody(names, values);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.method("POST", body);
                        requestBuilder.header("Accept", "application/json");
                        requestBuilder.header("X-FB-Friendly-Name", "AirwaveTvDiscoveryRecommendationsQuery");
                        if (authorization != null && !StringsKt.isBlank(authorization)) {
                            requestBuilder.header("Authorization", authorization);
                        }
                        Request request = requestBuilder.build();
                        // The saved slots are cleared and label is set to 1 before suspending, so
                        // a resume goes straight to response handling.
                        state.savedValue1 = null;
                        state.savedValue2 = null;
                        state.savedValue3 = null;
                        state.label = 1;
                        // The waiter turns the asynchronous callback into a suspension point. A
                        // handler holding the call is registered to run on cancellation, and the
                        // response callback resumes the waiter.
                        CancellableContinuationImpl waiter = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(state), 1);
                        waiter.initCancellability();
                        OkHttpClient client = (OkHttpClient) LazyValues.get(HttpClientHolder.CLIENT);
                        Call call = client.newCall(request);
                        waiter.invokeOnCancellation(new CancellationHandler(call, 15));
                        call.enqueue(new HttpResponseCallback(waiter, 2));
                        // If the callback has already completed, the result is available at once
                        // and control skips to response handling without suspending.
                        result = waiter.getResult();
                        if (result == suspended) {
                            return suspended;
                        }
                        break awaitResponse;
                    }
                }
                EventLogger.log(EngageEventType.RECS_FETCH_FAIL,
                        "Missing persisted query id for AirwaveTvDiscoveryRecommendationsQuery in airwave-android",
                        MapFactory.of("reason", "no_client_doc_id"));
                return null;
            }
            // Only labels 0 and 1 exist; any other value is an invalid resume.
            if (currentLabel != 1) {
                throw JsonUtils.resumeBeforeInvoke();
            }
            ResultKt.throwOnFailure(result);
        }
        HttpResult response = (HttpResult) result;
        // On failure, an exception is logged as an error and a bare status code as a warning. A
        // timed-out response is reported as RECS_FETCH_TIMEOUT instead of RECS_FETCH_FAIL, and the
        // HTTP code is recorded as a string.
        if (!response.successful) {
            IOException error = response.error;
            if (error != null) {
                Logger.error("AirwaveGoogleRecommendationsGraphQLClient", "GraphQL request failed", error);
            } else {
                Object[] args = new Object[1];
                int code = response.code;
                args[0] = Integer.valueOf(code);
                Logger.warn("AirwaveGoogleRecommendationsGraphQLClient", "Recommendations request failed: code=%d", args);
            }
            EventLogger.log(response.timedOut ? EngageEventType.RECS_FETCH_TIMEOUT : EngageEventType.RECS_FETCH_FAIL,
                    null, MapFactory.of("http_code", String.valueOf(response.code)));
            return null;
        }
        String body = response.body;
        // Breaking out of this block reaches the graphql_error event at the end of the method and
        // returns null.
        graphQlError: {
            try {
                // Keeps the checked JSONException catch below legal.
                if (false) {
                    throw (JSONException) null;
                }
                // A parse failure here is swallowed, and the body is parsed again below, where the
                // same failure is reported as parse_error.
                JSONObject root = CommonHelpers.parseJSONObject(body);
                // Either a top-level "error" object or a non-empty "errors" array counts as a
                // GraphQL error; an empty "errors" array does not.
                if (root.optJSONObject("error") != null) {
                    break graphQlError;
                }
                JSONArray errors = root.optJSONArray("errors");
                if (errors != null && errors.length() > 0) {
                    break graphQlError;
                }
            } catch (JSONException e) {}
            RecommendationBatch batch;
            try {
                JSONObject data = CommonHelpers.parseJSONObject(body).optJSONObject("data");
                JSONObject recommendations;
                if (data != null
                        && (recommendations = data.optJSONObject("airwave_tv_discovery_recommendations")) != null) {
                    // A blank account id is normalized to null before it is copied into every
                    // item.
                    String accountId = recommendations.optString("google_engage_account_id");
                    if (StringsKt.isBlank(accountId)) {
                        accountId = null;
                    }
                    JSONObject shortform = recommendations.optJSONObject("shortform");
                    String recommendationType;
                    // The recommendation type is null when shortform is missing or its type is
                    // blank.
                    if (shortform != null && (recommendationType = shortform.optString("recommendation_type")) != null) {
                        if (StringsKt.isBlank(recommendationType)) {
                            recommendationType = null;
                        }
                    } else {
                        recommendationType = null;
                    }
                    List builder = CollectionsKt.createListBuilder();
                    // Shortform items are always parsed (a null array just adds nothing), while
                    // longform items are added only when the array is non-empty and the longform
                    // flag is true. Shortform items therefore always come first in the batch.
                    JSONArray shortformItems = shortform != null ? shortform.optJSONArray("items") : null;
                    builder.addAll(parseRecommendationItems(EntityType.REEL, "Recommended for You", accountId,
                            shortformItems));
                    JSONObject longform = recommendations.optJSONObject("longform");
                    if (longform != null) {
                        JSONArray longformItems = longform.optJSONArray("items");
                        if (longformItems != null && longformItems.length() > 0
                                && JsonUtils.isTrue(LongformEnabledSupplier.INSTANCE.get())) {
                            builder.addAll(parseRecommendationItems(EntityType.LONGFORM, "Long-form videos", accountId,
                                    longformItems));
                        }
                    }
                    batch = new RecommendationBatch(recommendationType, CollectionsKt.build(builder));
                } else {
                    // Missing data or a missing recommendations object is not an error: it yields
                    // an empty batch with a null type, and that is still logged as a success with
                    // rec_count "0".
                    batch = new RecommendationBatch(null, EmptyList.INSTANCE);
                }
            } catch (Exception e) {
                Logger.error("AirwaveGoogleRecommendationsGraphQLClient",
                        "Failed to parse GraphQL recommendations response", e);
                EventLogger.log(EngageEventType.RECS_FETCH_FAIL, "Failed to parse GraphQL recommendations response",
                        MapUtils.withEntry("reason", "parse_error", MapFactory.ofInt("http_code", response.code)));
                return null;
            }
            // Success extras always include rec_count and include rec_type only when present; for
            // example, five items of type T give rec_count "5" and rec_type T.
            Map extras = MapsKt.createMapBuilder();
            extras.put("rec_count", String.valueOf(batch.items.size()));
            String batchType = batch.recommendationType;
            if (batchType != null) {
                extras.put("rec_type", batchType);
            }
            EventLogger.log(EngageEventType.RECS_FETCH_SUCCESS, null, MapsKt.build(extras));
            return batch;
        }
        // Reached only by breaking out of graphQlError: the response was HTTP-successful but
        // carried GraphQL errors.
        EventLogger.log(EngageEventType.RECS_FETCH_FAIL, "GraphQL error in recommendations response",
                MapUtils.withEntry("reason", "graphql_error", MapFactory.ofInt("http_code", response.code)));
        return null;
    }

    /**
     * The argument is ignored; this constructor exists only to build INSTANCE.
     */
    public AirwaveGoogleRecommendationsGraphQLClient(int unused) {}
}
