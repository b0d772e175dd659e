package app.storage

import android.content.Context
import android.net.Uri
import java.io.File

/** Local copies of documents the user picks. */
object FileStorage {

    /** Copies the content behind [uri] to [name] in the app's files directory and returns that file. */
    fun copyToFile(context: Context, uri: Uri, name: String): File {
        val file = File(context.filesDir, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
