/*
 * Saves an image in the background through WorkManager. Launcher.enqueue stores the URI (as a
 * string) and the title in the input data, then enqueues a one-time request under a unique name
 * built from the class name plus the title. Later, doWork reads both keys back, parses the URI and
 * passes both values to the repository's save, returning success once save returns.
 */
package su.fentelin.paymaster.worker

import android.content.Context
import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.budget.viewmodel.ImageRepository

class SaveImageWorker(context: Context, params: WorkerParameters) :
    Worker(context, params),
    KoinComponent {
    /**
     * Resolved through Koin lazily, on first access inside doWork.
     */
    private val service by inject<ImageRepository>()

    override fun doWork(): Result {
        val uri = inputData.getString("uri").let { Uri.parse(it) }
        // Throws if no title was put in the input data, so doWork never reaches save.
        val title = inputData.getString("title")!!

        service.save(uri, title)

        return Result.success()
    }

    companion object Launcher {
        fun enqueue(context: Context, uri: Uri, title: String) {
            val inputData = workDataOf(Pair("uri", uri.toString()), Pair("title", title))
            val saveImageRequest = OneTimeWorkRequestBuilder<SaveImageWorker>()
                .setInputData(inputData)
                .build()
            // One queue per title; a new request is appended after the pending ones
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    SaveImageWorker::class.java.name + title,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    saveImageRequest
                )
        }
    }
}
