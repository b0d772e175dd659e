package app.form

import android.net.Uri

/**
 * The photo of an edited item: the one stored for it, the one just picked and not yet saved, and
 * whether the stored one is still being looked up.
 */
data class ImageState(
    val savedUri: Uri? = null,
    val pendingUri: Uri? = null,
    val loading: Boolean = false,
)
