package app.backup

import android.content.Intent

/**
 * Where transaction photos are uploaded: Google Drive, Yandex Disk and a local folder, with the
 * one-shot steps a connection still waits on (the Drive sign-in, the Yandex login, the data-safe
 * prompt).
 */
data class PhotoStorageState(
    val driveConnected: Boolean = false,
    val yandexConnected: Boolean = false,
    val photoUploadEnabled: Boolean = false,
    val localPhotoPath: String? = null,
    /** The Drive sign-in to start, while it waits to be started. */
    val driveQuota: Intent? = null,
    /** The Yandex login to start. */
    val connecting: Boolean = false,
    val dataSafeEnabled: Boolean = false,
    val showDataSafe: Boolean = false,
)
