/*
 * Holds the backup settings screen state for a local photo folder, Google Drive and Yandex Disk.
 * Construction binds GoogleDriveService and, in a coroutine, seeds PhotoStorageState from stored
 * flags, the last Google account and the first Yandex auth value. onCleared unbinds the service.
 * Each public toggle turns a target on or off in the image repository and copies the result into
 * state through updateState. Stored ALLOW_ flags decide whether turning a target off also signs
 * out.
 */
package app.backup

import backup.BackupFileResolver
import base.BaseViewModel
import debug.DebugLog
import app.disk.client.DiskRepository
import app.yandexdisk.entry.TokenResponse
import app.res.SettingsStore
import com.yandex.authsdk.YandexAuthToken
import app.budget.viewmodel.ImageRepository
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.lifecycle.viewModelScope
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.StringKey
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.yandex.authsdk.YandexAuthException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import su.fentelin.paymaster.services.GoogleDriveService

class BackupViewModel(
    private val imageRepository: ImageRepository,
    private val yandexDiskRepository: DiskRepository,
    private val prefs: SettingsStore,
    private val application: Application,
) : BaseViewModel<PhotoStorageState>(PhotoStorageState()) {

    /**
     * Set true in onServiceConnected and false on disconnect. Every path that touches
     * googleDriveService checks it first, because the lateinit field stays unset until the
     * asynchronous bind completes.
     */
    private var driveBound = false
    private lateinit var googleDriveService: GoogleDriveService
    private val driveConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as GoogleDriveService.LocalBinder
            driveBound = true
            googleDriveService = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            driveBound = false
        }
    }

    init {
        // BIND_AUTO_CREATE starts the service if needed. The matching unbindService is in
        // onCleared, so the binding lasts as long as the view model.
        application.bindService(
            Intent(application, GoogleDriveService::class.java),
            driveConnection,
            Context.BIND_AUTO_CREATE,
        )

        // Read initial state from prefs, the Google account and the Yandex auth flow.
        viewModelScope.launch {
            // Both sign-in checks run before updateState, so the lambda only combines them with
            // stored flags. first() suspends until the Yandex auth flow emits once.
            val googleSignedIn = GoogleSignIn.getLastSignedInAccount(application) != null
            val yandexSignedIn = yandexDiskRepository.authState.first()
            updateState { it.applyInitialState(googleSignedIn = googleSignedIn, yandexSignedIn = yandexSignedIn) }
        }
    }

    private fun onDriveSignInSuccess() {
        updateState { it.markDriveConnecting() }
        imageRepository.setGoogleDriveEnabled(true)
    }

    private fun resetDriveOnFailure() {
        updateState { it.clearDriveConnected() }
    }

    private fun updateDriveQuota() {
        if (driveBound) {
            updateState { it.applyDriveQuota() }
        }
    }

    private fun disableDriveBackup() {
        if (!driveBound) return
        googleDriveService.signOut({}, {})
    }

    private fun logoutYandex() {
        yandexDiskRepository.clearToken()
    }

    /**
     * Each connected flag needs both the stored permission and a live sign-in. For example,
     * ALLOW_GOOGLE_PHOTO set with no Google account leaves driveConnected false.
     */
    private fun PhotoStorageState.applyInitialState(
        googleSignedIn: Boolean,
        yandexSignedIn: Boolean,
    ): PhotoStorageState {
        // A blank photo path falls back to the "Photos" folder inside the backup path.
        val photoPath = prefs.getStringFlag(StringKey.LOCAL_PHOTO_PATH)?.takeUnless { it.isBlank() }
            ?: prefs.getStringFlag(StringKey.LOCAL_BACKUP_PATH)?.let { "$it/Photos" }

        // With no photo path and a backup path of /sdcard/Backup, the folder becomes
        // /sdcard/Backup/Photos before BackupFileResolver resolves it. If neither key is set,
        // localPhotoPath stays null.
        return this.copy(
            driveConnected = prefs.getFlag(BooleanKey.ALLOW_GOOGLE_PHOTO) && googleSignedIn,
            yandexConnected = prefs.getFlag(BooleanKey.ALLOW_YANDEX_PHOTO) && yandexSignedIn,
            photoUploadEnabled = prefs.getFlag(BooleanKey.ALLOW_LOCAL_PHOTO),
            localPhotoPath = photoPath?.let { path ->
                BackupFileResolver.resolvePath(application, Uri.parse(path))
            },
        )
    }

    /**
     * Works as a toggle whose checks run in order. A connected Drive is switched off first.
     * Otherwise a stored SHOW_DATA_SAFE sets dataSafeEnabled. Otherwise an existing Google account
     * reconnects. Failing all of these, the service value is loaded into driveQuota.
     */
    fun refreshGoogleDriveState() {
        updateState { state ->
            when {
                state.driveConnected -> {
                    DebugLog.log("Google Drive disable")
                    imageRepository.setGoogleDriveEnabled(false)
                    DebugLog.log("allowGoogleDrive = ${prefs.getFlag(BooleanKey.ALLOW_GOOGLE_BACKUP).toString()}")
                    // When ALLOW_GOOGLE_BACKUP is set, the Google sign-in is kept and only Drive
                    // uploads are turned off.
                    if (!prefs.getFlag(BooleanKey.ALLOW_GOOGLE_BACKUP)) {
                        disableDriveBackup()
                    }
                    state.clearDriveConnected()
                }

                prefs.getFlag(BooleanKey.SHOW_DATA_SAFE) -> {
                    state.copy(dataSafeEnabled = true)
                }

                GoogleSignIn.getLastSignedInAccount(application) != null -> {
                    DebugLog.log("Google Drive signed in")
                    imageRepository.setGoogleDriveEnabled(true)
                    state.markDriveConnecting()
                }

                else -> {
                    updateDriveQuota()
                    state
                }
            }
        }
    }

    fun refreshYandexState() {
        viewModelScope.launch {
            val yandexSignedIn = yandexDiskRepository.authState.first()
            updateState { it.applyYandexAuthState(yandexSignedIn) }
        }
    }

    /**
     * Uses the same order as the Drive toggle. A connected Yandex goes off, a stored
     * SHOW_DATA_SAFE sets showDataSafe, and a signed-in account is enabled. Otherwise connecting
     * is set. Logout happens only when ALLOW_YANDEX_BACKUP is false. onYandexTokenReceived sets
     * that flag true, so its token survives toggling off.
     */
    private fun PhotoStorageState.applyYandexAuthState(signedIn: Boolean): PhotoStorageState {
        return when {
            yandexConnected -> {
                imageRepository.setYandexDiskEnabled(false)
                if (!prefs.getFlag(BooleanKey.ALLOW_YANDEX_BACKUP)) {
                    logoutYandex()
                }
                copy(yandexConnected = false)
            }

            prefs.getFlag(BooleanKey.SHOW_DATA_SAFE) -> {
                copy(showDataSafe = true)
            }

            signedIn -> {
                Logger.debug("Yandex Disk signed in")
                imageRepository.setYandexDiskEnabled(true)
                copy(yandexConnected = true)
            }

            else -> {
                copy(connecting = true)
            }
        }
    }

    /**
     * Ignored until the Drive service is bound. The service then reports the outcome through the
     * two callbacks, which either mark Drive connected and enabled or clear the connected flag.
     */
    fun onGoogleSignInResult(data: Intent) {
        if (!driveBound) return
        googleDriveService.handleSignInResult(
            data,
            {
                onDriveSignInSuccess()
            },
            {
                resetDriveOnFailure()
            },
        )
    }

    fun setPhotoUploadEnabled(enabled: Boolean) {
        updateState { state ->
            imageRepository.setPhotoUploadEnabled(enabled)
            state.copy(photoUploadEnabled = enabled)
        }
    }

    /**
     * Stores the raw path string in prefs but keeps the resolved path in state, the same way
     * applyInitialState reads it back.
     */
    fun setLocalPhotoPath(path: String) {
        updateState { state ->
            prefs.setStringFlag(StringKey.LOCAL_PHOTO_PATH, path)
            imageRepository.setPhotoUploadEnabled(true)
            state.copy(localPhotoPath = BackupFileResolver.resolvePath(application, Uri.parse(path)))
        }
    }

    /**
     * SHOW_DATA_SAFE is stored as the inverse of the choice. Enabling with Yandex signed in
     * enables Yandex Disk and sets yandexConnected. Enabling without a sign-in sets connecting.
     * Disabling only hides the prompt.
     */
    fun setDataSafeEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val yandexSignedIn = yandexDiskRepository.authState.first()
            updateState { state ->
                prefs.setFlag(BooleanKey.SHOW_DATA_SAFE, !enabled)
                when {
                    enabled && yandexSignedIn -> {
                        imageRepository.setYandexDiskEnabled(true)
                        state.copy(yandexConnected = true, showDataSafe = false)
                    }

                    enabled -> {
                        state.copy(connecting = true, showDataSafe = false)
                    }

                    else -> {
                        state.copy(showDataSafe = false)
                    }
                }
            }
        }
    }

    fun requestGoogleSignIn() {
        updateState { it.clearDriveConnecting() }
    }

    /**
     * Drive counterpart of setDataSafeEnabled, but it checks the Google account directly instead
     * of awaiting a flow. Enabling without an account calls updateDriveQuota, which does nothing
     * while the service is unbound.
     */
    fun setGoogleBackupEnabled(enabled: Boolean) {
        updateState { state ->
            prefs.setFlag(BooleanKey.SHOW_DATA_SAFE, !enabled)
            when {
                enabled && GoogleSignIn.getLastSignedInAccount(application) != null -> {
                    imageRepository.setGoogleDriveEnabled(true)
                    state.copy(driveConnected = true, dataSafeEnabled = false)
                }

                enabled -> {
                    updateDriveQuota()
                    state.copy(dataSafeEnabled = false)
                }

                else -> {
                    state.copy(dataSafeEnabled = false)
                }
            }
        }
    }

    /**
     * The token value and expiry are persisted first, then the permission is recorded and uploads
     * are enabled before state is marked connected.
     */
    fun onYandexTokenReceived(token: YandexAuthToken) {
        Logger.debug("Yandex token received")
        yandexDiskRepository.saveToken(
            TokenResponse(
                token.value,
                token.expiresIn,
            ),
        )
        prefs.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, true)
        imageRepository.setYandexDiskEnabled(true)
        updateState { it.markYandexConnected() }
    }

    fun onGoogleAuthFailed() {
        imageRepository.setYandexDiskEnabled(true)
        updateState { it.clearYandexConnecting() }
    }

    private fun PhotoStorageState.markDriveConnecting(): PhotoStorageState =
        copy(driveConnected = true)

    private fun PhotoStorageState.clearDriveConnecting(): PhotoStorageState =
        copy(connecting = false)

    private fun PhotoStorageState.markYandexConnected(): PhotoStorageState =
        copy(yandexConnected = true)

    private fun PhotoStorageState.clearYandexConnecting(): PhotoStorageState =
        copy(yandexConnected = false)

    private fun PhotoStorageState.clearDriveConnected(): PhotoStorageState =
        copy(driveConnected = false)

    private fun PhotoStorageState.clearYandexState(): PhotoStorageState =
        copy(yandexConnected = false)

    /**
     * Only reached through updateDriveQuota, which has already checked driveBound, so the lateinit
     * service is set here.
     */
    private fun PhotoStorageState.applyDriveQuota(): PhotoStorageState =
        copy(driveQuota = googleDriveService.getSignInIntent2())

    fun onYandexAuthError(error: YandexAuthException) {
        Logger.error("Yandex login error!", error)
        imageRepository.setYandexDiskEnabled(true)
        updateState { it.clearYandexState() }
    }

    /**
     * Clears only driveQuota and leaves connection flags and paths as they are.
     */
    fun resetAllStates() {
        updateState {
            it.copy(driveQuota = null)
        }
    }

    override fun onCleared() {
        application.unbindService(driveConnection)
        super.onCleared()
    }
}
