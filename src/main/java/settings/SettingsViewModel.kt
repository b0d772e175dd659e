package settings

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.SettingsStore
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.Language
import su.fentelin.paymaster.model.PhotoQuality
import su.fentelin.paymaster.model.Screen
import su.fentelin.paymaster.services.pack.family.SyncDataService
import su.fentelin.paymaster.subscription.Subscription
import androidx.databinding.ObservableLong
import androidx.lifecycle.asLiveData
import app.model.SwipeAction
import app.model.ThemeMode
import app.server.Server
import app.settings.SettingsItem
import reminders.ReminderScheduler2
import currency.CurrencyCodeList
import ksa.paymaster.shared.repository.PreferencesRepository
import ksa.paymaster.shared.ui.Appearance
import numberformat.DecimalSeparator
import su.fentelin.paymaster.model.Background
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.model.prefs.StringKey
import java.util.Currency
import java.util.Locale

/**
 * The settings screen's values as its layout binds them. The language and the home screen start
 * from the settings store; the switches and texts hold what the screen sets and the user edits.
 */
class SettingsViewModel(
    private val prefs: SettingsStore,
    private val repository: PreferencesRepository,
    private val application: Application,
) : ViewModel() {
    @JvmField val language = ObservableField<Language>(prefs.language)
    @JvmField val language2 = ObservableField<Language>(prefs.language)
    @JvmField val screen = ObservableField<Screen>(prefs.screen)
    @JvmField val accountScreen = ObservableField<AccountTapScreen>()

    @JvmField val inputText = ObservableField<String>()
    @JvmField val searchText = ObservableField<String>()
    @JvmField val labelArg = ObservableField<String>()
    @JvmField val summaryArg = ObservableField<String>()
    @JvmField val noteArg = ObservableField<String>()
    @JvmField val emailField = ObservableField<String>()

    @JvmField val pinLength = ObservableField<Int>()
    @JvmField val limit = ObservableField<Int>()
    @JvmField val periodValue = ObservableField<Int>()
    @JvmField val amount = ObservableField<Long>()
    @JvmField val sessionCount = ObservableInt()

    @JvmField val toggleChecked = ObservableBoolean()
    @JvmField val secondToggleChecked = ObservableBoolean()
    @JvmField val notifyChecked = ObservableBoolean()
    @JvmField val pinChecked = ObservableBoolean()
    @JvmField val biometricChecked = ObservableBoolean()
    @JvmField val analyticsChecked = ObservableBoolean()
    @JvmField val pushChecked = ObservableBoolean()
    @JvmField val vibrateChecked = ObservableBoolean()
    @JvmField val soundChecked = ObservableBoolean()
    @JvmField val switchOneChecked = ObservableBoolean()
    @JvmField val switchTwoChecked = ObservableBoolean()
    @JvmField val switchThreeChecked = ObservableBoolean()
    @JvmField val switchFourChecked = ObservableBoolean()
    @JvmField val switchFiveChecked = ObservableBoolean()
    @JvmField val switchSixChecked = ObservableBoolean()
    @JvmField val optionFlag = ObservableBoolean()
    @JvmField val vibrateEnabled = ObservableBoolean()
    @JvmField val errorFlag = ObservableBoolean()
    @JvmField val enabledFlag = ObservableBoolean()

    private val actionsVisible = MutableLiveData(false)
    private val extraRowVisible = MutableLiveData(false)
    private val newVersion = MutableLiveData(false)
    private val photoQuality = MutableLiveData<PhotoQuality>()
    private val subscription = MutableLiveData<Subscription>()

    fun areActionsVisible(): LiveData<Boolean> = actionsVisible

    fun isExtraRowVisible(): LiveData<Boolean> = extraRowVisible

    fun isNewVersion(): LiveData<Boolean> = newVersion

    fun getPhotoQuality(): LiveData<PhotoQuality> = photoQuality

    fun getSubscription(): LiveData<Subscription> = subscription

    /** The limit as the row shows it; no limit shows nothing. */
    fun formatLimit(limit: Int?): String = limit?.toString() ?: ""

    fun onFirstActionClick(view: View) {
    }

    fun onSecondActionClick(view: View) {
    }

    fun onThirdActionClick(view: View) {
    }

    fun onFourthActionClick() {
    }

    /** Tapping the version row clears its "new version" mark. */
    fun onVersionClick() {
        newVersion.value = false
    }

    // What the settings fragment reads and stores, each under the key the rest of the app reads.

    /** Turns true when a change takes effect only after a restart; the fragment then says so. */
    @JvmField val restartNotice = ObservableBoolean()
    @JvmField val fingerprintAvailable = ObservableBoolean()
    @JvmField val batteryAlertShown = ObservableBoolean()
    @JvmField val postNotificationsGranted = ObservableBoolean()
    @JvmField val currencyCode = ObservableField<String>(prefs.currencyCode)
    /** The base currency on its row (the layout reads it as titleField). */
    @JvmField val titleField = currencyCode
    @JvmField val firstDayOfMonth = ObservableInt(prefs.getIntFlag(IntKey.FIRST_DAY_OF_THE_MONTH))
    @JvmField val firstWeekday = ObservableInt(prefs.getIntFlag(IntKey.FIRST_DAY_OF_THE_WEEK))
    @JvmField val gridCount = ObservableInt(prefs.getIntFlag(IntKey.ACCOUNTS_ON_MAIN_SCREEN))
    @JvmField val reminderIntervalMillis = ObservableLong(prefs.getLongFlag(LongKey.RE_REQUEST_AFTER_SECONDS))
    @JvmField val decimalSeparator = MutableLiveData<DecimalSeparator>(prefs.numberStyle)

    private val settingsItems = MutableLiveData<List<SettingsItem>>(SettingsItem.entries)
    private val notificationsRequest = MutableLiveData<Boolean>()
    private val serverRequest = MutableLiveData<Server>()
    private val batteryRequest = MutableLiveData<Boolean>()
    private val currencyCodes = MutableLiveData<CurrencyCodeList>()
    private val preview = MutableLiveData(prefs.getBooleanSetting(KEY_SHOW_PREVIEW))
    private val primary = MutableLiveData(swipeAction(StringKey.RIGHT_SWIPE_ACTION))
    private val secondary = MutableLiveData(swipeAction(StringKey.LEFT_SWIPE_ACTION))

    init {
        accountScreen.set(AccountTapScreen.valueOf(prefs.getStringFlag(StringKey.ACCOUNT_TAP_SCREEN)))
        photoQuality.value = PhotoQuality.entries[prefs.getIntFlag(IntKey.PHOTO_QUALITY)]
        language2.set(prefs.getStringFlag(StringKey.VOICE_LANG)?.let { Language.valueOf(it) } ?: prefs.language)
    }

    private fun swipeAction(key: StringKey): SwipeAction =
        prefs.getStringFlag(key)?.let { SwipeAction.valueOf(it) } ?: SwipeAction.DELETE

    fun settingsList(): LiveData<List<SettingsItem>> = settingsItems
    fun postNotificationsRequest(): LiveData<Boolean> = notificationsRequest
    fun serverPickerRequest(): LiveData<Server> = serverRequest
    fun batteryAlertRequest(): LiveData<Boolean> = batteryRequest
    fun currencyCodesEvent(): LiveData<CurrencyCodeList> = currencyCodes
    fun primaryAction(): LiveData<SwipeAction> = primary
    fun actionType(): LiveData<SwipeAction> = secondary
    fun showPreview(): LiveData<Boolean> = preview
    fun appearance(): LiveData<Appearance> = repository.appearance().asLiveData()
    fun themeMode(): LiveData<ThemeMode> = repository.observeThemeMode().asLiveData()

    /** Reads again what may have changed outside the screen: swipe actions, the base currency. */
    fun refreshStatus() {
        primary.value = swipeAction(StringKey.RIGHT_SWIPE_ACTION)
        secondary.value = swipeAction(StringKey.LEFT_SWIPE_ACTION)
        currencyCode.set(prefs.currencyCode)
    }

    fun refreshAccounts() {
        gridCount.set(prefs.getIntFlag(IntKey.ACCOUNTS_ON_MAIN_SCREEN))
    }

    fun setShowPreview(show: Boolean) {
        prefs.setBooleanSetting(KEY_SHOW_PREVIEW, show)
        if (preview.value != show) preview.value = show
    }

    /**
     * While the app is to stay active and battery optimization is checked, a missing exemption is
     * asked for through the battery dialog, once until the user turns it down.
     */
    fun setBatteryIgnoring(ignoring: Boolean) {
        if (!ignoring && prefs.getFlag(BooleanKey.CHECK_BATTERY_OPTIMIZATION) &&
            prefs.getFlag(BooleanKey.FORCE_PAYMASTER_TO_STAY_ACTIVE) && !batteryAlertShown.get()) {
            batteryAlertShown.set(true)
            batteryRequest.value = true
        }
    }

    fun setSmsAccessEnabled(enabled: Boolean) {
        prefs.setAccessToSms(enabled)
        // A new list each time: the adapter ignores the list it already shows, so its switches
        // would not be bound again.
        settingsItems.value = SettingsItem.entries.toList()
    }

    fun setDeleteNotificationTransaction(delete: Boolean) {
        prefs.setFlag(BooleanKey.DELETE_NOTIFICATION_TRANSACTION, delete)
    }

    fun setBackgroundType(background: Background) {
        prefs.setStringFlag(StringKey.STYLE, background.name)
    }

    fun backgroundIndex(): Int = Background.valueOf(prefs.getStringFlag(StringKey.STYLE)).ordinal

    /** Stores the interface language; it is shown at once, the activity recreates itself. */
    fun setLanguageVoice(language: Language) {
        prefs.language = language
        this.language.set(language)
    }

    fun setVoiceLanguage(language: Language) {
        prefs.setStringFlag(StringKey.VOICE_LANG, language.name)
        language2.set(language)
    }

    fun languageIndex(): Int = Language.entries.indexOf(language.get())

    fun voiceLanguageIndex(): Int = Language.entries.indexOf(language2.get())

    fun setPhotoQuality(quality: PhotoQuality) {
        prefs.putIntFlag(IntKey.PHOTO_QUALITY, quality.ordinal)
        photoQuality.value = quality
    }

    fun setFirstDayOfMonth(day: Int) {
        prefs.putIntFlag(IntKey.FIRST_DAY_OF_THE_MONTH, day)
        firstDayOfMonth.set(day)
    }

    fun setFirstWeekday(day: Int) {
        prefs.putIntFlag(IntKey.FIRST_DAY_OF_THE_WEEK, day)
        firstWeekday.set(day)
    }

    fun setHomeScreen(screen: Screen) {
        prefs.screen = screen
        this.screen.set(screen)
    }

    fun setAccountTapScreen(screen: AccountTapScreen) {
        prefs.setStringFlag(StringKey.ACCOUNT_TAP_SCREEN, screen.name)
        accountScreen.set(screen)
    }

    /** Minutes within which a second message of the same amount is taken for a repeat; the picker's index is the number. */
    fun ignoreDuplicateIndex(): Int = prefs.getIntFlag(IntKey.IGNORE_MINUTES_AMOUNT)

    fun setIgnoreDuplicate(minutes: Int) {
        prefs.putIntFlag(IntKey.IGNORE_MINUTES_AMOUNT, minutes)
    }

    fun notificationPercent(period: NotificationPeriod): Int = prefs.getIntFlag(thresholdKey(period))

    fun setNotificationPercent(period: NotificationPeriod, percent: Int) {
        prefs.putIntFlag(thresholdKey(period), percent)
    }

    private fun thresholdKey(period: NotificationPeriod) = when (period) {
        NotificationPeriod.DAY -> IntKey.CURRENCIES_THRESHOLD_DAY
        NotificationPeriod.WEEK -> IntKey.CURRENCIES_THRESHOLD_WEEK
        NotificationPeriod.MONTH -> IntKey.CURRENCIES_THRESHOLD_MONTH
    }

    /** The reminders' switch and time, under the keys [ReminderScheduler2] reads. */
    private val reminderPrefs = application.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun remindHourFor(type: RemindType): Int = reminderPrefs.getInt(type.key + "_hour", DEFAULT_REMIND_HOUR)

    fun remindMinuteFor(type: RemindType): Int = reminderPrefs.getInt(type.key + "_minute", 0)

    private fun remindTime(type: RemindType) = String.format(Locale.US, "%02d:%02d", remindHourFor(type), remindMinuteFor(type))

    /** The currency reminder's time on its row (the layout reads it as statusField). */
    @JvmField val statusField = ObservableField(remindTime(RemindType.CURRENCIES_CHANGE))

    /** A time set for a reminder switches it on; it is scheduled again at that time, as after boot. */
    fun setRemindTime(type: RemindType, hour: Int, minutes: Int) {
        reminderPrefs.edit().putBoolean(type.key, true).putInt(type.key + "_hour", hour).putInt(type.key + "_minute", minutes).apply()
        ReminderScheduler2(application).schedule(type)
        if (type == RemindType.CURRENCIES_CHANGE) statusField.set(remindTime(type))
    }

    /** How long the program stays in the background before the lock asks again (App reads it). */
    fun setReminderInterval(millis: Long) {
        prefs.putLongFlag(LongKey.RE_REQUEST_AFTER_SECONDS, millis)
        reminderIntervalMillis.set(millis)
    }

    fun formatIndex(): Int = prefs.numberStyle.ordinal

    fun setNumberFormat(index: Int) {
        prefs.numberStyle = DecimalSeparator.entries[index]
        decimalSeparator.value = prefs.numberStyle
    }

    fun setDefaultNumber(count: Int) {
        prefs.putIntFlag(IntKey.ACCOUNTS_ON_MAIN_SCREEN, count)
        gridCount.set(count)
    }

    fun openServerSelection() {
        serverRequest.value = Server.entries[prefs.getLongSetting(KEY_SERVER, 0L).toInt()]
    }

    fun setServer(server: Server) {
        prefs.setLongSetting(KEY_SERVER, server.ordinal.toLong())
    }

    /** Opens the currency picker over every currency the device knows. */
    fun openCurrencies() {
        currencyCodes.value = CurrencyCodeList(
            Currency.getAvailableCurrencies().map { it.currencyCode }.sorted(), emptyList(), emptyList()
        )
    }

    fun selectCurrency(code: String) {
        prefs.currencyCode = code
        currencyCode.set(code)
    }

    /** The hints the app shows once come back. */
    fun resetNotifications() {
        listOf(
            BooleanKey.HINT_SMS_TRANSACTIONS_WAS_SHOWN, BooleanKey.HINT_CREATE_TRANSACTIONS_WAS_SHOWN,
            BooleanKey.HINT_EDIT_TRANSACTIONS_WAS_SHOWN, BooleanKey.HINT_VOICE_WAS_SHOWN,
            BooleanKey.HINT_HELP_WAS_SHOWN, BooleanKey.HINT_DEMO_WAS_SHOWN,
        ).forEach { prefs.setFlag(it, false) }
    }

    /** The numbers this screen picks go back to their keys' defaults. */
    fun resetDefaults() {
        listOf(
            IntKey.FIRST_DAY_OF_THE_MONTH, IntKey.PHOTO_QUALITY, IntKey.IGNORE_MINUTES_AMOUNT,
            IntKey.CURRENCIES_THRESHOLD_DAY, IntKey.CURRENCIES_THRESHOLD_WEEK, IntKey.CURRENCIES_THRESHOLD_MONTH,
            IntKey.ACCOUNTS_ON_MAIN_SCREEN,
        ).forEach { prefs.putIntFlag(it, it.def) }
        prefs.putIntFlag(IntKey.FIRST_DAY_OF_THE_WEEK, IntKey.FIRST_DAY_OF_THE_WEEK.def)
        firstDayOfMonth.set(IntKey.FIRST_DAY_OF_THE_MONTH.def)
        firstWeekday.set(IntKey.FIRST_DAY_OF_THE_WEEK.def)
        gridCount.set(IntKey.ACCOUNTS_ON_MAIN_SCREEN.def)
        photoQuality.value = PhotoQuality.entries[IntKey.PHOTO_QUALITY.def]
    }

    /** Every backup (Google Drive, Yandex Disk, local) on, or all off when all were on. */
    fun toggleBackupAll() {
        val keys = listOf(BooleanKey.ALLOW_GOOGLE_BACKUP, BooleanKey.ALLOW_YANDEX_BACKUP, BooleanKey.ALLOW_LOCAL_BACKUP)
        val on = !keys.all { prefs.getFlag(it) }
        keys.forEach { prefs.setFlag(it, on) }
    }

    /** Runs the family sync now and reads every stored value of the screen again. */
    fun syncNow() {
        application.startService(Intent(application, SyncDataService::class.java))
        refreshStatus()
        refreshAccounts()
    }

    /** The search text is bound both ways; submitting it only ends the edit. */
    fun searchSubmitted() {
    }

    /** A long press on the backup section shows the extra row. */
    fun onBackupLongPress() {
        extraRowVisible.value = true
    }

    companion object {
        const val KEY_SHOW_PREVIEW = "show_preview"
        const val KEY_SERVER = "server"
        private const val DEFAULT_REMIND_HOUR = 20
    }
}
