/*
 * Default fetch hook for the publisher: each invoke takes the caller's continuation, builds a
 * fresh lambda bound to it and runs its invokeSuspend body, so no two calls share state.
 */
package com.dalnera.airwave.engage.google;

import X.ContinuationImpl;
import X.JsonUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1 extends ContinuationImpl implements Function1<Object, Object> {
    public int label;

    public AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1(Continuation<? super AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1> continuation) {
        super(continuation, 1);
    }

    @Override
    public final Object invoke(Object argument) {
        Continuation continuation = (Continuation) argument;
        return new AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1(continuation).invokeSuspend(Unit.INSTANCE);
    }

    // Step 0 starts the client's fetch; step 1 resumes with the batch it delivered after suspending.
    @Override
    protected final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // The batch, or the suspension marker while the request is out.
                return AirwaveGoogleRecommendationsGraphQLClient.INSTANCE.fetchRecommendations(this);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw JsonUtils.resumeBeforeInvoke();
        }
    }
}
