/*
 * Builds a clickable row with the backup panel hidden below it. A tap shows the panel, and each
 * button there calls the shared view model. Results from the Google sign-in, folder picker and
 * Yandex login launchers go back to that view model. A coroutine tied to the view collects its
 * state to fill the path, show the two progress bars, launch sign-in or login, and toast messages
 * and errors.
 */
package su.fentelin.paymaster.ui.backup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backupstate.BackupStateSource
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ThemedActivity
import su.fentelin.paymaster.model.BackupInfo
import su.fentelin.paymaster.util.databinding.ActivityBackupBinding
import su.fentelin.paymaster.util.databinding.ListItemDriveBinding
import su.fentelin.paymaster.widget.PMTextView

/**
 * The settings screen's backup section: its row tells the settings screen through [BackupStateSource] that it
 * opened (tap) or was long-pressed; a tap shows the backups (Google Drive, Yandex Disk, the chosen folder), the
 * Drive backups to restore from and the restore from a picked file. The view model is the activity's, so
 * the file [ThemedActivity.openBackupPicker] hands back reaches it.
 */
class SettingsBackupFragment : Fragment() {
    /**
     * parametersOf(false) is the view model's creation argument. Because the view model is scoped
     * to the activity, later fragments of the same activity get the instance already made.
     */
    private val viewModel by activityViewModel<BackupViewModel> { parametersOf(false) }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // As the intro's permissions step: a signed-in result turns the Drive backup on, anything else off.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The !! holds because the condition just checked for non-null data. The result is
            // handed over before the switch is turned on.
            viewModel.handleGoogleSignInResult(result.data!!)
            viewModel.setGoogleBackupEnabled(true)
        } else {
            viewModel.setGoogleBackupEnabled(false)
        }
    }
    /**
     * The picker returns null when the user backs out. In that case both the path and the local
     * switch stay as they were.
     */
    private val folderPicker = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            viewModel.setLocalBackupPath(uri)
            viewModel.setLocalBackupEnabled(true)
        }
    }
    /**
     * This is lateinit because the Yandex contract needs a Context, which is only available from
     * onCreate. Registering there still comes before the fragment starts, which is what
     * registration requires.
     */
    private lateinit var yandexLogin: androidx.activity.result.ActivityResultLauncher<YandexAuthLoginOptions>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        yandexLogin = registerForActivityResult(YandexAuthSdk.create(YandexAuthOptions(requireContext())).contract) { result ->
            when (result) {
                is YandexAuthResult.Success -> viewModel.onYandexTokenReceived(result.token)
                is YandexAuthResult.Failure -> viewModel.onYandexLoginError(result.exception)
                // A cancelled login is handled as a logout.
                YandexAuthResult.Cancelled -> viewModel.onYandexLogout()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityBackupBinding.inflate(inflater, container, false)
        // The panel starts hidden and only a tap on the row shows it. Nothing here hides it again,
        // but a recreated view starts hidden once more.
        binding.root.visibility = View.GONE
        val row = PMTextView(inflater.context).apply {
            setText(R.string.settings_backup)
            setOnClickListener {
                binding.root.visibility = View.VISIBLE
                BackupStateSource.post(BackupStateSource.State.SHOW_BACKUP)
            }
            setOnLongClickListener {
                BackupStateSource.post(BackupStateSource.State.LONG_CLICK)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        // bind runs once for each view created, so listeners and the state collector are attached
        // to this binding only.
        bind(binding)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(row)
            addView(binding.root)
        }
    }

    private fun bind(binding: ActivityBackupBinding) {
        binding.toolbar.setTitle(R.string.settings_backup)
        binding.linearLayout.findViewById<View>(R.id.backup_drive).setOnClickListener {
            // Both calls run on every tap, the sign-in check first. Any sign-in needed comes back
            // through the state's sign-in event.
            viewModel.checkGoogleSignIn()
            viewModel.startGoogleDriveBackup()
        }
        binding.linearLayout.findViewById<View>(R.id.backup_yandex).setOnClickListener {
            // Same pattern as Drive: the token check runs first, and a login request arrives as
            // yandexLoginRequest in the state.
            viewModel.checkYandexToken()
            viewModel.startYandexBackup()
        }
        binding.linearLayout.findViewById<View>(R.id.backup_local).setOnClickListener { viewModel.startLocalBackup() }
        // A null starting location leaves it to the picker where it opens.
        binding.button.setOnClickListener { folderPicker.launch(null) }
        // The cast requires the hosting activity to be a ThemedActivity; any other host throws
        // ClassCastException.
        binding.floatingActionButton.setOnClickListener { (requireActivity() as ThemedActivity).openBackupPicker() }
        val backups = BackupsAdapter { viewModel.restoreBackup(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = backups
        // Observed with viewLifecycleOwner, so the observer is removed with the view and not kept
        // for the fragment's whole life.
        viewModel.getBackups().observe(viewLifecycleOwner) { backups.submit(it) }
        // The launch is bound to the view's lifecycle scope and is cancelled when the view is
        // destroyed. It keeps collecting while the view is only stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow().collect { state ->
                binding.textView.text = state.localBackupPath ?: getString(R.string.backup_no_folder)
                // One bar serves all three backups and shows while any of them is running. For
                // example, with only yandexBackupInProgress true it is visible. Restore has its
                // own bar below.
                binding.progressBar.visibility =
                    if (state.backupInProgress || state.yandexBackupInProgress || state.localBackupInProgress) View.VISIBLE else View.GONE
                binding.loadingProgressBar.visibility = if (state.restoreInProgress) View.VISIBLE else View.GONE
                // Whether a launch or toast repeats for the same state depends on whether Event's
                // content gives its value more than once.
                state.googleSignInEvent().content?.let { signIn.launch(it) }
                if (state.yandexLoginRequest.content == true) yandexLogin.launch(YandexAuthLoginOptions())
                // The toast shows the Throwable's own message.
                state.error.content?.let { toast(it.message) }
                state.message.content?.let { toast(getString(messageText(it))) }
            }
        }
    }

    /**
     * For example, YandexDiskBackupSuccess reaches else and shows backup_done, as do the other two
     * success values.
     */
    private fun messageText(message: BackupUiState.Message): Int = when (message) {
        BackupUiState.Message.BackupError -> R.string.error_backup
        BackupUiState.Message.RestoreError -> R.string.backup_restore_error
        else -> R.string.backup_done
    }

    private fun toast(text: String?) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /** The Drive backups (list_item_drive rows); a tap restores the backup. */
    private class BackupsAdapter(private val onRestore: (BackupInfo) -> Unit) : RecyclerView.Adapter<BackupsAdapter.Holder>() {
        /**
         * submit replaces this list whole; it is never changed in place.
         */
        private var items: List<BackupInfo> = emptyList()

        class Holder(val binding: ListItemDriveBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(list: List<BackupInfo>) {
            items = list
            // No diff is computed between the old and new lists, so every row is rebound.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemDriveBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setBackupInfo(items[position])
            // The listener gets its argument from the row's binding. A null is ignored, and
            // otherwise the BackupInfo goes to onRestore, which starts restoreBackup in the view
            // model.
            holder.binding.setListener { it?.let(onRestore) }
            holder.binding.executePendingBindings()
        }
    }
}
