/*
 * Stand-in for AndroidX WorkManager (androidx.work), as far as the app uses it: one-time work
 * requests with input data, enqueued as unique work and run one at a time on a background thread,
 * each by a new instance of its CoroutineWorker.
 */
package androidx.work

import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.runBlocking

class Data private constructor(private val values: Map<String, Any>) {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

    class Builder {
        private val values = HashMap<String, Any>()

        fun putBoolean(key: String, value: Boolean) = apply { values[key] = value }

        fun build() = Data(HashMap(values))
    }
}

class WorkerParameters(val inputData: Data)

abstract class ListenableWorker(val applicationContext: Context, private val params: WorkerParameters) {
    val inputData: Data
        get() = params.inputData

    sealed class Result {
        object Success : Result()

        object Failure : Result()

        companion object {
            fun success(): Result = Success

            fun failure(): Result = Failure
        }
    }
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result
}

class OneTimeWorkRequest private constructor(val workerClass: Class<out ListenableWorker>, val inputData: Data) {
    class Builder(private val workerClass: Class<out ListenableWorker>) {
        private var inputData = Data.Builder().build()

        fun setInputData(inputData: Data) = apply { this.inputData = inputData }

        fun build() = OneTimeWorkRequest(workerClass, inputData)
    }
}

enum class ExistingWorkPolicy { KEEP }

class WorkManager private constructor(private val context: Context) {
    fun enqueueUniqueWork(uniqueWorkName: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        synchronized(unique) {
            // KEEP: while work of that name is waiting or running, a new request is dropped.
            if (policy == ExistingWorkPolicy.KEEP && unique[uniqueWorkName]?.isDone == false) {
                return
            }
            unique[uniqueWorkName] = executor.submit {
                val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(request.inputData)) as CoroutineWorker
                runBlocking { worker.doWork() }
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "WorkManager").apply { isDaemon = true } }
        private val unique = HashMap<String, Future<*>>()

        fun getInstance(context: Context) = WorkManager(context.applicationContext)
    }
}
