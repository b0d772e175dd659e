// Stand-in for the image-picker library the app calls under the package `imagepicker` (an EasyImage-style
// picker; no registry serves it): launch() opens the system's image chooser, handleResult() copies the picked
// image into the app's cache and hands it over as an ImageFile, or reports the cancel or the error.
package imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.File

enum class PickerSource { CAMERA_AND_GALLERY }

enum class ImageSource { GALLERY }

class ImageFile(val file: File)

interface PickerCallback {
    fun onError(throwable: Throwable, imageSource: ImageSource)

    fun onCancel(imageSource: ImageSource)

    fun onImagesPicked(imageFiles: Array<ImageFile>, imageSource: ImageSource)
}

class ImagePicker private constructor(private val context: Context) {

    class Builder(private val context: Context) {
        fun sources(source: PickerSource): Builder = this

        fun singleImage(single: Boolean): Builder = this

        fun compressed(compressed: Boolean): Builder = this

        fun build(): ImagePicker = ImagePicker(context)
    }

    fun launch(fragment: Fragment) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(
            Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null), REQUEST_CODE
        )
    }

    fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?, activity: Activity, callback: PickerCallback) {
        if (requestCode != REQUEST_CODE) return
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.onCancel(ImageSource.GALLERY)
            return
        }
        try {
            val file = File(activity.cacheDir, "picked_image")
            activity.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            callback.onImagesPicked(arrayOf(ImageFile(file)), ImageSource.GALLERY)
        } catch (e: Exception) {
            callback.onError(e, ImageSource.GALLERY)
        }
    }

    private companion object {
        const val REQUEST_CODE = 7458
    }
}
