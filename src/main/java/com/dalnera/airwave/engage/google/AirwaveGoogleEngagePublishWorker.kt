/*
 * Publishes the recommendations to Engage in the background, as WorkManager runs it. The app's
 * debug store records when it was scheduled (entry 15) and how the publish ended (entry 14).
 */
package com.dalnera.airwave.engage.google

import X.ExperimentKeys
import X.LazyValue
import X.PublishException
import X.PublishResult
import X.SchedulingResult
import X.SharedStateFactory
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * WorkManager builds the worker by reflection with exactly these two constructor arguments.
 */
class AirwaveGoogleEngagePublishWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Bypassing the service check is a dry run: the clusters are built, nothing is published.
        val dryRun = inputData.getBoolean(KEY_BYPASS_SERVICE_CHECK, false)
        val record = try {
            // The publisher receives this coroutine's continuation. It either returns its result
            // at once or returns the suspended marker and resumes the worker later. Either way,
            // the value is cast to PublishResult.
            val result = suspendCoroutineUninterceptedOrReturn<Any?> {
                AirwaveGoogleEngageClusterPublisher(applicationContext).publish(it, dryRun)
            } as PublishResult
            // The result is copied with the dry-run flag and the finish time added, so the debug
            // store shows when this run ended.
            PublishResult(result.status, result.success, result.failureReason, result.recommendationType,
                result.publishedMedia, dryRun, System.currentTimeMillis())
        } catch (e: Exception) {
            // Any exception, including a failed cast, becomes a record with a null status. The
            // reason falls back to the class name when the message is null, and the recommendation
            // type is kept only from a PublishException.
            PublishResult(null, false, e.message ?: e.javaClass.name, (e as? PublishException)?.recommendationType,
                emptyList(), dryRun, System.currentTimeMillis())
        }
        debugStore()[14] = record
        // Only status decides the outcome: a record with success false but a non-null status still
        // counts as success for WorkManager.
        return if (record.status != null) Result.success() else Result.failure()
    }

    companion object {
        const val KEY_BYPASS_SERVICE_CHECK = "bypass_service_check"

        fun enqueue(context: Context, bypassServiceCheck: Boolean) {
            // The scheduling record is written whether or not enqueue threw; only a
            // RuntimeException is caught and recorded with its message.
            debugStore()[15] = try {
                val request = OneTimeWorkRequest.Builder(AirwaveGoogleEngagePublishWorker::class.java)
                    .setInputData(Data.Builder().putBoolean(KEY_BYPASS_SERVICE_CHECK, bypassServiceCheck).build())
                    .build()
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("AirwaveGoogleEngagePublish", ExistingWorkPolicy.KEEP, request)
                SchedulingResult(true, null, System.currentTimeMillis())
            } catch (e: RuntimeException) {
                SchedulingResult(false, e.message, System.currentTimeMillis())
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun debugStore() =
            LazyValue.resolve(SharedStateFactory.create(ExperimentKeys.DEBUG_STORE)) as MutableMap<Int, Any>
    }
}
