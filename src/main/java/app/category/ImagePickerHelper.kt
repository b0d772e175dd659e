/*
 * Lets a fragment pick either a photo or a predefined window background. onSourceSelected either
 * builds and launches a single-image camera-and-gallery picker or applies a Background entry
 * directly. onActivityResult then hands the activity result to the picker created earlier. That
 * picker saves the first picked image to a new file from ImageStorage and reports the outcome
 * through the result callback.
 */
package app.category

import imagepicker.ImagePicker
import imagepicker.ImageFile
import imagepicker.ImageSource
import imagepicker.PickerCallback
import imagepicker.PickerSource
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.model.Background
import app.ui.common.ImageStorage

/**
 * result gets false on error or cancel, true once a picked image is saved, or the chosen Background.
 */
open class ImagePickerHelper(val fragment: Fragment) {

    /**
     * Set only when dial 0 is selected. Until then onActivityResult does nothing and never calls
     * result.
     */
    private var imagePicker: Any? = null

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        result: (Any?) -> Unit,
    ) {

        (imagePicker as? ImagePicker)?.handleResult(
            requestCode, resultCode, intent,
            fragment.requireActivity(),
            object : PickerCallback {
                override fun onError(throwable: Throwable, imageSource: ImageSource) {
                    throwable.printStackTrace()
                    result.invoke(false)
                }

                override fun onCancel(imageSource: ImageSource) {
                    result.invoke(false)
                }

                override fun onImagesPicked(
                    imageFiles: Array<ImageFile>,
                    imageSource: ImageSource
                ) {
                    // The target file is created before checking whether any image was picked.
                    // Only the first picked file is used.
                    val file = ImageStorage.createImageFile(fragment.requireContext())

                    val imageFile = imageFiles.firstOrNull()?.file
                    if (imageFile == null) {
                        result.invoke(false)
                        return
                    }

                    val uri = Uri.fromFile(imageFile)

                    val bitmap = MediaStore.Images.Media.getBitmap(
                        fragment.requireActivity().contentResolver, uri
                    )

                    DateUtils.saveBitmap(fragment.requireContext(), file, bitmap)
                    // The scan and a true result happen only when both the decoded bitmap and the
                    // target file exist.
                    if (bitmap != null && file != null) {
                        ImageStorage.scanFile(fragment.requireActivity(), file)
                        result.invoke(true)
                    } else {
                        result.invoke(false)
                    }
                }
            })
    }

    /**
     * dial 0 opens the picker, so Background.all()[0] is never applied. Other values index that
     * list, and out-of-range ones are ignored.
     */
    fun onSourceSelected(dial: Int, result: (Any?) -> Unit) {

        if (dial == 0) {
            // Requests one uncompressed image from either the camera or the gallery.
            imagePicker = ImagePicker.Builder(fragment.requireContext())
                .sources(PickerSource.CAMERA_AND_GALLERY)
                .singleImage(true)
                .compressed(false)
                .build()
            (imagePicker as? ImagePicker)?.launch(fragment)
        } else {

            if (dial < 0) return

            val values = Background.entries.toTypedArray()
            if (dial >= values.size) return

            val item = values[dial]

            // The EMPTY and GALLERY entries change nothing, and result is not called for them.
            if (item != Background.EMPTY) {
                if (item != Background.GALLERY) {
                    // The background is set on the activity window's decor view before the chosen
                    // entry is reported.
                    fragment.requireActivity().window.decorView.setBackgroundResource(item.backRes)
                    result.invoke(item)
                }
            }
        }
    }
}
