package backup

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile

/** Turns the backup locations the user picks into files. */
object BackupFileResolver {

    /** The picked document, or null when it no longer exists. */
    fun resolveFile(context: Context, uri: Uri): DocumentFile? =
        DocumentFile.fromSingleUri(context, uri)?.takeIf { it.exists() }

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
