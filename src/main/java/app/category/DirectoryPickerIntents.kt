/*
 * Builds a chooser around the system directory-tree picker, suggesting a starting folder through
 * EXTRA_INITIAL_URI.
 */
package app.category

import android.content.Context
import android.content.Intent
import android.provider.DocumentsContract
import androidx.core.net.toUri
import backup.BackupFileResolver
import storage.ExternalStorage

fun createDirectoryPickerIntent(context: Context, tree: String?): Intent {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)

    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // An explicit tree takes priority; without one, a start folder is suggested only when a saved
    // directory exists, and then it is the named folder on primary external storage. With neither,
    // the picker opens at its default location.
    if (tree != null) {
        // A resolved document file supplies its own uri; otherwise the raw value is passed
        // as a uri.
        val uri = BackupFileResolver.getDocumentFile(context, tree.toUri())
        if (uri != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri.uri)
        } else {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, tree.toUri())
        }
    } else if (BackupFileResolver.getSavedDirectory() != null) {
        val initial =
            "content://com.android.externalstorage.documents/tree/primary:${ExternalStorage.getFolderName()}".toUri()

        val uri = BackupFileResolver.getDocumentFile(context, initial)
        if (uri != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri.uri)
        } else {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initial)
        }
    }

    // The chooser title is fixed English text.
    return Intent.createChooser(intent, "Choose directory")
}
