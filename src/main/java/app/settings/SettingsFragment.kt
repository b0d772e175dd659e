/*
 * Hosts the settings screen. It inflates a data-bound layout tied to SettingsViewModel, sends row
 * clicks to pickers, activities and view-model actions, and shows the view model's LiveData
 * streams as labels, icons and a switch. Most choices open a dialog in childFragmentManager, and
 * the answer comes back through a fragment-result listener registered in onCreate under a string
 * request key. That handler maps the returned index onto an enum, a list or a view-model setter.
 * SMS and notification permissions go through activity-result launchers, and service toggles from
 * the settings list can first pass through a data safety dialog whose answer also returns by
 * result key. A main-thread Handler delays toggle handling and battery checks, and onPause clears
 * it.
 */
package app.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.recyclerview.widget.DividerItemDecoration
import app.model.SwipeAction
import app.model.ThemeMode
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.LayoutIds
import app.res.PreferenceStore
import app.res.ViewIds
import app.res.viewBinding
import app.res.WeekDays
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.StringIds
import app.resources2.StyleIds
import app.ui.common.getDisplayName
import app.budget.viewmodel.BudgetViewModel
import su.fentelin.paymaster.model.Background
import app.colors.resolveColor
import app.ui.faq.HelpArticle
import app.navigation.TitledScreen
import currency.CurrencyCodeList
import app.subscription.SubscriptionScreen
import app.filter.FilterDialog
import numberformat.DecimalSeparator
import app.server.Server
import dialogs.DataSafeDialog
import dialogs.HtmlTextDialog
import picker.TimePicker
import picker.ListPicker
import picker.NumberFormatPickerDialog
import picker.NumberPickerDialog
import picker.CurrencyPicker
import picker.LanguagePickerDialog
import picker.ServerPickerDialog
import app.backup.BackupDialog
import backupstate.BackupStateSource
import ui.swipeaction.SwipeActionDialog
import ui.swipeaction.SwipeDirection
import swipe.DividerDecoration
import galviro.GalviRoDialog
import durations.DurationListPicker
import logging.Logger
import permissions.PermissionHelper
import ksa.paymaster.shared.ui.Appearance
import ksa.paymaster.shared.ui.theme.ColorType
import util.CategoryDurationPicker
import util.DurationFormatter
import app.category.ImagePickerHelper
import su.fentelin.paymaster.utils.hideKeyboard
import util.isBatteryIgnoring
import util.markDialogDismissed
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel
import su.fentelin.paymaster.databinding.FragmentSettingsBinding
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.Language
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.PhotoQuality
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.Screen
import su.fentelin.paymaster.services.NotificationPermissionListener
import su.fentelin.paymaster.ui.backup.SettingsBackupFragment
import su.fentelin.paymaster.ui.colors.IconColorActivity
import su.fentelin.paymaster.ui.currencies.settings.CurrenciesSettingsActivity
import su.fentelin.paymaster.ui.main.BatteryOptimizationDialog
import su.fentelin.paymaster.ui.messages.accounts.WordAccountsActivity
import su.fentelin.paymaster.ui.messages.blacklist.BlacklistActivity
import su.fentelin.paymaster.ui.messages.categories.WordCategoriesActivity
import su.fentelin.paymaster.ui.messages.senders.SendersActivity
import su.fentelin.paymaster.ui.messages.history.MessagesHistoryActivity
import su.fentelin.paymaster.ui.requests.ServerRequestsActivity
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity
import su.fentelin.paymaster.ui.subscription.BaseSubscriptionFragment
import java.util.Locale
import kotlin.math.max

/**
 * Settings screen that receives PermissionHelper callbacks and serves as the shared click listener
 * for most rows. As a TitledScreen it supplies its own title resource.
 */
class SettingsFragment : BaseSubscriptionFragment(), PermissionHelper.PermissionCallbacks, View.OnClickListener,
    TitledScreen {

    /**
     * Read directly for two things only: whether the data safety notice is enabled, and which
     * language is current when deciding between a restart notice and an in-place locale switch.
     */
    private val preferences: PreferenceStore by inject()
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Assigned in onCreateView, and every later callback reads views through it, so none of them
     * may run before the view is inflated.
     */
    private var binding: FragmentSettingsBinding by viewBinding()

    /**
     * Created together with the fragment because it is handed this fragment. It receives gallery
     * activity results in onActivityResult and background source picks from the list picker.
     */
    private val helper = ImagePickerHelper(this)

    /**
     * Runs delayed work on the main thread: the 200 ms toggle handling and the one-second battery
     * check. onPause drops everything still pending, so a toggle made just before pausing is never
     * applied.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. Granted or denied, the outcome goes straight to the view
     * model's SMS access flag.
     */
    private val readSmsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            updateSmsAccess(isGranted)
        }

    /**
     * Result of the system POST_NOTIFICATIONS prompt, stored on postNotificationsGranted whether
     * granted or not.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            updatePostNotificationsGranted(isGranted)
        }

    /**
     * Runs on every change of restartNotice, but shows the dialog only when the flag is true.
     * Dismiss and cancel both reset it to false, which fires this callback again, and the true
     * check keeps that second call from opening another dialog.
     */
    private val propertyChangedCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                if (viewModel.restartNotice.get()) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage(StringIds.need_restart)
                        .setPositiveButton("OK") { di, _ ->
                            di.dismiss()
                            // The dialog is dismissed first, then the system security settings
                            // screen is opened.
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }.setOnDismissListener { viewModel.restartNotice.set(false) }
                        .setOnCancelListener { viewModel.restartNotice.set(false) }
                        .show()
                }
            }
        }

    /**
     * Builds the view: search field handling, scroll view focus, the nested backup fragment and
     * three one-shot requests from the view model that open a permission prompt, a server picker
     * or a battery dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_settings, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Keyboard actions from the search field go to onEditorAction, which only reacts to Done.
        binding.searchField.setOnEditorActionListener { textView, actionId, event ->
            onEditorAction(textView, actionId, event)
        }
        // Lets the scroll view take focus before its children. A touch on it can then pull focus
        // away from the search field through onTouchRequestFocus.
        binding.scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.scrollView.isFocusable = true
        binding.scrollView.isFocusableInTouchMode = true
        binding.scrollView.setOnTouchListener { view, event ->
            onTouchRequestFocus(view, event)
        }
        bindClickListeners()
        // Sets the resize mode on the whole activity window, so the content shrinks above the
        // keyboard while it is open.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // replace, not add, so each new view of this fragment puts one SettingsBackupFragment into
        // backup_container instead of stacking another on top.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.backup_container, SettingsBackupFragment())
            .commit()
        // Observed with viewLifecycleOwner, so these requests stop being handled once the view is
        // destroyed and are attached again with the next view.
        viewModel.postNotificationsRequest().observe(viewLifecycleOwner, ::onPostNotificationsRequest)
        viewModel.serverPickerRequest().observe(viewLifecycleOwner, ::onServerSelected)
        viewModel.batteryAlertRequest().observe(viewLifecycleOwner, ::onMainScreenRequest)
        return binding.root
    }

    /**
     * Connects the view model to the binding, builds the settings list and subscribes the
     * remaining LiveData streams to the views they drive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        setupSettingsList()
        // The safe cast yields null when the service is missing. In that case fingerprintAvailable
        // keeps whatever value the view model already holds.
        val fp = requireActivity().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
        if (fp != null) {
            viewModel.fingerprintAvailable.set(fp.isHardwareDetected)
        }
        // Backup state events from the nested backup section can scroll this screen to the bottom.
        BackupStateSource.stateEvents().observe(viewLifecycleOwner, ::onBackupStateChanged)
        // Initial battery optimization state. onResume reads it again after a delay.
        viewModel.setBatteryIgnoring(isBatteryIgnoring(requireContext()))
        // Added here and removed in onDestroyView, so exactly one callback is attached per view.
        // Adding it on each view creation without removing it would attach duplicates, and each
        // one would open its own restart dialog.
        viewModel.restartNotice.addOnPropertyChangedCallback(propertyChangedCallback)
        viewModel.primaryAction().observe(viewLifecycleOwner, ::onPrimaryActionChanged)
        viewModel.actionType().observe(viewLifecycleOwner, ::onActionTypeChanged)
        viewModel.currencyCodesEvent().observe(viewLifecycleOwner, ::onCurrencyCodesChanged)
        binding.lifecycleOwner = viewLifecycleOwner
        // The subscription state comes from BaseSubscriptionFragment and is given to the layout
        // for its bindings.
        binding.setState(subscriptionState())
        viewModel.appearance().observe(viewLifecycleOwner, ::onAppearanceChanged)
        // Together with the switch listener below this is a two-way link: the view model sets the
        // switch, and user toggles write back through setShowPreview.
        viewModel.showPreview().observe(viewLifecycleOwner, ::onSwitchStateChanged)
        binding.darkModeSwitch.setOnCheckedChangeListener(::onSwitchToggled)
        viewModel.themeMode().observe(viewLifecycleOwner, ::onLabelChanged)
        viewModel.decimalSeparator.observe(viewLifecycleOwner, ::onInfoChanged)
    }

    /**
     * The callback is detached before super, while the view model is still reachable, so
     * restartNotice never calls into a fragment with no view.
     */
    override fun onDestroyView() {
        viewModel.restartNotice.removeOnPropertyChangedCallback(propertyChangedCallback)
        super.onDestroyView()
    }

    /**
     * A null token removes every pending callback and message on the handler, so both the delayed
     * toggle handling and the battery sync are cancelled.
     */
    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * On each resume the cards are recoloured and the view model refreshes its status, so changes
     * made on other screens or in system settings show here.
     */
    override fun onResume() {
        super.onResume()
        // Only direct children of container that are CardViews are recoloured. Cards nested deeper
        // and other views keep their colour.
        binding.container.children.forEach { view ->
            (view as? CardView)?.setCardBackgroundColor(requireContext().resolveColor(ColorType.ListItem))
        }
        viewModel.refreshStatus()
        // Battery optimization is re-read one second after resuming. If the fragment pauses first,
        // onPause cancels the check.
        mainHandler.postDelayed({
            syncBatteryIgnoring()
        }, 1000)
    }

    /**
     * Registers one listener per request key with this fragment as lifecycle owner. Because this
     * happens in onCreate, a dialog restored after recreation can still deliver its result. Each
     * key must match the key the matching dialog sends exactly, because they are plain strings
     * with no shared constant.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(
            "currency_picker_result",
            this,
            ::onCurrencyPickerResult
        )
        childFragmentManager.setFragmentResultListener(
            "language_picker_result",
            this,
            ::onLanguagePickerResult
        )
        childFragmentManager.setFragmentResultListener(
            "servers_picker_result",
            this,
            ::onServersPickerResult
        )
        childFragmentManager.setFragmentResultListener(
            "number_picker_result",
            this,
            ::onNumberPickerResult
        )
        childFragmentManager.setFragmentResultListener(
            "number_format_picker_result",
            this,
            ::onNumberFormatPickerResult
        )
        // Battery dialog result. The ARG_IGNORING flag inside is read in
        // onBatteryOptimizationResult.
        childFragmentManager.setFragmentResultListener(
            "su.fentelin.paymaster.ui.main.BatteryOptimizationAlert.KEY_RESULT",
            this,
            ::onBatteryOptimizationResult
        )
        // Data safety dialog result. It carries the allow flag and the SettingsItem name passed in
        // requestServiceAccess.
        childFragmentManager.setFragmentResultListener(
            "su.fentelin.paymaster.dialog.KEY_RESULT",
            this,
            ::onServiceDialogResult
        )
        childFragmentManager.setFragmentResultListener("list_picker", this, ::onListPickerResult)
        childFragmentManager.setFragmentResultListener(
            "time_picker_result",
            this,
            ::onTimePickerResult
        )
        childFragmentManager.setFragmentResultListener(
            "account_picker_result",
            this,
            ::onAccountPickerResult
        )
    }

    /**
     * The helper interprets the activity result and reports back through the lambda. Only a value
     * equal to true switches the background to GALLERY; null or any other value leaves it
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper.onActivityResult(requestCode, resultCode, data) { isPicked: Any? ->
            if (isPicked == true) {
                viewModel.setBackgroundType(Background.GALLERY)
            }
        }
        // super is called after the helper, so the helper sees the result first.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * After the framework call, the result is passed to PermissionHelper, which reports back
     * through onPermissionsGranted or onPermissionsDenied below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only request code 5913 is handled. Results for any other code are ignored here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 5913) {
            updateSmsAccess(true)
        }
    }

    /**
     * A denial under the same code turns SMS access off in the view model.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 5913) {
            updateSmsAccess(false)
        }
    }

    override val titleRes: Int
        get() = StringIds.settings

    /**
     * Dispatches on the clicked view's id. An id that matches no branch does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.server_requests_row -> {
                ServerRequestsActivity.start(requireContext())
            }

            ViewIds.icon_color_row -> {
                IconColorActivity.start(requireContext())
            }

            ViewIds.transaction_divider_row -> {
                EditTransactionDividerActivity.start(requireContext())
            }

            ViewIds.first_day_month_row -> showFirstDayOfMonthPicker()

            // Opens the help article's link with ACTION_VIEW, so it goes to whatever app handles
            // that link, usually a browser.
            ViewIds.cancel_subscription_row -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(HelpArticle.HOW_TO_CANCEL_THE_SUBSCRIPTION.link)
                    )
                )
            }

            ViewIds.first_weekday_row -> {
                showFirstWeekdayPicker()
            }

            ViewIds.transaction_reminder_row -> {
                showRemindDialog(RemindType.TRANSACTION)
            }

            // The reminder row and its time label open the same dialog, so either one can be
            // tapped.
            ViewIds.currency_change_reminder_row, ViewIds.currency_change_reminder_time -> {
                showRemindDialog(RemindType.CURRENCIES_CHANGE)
            }

            // The three percent rows share one picker method and differ only in the period passed.
            ViewIds.notify_percent_day_row -> {
                showNotificationPeriodPicker(NotificationPeriod.DAY)
            }

            ViewIds.notify_percent_week_row -> {
                showNotificationPeriodPicker(NotificationPeriod.WEEK)
            }

            ViewIds.notify_percent_month_row -> {
                showNotificationPeriodPicker(NotificationPeriod.MONTH)
            }

            ViewIds.background_row -> {
                showBackgroundPicker()
            }

            ViewIds.subscription_row -> {
                SubscriptionScreen.open(requireActivity(), "settings_fragment")
            }

            ViewIds.reset_notifications_row -> {
                viewModel.resetNotifications()
            }

            ViewIds.notification_filter_row -> {
                FilterDialog.show(FilterDialog.FilterType.NOTIFICATION, childFragmentManager)
            }

            // The row and the button inside it both open the currencies screen.
            ViewIds.currencies_settings_row,
            ViewIds.currencies_settings_button -> {
                CurrenciesSettingsActivity.start(requireActivity())
            }

            ViewIds.reminder_interval_row -> {
                showReminderIntervalPicker()
            }

            ViewIds.legacy_option_row -> {
                onLegacyOptionClick()
            }

            ViewIds.hidden_option_row -> {
                onHiddenOptionClick()
            }

            ViewIds.account_tap_row -> {
                showAccountTapPicker()
            }

            ViewIds.currency_symbols_row -> {
                CurrencySymbolsActivity.start(requireActivity())
            }

            // Each help row shows an HTML dialog, choosing its theme and message through the style
            // and string passed.
            ViewIds.delete_accounts_help_row -> {
                showInfoFragment(StyleIds.HowToDeleteAnAccount, StringIds.how_to_delete_accounts)
            }

            ViewIds.delete_data_help_row -> {
                showInfoFragment(StyleIds.HowToDeleteData, StringIds.how_to_delete_data)
            }

            ViewIds.change_rate_help_row -> {
                showInfoFragment(StyleIds.HowToChangeNumberRate, StringIds.how_to_change_country_rate)
            }

            // One dialog class serves both swipe sides, and the direction passed tells it which
            // side to edit.
            ViewIds.right_swipe_row -> {
                SwipeActionDialog
                    .show(SwipeDirection.Right, childFragmentManager)
            }

            ViewIds.left_swipe_row -> {
                SwipeActionDialog
                    .show(SwipeDirection.Left, childFragmentManager)
            }

            ViewIds.photo_quality_row -> {
                showPhotoQualityPicker()
            }

            ViewIds.grid_size_row -> {
                showGridPicker()
            }

            // These three rows act immediately through the view model and open no picker.
            ViewIds.reset_defaults_row -> {
                viewModel.resetDefaults()
            }

            ViewIds.backup_all_row -> {
                viewModel.toggleBackupAll()
            }

            ViewIds.sync_now_row -> {
                viewModel.syncNow()
            }
        }
    }

    /**
     * Most views send their clicks to onClick, which switches on the view id. Seven views use
     * dedicated handlers instead, and most of those also move focus or close the keyboard.
     */
    private fun bindClickListeners() {
        binding.privacyLayout.setOnClickListener(this)
        binding.buttonRow.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.summaryText.setOnClickListener(this)
        binding.amountText.setOnClickListener(this)
        binding.noteText.setOnClickListener(this)
        binding.overlayLayout.setOnClickListener(this)
        binding.copyrightText.setOnClickListener(this)
        binding.feeLayout.setOnClickListener(this)
        binding.limitLayout.setOnClickListener(this)
        binding.currencyLayout.setOnClickListener(this)
        binding.nameText.setOnClickListener(this)
        binding.resetText.setOnClickListener(this)
        binding.sectionLayout.setOnClickListener(this)
        binding.phoneText.setOnClickListener(this)
        binding.emailText.setOnClickListener(this)
        binding.infoText.setOnClickListener(this)
        binding.totalText.setOnClickListener(this)
        binding.privacyText.setOnClickListener(this)
        binding.headerText.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.aboutText.setOnClickListener(this)
        binding.lastSyncText.setOnClickListener(this)
        binding.dateText.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)
        binding.securityLayout.setOnClickListener(this)
        // This click only asks the view model to open currencies. The currency picker itself
        // appears when currencyCodesEvent emits and onCurrencyCodesChanged runs.
        binding.backupLayout.setOnClickListener(::onCurrencyClick)
        binding.languageLayout.setOnClickListener(this)
        binding.syncLayout.setOnClickListener(this)
        binding.supportLayout.setOnClickListener(this)
        // These views open, in order: the language picker, the voice language picker, the home
        // screen picker, the info dialog, the number format picker and the backup dialog.
        binding.resetLayout.setOnClickListener(::onLanguageRowClick)
        binding.themeLayout.setOnClickListener(::onVoiceRowClick)
        binding.exportText.setOnClickListener(::onHomeScreenRowClick)
        binding.bottomLayout.setOnClickListener(::onInfoRowClick)
        binding.contentLayout.setOnClickListener(::onFrequencyRowClick)
        binding.logoutLayout.setOnClickListener(::onPickerRowClick)
        binding.termsText.setOnClickListener(this)
        binding.rowLayout.setOnClickListener(this)
        binding.currencyText.setOnClickListener(this)
        binding.detailLayout.setOnClickListener(this)
    }

    /**
     * Only the Done action is handled: the search is submitted, the field loses focus and the
     * keyboard closes. Returning true consumes the action. Any other action returns false and gets
     * the default keyboard handling.
     */
    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.searchSubmitted()
            textView.clearFocus()
            hideKeyboard(requireActivity())
            return true
        }
        return false
    }

    /**
     * Any touch on the scroll view takes focus away from the search field and submits the search.
     * Returning false leaves the touch unconsumed, so the scroll view still scrolls.
     */
    private fun onTouchRequestFocus(view: View, event: MotionEvent?): Boolean {
        view.requestFocusFromTouch()
        viewModel.searchSubmitted()
        return false
    }

    private fun onCurrencyClick(view: View) {
        viewModel.openCurrencies()
        hideKeyboard(requireActivity())
    }

    private fun onLanguageRowClick(view: View) {
        binding.root.requestFocus()
        showLanguageOrVoicePicker(voice = false)
        hideKeyboard(requireActivity())
    }

    private fun onVoiceRowClick(view: View) {
        binding.root.requestFocus()
        showLanguageOrVoicePicker(voice = true)
        hideKeyboard(requireActivity())
    }

    private fun onHomeScreenRowClick(view: View) {
        binding.root.requestFocus()
        showHomeScreenPicker()
        hideKeyboard(requireActivity())
    }

    private fun onInfoRowClick(view: View) {
        showInfoDialog()
        hideKeyboard(requireActivity())
    }

    private fun onFrequencyRowClick(view: View) {
        showFrequencyPicker()
        hideKeyboard(requireActivity())
    }

    private fun onPickerRowClick(view: View) {
        BackupDialog.show(childFragmentManager)
    }

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction that shows the new
     * one, so repeated taps leave one info dialog rather than a stack. show commits the
     * transaction, and isCancelable is set just after.
     */
    private fun showInfoFragment(@StyleRes theme: Int, @StringRes message: Int) {
        val ft = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        val dialog = HtmlTextDialog.newInstance(theme, message)
        dialog.show(ft, "dialog")
        dialog.isCancelable = true
    }

    /**
     * The picker opens on the stored time for this reminder kind. The kind travels with the picker
     * so the result can be saved against it.
     */
    private fun showRemindDialog(remindType: RemindType) {
        val hour = viewModel.remindHourFor(remindType)
        val mins = viewModel.remindMinuteFor(remindType)
        TimePicker.show(hour, mins, remindType, childFragmentManager)
    }

    private fun showNotificationPeriodPicker(period: NotificationPeriod) {
        // Stored percents start at 1 and picker indexes at 0. A stored 5 opens the picker at index
        // 4, and onListPickerResult adds 1 back before saving.
        val percent = viewModel.notificationPercent(period) - 1
        val listPicker = when (period) {
            NotificationPeriod.DAY -> ListPicker.Type.NOTIFICATION_OF_PERCENT_DAY
            NotificationPeriod.WEEK -> ListPicker.Type.NOTIFICATION_OF_PERCENT_WEEK
            NotificationPeriod.MONTH -> ListPicker.Type.NOTIFICATION_OF_PERCENT_MONTH
        }
        ListPicker.show(listPicker, percent, childFragmentManager)
    }

    /**
     * Opens the number format picker at the current format index. The choice comes back under
     * number_format_picker_result and goes to setNumberFormat.
     */
    private fun showFrequencyPicker() {
        NumberFormatPickerDialog.show(viewModel.formatIndex(), childFragmentManager)
    }

    /**
     * The largest grid value is the number of cells of dimen_28k height that fit in the view below
     * a dimen_40k header, with a floor of 4. For a 1000 px view, a 100 px header and 50 px cells:
     * (1000 - 100) / 50 = 18. A view not yet measured has height 0, so the result is negative and
     * the floor of 4 applies. The picked number returns under number_picker_result.
     */
    private fun showGridPicker() {
        val height = requireView().measuredHeight
        val cellHeight = resources.getDimension(DimenIds.dimen_28k)
        val headerHeight = resources.getDimension(DimenIds.dimen_40k)
        val maxCount = max(4, ((height - headerHeight)/cellHeight).toInt())
        val current = viewModel.gridCount.get()
        NumberPickerDialog.show(1, maxCount, current, childFragmentManager)
    }

    private fun showBackgroundPicker() {
        val index = viewModel.backgroundIndex()
        ListPicker.show(ListPicker.Type.BACKGROUND, index, childFragmentManager)
    }

    /**
     * The options are the days 1 to 28, so a stored day d sits at index d - 1. Day 15 gives index
     * 14, and setFirstDayOfMonth adds 1 back. A stored day outside 1 to 28 gives index -1.
     */
    private fun showFirstDayOfMonthPicker() {
        binding.root.requestFocus()
        val options = mutableListOf<Int>()
        (1..28).forEach {
            options.add(it)
        }
        val index = options.indexOf(viewModel.firstDayOfMonth.get())
        ListPicker.show(ListPicker.Type.FIRST_DAY_MONTH, index, childFragmentManager)
    }

    private fun showFirstWeekdayPicker() {
        binding.root.requestFocus()
        // Gives -1 when the stored weekday is not in WeekDays.order(). The result handler maps the index
        // back through the same list.
        val index = WeekDays.order().indexOf(viewModel.firstWeekday.get())
        ListPicker.show(ListPicker.Type.FIRST_WEEKDAY, index, childFragmentManager)
    }

    private fun showPhotoQualityPicker() {
        binding.root.requestFocus()
        // The options are the ordinals in declaration order, so the index found equals the current
        // quality's ordinal. getPhotoQuality must already hold a value, because the non-null
        // assertion throws otherwise.
        val options = PhotoQuality.entries.map { it.ordinal }
        val value = viewModel.getPhotoQuality().value!!.ordinal
        val index = options.indexOf(value)
        ListPicker.show(ListPicker.Type.PHOTOS_SIZE, index, childFragmentManager)
    }

    /**
     * The selected position comes straight from the view model. The choice returns through
     * list_picker as IGNORE_DUPLICATE and is saved as the raw index.
     */
    private fun showIgnoreDuplicatePicker() {
        val selection = viewModel.ignoreDuplicateIndex()
        ListPicker.show(ListPicker.Type.IGNORE_DUPLICATE, selection, childFragmentManager)
    }

    /**
     * One picker serves both language settings. The tag goes into the dialog and comes back as
     * arg_tag, which is how onLanguagePickerResult knows which setting to change.
     */
    private fun showLanguageOrVoicePicker(voice: Boolean) {
        binding.root.requestFocus()
        val index = if (voice) viewModel.voiceLanguageIndex() else viewModel.languageIndex()
        val tag = if (voice) "voice" else "language"
        LanguagePickerDialog.show(index, tag, childFragmentManager)
    }

    private fun showReminderIntervalPicker() {
        // Durations in milliseconds: none, 10 s, 30 s, then 1, 5, 10 and 30 minutes.
        val options = listOf(0L, 10_000L, 30_000L, 1 * 60_000L, 5 * 60_000L, 10 * 60_000L, 30 * 60_000L)
        val picker = DurationListPicker(options)
        picker.setLabelFormatter(object : DurationListPicker.LabelFormatter {
            // Only Long items get a formatted duration label; any other item is shown as empty
            // text.
            override fun format(item: Any): String {
                return if (item is Long) DurationFormatter.format(requireContext(), item) else ""
            }
        })
        // The start index is the stored interval's place in options. A stored interval that is not
        // one of these values gives -1.
        val durationPicker = CategoryDurationPicker(activity, picker, options.indexOf(viewModel.reminderIntervalMillis.get()))
        // Both chosen and selected events save the interval at once, and each maps the index back
        // through the same options list.
        durationPicker.setOnChosen { index -> viewModel.setReminderInterval(options[index]) }
        durationPicker.setOnSelected { index -> viewModel.setReminderInterval(options[index]) }
        durationPicker.show()
    }

    /**
     * The ordinal serves as the list position, so the picker's rows must follow AccountTapScreen
     * declaration order. The result maps back with AccountTapScreen.entries[index]. The stored
     * value must not be null.
     */
    private fun showAccountTapPicker() {
        binding.root.requestFocus()
        val value = viewModel.accountScreen.get()!!.ordinal
        ListPicker.show(ListPicker.Type.ACCOUNT_LINE_TAP, value, childFragmentManager)
    }

    /**
     * Same ordinal-to-position scheme as the account tap picker, mapped back through
     * Screen.entries. The stored value must not be null.
     */
    private fun showHomeScreenPicker() {
        binding.root.requestFocus()
        val value = viewModel.screen.get()!!.ordinal
        ListPicker.show(ListPicker.Type.HOME_SCREEN, value, childFragmentManager)
    }

    /**
     * Focus goes to the scroll view, and the picker opens at the server's ordinal. The choice maps
     * back through Server.entries in onServersPickerResult.
     */
    private fun showServerPicker(server: Server) {
        binding.scrollView.requestFocus()
        ServerPickerDialog.show(server.ordinal, childFragmentManager)
    }

    private fun showInfoDialog() {
        GalviRoDialog.show(childFragmentManager)
    }

    /**
     * OK, dismiss and cancel all call markDialogDismissed, so every way of closing the dialog
     * records it the same way. The new language is already saved before this dialog appears.
     */
    private fun showConfirmDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(StringIds.do_restart_when_changed_language)
            .setOnDismissListener { markDialogDismissed(context) }
            .setOnCancelListener { markDialogDismissed(context) }
            .setPositiveButton(StringIds.ok) { _, _ ->
                markDialogDismissed(context)
            }
            .show()
    }

    /**
     * If the permission is already granted, the flag is set without a system prompt. Otherwise the
     * launcher's result reaches updatePostNotificationsGranted.
     */
    private fun requestPostNotificationsPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                viewModel.postNotificationsGranted.set(true)
            }
            else -> {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Three cases: already granted, so access is enabled at once; a rationale is due, so an
     * explanation is shown and OK launches the request; otherwise the request launches directly.
     * Cancel on the explanation leaves the stored state unchanged.
     */
    private fun requestReadSmsPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_SMS
            ) == PackageManager.PERMISSION_GRANTED -> {
                updateSmsAccess(true)
            }

            shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS) -> {
                AlertDialog.Builder(requireContext())
                    .setMessage(StringIds.allow_sms_permission_for_correct_working)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        readSmsPermissionLauncher.launch(Manifest.permission.READ_SMS)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }

            else -> {
                readSmsPermissionLauncher.launch(Manifest.permission.READ_SMS)
            }

        }
    }

    /**
     * Sets up the settings RecyclerView: a vertical divider, an adapter whose listener sends
     * clicks and switch changes back here, and an observer that resubmits the list. With the item
     * animator removed, rows change in place when the list is resubmitted.
     */
    private fun setupSettingsList() {
        binding.itemList.addItemDecoration(
            DividerDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        val adapter = SettingsAdapter(
            object : SettingsCheckListener {
                // Clicks open message-related screens, a duplicate picker or server selection.
                // Items with no branch do nothing on click.
                override fun onItemClick(view: View, settingsItem: SettingsItem) {
                    when (settingsItem) {
                        SettingsItem.MESSAGES_HISTORY -> {
                            startActivity(
                                Intent(
                                    context,
                                    MessagesHistoryActivity::class.java
                                )
                            )
                        }

                        SettingsItem.BLACKLIST -> {
                            startActivity(Intent(context, BlacklistActivity::class.java))
                        }

                        SettingsItem.NUMBERS -> {
                            // The same senders screen opens in two modes, chosen by the type
                            // string: phone number senders here and push notification sources in
                            // PACKAGES.
                            startActivity(
                                SendersActivity.createIntent(
                                    requireActivity(),
                                    "PHONE_NUMBER"
                                )
                            )
                        }

                        SettingsItem.PACKAGES -> {
                            startActivity(
                                SendersActivity.createIntent(
                                    requireActivity(),
                                    "PUSH_NOTIFICATION"
                                )
                            )
                        }

                        SettingsItem.ACCOUNTS_IDENTIFIERS -> {
                            startActivity(WordAccountsActivity.createIntent(requireActivity()))
                        }

                        SettingsItem.CATEGORIES_IDENTIFIERS -> {
                            startActivity(WordCategoriesActivity.createIntent(requireActivity()))
                        }

                        SettingsItem.IGNORE_DUPLICATE_AMOUNTS -> {
                            showIgnoreDuplicatePicker()
                        }

                        // The picker does not open directly. The view model emits
                        // serverPickerRequest, whose observer calls onServerSelected and then
                        // showServerPicker.
                        SettingsItem.SERVER_SELECTION -> {
                            viewModel.openServerSelection()
                        }

                        else -> {}
                    }
                }

                // Only changes from a real press go on; a switch changed any other way, such as by
                // rebinding a row, has isPressed false and is ignored. Handling runs 200 ms later
                // on mainHandler, so onPause can cancel it.
                override fun onItemCheck(
                    isChecked: Boolean,
                    settingsItem: SettingsItem,
                    button: CompoundButton
                ) {
                    if (!button.isPressed) return
                    mainHandler.postDelayed({
                        handleServiceToggle(settingsItem, isChecked)
                    }, 200)
                }

            }
        )
        viewModel
            .settingsList()
            .observe(viewLifecycleOwner, { submitSettingsList(adapter, it) })
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = adapter
    }

    private fun submitSettingsList(adapter: SettingsAdapter, list: List<SettingsItem>) {
        adapter.submitList(list)
    }

    /**
     * Turning SMS or push access on goes through requestServiceAccess and may show the data safety
     * notice first. Turning SMS off clears the flag directly. Turning push off also calls
     * enableNotificationListener, which opens the system listener settings. Deleting notification
     * transactions is saved directly.
     */
    private fun handleServiceToggle(settingsItem: SettingsItem, isChecked: Boolean) {
        when (settingsItem) {
            SettingsItem.SMS_ACCESS -> {
                if (isChecked) {
                    requestServiceAccess(SettingsItem.SMS_ACCESS)
                } else {
                    updateSmsAccess(false)
                }
            }

            SettingsItem.PUSH_ACCESS -> {
                if (isChecked) {
                    requestServiceAccess(SettingsItem.PUSH_ACCESS)
                } else {
                    enableNotificationListener()
                }
            }

            SettingsItem.DELETE_NOTIFICATION_TRANSACTION -> {
                viewModel.setDeleteNotificationTransaction(isChecked)
            }

            else -> {}
        }
    }

    // Shows the data safety notice first when it is enabled, otherwise grants access directly
    private fun requestServiceAccess(settingsItem: SettingsItem) {
        if (preferences.isEnabled(BooleanKey.SHOW_DATA_SAFE)) {
            DataSafeDialog.show(settingsItem.name, childFragmentManager)
        } else {
            applyServiceAccess(settingsItem, true)
        }
    }

    /**
     * Called directly when the data safety notice is off, or from onServiceDialogResult with the
     * user's answer. The item is the one named in the dialog's result.
     */
    private fun applyServiceAccess(settingsItem: SettingsItem, isAllowed: Boolean) {
        when (settingsItem) {
            SettingsItem.SMS_ACCESS -> {
                if (isAllowed) {
                    requestReadSmsPermission()
                } else {
                    updateSmsAccess(false)
                }
            }

            SettingsItem.PUSH_ACCESS -> {
                if (isAllowed) {
                    enableNotificationListener()
                } else {
                    // Declined: the row is bound again, so its switch shows the access the system has.
                    binding.itemList.adapter?.notifyItemChanged(SettingsItem.PUSH_ACCESS.ordinal)
                }
            }

            else -> {}
        }
    }

    private fun onLegacyOptionClick() {}

    private fun onHiddenOptionClick() {}

    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Posted on the scroll view's own queue, not on mainHandler, so onPause does not cancel it. It
     * runs 300 ms later if the view still exists.
     */
    private fun scrollToBottomDelayed() {
        binding.scrollView.postDelayed({
            scrollToBottom()
        }, 300)
    }

    /**
     * Every path that changes SMS access ends here: the launcher, the PermissionHelper callbacks,
     * the grant check and switching off.
     */
    private fun updateSmsAccess(isGranted: Boolean) {
        viewModel.setSmsAccessEnabled(isGranted)
    }

    private fun updatePostNotificationsGranted(isGranted: Boolean) {
        viewModel.postNotificationsGranted.set(isGranted)
    }

    /**
     * Opens the system notification listener settings. If the fragment is still attached to an
     * activity, it also starts NotificationPermissionListener with mainScreen set to true; if not,
     * the service start is skipped.
     */
    private fun enableNotificationListener() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        startActivity(intent)
        activity?.let {
            val notificationIntent = Intent(it, NotificationPermissionListener::class.java)
            notificationIntent.putExtra("mainScreen", true)
            it.startService(notificationIntent)
        }
    }

    private fun syncBatteryIgnoring() {
        viewModel.setBatteryIgnoring(isBatteryIgnoring(requireContext()))
    }

    /**
     * Builds the locale from the language code, adding the region when there is one, and makes it
     * the JVM default. Recreating the activity then rebuilds every view under the new default.
     */
    private fun applyLocale(language: Language) {
        var locale = Locale(language.locale)
        if (language.region != null) {
            locale = Locale(language.locale, language.region)
        }
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.setLocales(LocaleList(locale))
        requireContext().createConfigurationContext(configuration)
        requireActivity().recreate()
    }

    /**
     * A restart notice is needed only when switching into or out of Language.AR. AR to anything
     * else, or anything else to AR, shows the confirm dialog; any other switch applies the locale
     * at once and recreates the activity. In both cases the language is saved first and the widget
     * is told to update through BudgetViewModel from the Koin scope.
     */
    private fun changeLanguage(language: Language) {
        val current = preferences.language
        val restart = current == Language.AR && language != Language.AR ||
                current != Language.AR && language == Language.AR
        viewModel.setLanguageVoice(language)
        if (restart) {
            showConfirmDialog()
        } else {
            applyLocale(language)
        }
        getKoinScope().get<BudgetViewModel>().notifyWidgetUpdate()
    }

    /**
     * The index selects from Language.entries, so the picker's rows must follow declaration order.
     * The voice language is always saved. The interface language changes only when it differs from
     * the current one, so picking the current language neither recreates the activity nor shows a
     * dialog.
     */
    private fun setLanguage(isVoice: Boolean, index: Int) {
        val language = Language.entries[index]
        if (isVoice) {
            viewModel.setVoiceLanguage(language)
        } else {
            if (language != viewModel.language.get())
                changeLanguage(language)
        }
    }

    private fun setPhotoQuality(index: Int) {
        viewModel.setPhotoQuality(PhotoQuality.entries[index])
    }

    /**
     * Turns the 0-based picker index back into a day of the month: index 0 becomes day 1.
     */
    private fun setFirstDayOfMonth(index: Int) {
        viewModel.setFirstDayOfMonth(index + 1)
    }

    /**
     * Uses the same WeekDays.order() list as showFirstWeekdayPicker, so an index maps back to the
     * weekday it was built from.
     */
    private fun setFirstWeekday(index: Int) {
        val weekdayList = WeekDays.order()
        viewModel.setFirstWeekday(weekdayList[index])
    }

    /**
     * The when covers every SwipeAction without an else, so adding a constant to SwipeAction
     * breaks compilation until it gets an icon here.
     */
    private fun actionIconRes(actionType: SwipeAction): Int {
        return when (actionType) {
            SwipeAction.DELETE -> DrawableIds.ic_swipe_delete
            SwipeAction.EDIT -> DrawableIds.ic_swipe_edit
            SwipeAction.COPY -> DrawableIds.ic_swipe_copy
        }
    }

    /**
     * The emitted value is not used: every emission starts a permission check.
     */
    private fun onPostNotificationsRequest(isRequested: Boolean) {
        requestPostNotificationsPermission()
    }

    private fun onServerSelected(server: Server) {
        showServerPicker(server)
    }

    /**
     * A true value shows the battery optimization dialog, and its result returns under the
     * BatteryOptimizationAlert key.
     */
    private fun onMainScreenRequest(isRequest: Boolean) {
        if (isRequest)
            BatteryOptimizationDialog.show(childFragmentManager)
    }

    /**
     * A long click tells the view model and then scrolls to the bottom. SHOW_BACKUP only scrolls.
     * Any other state does nothing.
     */
    private fun onBackupStateChanged(state: BackupStateSource.State) {
        if (state == BackupStateSource.State.LONG_CLICK) {
            viewModel.onBackupLongPress()
            scrollToBottomDelayed()
        }
        if (state == BackupStateSource.State.SHOW_BACKUP) {
            scrollToBottomDelayed()
        }
    }

    private fun onPrimaryActionChanged(actionType: SwipeAction) {
        binding.avatarImage.setImageResource(actionIconRes(actionType))
    }

    private fun onActionTypeChanged(actionType: SwipeAction) {
        binding.logoImage.setImageResource(actionIconRes(actionType))
    }

    /**
     * Shows the currency picker every time a code list is emitted, preselecting the view model's
     * current code. The choice returns under currency_picker_result.
     */
    private fun onCurrencyCodesChanged(codes: CurrencyCodeList) {
        Logger.log("currencyCode: ${viewModel.currencyCode.get()}")
        val currencyCode = viewModel.currencyCode.get()
        CurrencyPicker.show(codes, currencyCode, childFragmentManager)
    }

    private fun onAppearanceChanged(appearance: Appearance) {
        binding.labelText.text = appearance.label.localized(requireContext())
    }

    /**
     * Setting isChecked fires onSwitchToggled, which writes back to the view model. The equality
     * check skips the write when the switch already matches, so an update is not echoed back.
     */
    private fun onSwitchStateChanged(isChecked: Boolean) {
        if (binding.darkModeSwitch.isChecked != isChecked)
            binding.darkModeSwitch.isChecked = isChecked
    }

    private fun onSwitchToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.setShowPreview(isChecked)
    }

    /**
     * A null theme mode sets the text to null, which clears the label.
     */
    private fun onLabelChanged(themeMode: ThemeMode?) {
        binding.contactText.text = themeMode?.getDisplayName(requireContext())
    }

    /**
     * A null separator likewise clears the label.
     */
    private fun onInfoChanged(decimalSeparator: DecimalSeparator?) {
        binding.logoutText.text = decimalSeparator?.label(requireContext())
    }

    private fun onBackgroundSelected(background: Background) {
        viewModel.setBackgroundType(background)
    }

    /**
     * A result without currency_code is ignored.
     */
    private fun onCurrencyPickerResult(requestKey: String, result: Bundle) {
        result.getString("currency_code")?.let {
            viewModel.selectCurrency(it)
        }
    }

    /**
     * A tag of "voice" changes the voice language. Any other tag, including a missing one, changes
     * the interface language.
     */
    private fun onLanguagePickerResult(requestKey: String, result: Bundle) {
        val index = result.getInt("arg_language")
        val tag = result.getString("arg_tag")
        setLanguage(isVoice = tag == "voice", index = index)
    }

    /**
     * The index selects from Server.entries. A result without arg_servers reads as 0 and selects
     * the first server.
     */
    private fun onServersPickerResult(requestKey: String, result: Bundle) {
        val index = result.getInt("arg_servers")
        viewModel.setServer(Server.entries[index])
    }

    private fun onNumberPickerResult(requestKey: String, result: Bundle) {
        val grid = result.getInt("number")
        viewModel.setDefaultNumber(grid)
    }

    private fun onNumberFormatPickerResult(requestKey: String, result: Bundle) {
        val index = result.getInt("arg_format")
        viewModel.setNumberFormat(index)
    }

    /**
     * Only a result saying battery optimization is still active clears batteryAlertShown; a
     * missing flag counts as false. A result saying it is ignored leaves the flag as it is.
     */
    private fun onBatteryOptimizationResult(requestKey: String, result: Bundle) {
        val isIgnoring = result.getBoolean("su.fentelin.paymaster.ui.main.BatteryOptimizationAlert.ARG_IGNORING", false)
        if (!isIgnoring) {
            viewModel.batteryAlertShown.set(false)
        }
    }

    /**
     * The service string is the SettingsItem name given to DataSafeDialog in requestServiceAccess,
     * and valueOf turns it back into the item. The key must be present, because the non-null
     * assertion throws otherwise.
     */
    private fun onServiceDialogResult(requestKey: String, result: Bundle) {
        val isAllow = result.getBoolean("su.fentelin.paymaster.dialog.ARG_IS_ALLOW")
        val service = result.getString("su.fentelin.paymaster.dialog.ARG_SERVICE")!!
        applyServiceAccess(SettingsItem.valueOf(service), isAllow)
    }

    /**
     * One handler serves every list picker, switching on the type the picker sends back. A
     * negative index, such as the -1 from an indexOf miss, returns early, so it never reaches an
     * entries or list lookup. The percent types add 1 back to the index: picking index 9 saves 10.
     */
    private fun onListPickerResult(requestKey: String, result: Bundle) {
        val type = result.getSerializable("type") as ListPicker.Type
        val index = result.getInt("selection")
        if (index < 0) return

        when (type) {
            ListPicker.Type.FIRST_WEEKDAY -> setFirstWeekday(index)
            ListPicker.Type.FIRST_DAY_MONTH -> setFirstDayOfMonth(index)
            ListPicker.Type.PHOTOS_SIZE -> setPhotoQuality(index)
            // Background choices go through the helper first, which passes a Background to the
            // callback. A gallery pick returns later through onActivityResult.
            ListPicker.Type.BACKGROUND -> helper.onSourceSelected(index) { onBackgroundSelected(it as Background) }
            ListPicker.Type.HOME_SCREEN -> viewModel.setHomeScreen(Screen.entries[index])
            ListPicker.Type.ACCOUNT_LINE_TAP -> viewModel.setAccountTapScreen(AccountTapScreen.entries[index])
            ListPicker.Type.IGNORE_DUPLICATE -> viewModel.setIgnoreDuplicate(index)
            ListPicker.Type.NOTIFICATION_OF_PERCENT_DAY ->
                viewModel.setNotificationPercent(NotificationPeriod.DAY, index + 1)
            ListPicker.Type.NOTIFICATION_OF_PERCENT_WEEK ->
                viewModel.setNotificationPercent(NotificationPeriod.WEEK, index + 1)
            ListPicker.Type.NOTIFICATION_OF_PERCENT_MONTH ->
                viewModel.setNotificationPercent(NotificationPeriod.MONTH, index + 1)
            else -> { }
        }
    }

    /**
     * The reminder kind comes back with the time, so one handler saves both reminder kinds.
     */
    private fun onTimePickerResult(requestKey: String, result: Bundle) {
        val remindType = result.getSerializable("remind_type") as RemindType
        val hour = result.getInt("hour")
        val minutes = result.getInt("minutes")
        viewModel.setRemindTime(remindType, hour, minutes)
    }

    /**
     * The result's contents are not read. Any account picker result just reloads the accounts.
     */
    private fun onAccountPickerResult(requestKey: String, result: Bundle) {
        viewModel.refreshAccounts()
    }

    companion object
}
