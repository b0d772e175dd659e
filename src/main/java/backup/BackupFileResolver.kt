package backup

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import java.io.File
import storage.ExternalStorage

/** Turns the backup locations the user picks into files. */
object BackupFileResolver {

    /** The picked document, or null when it no longer exists. */
    fun resolveFile(context: Context, uri: Uri): DocumentFile? =
        DocumentFile.fromSingleUri(context, uri)?.takeIf { it.exists() }

    /** The picked folder (a document tree), or null when it no longer exists. */
    fun getDocumentFile(context: Context, uri: Uri): DocumentFile? =
        DocumentFile.fromTreeUri(context, uri)?.takeIf { it.exists() }

    /** The program's own folder on primary storage, where its backups are saved, once it exists. */
    fun getSavedDirectory(): File? =
        File(Environment.getExternalStorageDirectory(), ExternalStorage.getFolderName()).takeIf { it.isDirectory }

    /**
     * The file-system path of a picked document: a file URI's own path, a primary-storage
     * document under the external storage folder, anything else its URI path.
     */
    fun resolvePath(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (uri.scheme == "file") return uri.path ?: ""
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val parts = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
            if (parts.size == 2 && parts[0] == "primary") {
                return Environment.getExternalStorageDirectory().path + "/" + parts[1]
            }
        }
        return uri.path ?: ""
    }
}
