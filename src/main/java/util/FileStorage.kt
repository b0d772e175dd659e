package util

import android.content.Context
import java.io.File

/** The backup archive kept in the app's files folder before it goes to a drive. */
object FileStorage {

    /** The file [name] of the app's files folder; null when it doesn't exist. */
    @JvmStatic
    fun getFile(context: Context, name: String): File? = File(context.filesDir, name).takeIf { it.exists() }

    @JvmStatic
    fun getMimeType(): String = "application/zip"
}
