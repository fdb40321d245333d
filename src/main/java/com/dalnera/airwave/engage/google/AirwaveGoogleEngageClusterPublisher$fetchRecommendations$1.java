/*
 * Default fetch hook for the publisher: each invoke takes the caller's continuation, builds a
 * fresh lambda bound to it and runs its invokeSuspend body, so no two calls share state.
 */
package com.dalnera.airwave.engage.google;

import X.Continuation;
import X.SuspendFunction;
import X.SuspendLambda;
import X.Unit;

public final class AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1 extends SuspendLambda implements SuspendFunction {
    public int label;

    public AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1(Continuation<? super AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1> continuation) {
        super(continuation, 1);
    }

    @Override
    public final Object invoke(Object argument) {
        Continuation continuation = (Continuation) argument;
        return new AirwaveGoogleEngageClusterPublisher$fetchRecommendations$1(continuation).invokeSuspend(Unit.INSTANCE);
    }
}
