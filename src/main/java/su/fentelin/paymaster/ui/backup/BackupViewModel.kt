/*
 * Holds the state of the backup settings screen and runs backups and restores for Google Drive,
 * Yandex Disk and a local folder. Settings are read from prefsProvider once at start. Each public
 * setter writes its preference and copies the new value into BackupUiState through updateState, so
 * the screen and the stored flags move together. The two cloud services are bound in init and used
 * only after their connection callbacks set googleConnected or yandexConnected; the methods that
 * need a service do nothing before that or after onCleared. Local backups and restores run on the
 * io dispatcher through FileStorage, while cloud work reports back through success and failure
 * callbacks that each map to a state helper below.
 */
package su.fentelin.paymaster.ui.backup

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import backup.FileStorage
import backup.Notifier
import app.backup.BackupRestorer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.yandex.authsdk.YandexAuthException
import dispatchers.AppDispatchers
import app.dao.BackupInfoDao
import app.disk.client.DiskRepository
import events.Event
import backup.BackupFileResolver
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ksa.paymster.yandexdisk.rest.exceptions.http.FileTooBigException
import ksa.paymster.yandexdisk.rest.exceptions.http.InsufficientStorageException
import ksa.paymster.yandexdisk.rest.exceptions.http.UnauthorizedException
import logging.Logger
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.prefs.PreferenceStore
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.StringIds
import app.resources2.StyleIds
import app.res.SettingsStore
import su.fentelin.paymaster.model.BackupInfo
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.services.DriveBackupWorker
import su.fentelin.paymaster.services.GoogleDriveService
import su.fentelin.paymaster.services.YandexDiskService
import utils.PriceMath
import viewmodel.BaseViewModel
import com.yandex.authsdk.YandexAuthToken
import app.yandexdisk.entry.TokenResponse
import java.util.Date

/**
 * isAccountFeaturesEnabled is used only to build the first BackupUiState. tempPrefs only records
 * the time of the last local backup, and restoreHandler is passed to FileStorage when a local file
 * is restored.
 */
class BackupViewModel(
    private val application: Application,
    private val prefsProvider: SettingsStore,
    private val tempPrefs: PreferenceStore,
    private val yandexDiskRepository: DiskRepository,
    private val backupDao: BackupInfoDao,
    private val isAccountFeaturesEnabled: Boolean,
    private val dispatchers: AppDispatchers,
    private val restoreHandler: BackupRestorer
) : BaseViewModel<BackupUiState>(BackupUiState(isAccountFeaturesEnabled)) {
    /**
     * True between the Drive service's connect and disconnect callbacks. Every use of
     * googleDriveService outside the connection callback is guarded by this flag, because the
     * lateinit field is unset until the first connection.
     */
    private var googleConnected = false
    private lateinit var googleDriveService: GoogleDriveService
    private val googleConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            // Casting to LocalBinder gives direct access to the service object; the cast throws
            // ClassCastException if the binder is of another type.
            val binder: GoogleDriveService.LocalBinder = service as GoogleDriveService.LocalBinder
            googleConnected = true
            googleDriveService = binder.getService()
            // Backups are loaded as soon as the Drive service is available, without waiting for
            // the screen to ask.
            googleDriveService.loadBackups()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the flag is reset and the lateinit field keeps the old service object, so
            // callers must check the flag, not the field.
            googleConnected = false
        }
    }
    /**
     * Works like googleConnected, for the Yandex Disk service: startYandexBackup is its only
     * reader and does nothing while it is false.
     */
    private var yandexConnected = false
    private lateinit var yandexDiskService: YandexDiskService
    private val yandexConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            val binder: YandexDiskService.LocalBinder = service as YandexDiskService.LocalBinder
            yandexConnected = true
            // Unlike the Drive connection, nothing is loaded on connect; Yandex work starts only
            // from startYandexBackup.
            yandexDiskService = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            yandexConnected = false
        }
    }
    /**
     * Binding is asynchronous, so both connected flags are still false when init returns and the
     * connection callbacks arrive later. BIND_AUTO_CREATE starts each service if needed, and the
     * bindings last until onCleared unbinds them.
     */
    init {
        application.bindService(
            Intent(application, GoogleDriveService::class.java),
            googleConnection, Context.BIND_AUTO_CREATE
        )
        application.bindService(
            Intent(application, YandexDiskService::class.java),
            yandexConnection, Context.BIND_AUTO_CREATE
        )
        // checkLogin is called before authState is collected below.
        yandexDiskRepository.checkLogin()
        // The preference and path reads run on the io dispatcher, and the result is applied in one
        // updateState call so that all initial settings reach the screen together.
        viewModelScope.launch(dispatchers.io) {
            var localEnabled: Boolean = prefsProvider.getFlag(
                BooleanKey.ALLOW_LOCAL_BACKUP
            )
            var localPath: String? = prefsProvider.getStringFlag(
                StringKey.LOCAL_BACKUP_PATH
            )
            // The stored value is the raw Uri string written by setLocalBackupPath and is turned
            // into a readable path here. With no stored path the local backup shows as off
            // whatever ALLOW_LOCAL_BACKUP holds, although the preference itself is not changed.
            if (localPath != null) {
                localPath = BackupFileResolver.resolvePath(
                    application,
                    Uri.parse(localPath)
                )
            } else {
                localEnabled = false
            }
            // Google backup counts as signed in when GoogleSignIn returns any last signed-in
            // account.
            val signedIn: Boolean = GoogleSignIn.getLastSignedInAccount(
                application
            ) != null
            updateState { applyInitialState(this, signedIn, localEnabled, localPath) }
        }
        // Losing the Yandex token turns the Yandex backup off
        yandexDiskRepository.authState
            .distinctUntilChanged()
            .onEach { hasToken: Boolean ->
                if (!hasToken) {
                    // Because of distinctUntilChanged this runs once per change to false. For
                    // example, the sequence true, false, false clears the state and the preference
                    // only once, and a first value of false also clears them.
                    updateState { clearYandexFlag(this) }
                    prefsProvider.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, false)
                }
            }
            .launchIn(viewModelScope)
    }
    /**
     * Builds the first full screen state. Google backup shows as on only if an account is signed
     * in and ALLOW_GOOGLE_BACKUP is set, so a set flag with no account shows it off. Each period
     * preference must hold the name of a Period constant: `!!` throws on null, and Period.valueOf
     * throws IllegalArgumentException on any other string.
     */
    private fun applyInitialState(
        currentState: BackupUiState,
        signedIn: Boolean,
        localEnabled: Boolean,
        localPath: String?
    ): BackupUiState {
        return currentState.copy(
            googleBackupEnabled = signedIn &&
                prefsProvider.getFlag(BooleanKey.ALLOW_GOOGLE_BACKUP),
            backupPeriod = Period.valueOf(
                prefsProvider.getStringFlag(StringKey.BACKUP_PERIOD)!!
            ),
            yandexBackupEnabled = prefsProvider.getFlag(BooleanKey.ALLOW_YANDEX_BACKUP),
            yandexBackupPeriod = Period.valueOf(
                prefsProvider.getStringFlag(
                    StringKey.YANDEX_DISK_BACKUP_PERIOD
                )!!
            ),
            localBackupEnabled = localEnabled,
            localBackupPeriod = Period.valueOf(
                prefsProvider.getStringFlag(
                    StringKey.LOCAL_BACKUP_PERIOD
                )!!
            ),
            localBackupPath = localPath
        )
    }
    /**
     * Used by the authState collector; it gives the same result as withYandexBackupDisabled.
     */
    private fun clearYandexFlag(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupEnabled = false)
    /**
     * Each helper below returns a copy of the given state with only the named fields changed and
     * writes no preferences; their callers do that.
     */
    private fun withLocalBackupEnabled(enabled: Boolean, currentState: BackupUiState): BackupUiState =
        currentState.copy(localBackupEnabled = enabled)
    private fun withLocalPathCleared(currentState: BackupUiState): BackupUiState =
        currentState.copy(localBackupPath = null)
    /**
     * The state keeps the resolved path, while setLocalBackupPath stores the raw Uri string in
     * preferences; init does the same resolution on load, so both routes show the path in the same
     * form.
     */
    private fun withLocalPath(uri: Uri, currentState: BackupUiState): BackupUiState =
        currentState.copy(localBackupPath = BackupFileResolver.resolvePath(application, uri))
    private fun withBackupPeriod(period: Period, currentState: BackupUiState): BackupUiState =
        currentState.copy(backupPeriod = period)
    private fun withLocalBackupPeriod(period: Period, currentState: BackupUiState): BackupUiState =
        currentState.copy(localBackupPeriod = period)
    private fun withYandexBackupPeriod(period: Period, currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupPeriod = period)
    private fun withYandexBackupEnabled(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupEnabled = true)
    private fun withYandexBackupDisabled(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupEnabled = false)
    private fun withDefaultState(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupEnabled = false)
    /**
     * Reads googleDriveService, so it may run only while googleConnected is true, which
     * checkGoogleSignIn ensures before calling it.
     */
    private fun withGoogleSignInIntent(currentState: BackupUiState): BackupUiState =
        currentState.copy(signInIntent = Event(googleDriveService.getSignInIntent2()))
    /**
     * Used by checkYandexToken when a token already exists; it turns the Yandex backup on in
     * state.
     */
    private fun markYandexPending(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupEnabled = true)
    /**
     * Leaves yandexBackupEnabled unchanged and only raises a yandexLoginRequest event so that the
     * screen can start the Yandex login.
     */
    private fun setYandexBackupOff(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexLoginRequest = Event(true))
    /**
     * Used by signOutYandex; it clears only the Yandex flag and leaves googleBackupEnabled as it
     * was.
     */
    private fun withGoogleSignOut(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupEnabled = false)
    // A missing or blank local path also switches the local backup off
    private fun withValidLocalPath(currentState: BackupUiState): BackupUiState {
        val path: String? = currentState.localBackupPath
        // isNullOrBlank treats null and a whitespace-only string alike; either one turns the local
        // backup off and sets the path to null.
        return if (!path.isNullOrBlank()) {
            currentState
        } else {
            currentState.copy(localBackupEnabled = false, localBackupPath = null)
        }
    }
    private fun withGoogleBackupEnabled(enabled: Boolean, currentState: BackupUiState): BackupUiState =
        currentState.copy(googleBackupEnabled = enabled)
    /**
     * Set before the Drive call and cleared by the success or error helper below;
     * isBackupInProgress reads it.
     */
    private fun withBackupInProgress(currentState: BackupUiState): BackupUiState =
        currentState.copy(backupInProgress = true)
    private fun withGoogleBackupSuccess(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            backupInProgress = false,
            message = Event(BackupUiState.Message.GoogleDriveBackupSuccess)
        )
    private fun withBackupError(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            backupInProgress = false,
            message = Event(BackupUiState.Message.BackupError)
        )
    private fun markLocalBackupStarted(currentState: BackupUiState): BackupUiState =
        currentState.copy(localBackupInProgress = true)
    private fun localBackupSucceeded(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            localBackupInProgress = false,
            message = Event(BackupUiState.Message.LocalBackupSuccess)
        )
    private fun localBackupFailed(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            localBackupInProgress = false,
            message = Event(BackupUiState.Message.BackupError)
        )
    private fun localBackupError(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            localBackupInProgress = false,
            message = Event(BackupUiState.Message.BackupError)
        )
    private fun withPendingState(currentState: BackupUiState): BackupUiState =
        currentState.copy(yandexBackupInProgress = true)
    private fun withYandexBackupSuccess(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            yandexBackupInProgress = false,
            message = Event(BackupUiState.Message.YandexDiskBackupSuccess)
        )
    /**
     * Yandex failures become an error event instead of a message. Three Yandex Disk HTTP
     * exceptions get their own text and anything else gets the generic backup text; for example,
     * InsufficientStorageException gives the insufficient-storage string. The text is wrapped in a
     * new Throwable, so the screen receives the localized message rather than the original
     * exception.
     */
    private fun withBackupErrorMessage(throwable: Throwable, currentState: BackupUiState): BackupUiState {
        val text: String = when (throwable) {
            is UnauthorizedException -> application.getString(StringIds.error_unauthorized)
            is InsufficientStorageException -> application.getString(StringIds.error_insufficient_storage)
            is FileTooBigException -> application.getString(StringIds.error_file_too_big)
            else -> application.getString(StyleIds.error_backup)
        }
        return currentState.copy(
            yandexBackupInProgress = false,
            error = Event(Throwable(text))
        )
    }
    /**
     * restoreInProgress is set by this helper for local restores and by withRestoreFlagSet for
     * Drive restores; the success and failure helpers below clear it.
     */
    private fun markRestoreStarted(currentState: BackupUiState): BackupUiState =
        currentState.copy(restoreInProgress = true)
    private fun restoreSucceeded(currentState: BackupUiState): BackupUiState =
        currentState.copy(restoreInProgress = false)
    private fun restoreFailed(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            restoreInProgress = false,
            message = Event(BackupUiState.Message.RestoreError)
        )
    private fun restoreFailedState(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            restoreInProgress = false,
            message = Event(BackupUiState.Message.RestoreError)
        )
    private fun withRestoreFlagSet(currentState: BackupUiState): BackupUiState =
        currentState.copy(restoreInProgress = true)
    private fun restoreErrorState(currentState: BackupUiState): BackupUiState =
        currentState.copy(
            restoreInProgress = false,
            message = Event(BackupUiState.Message.RestoreError)
        )
    /**
     * Maps a period to an index: Period.DAY gives 2, Period.WEEK gives 1, and any other period or
     * null gives 0.
     */
    private fun getBackupPeriodIndex(period: Period?): Int = when (period) {
        Period.DAY -> 2
        Period.WEEK -> 1
        else -> 0
    }
    /**
     * These getters read state.value at the moment of the call rather than observing it.
     */
    fun isBackupInProgress(): Boolean = state.value.backupInProgress
    fun getBackupPeriodIndex(): Int = getBackupPeriodIndex(state.value.backupPeriod)
    fun getYandexBackupPeriodIndex(): Int =
        getBackupPeriodIndex(state.value.yandexBackupPeriod)
    fun getLocalBackupPeriodIndex(): Int =
        getBackupPeriodIndex(state.value.localBackupPeriod)
    /**
     * Delegates to the DAO's LiveData; the backup list is not kept in BackupUiState.
     */
    fun getBackups(): LiveData<List<BackupInfo>> = backupDao.observeAll()
    fun isLocalBackupEnabled(): Boolean = state.value.localBackupEnabled
    fun getLocalBackupPath(): String? = state.value.localBackupPath
    /**
     * The state changes first and the preference second. The local path is not checked here;
     * validateLocalPath does that.
     */
    fun setLocalBackupEnabled(enabled: Boolean) {
        updateState { withLocalBackupEnabled(enabled, this) }
        prefsProvider.setFlag(BooleanKey.ALLOW_LOCAL_BACKUP, enabled)
    }
    /**
     * A null Uri clears both the stored path and the state path but leaves localBackupEnabled as
     * it is; a later validateLocalPath then turns local backup off.
     */
    fun setLocalBackupPath(uri: Uri?) {
        if (uri == null) {
            prefsProvider.setStringFlag(StringKey.LOCAL_BACKUP_PATH, null)
            updateState { withLocalPathCleared(this) }
        } else {
            prefsProvider.setStringFlag(
                StringKey.LOCAL_BACKUP_PATH,
                uri.toString()
            )
            updateState { withLocalPath(uri, this) }
        }
    }
    /**
     * The period is stored by its enum name, which applyInitialState reads back with
     * Period.valueOf.
     */
    fun setBackupPeriod(period: Period) {
        prefsProvider.setStringFlag(StringKey.BACKUP_PERIOD, period.name)
        updateState { withBackupPeriod(period, this) }
    }
    fun setLocalBackupPeriod(period: Period) {
        prefsProvider.setStringFlag(StringKey.LOCAL_BACKUP_PERIOD, period.name)
        updateState { withLocalBackupPeriod(period, this) }
    }
    fun setYandexBackupPeriod(period: Period) {
        prefsProvider.setStringFlag(
            StringKey.YANDEX_DISK_BACKUP_PERIOD,
            period.name
        )
        updateState { withYandexBackupPeriod(period, this) }
    }
    /**
     * Saves the token value together with its expiry, then turns the Yandex backup on in both
     * preferences and state.
     */
    fun onYandexTokenReceived(token: YandexAuthToken) {
        Logger.debug("Yandex token received")
        yandexDiskRepository.saveToken(TokenResponse(token.value, token.expiresIn))
        prefsProvider.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, true)
        updateState { withYandexBackupEnabled(this) }
    }
    fun onYandexLogout() {
        prefsProvider.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, false)
        updateState { withYandexBackupDisabled(this) }
    }
    /**
     * A failed login is logged, and the Yandex backup stays off in preferences and state.
     */
    fun onYandexLoginError(error: YandexAuthException) {
        Logger.error("Yandex login error!", error)
        prefsProvider.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, false)
        updateState { withDefaultState(this) }
    }
    /**
     * With an existing account, Google backup is enabled at once, which also schedules the
     * periodic worker. Without one, a sign-in intent is offered only if the Drive service is
     * connected; otherwise the call has no effect.
     */
    fun checkGoogleSignIn() {
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(application)
        if (account != null) {
            setGoogleBackupEnabled(true)
        } else {
            if (googleConnected) {
                updateState { withGoogleSignInIntent(this) }
            }
        }
    }
    /**
     * first() reads the current token state once instead of observing it. A token turns the Yandex
     * backup on; with no token the screen is asked to log in and the preference is left unchanged.
     */
    fun checkYandexToken() {
        viewModelScope.launch {
            val hasToken: Boolean = yandexDiskRepository.authState.first()
            if (hasToken) {
                prefsProvider.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, true)
                updateState { markYandexPending(this) }
            } else {
                updateState { setYandexBackupOff(this) }
            }
        }
    }
    /**
     * Google backup is always switched off here; a sign-out follows only when photos do not need
     * the account and the Drive service is connected.
     */
    fun disableGoogleBackup() {
        setGoogleBackupEnabled(false)
        // Google sign-in is still needed for photos
        if (prefsProvider.getFlag(BooleanKey.ALLOW_GOOGLE_PHOTO)) {
            return
        }
        if (googleConnected) {
            googleDriveService.signOut(
                { onPhotoSyncSuccess() },
                { onPhotoSyncFailure() }
            )
        }
    }
    /**
     * Clears the Yandex flag in state and preferences before the token is dropped.
     */
    fun signOutYandex() {
        updateState { withGoogleSignOut(this) }
        prefsProvider.setFlag(BooleanKey.ALLOW_YANDEX_BACKUP, false)
        yandexDiskRepository.clearToken()
    }
    private fun onPhotoSyncSuccess() {}
    private fun onPhotoSyncFailure() {}
    /**
     * Only the state is corrected here; the stored path and ALLOW_LOCAL_BACKUP are not changed.
     */
    fun validateLocalPath() {
        updateState { withValidLocalPath(this) }
    }
    /**
     * Enabling schedules DriveBackupWorker, while disabling updates only the state and the
     * preference.
     */
    fun setGoogleBackupEnabled(enabled: Boolean) {
        updateState { withGoogleBackupEnabled(enabled, this) }
        prefsProvider.setFlag(BooleanKey.ALLOW_GOOGLE_BACKUP, enabled)
        // The automatic Drive backup runs daily and skips the days its period already has a backup for
        if (enabled) DriveBackupWorker.schedulePeriodic(application)
    }
    /**
     * Has no effect until the Drive service is bound. backupInProgress is set before the call and
     * cleared by whichever callback runs.
     */
    fun startGoogleDriveBackup() {
        if (googleConnected) {
            updateState { withBackupInProgress(this) }
            googleDriveService.backup(
                { onGoogleDriveBackupDone() },
                { onGoogleDriveBackupFailed() }
            )
        }
    }
    private fun onGoogleDriveBackupDone() {
        updateState { withGoogleBackupSuccess(this) }
    }
    private fun onGoogleDriveBackupFailed() {
        updateState { withBackupError(this) }
    }
    /**
     * The sign-in result is passed to the Drive service; if the service is not connected, the
     * result is dropped.
     */
    fun handleGoogleSignInResult(data: Intent) {
        if (googleConnected) {
            googleDriveService.handleSignInResult(
                data,
                { onRestoreDataSuccess() },
                { onRestoreDataFailure() }
            )
        }
    }
    private fun onRestoreDataSuccess() {}
    private fun onRestoreDataFailure() {}
    /**
     * Both services are unbound and the flags reset before the base cleanup, so later calls find
     * the flags false and do not reach a service.
     */
    override fun onCleared() {
        application.unbindService(googleConnection)
        googleConnected = false
        application.unbindService(yandexConnection)
        yandexConnected = false
        super.onCleared()
    }
    /**
     * The in-progress flag is set inside the io coroutine. A false result and a thrown exception
     * both end with the BackupError message, but only the exception is logged. On success the time
     * is recorded and a notification shown before the success state is applied.
     */
    fun startLocalBackup() {
        viewModelScope.launch(dispatchers.io) {
            updateState { markLocalBackupStarted(this) }
            try {
                val result: Boolean = FileStorage.createBackup(application)
                if (result) {
                    // Written to tempPrefs rather than prefsProvider; Date().time is milliseconds
                    // since the epoch.
                    tempPrefs.putLong(
                        LongKey.LOCAL_BACKUP_DATE,
                        Date().time
                    )
                    Notifier.notifyBackupCreated(application)
                    updateState { localBackupSucceeded(this) }
                } else {
                    updateState { localBackupFailed(this) }
                }
            } catch (exception: Throwable) {
                Logger.error("Create local backup error.", exception)
                updateState { localBackupError(this) }
            }
        }
    }
    /**
     * Has no effect while the Yandex service is unbound. The error callback passes the throwable
     * on so that withBackupErrorMessage can choose the text.
     */
    fun startYandexBackup() {
        if (yandexConnected) {
            updateState { withPendingState(this) }
            yandexDiskService.startBackup(
                { onYandexDiskBackupDone() },
                { throwable -> onYandexBackupError(throwable) }
            )
        }
    }
    private fun onYandexDiskBackupDone() {
        updateState { withYandexBackupSuccess(this) }
    }
    private fun onYandexBackupError(throwable: Throwable) {
        updateState { withBackupErrorMessage(throwable, this) }
    }
    /**
     * A backup with isLocalFileBackup is restored from its filePath through FileStorage on the io
     * dispatcher; any other backup is restored on Drive by its driveId.
     */
    fun restoreBackup(backupInfo: BackupInfo) {
        if (backupInfo.isLocalFileBackup) {
            viewModelScope.launch(dispatchers.io) {
                updateState { markRestoreStarted(this) }
                try {
                    val result: Boolean = FileStorage.restoreBackup(
                        application,
                        backupInfo.filePath,
                        restoreHandler
                    )
                    // The success state is applied before PriceMath.restartApp is called.
                    if (result) {
                        updateState { restoreSucceeded(this) }
                        PriceMath.restartApp(application)
                    } else {
                        updateState { restoreFailed(this) }
                    }
                } catch (exception: Throwable) {
                    Logger.error("Restore local backup error.", exception)
                    updateState { restoreFailedState(this) }
                }
            }
        } else {
            // The Drive restore passes only a failure callback, so here restoreInProgress is
            // cleared only by onRestoreFailed. If the service is not connected, nothing happens.
            if (googleConnected) {
                updateState { withRestoreFlagSet(this) }
                googleDriveService.restoreBackup(
                    backupInfo.driveId
                ) { onRestoreFailed() }
            }
        }
    }
    private fun onRestoreFailed() {
        updateState { restoreErrorState(this) }
    }
}
