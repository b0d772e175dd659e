package backup

import su.fentelin.paymaster.model.BackupInfo

/**
 * Told when a backup in the drive list is tapped; the item's BackupInfo is passed on as is.
 */
fun interface BackupListener {
    fun onBackup(backupInfo: BackupInfo?)
}
