/*
 * Backs up the app's data to Google Drive as a WorkManager job, at most once per configured backup
 * period. doWork checks the backup setting, the signed-in Google account and the last backup time
 * before it builds a Drive client. The upload then runs through backupAndNotify, createFile and
 * uploadFile, and each step returns false on failure. On success the worker records the backup
 * time and resets the attempt counter. The companion enqueues a one-time job and a daily periodic
 * job under separate unique names, and both need a non-roaming network.
 */
package su.fentelin.paymaster.services

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.drive.DriveBackup
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.IntKey
import app.prefs.PreferenceStore
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.SettingsStore
import app.res2.StringIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import backup.FileStorage
import backup.Notifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import logging.Logger
import su.fentelin.paymaster.model.Period
import java.util.Date
import java.util.concurrent.TimeUnit

class DriveBackupWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {

    private val settings: SettingsStore by inject()
    /**
     * Holds only the last backup time, while the attempt counter is written to the preferences
     * behind settings.
     */
    private val backupPrefs: PreferenceStore by inject(named("temp"))

    private fun backupAndNotify(drive: DriveBackup): Boolean {
        return createFile(drive)
            .also {
                if (it) Notifier.notifyBackupCreated(applicationContext)
            }
    }

    private fun createFile(drive: DriveBackup): Boolean {
        Logger.log("Creating a file.")

        // A null file id ends the run with false before any zip is built or uploaded.
        val fileId = drive.createBackupFile() ?: return false
        return uploadFile(fileId, drive)
    }

    private fun uploadFile(id: String, drive: DriveBackup): Boolean {
        // A null zip path returns false without calling updateFile.
        val filePath =
            FileStorage.createZipFile(applicationContext, "paymaster.zip") ?: return false
        val ref = FileContent(GoogleDriveService.getMimeType(), filePath)
        return drive.updateFile(id, FileStorage.backupFileName(), ref)
    }

    /**
     * Only a missing account returns failure. A failed upload still returns success, so
     * WorkManager does not retry it, and because the date stays unchanged the next scheduled run
     * tries again.
     */
    override fun doWork(): Result {
        if (!settings.getFlag(BooleanKey.ALLOW_GOOGLE_BACKUP)) {
            return Result.success()
        }
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
            ?: return Result.failure().also {
                val title = applicationContext.getString(StringIds.googleAccountMissing)
                Notifier.notifyFailure(applicationContext, title)
            }

        val lastDate = backupPrefs.getLong(LongKey.DRIVE_BACKUP_DATE)
        // A missing setting falls back to "DAY". Enum valueOf throws if the stored name matches no
        // Period constant.
        val periodName = settings.getStringFlag(StringKey.BACKUP_PERIOD) ?: "DAY"
        // For example, if the period starts at 1000 and the stored date is 1500, the run stops
        // here; if the stored date is 900, the backup proceeds.
        val period = Period.valueOf(periodName).periodHelper
        Logger.log("lastDate: $lastDate, periodHelper.startPeriodTime: ${period.startPeriodTime}")
        // Skip when a backup was already made in the current period
        if (lastDate > period.startPeriodTime) return Result.success()

        val credential = GoogleAccountCredential.usingOAuth2(
            applicationContext,
            listOf("https://www.googleapis.com/auth/drive.file")
        )
        // The drive.file scope limits the client to files this app created or opened.
        credential.selectedAccount = account.account
        val googleDriveService = Drive.Builder(
            NetHttpTransport(),
            GsonFactory(),
            credential
        )
            .setApplicationName("Drive API Migration")
            .build()

        val result = backupAndNotify(DriveBackup(googleDriveService))

        if (result) {
            Logger.log("Backup success")

            // This stored time is the value the period check compares on the next run.
            backupPrefs.putLong(LongKey.DRIVE_BACKUP_DATE, Date().time)
            // Wraps the settings preferences in a new PreferenceStore so the counter lands there
            // rather than in backupPrefs.
            PreferenceStore(settings.getPrefs()).putInt(IntKey.DRIVE_ATTEMPT_NUMBER, 0)
        }

        return Result.success()
    }

    companion object {

        /**
         * Serves as the base for both unique work names, and their suffixes keep the one-time and
         * periodic jobs from replacing each other.
         */
        private const val TAG = "su.fentelin.paymaster.services.DriveBackupWorker"

        fun scheduleOneTime(context: Context) {
            val workerTag = TAG

            val workManager = WorkManager.getInstance(context)

            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    .build()

            val work = OneTimeWorkRequest.Builder(DriveBackupWorker::class.java)
                .addTag("${workerTag}_one_time")
                .setConstraints(constraints)
                .build()

            // With KEEP, a pending or running one-time job of this name causes the new request to
            // be dropped.
            workManager.enqueueUniqueWork(
                "${workerTag}_one_time",
                ExistingWorkPolicy.KEEP,
                work
            )
        }

        fun schedulePeriodic(context: Context) {
            val workerTag = TAG

            val workManager = WorkManager.getInstance(context)

            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    .build()

            // The job runs daily whatever the backup period is, so with a longer period most runs
            // exit early at the date check.
            val workBuild =
                PeriodicWorkRequest.Builder(
                    /* workerClass = */
                    DriveBackupWorker::class.java,
                    1L, TimeUnit.DAYS
                )
                    .addTag("${workerTag}_periodic")
                    .setConstraints(constraints)
                    .build()
            // KEEP leaves an existing periodic schedule and its timing untouched when this is
            // called again.
            workManager
                .enqueueUniquePeriodicWork(
                    /* uniqueWorkName = */ "${workerTag}_periodic",
                    /* existingWorkPolicy = */ ExistingPeriodicWorkPolicy.KEEP,
                    /* periodicWork = */ workBuild
                )
        }
    }
}
