/*
 * A WorkManager coroutine worker whose constructor passes its context and parameters to the base
 * class and rejects null arguments.
 */
package com.dalnera.airwave.ota;

import X.Preconditions;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

public final class AirwaveOtaUpdateWorker extends CoroutineWorker {
    public AirwaveOtaUpdateWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // The check can only follow super, because Java requires the superclass constructor call
        // first.
        Preconditions.checkNotNullParameters(context, workerParameters);
    }

    // The worker holds no update step, so a run has nothing to do and ends done.
    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        return ListenableWorker.Result.Companion.success();
    }
}
