/*
 * A bound Android service that signs the user into Google with the Drive file scope, builds a
 * Drive client from that account, and uploads, lists and restores zipped backups. Clients bind
 * through LocalBinder, get an account via getSignInIntent2 and handleSignInResult, then call
 * backup, loadBackups or restoreBackup, which run on a supervisor coroutine scope so one failed
 * job does not cancel the others. An start intent whose msg extra is 1253 triggers autoBackup,
 * which runs in the foreground. driveService stays null until an account exists, and Drive
 * operations then do nothing or report failure.
 */
package su.fentelin.paymaster.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.dao.BackupInfoDao
import app.drive.DriveBackup
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.model.prefs.IntKey
import app.prefs.PreferenceStore
import app.res.SettingsStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import java.io.File
import java.util.Date
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named
import logging.Logger
import debug.DebugLog
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ExternalStorage
import backup.FileStorage
import backup.Notifier
import utils.PriceMath

class GoogleDriveService: Service() {

    companion object {
        /**
         * Built once per process and used as the content type of every uploaded zip.
         */
        private val mimeType: String = "application/" + ExternalStorage.getMimeSubtype()
        fun getMimeType(): String {
            return mimeType
        }
    }

    /**
     *  Binder given to clients
     */
    inner class LocalBinder : Binder() {
        fun getService(): GoogleDriveService = this@GoogleDriveService
    }

    private lateinit var googleSignInClient: GoogleSignInClient

    private var driveService: DriveBackup? = null
    private val binder = LocalBinder()

    private val settings by lazy {
        getKoinScope().get<SettingsStore>()
    }

    private val tempStorage by lazy {
        getKoinScope().get<PreferenceStore>(named("temp"))
    }

    private val dispatchers by lazy {
        getKoinScope().get<AppDispatchers>()
    }

    /**
     * Jobs launched without a dispatcher run on the IO dispatcher, so the callbacks of backup and
     * restoreBackup arrive off the main thread and callers must switch threads before touching UI.
     */
    private val coroutineScope = CoroutineScope(dispatchers.io + SupervisorJob())
    
    private fun isSignedOut() = GoogleSignIn.getLastSignedInAccount(this) == null

    /**
     * Zips app data into paymaster.zip and writes it into the existing Drive file with the given
     * id, returning false when there is no Drive client or the zip could not be created.
     */
    private fun uploadBackupFile(fileId: String): Boolean {
        return driveService?.let {
            FileStorage.createZipFile(applicationContext, "paymaster.zip")?.let { file ->
                it.updateFile(fileId, FileStorage.backupFileName(), FileContent(mimeType, file))
            }
        } ?: false
    }

    /**
     * Two steps: create a Drive file entry to obtain an id, then fill it with the zip. A null id
     * returns false without uploading.
     */
    private fun uploadBackup(): Boolean {
        return driveService?.let {
            DebugLog.log("Creating a file.")
            val fileId = it.createBackupFile()
            return fileId?.let { id ->
                uploadBackupFile(id)
            } ?: false
        } ?: false
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope(DriveScopes.DRIVE_FILE))
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)

        // Reuses an account from an earlier session so backups work without signing in again;
        // otherwise driveService waits for handleSignInResult.
        GoogleSignIn.getLastSignedInAccount(this)?.let {
            driveService = createDriveService(it)
        }
    }

    /**
     * Only msg 1253 does anything; other values and missing extras are ignored. START_NOT_STICKY
     * keeps the system from recreating the service after it is killed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        intent.extras?.let {
            val msg = it.getInt("msg")
            when (msg) {
                // Request to run an automatic Drive backup
                1253 ->  autoBackup()
            }
        }
        return START_NOT_STICKY
    }

    private fun createDriveService(account: GoogleSignInAccount): DriveBackup {
        // The credential asks for the same Drive file scope requested at sign-in, so the client
        // can only reach files this app created or opened.
        val credential = GoogleAccountCredential.usingOAuth2(this, listOf(DriveScopes.DRIVE_FILE))
        credential.selectedAccount = account.account
        val googleDriveService = Drive.Builder(
            NetHttpTransport(),
            GsonFactory(),
            credential
        )
            .setApplicationName("Drive API Migration")
            .build()
        return DriveBackup(googleDriveService)
    }

    fun getSignInIntent2(): Intent = googleSignInClient.signInIntent

    fun signOut(
        onComplete: () -> Unit,
        onError: () -> Unit
    ) {
        googleSignInClient.signOut()
            .addOnSuccessListener {
                onComplete()
            }
            .addOnFailureListener {
                Logger.e("Logout error", it)
                onError()
            }
    }

    /**
     * Success replaces any previous Drive client with one for the new account; cancellation and
     * failure both call onError and leave the old client in place.
     */
    fun handleSignInResult(
        result: Intent,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener { googleAccount ->
                driveService = createDriveService(googleAccount)
                onSuccess()
            }
            .addOnCanceledListener {
                Logger.warn("Unable to sign in. Cancelled")
                onError()
            }
            .addOnFailureListener {
                Logger.e("Unable to sign in.", it)
                onError()
            }
    }

    /**
     * Replaces the stored backup list with the Drive listing. Errors are only logged, and a null
     * client leaves the stored list unchanged.
     */
    fun loadBackups() {
        coroutineScope.launch {
            try {
                driveService?.listBackups()?.let {
                    getKoinScope().get<BackupInfoDao>().replaceAll(it)
                }
            } catch (e: Throwable) {
                Logger.warn("Load backups error", e)
            }
        }
    }

    fun restoreBackup(driveId: String, onError: () -> Unit) {
        coroutineScope.launch {
            try {
                // Any earlier download is removed first so the downloaded file is written fresh.
                val file = File(application.filesDir, "paymaster.pbk")

                if (file.delete()) {
                    Logger.event("BACKUP_REMOVED")
                }

                // Throws when no account is signed in; the catch below turns that into onError.
                driveService!!.downloadFile(driveId, file)
                FileStorage.restoreFrom(applicationContext, file, getKoinScope().get())
                // The restored data is read on the next start, as after a local restore.
                PriceMath.restartApp(applicationContext)
            } catch (e: Throwable) {
                Logger.warn("Load backups error", e)
                onError()
            }
        }
    }

    /**
     * Launched on the main dispatcher because startForeground is called there; runBackupWork moves
     * the upload itself to IO.
     */
    private fun autoBackup() {
        if (isSignedOut()) return

        coroutineScope.launch(dispatchers.main) {
            startForeground(9412, Notifier.buildNotification(applicationContext))

            try {
                // Only success records the backup time and resets the attempt counter to 0, so
                // failures leave the counter as it was.
                if (runBackupWork()) {
                    tempStorage.putLong(LongKey.DRIVE_BACKUP_DATE, Date().time)
                    settings.putIntFlag(IntKey.DRIVE_ATTEMPT_NUMBER, 0)
                }
            } catch (e: Throwable) {
                Logger.e("Auto backup error!", e)
            } finally {
                // Runs on success and failure alike, leaving the foreground state and removing its
                // notification.
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
        }
    }

    /**
     * Unlike autoBackup this neither enters the foreground nor resets the attempt counter; a false
     * result and an exception both call onError.
     */
    fun backup(
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        coroutineScope.launch {
            try {
                if (runBackupWork()) {
                    tempStorage.putLong(LongKey.DRIVE_BACKUP_DATE, Date().time)
                    onSuccess()
                } else {
                    onError()
                }
            } catch (e: Throwable) {
                Logger.e("Backup error!", e)
                onError()
            }
        }
    }

    /**
     * After the IO upload returns, a successful result also dismisses the Notifier notification on
     * the caller's dispatcher.
     */
    private suspend fun runBackupWork(): Boolean {
        return withContext(dispatchers.io) {
            uploadBackup()
        }.also {
            if (it) {
                Notifier.dismissNotification(applicationContext)
            }
        }
    }
}
