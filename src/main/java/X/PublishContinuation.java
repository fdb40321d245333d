/*
 * The frame of AirwaveGoogleEngageClusterPublisher.publish: the step to resume at (0 to 3), the
 * value it resumes with, and the slots the method saves across its suspensions.
 */
package X;

import com.dalnera.airwave.engage.google.AirwaveGoogleEngageClusterPublisher;

import kotlin.coroutines.Continuation;

public final class PublishContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AirwaveGoogleEngageClusterPublisher this$0;
    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public boolean Z$0;
    public int I$0;

    @SuppressWarnings("unchecked")
    public PublishContinuation(AirwaveGoogleEngageClusterPublisher publisher, Continuation completion) {
        super(completion);
        this.this$0 = publisher;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // A resumed publish takes dryRun from the frame (Z$0), not from this argument.
        return this.this$0.publish(this, false);
    }
}
