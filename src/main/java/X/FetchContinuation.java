/*
 * The frame of AirwaveGoogleRecommendationsGraphQLClient.fetchRecommendations (kind 4): the step to
 * resume at, the value it resumes with, and the slots the method saves across the request.
 */
package X;

import com.dalnera.airwave.engage.google.AirwaveGoogleRecommendationsGraphQLClient;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final Object owner;
    public final int kind;
    public int label;
    public Object result;
    public Object savedValue1;
    public Object savedValue2;
    public Object savedValue3;

    @SuppressWarnings("unchecked")
    public FetchContinuation(Object owner, Continuation<?> completion, int kind) {
        super((Continuation<Object>) completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        switch (this.kind) {
            case 4:
                return ((AirwaveGoogleRecommendationsGraphQLClient) this.owner).fetchRecommendations(this);
            default:
                throw new IllegalArgumentException("Unknown frame kind " + this.kind);
        }
    }
}
