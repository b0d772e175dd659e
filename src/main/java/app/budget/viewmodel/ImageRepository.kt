package app.budget.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.SettingsStore
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.worker.SaveImageWorker

/**
 * The photos attached to accounts and transactions, kept as files in the app's image folder under
 * the title the caller gives (which starts with the owner's id). Saving runs in SaveImageWorker;
 * observeSyncing is true while a save runs. Which storages the photos go to is remembered in the
 * settings (the photo flags the photo storage dialog reads back).
 */
class ImageRepository(private val context: Context) : KoinComponent {

    private val settings: SettingsStore by inject()
    private val syncing = MutableLiveData(false)

    private val folder: File get() = File(context.filesDir, FOLDER).apply { mkdirs() }

    fun saveImage(uri: Uri, title: String) {
        SaveImageWorker.enqueue(context, uri, title)
    }

    /**
     * Copies the picked image into the image folder.
     */
    fun save(uri: Uri, title: String) {
        syncing.postValue(true)
        try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                File(folder, title).outputStream().use { input.copyTo(it) }
            }
        } finally {
            syncing.postValue(false)
        }
    }

    fun loadImageUri(accountId: String): Uri? = find(accountId)

    fun fetchAccountImage(accountId: String): Uri? = find(accountId)

    fun fetchTransactionImage(transactionId: String): Uri? = find(transactionId)

    fun deleteImage(accountId: String, uri: Uri) {
        uri.path?.let { File(it) }?.takeIf { it.parentFile == folder }?.delete()
        find(accountId)?.path?.let { File(it).delete() }
    }

    fun observeSyncing(): LiveData<Boolean> = syncing

    fun setGoogleDriveEnabled(enabled: Boolean) = settings.setFlag(BooleanKey.ALLOW_GOOGLE_PHOTO, enabled)

    fun setYandexDiskEnabled(enabled: Boolean) = settings.setFlag(BooleanKey.ALLOW_YANDEX_PHOTO, enabled)

    fun setPhotoUploadEnabled(enabled: Boolean) = settings.setFlag(BooleanKey.ALLOW_LOCAL_PHOTO, enabled)

    /**
     * The image whose title starts with the owner's id (":" written as "_", as image titles do).
     */
    private fun find(ownerId: String): Uri? {
        val prefix = ownerId.replace(":", "_")
        return folder.listFiles()
            ?.filter { it.name.startsWith(prefix) }
            ?.maxByOrNull { it.lastModified() }
            ?.let { Uri.fromFile(it) }
    }

    companion object {
        private const val FOLDER = "images"
    }
}
