/*
 * Hosts the photo storage picker. A Compose view draws BackupViewModel's state, and two collectors
 * on the view's lifecycle turn one-shot flags in that state into the data-safe notice, the Google
 * sign-in activity and the Yandex login. Each answer goes back to the view model: the sign-in
 * result, the Yandex token or error, and the notice's choice.
 */
package app.backup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import dialogs.DataSafeDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.PickerDialogFragment

/**
 * The settings' photo storage dialog: where transaction photos are uploaded (Google Drive, Yandex
 * Disk, a folder on the device). A storage still waiting on the data-safe notice, the Drive
 * sign-in or the Yandex login gets it from here.
 */
class BackupDialog : PickerDialogFragment() {

    private val viewModel: BackupViewModel by viewModel()

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A result that carries no data Intent is dropped.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { viewModel.onGoogleSignInResult(it) }
    }

    /**
     * Set in onAttach, because the Yandex SDK needs a Context that a property initializer does not
     * have. onAttach still runs before creation, so registering there is allowed.
     */
    private lateinit var yandexLoginLauncher: ActivityResultLauncher<YandexAuthLoginOptions>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val yandexSdk = YandexAuthSdk.create(YandexAuthOptions(context))
        // A cancelled login leaves Yandex Disk as it was.
        yandexLoginLauncher = registerForActivityResult(yandexSdk.contract) { result ->
            when (result) {
                is YandexAuthResult.Success -> viewModel.onYandexTokenReceived(result.token)
                is YandexAuthResult.Failure -> viewModel.onYandexAuthError(result.exception)
                YandexAuthResult.Cancelled -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataSafeDialog answers through the child fragment manager that onViewCreated shows it
        // on. ARG_SERVICE carries the DRIVE or YANDEX tag it was shown with; any other tag is
        // ignored.
        childFragmentManager.setFragmentResultListener(DataSafeDialog.REQUEST_KEY, this) { _, bundle ->
            val allowed = bundle.getBoolean(DataSafeDialog.ARG_IS_ALLOW)
            when (bundle.getString(DataSafeDialog.ARG_SERVICE)) {
                DRIVE -> viewModel.setGoogleBackupEnabled(allowed)
                YANDEX -> viewModel.setDataSafeEnabled(allowed)
            }
        }
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.stateFlow.collectAsState()
                PickerView(state = state, viewModel = viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        // Only a change in the pair shows a notice, so unrelated state updates do not open the
        // same dialog again. The first flag opens the DRIVE notice and the second the YANDEX one.
        viewModel.stateFlow.map { it.dataSafeEnabled to it.showDataSafe }.distinctUntilChanged()
            .onEach { (drive, yandex) ->
                if (drive) DataSafeDialog.show(DRIVE, childFragmentManager)
                if (yandex) DataSafeDialog.show(YANDEX, childFragmentManager)
            }.launchIn(scope)
        // Both collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed.
        viewModel.stateFlow.onEach { state ->
            state.driveQuota?.let {
                // The state is reset before the sign-in Intent, which has already been read from
                // it, is launched.
                viewModel.resetAllStates()
                signInLauncher.launch(it)
            }
            if (state.connecting) {
                viewModel.requestGoogleSignIn()
                yandexLoginLauncher.launch(YandexAuthLoginOptions())
            }
        }.launchIn(scope)
    }

    companion object {
        /**
         * Sent to DataSafeDialog as ARG_SERVICE and matched in onCreate to choose which setting
         * the answer changes.
         */
        private const val DRIVE = "drive"
        private const val YANDEX = "yandex"

        fun show(fragmentManager: FragmentManager) {
            BackupDialog().show(fragmentManager, "backup_dialog")
        }
    }
}
