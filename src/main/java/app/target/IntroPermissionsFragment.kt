/*
 * Shows the intro screen's rows for Google Drive backup, Yandex Disk backup, SMS access,
 * notification-listener access and posting notifications, and keeps each row's on/off flag in step
 * with the system and the backup view model. Each row is an IntroViewModel whose ObservableBoolean
 * is bound into the layout. Taps arrive through an IntroCallback: "allow" either asks for the
 * notification permission or goes through onRowClicked, which may show DataSafeDialog first and
 * gets its answer back in the fragment result listener. Activity-result launchers, the
 * BackupViewModel state flow and onResume then write the results into the row flags.
 */
package app.target

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.category.DateUtils
import app.res.SettingsStore
import app.res.viewBinding
import app.res2.StringIds
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import su.fentelin.paymaster.databinding.FragmentIntroPermissionsBinding
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.services.NotificationPermissionListener
import su.fentelin.paymaster.ui.backup.BackupViewModel
import logging.Logger
import dialogs.DataSafeDialog

class IntroPermissionsFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by setupTitle and setupToggles, so both must run after the
     * view is inflated.
     */
    private var binding by viewBinding<FragmentIntroPermissionsBinding>()
    /**
     * The row states stay null until setupToggles runs in onViewCreated; the callbacks that use
     * them with !! depend on that order.
     */
    private var driveState: IntroViewModel? = null
    private var yandexDiskState: IntroViewModel? = null
    private var smsState: IntroViewModel? = null
    private var pushState: IntroViewModel? = null
    private var notificationsState: IntroViewModel? = null
    /**
     * Both lateinit fields are set in onAttach, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    private lateinit var yandexSdk: YandexAuthSdk
    private lateinit var yandexLoginLauncher: ActivityResultLauncher<YandexAuthLoginOptions>

    /**
     * Koin builds the BackupViewModel with false passed as its parameter.
     */
    private val backupViewModel by viewModel<BackupViewModel> { parametersOf(false) }
    private val settings: SettingsStore by inject()
    /**
     * Runs the delayed listener re-check on the main thread; onPause clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Handles the Google sign-in activity. On RESULT_OK the returned data goes to the view model
     * before Drive backup is turned on; any other result code turns it off.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                backupViewModel.handleGoogleSignInResult(result.data!!)
                backupViewModel.setGoogleBackupEnabled(true)
            } else {
                backupViewModel.setGoogleBackupEnabled(false)
            }
        }

    /**
     * Whatever the system answers is written to settings and to the notifications row through
     * setNotificationsAllowed.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) {
            setNotificationsAllowed(true)
        } else {
            setNotificationsAllowed(false)
        }
    }

    private val smsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { allowed ->
        if (allowed) {
            setSmsAllowed(true)
        } else {
            setSmsAllowed(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        yandexSdk = YandexAuthSdk.create(YandexAuthOptions(context))
        // Maps the three Yandex login outcomes to the view model; a cancelled login is handled the
        // same way as a logout.
        yandexLoginLauncher = registerForActivityResult(yandexSdk.contract) { result ->
            when (result) {
                is YandexAuthResult.Success ->
                    backupViewModel.onYandexTokenReceived(result.token)

                is YandexAuthResult.Failure ->
                    backupViewModel.onYandexLoginError(result.exception)

                YandexAuthResult.Cancelled ->
                    backupViewModel.onYandexLogout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens on childFragmentManager because DataSafeDialog is shown there. Only an answer
        // with isAllow true starts the service, and a bundle with no service string is ignored.
        childFragmentManager.setFragmentResultListener(
            "su.fentelin.paymaster.dialog.KEY_RESULT",
            this,
        ) { _, bundle ->
            val isAllow = bundle.getBoolean("su.fentelin.paymaster.dialog.ARG_IS_ALLOW")
            Logger.log("service: ${bundle.getString("su.fentelin.paymaster.dialog.ARG_SERVICE")}, " +
                "isAllow: $isAllow")
            if (isAllow) {
                enableService(bundle.getString("su.fentelin.paymaster.dialog.ARG_SERVICE") ?: return@setFragmentResultListener)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentIntroPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending refreshNotificationState so it does not fire while the fragment is
        // paused.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { currentActivity ->
            currentActivity.setTitle(StringIds.introTitle)
            pushState?.let {
                // Reads listener access as soon as the fragment resumes, for example after coming
                // back from the system settings, and reads it again one second later.
                it.enabled.set(DateUtils.isNotificationListenerEnabled(requireContext()))
                mainHandler.postDelayed(::refreshNotificationState, 1000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setupToggles()

        // Collects only while the view lifecycle is at least STARTED; collection stops on stop and
        // starts again on the next start.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                backupViewModel.stateFlow().collect { uiState ->
                    uiState.googleSignInEvent().content?.let { intent ->
                        intentLauncher.launch(intent)
                    }

                    // The Drive and Yandex rows always take their state from the view model's UI
                    // state rather than from the taps themselves.
                    driveState?.enabled?.set(uiState.isGoogleDriveEnabled())
                    yandexDiskState?.enabled?.set(uiState.isYandexDiskEnabled())
                }
            }
        }
    }

    private fun setupTitle() {
        val full = getString(StringIds.introHeader)
        // The brand word is lowercased, and so is the header, so the search ignores case. For
        // "Welcome to PayMaster" the match starts at index 11, and the bold span covers indices 11
        // to 20.
        val text = "PAYMASTER".lowercase(Locale.getDefault())

        val spannable = SpannableStringBuilder(full).apply {
            val start = full.lowercase(Locale.getDefault()).indexOf(text)
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        binding.headerText.text = spannable
    }

    private fun setupToggles() {
        // Layout rows report allow or deny along with their IntroViewModel; the channel decides
        // what happens next.
        binding.setListener(object : IntroCallback {
            override fun onAllow(type: IntroViewModel) {
                // The notifications row skips the data-safe dialog and asks for the permission
                // directly.
                if (type.channel == NotificationChannel.NOTIFICATIONS) {
                    requestNotificationPermission()
                } else {
                    onRowClicked(type.channel)
                }
            }

            // Denying SMS or notifications only updates local settings. Denying push opens the
            // system listener settings, because listener access is changed there.
            override fun onDeny(type: IntroViewModel) = when (type.channel) {
                NotificationChannel.DRIVE -> backupViewModel.disableGoogleBackup()
                NotificationChannel.YANDEX_DISK -> backupViewModel.signOutYandex()
                NotificationChannel.SMS -> setSmsAllowed(false)
                NotificationChannel.PUSH -> openNotificationSettings()
                NotificationChannel.NOTIFICATIONS -> setNotificationsAllowed(false)
            }
        })

        driveState = IntroViewModel(NotificationChannel.DRIVE, ObservableBoolean(false))
        yandexDiskState = IntroViewModel(NotificationChannel.YANDEX_DISK, ObservableBoolean(false))
        // Only the SMS row starts from a stored setting; the other rows start off and are updated
        // by the view model flow or by system checks.
        smsState = IntroViewModel(NotificationChannel.SMS, ObservableBoolean(settings.canReadSms(context)))
        pushState = IntroViewModel(NotificationChannel.PUSH, ObservableBoolean(false))
        notificationsState = IntroViewModel(NotificationChannel.NOTIFICATIONS, ObservableBoolean(false))
        // The binding setter names differ from the channels they receive; the pairs must stay as
        // they are for each row to show the right state.
        binding.setStoragePermission(driveState)
        binding.setContactsPermission(yandexDiskState)
        binding.setCameraPermission(pushState)
        binding.setMicrophonePermission(smsState)
        binding.setLocationPermission(notificationsState)
        // The push row shows whether listener access is currently granted.
        pushState!!.enabled.set(DateUtils.isNotificationListenerEnabled(requireContext()))
    }

    private fun setNotificationsAllowed(allowed: Boolean) {
        settings.setPostNotifications(allowed)
        // Turning notifications off also clears the FORCE_PAYMASTER_TO_STAY_ACTIVE flag; turning
        // them on leaves that flag unchanged.
        if (!allowed) settings.setFlag(BooleanKey.FORCE_PAYMASTER_TO_STAY_ACTIVE, false)
        notificationsState!!.enabled.set(allowed)
    }

    private fun setSmsAllowed(allowed: Boolean) {
        settings.setAccessToSms(allowed)
        smsState!!.enabled.set(allowed)
    }

    private fun onRowClicked(channel: NotificationChannel) {
        // When SHOW_DATA_SAFE is set, the dialog decides first, and its answer comes back through
        // the listener registered in onCreate.
        if (settings.getFlag(BooleanKey.SHOW_DATA_SAFE)) {
            DataSafeDialog.show(channel.getNumber(), childFragmentManager)
        } else {
            enableService(channel.getNumber())
        }
    }

    private fun enableService(service: String) {
        // Matches the service string against each channel's getNumber value; a string that matches
        // none does nothing.
        when (service) {
            NotificationChannel.DRIVE.getNumber() -> backupViewModel.checkGoogleSignIn()
            NotificationChannel.YANDEX_DISK.getNumber() -> launchYandexLogin()
            NotificationChannel.SMS.getNumber() -> requestSmsPermission()
            NotificationChannel.PUSH.getNumber() -> openNotificationSettings()
            NotificationChannel.NOTIFICATIONS.getNumber() -> { /* handled via listener */ }
        }
    }

    private fun launchYandexLogin() {
        yandexLoginLauncher.launch(YandexAuthLoginOptions())
    }

    private fun requestNotificationPermission() {
        // If the permission is already granted, the row is set on without any prompt.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setNotificationsAllowed(true)
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun requestSmsPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_SMS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setSmsAllowed(true)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS)) {
            AlertDialog.Builder(requireContext())
                .setMessage(StringIds.smsRationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    smsPermissionLauncher.launch(Manifest.permission.READ_SMS)
                }.setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            // On the first request, or once the system stops showing the prompt, the launcher can
            // return denied without any dialog.
            smsPermissionLauncher.launch(Manifest.permission.READ_SMS)
        }
    }

    private fun refreshNotificationState() {
        // The delayed callback may run after the fragment is detached, so the context is checked
        // before requireContext is called.
        if (pushState != null && context != null) {
            pushState!!.enabled.set(DateUtils.isNotificationListenerEnabled(requireContext()))
        }
    }

    fun openNotificationSettings() {
        // Opens the system notification-listener settings, then starts
        // NotificationPermissionListener with mainScreen set to false if the fragment still has an
        // activity.
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        startActivity(intent)
        activity?.let {
            val svc = Intent(it, NotificationPermissionListener::class.java)
            svc.putExtra("mainScreen", false)
            it.startService(svc)
        }
    }
}
