package backup

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.backup.BackupRestorer
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.SettingsStore
import org.koin.java.KoinJavaComponent
import storage.ExternalStorage
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** Backups as zip archives of the database file: made for the drives and the chosen folder, and restored. */
object FileStorage {

    /** Packs the database into [name] in the app's files folder; null when there is no database file. */
    fun createZipFile(context: Context, name: String): File? {
        // The pragma runs as its cursor is read: the WAL's pages go into the file before it is copied.
        ExternalStorage.database()?.query("PRAGMA wal_checkpoint(FULL)")?.use { it.moveToFirst() }
        val database = context.getDatabasePath(ExternalStorage.databaseFileName())
        if (!database.exists()) return null
        val zip = File(context.filesDir, name)
        zip.outputStream().use { writeZip(database, it) }
        return zip
    }

    /** For example Paymaster_2026-12-17_08-30.pbk. */
    fun backupFileName(): String =
        ExternalStorage.getFolderName() + "_" + SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.US).format(Date()) +
            "." + ExternalStorage.getFileExtension()

    /** Unpacks a downloaded backup next to it and hands the folder to [restorer]. */
    fun restoreFrom(context: Context, file: File, restorer: BackupRestorer) {
        file.inputStream().use { restoreFrom(context, it, restorer) }
    }

    /** Writes a backup into the folder chosen for local backups; false when none is chosen or it can't be written. */
    fun createBackup(context: Context): Boolean {
        val settings = KoinJavaComponent.get<SettingsStore>(SettingsStore::class.java)
        val path = settings.getStringFlag(StringKey.LOCAL_BACKUP_PATH) ?: return false
        val folder = DocumentFile.fromTreeUri(context, Uri.parse(path)) ?: return false
        val zip = createZipFile(context, "paymaster.zip") ?: return false
        val target = folder.createFile("application/" + ExternalStorage.getMimeSubtype(), backupFileName()) ?: return false
        val output = context.contentResolver.openOutputStream(target.uri) ?: return false
        output.use { out -> zip.inputStream().use { it.copyTo(out) } }
        return true
    }

    /** Whether the app can write into the folder the user picked at [uri]. */
    fun canAccess(context: Context, uri: Uri): Boolean =
        DocumentFile.fromTreeUri(context, uri)?.canWrite() == true

    /** Restores the local backup at [filePath] (a document URI); false when it can't be read. */
    fun restoreBackup(context: Context, filePath: String?, restorer: BackupRestorer): Boolean {
        if (filePath.isNullOrEmpty()) return false
        val input = context.contentResolver.openInputStream(Uri.parse(filePath)) ?: return false
        input.use { restoreFrom(context, it, restorer) }
        return true
    }

    private fun restoreFrom(context: Context, input: InputStream, restorer: BackupRestorer) {
        val folder = File(context.cacheDir, "restore").apply { deleteRecursively(); mkdirs() }
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(folder, File(entry.name).name)
                if (!entry.isDirectory) out.outputStream().use { zip.copyTo(it) }
                entry = zip.nextEntry
            }
        }
        restorer.restore(folder, context)
    }

    private fun writeZip(database: File, output: OutputStream) {
        ZipOutputStream(output).use { zip ->
            zip.putNextEntry(ZipEntry(ExternalStorage.databaseFileName()))
            database.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
}
