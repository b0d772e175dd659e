package su.fentelin.paymaster.ui.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import backupstate.BackupStateSource
import su.fentelin.paymaster.R
import su.fentelin.paymaster.widget.PMTextView

/**
 * The settings screen's backup section, in its plainest form: its row tells the settings screen
 * through [BackupStateSource] that it opened (tap) or was long-pressed.
 */
class SettingsBackupFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PMTextView(inflater.context).apply {
            setText(R.string.settings_backup)
            setOnClickListener { BackupStateSource.post(BackupStateSource.State.SHOW_BACKUP) }
            setOnLongClickListener {
                BackupStateSource.post(BackupStateSource.State.LONG_CLICK)
                true
            }
        }
}
