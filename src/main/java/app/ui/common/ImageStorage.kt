package app.ui.common

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/** Where a picked image is kept: the gallery background is one file in the app's files. */
object ImageStorage {
    fun createImageFile(context: Context): File? = File(context.filesDir, "background.jpg")

    /** Lets the media store know the image changed. */
    fun scanFile(activity: Activity, file: File) {
        MediaScannerConnection.scanFile(activity, arrayOf(file.path), arrayOf("image/jpeg"), null)
    }
}
