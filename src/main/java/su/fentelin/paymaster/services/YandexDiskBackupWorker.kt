/*
 * Switches to the IO dispatcher, builds the database zip through FileStorage, then passes the
 * zip's path, a backup file name and a folder name to the disk repository. The caller is suspended
 * until both steps return.
 */
package su.fentelin.paymaster.services

import android.content.Context
import app.disk.client.DiskRepository
import backup.FileStorage
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import storage.ExternalStorage
import java.io.IOException

/** Sends a backup of the database to the app's folder on Yandex Disk. */
object YandexDiskBackupWorker {

    suspend fun runBackup(context: Context, disk: DiskRepository, dispatchers: AppDispatchers) = withContext(dispatchers.io) {
        // A null zip means there is nothing to back up. The call then throws IOException and never
        // reaches the disk.
        val zip = FileStorage.createZipFile(context, "paymaster.zip") ?: throw IOException("No database to back up")
        // The listener ignores both of its arguments, so this call reports no progress.
        disk.createFolder(zip.path, FileStorage.backupFileName(), ExternalStorage.getFolderName(), listener = { _, _ -> })
    }
}
