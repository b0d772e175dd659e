/*
 * Bound Android service that runs a backup on a coroutine and reports the result through
 * callbacks. A client binds, gets the instance from LocalBinder, then calls startBackup. On
 * success the current time is saved in the "temp" preference store before onSuccess runs.
 */
package su.fentelin.paymaster.services

import su.fentelin.paymaster.model.prefs.LongKey
import app.prefs.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.disk.client.DiskRepository
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import logging.Logger
import dispatchers.AppDispatchers

class YandexDiskService : Service() {
    private val settings by inject<DiskRepository>()
    private val diskClient by inject<AppDispatchers>()
    private val tempStore by inject<PreferenceStore>(named("temp"))
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later startBackup calls
     * can still run.
     */
    private val scope = CoroutineScope(diskClient.io + SupervisorJob())

    private val binder = LocalBinder()

    fun startBackup(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        scope.launch {
            try {
                YandexDiskBackupWorker.runBackup(applicationContext, settings, diskClient)
                // Saved only after runBackup returns without throwing, as epoch milliseconds, so a
                // failed run keeps the previous date.
                tempStore.putLong(LongKey.YANDEX_DISK_BACKUP_DATE, Date().time)
                // Both callbacks run inside the coroutine on diskClient.io's dispatcher, so
                // callers that touch UI must switch threads themselves.
                onSuccess()
            } catch (t: Throwable) {
                // Catching Throwable also catches CancellationException, so a cancelled backup is
                // reported through onError.
                Logger.e("Backup error!", t)
                onError(t)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service instance, so clients bound in the same process can call
         * startBackup directly.
         */
        fun getService(): YandexDiskService = this@YandexDiskService
    }
}
