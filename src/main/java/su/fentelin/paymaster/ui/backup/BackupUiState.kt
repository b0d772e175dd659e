/*
 * The fragment renders one such state on each emission of the view model's flow. Only
 * isAccountFeaturesEnabled has no default, so a state built from that flag alone has every backup
 * off, every period and path null, nothing in progress, and empty events.
 */
package su.fentelin.paymaster.ui.backup

import android.content.Intent
import events.Event
import su.fentelin.paymaster.model.Period

/** What the backup settings show: each backup's switch, period and progress, and one-shot events. */
data class BackupUiState(
    val isAccountFeaturesEnabled: Boolean,
    val googleBackupEnabled: Boolean = false,
    val backupPeriod: Period? = null,
    val yandexBackupEnabled: Boolean = false,
    val yandexBackupPeriod: Period? = null,
    val localBackupEnabled: Boolean = false,
    val localBackupPeriod: Period? = null,
    val localBackupPath: String? = null,
    val backupInProgress: Boolean = false,
    val yandexBackupInProgress: Boolean = false,
    val localBackupInProgress: Boolean = false,
    val restoreInProgress: Boolean = false,
    val signInIntent: Event<Intent?> = Event(null),
    val yandexLoginRequest: Event<Boolean> = Event(false),
    val message: Event<Message?> = Event(null),
    val error: Event<Throwable?> = Event(null),
) {
    /**
     * Returns the same Event as signInIntent, under the name the fragment reads.
     */
    fun googleSignInEvent(): Event<Intent?> = signInIntent

    fun isGoogleDriveEnabled(): Boolean = googleBackupEnabled

    fun isYandexDiskEnabled(): Boolean = yandexBackupEnabled

    /**
     * The fragment shows BackupError and RestoreError with texts of their own. The three success
     * values all share one text.
     */
    enum class Message {
        GoogleDriveBackupSuccess,
        YandexDiskBackupSuccess,
        LocalBackupSuccess,
        BackupError,
        RestoreError,
    }
}
