package app.settings

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.ListView
import android.widget.Button
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.shadows.ShadowDialog
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.services.pack.family.SyncDataService
import su.fentelin.paymaster.ui.colors.IconColorActivity
import su.fentelin.paymaster.ui.currencies.settings.CurrenciesSettingsActivity
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.fragment.app.DialogFragment
import app.category.CalendarSettingsProvider
import app.category.DateUtils
import app.model.MenuSection
import app.model.SwipeAction
import app.res.ViewIds
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import java.util.Calendar
import java.util.concurrent.Executors
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import ui.transactions.TransactionListAdapter
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.model.Language
import su.fentelin.paymaster.model.Screen
import su.fentelin.paymaster.model.prefs.StringKey
import org.junit.Rule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.filter.FilterDialog
import app.res.SettingsStore
import destinations.FragmentDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import picker.ListPicker
import settings.SettingsViewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentSettingsBinding
import su.fentelin.paymaster.databinding.LayoutItemSettingsRadiobtnBinding
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.messages.history.MessagesHistoryActivity
import su.fentelin.paymaster.ui.requests.ServerRequestsActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity

/** The settings screen, opened on the main screen the way Destinations.appSettingsSpec opens it: each row opens its picker, dialog or screen, and what it sets reaches where it is read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsStore

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        initKoin { androidContext(app) }
        settings = GlobalContext.get().get()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.navigate(FragmentDestination.create { SettingsFragment() })
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        // The screen's dialogs hold Compose roots: they go with the activity, before the next test.
        // Their disposal is queued on the main looper: run it now, or the looper reset drops
        // Compose's dispatch and the next Compose test in this JVM never gets idle.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    private fun screen(): View = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()

    private fun binding(): FragmentSettingsBinding = androidx.databinding.DataBindingUtil.getBinding(screen())!!

    @Test
    fun thePreviewSwitchIsStoredAndShown() {
        assertTrue(binding().darkModeSwitch.isChecked)
        binding().darkModeSwitch.performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(settings.getBooleanSetting(SettingsViewModel.KEY_SHOW_PREVIEW))
        assertFalse(binding().darkModeSwitch.isChecked)
    }

    @Test
    fun turningSmsAccessOnStoresItOnceTheSystemAllowsIt() {
        settings.setFlag(BooleanKey.SHOW_DATA_SAFE, false)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        val list = binding().itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(SettingsItem.SMS_ACCESS.ordinal)!!
        val switch = ((row as SettingsAdapter.Holder).binding as LayoutItemSettingsRadiobtnBinding).settingsSwitch
        switch.isPressed = true
        switch.performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

        assertTrue(settings.canReadSms(app))
    }

    @Test
    fun anUnpaidUserIsOfferedTheSubscriptionAndItsRowOpensIt() {
        val row = screen().findViewById<View>(R.id.subscription_row)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()

        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRowsOpenWhatTheirCasesOpen() {
        // The switches show the rows they govern: biometric and analytics the server requests row,
        // notify the notification filter row.
        binding().biometricSwitch.performClick()
        binding().analyticsSwitch.performClick()
        binding().notifySwitch.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!

        val requests = screen().findViewById<View>(R.id.server_requests_row)
        assertEquals(View.VISIBLE, requests.visibility)
        requests.performClick()
        assertEquals(ServerRequestsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val filter = screen().findViewById<View>(R.id.notification_filter_row)
        assertEquals(View.VISIBLE, filter.visibility)
        filter.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("filter_dialog") is FilterDialog)

        screen().findViewById<View>(R.id.photo_quality_row).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.childFragmentManager.findFragmentByTag(ListPicker::class.simpleName) is ListPicker)
    }

    @Test
    fun aPickedVoiceLanguageIsStored() {
        binding().themeLayout.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        val picker = fragment.childFragmentManager.findFragmentByTag("language_picker")!!.requireView() as ListView
        picker.performItemClick(picker, 1, 1)
        ShadowLooper.idleMainLooper()

        assertEquals(Language.entries[1].name, settings.getStringFlag(StringKey.VOICE_LANG))
    }

    @Test
    fun aPickedHomeScreenIsStored() {
        binding().exportText.performClick()
        ShadowLooper.idleMainLooper()
        compose.onNodeWithText(app.getString(R.string.accounts)).performClick()
        compose.waitForIdle()
        // The picker sends its answer after a 200 ms pause.
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()

        assertEquals(Screen.ACCOUNTS, settings.screen)
    }

    @Test
    fun theMessagesHistoryRowOpensItsScreen() {
        val list = binding().itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(SettingsItem.MESSAGES_HISTORY.ordinal)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(SettingsItem.MESSAGES_HISTORY.ordinal)!!.itemView.performClick()

        assertEquals(MessagesHistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheBatteryExemptionTheScreenAsksForIt() {
        compose.onNodeWithText(app.getString(R.string.secondActionLabel)).performClick()
        compose.waitForIdle()

        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun aPickedInterfaceLanguageIsStored() {
        val picked = Language.entries.first { it != settings.language && it != Language.AR }
        binding().resetLayout.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        val picker = fragment.childFragmentManager.findFragmentByTag("language_picker")!!.requireView() as ListView
        picker.performItemClick(picker, picked.ordinal, picked.ordinal.toLong())
        ShadowLooper.idleMainLooper()

        assertEquals(picked, settings.language)
    }

    private fun fragment() = main.supportFragmentManager.findFragmentById(R.id.main_container)!!

    private fun row(id: Int): View = screen().findViewById<View>(id).also { it.performClick(); ShadowLooper.idleMainLooper() }

    private fun pickInCompose(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        // The pickers send their answer after a short pause.
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thePickedFirstWeekdayIsTheOneTheWeekPeriodStartsOn() {
        val weekday = screen().findViewById<TextView>(R.id.first_weekday_row)
        assertEquals(app.getString(R.string.first_weekday), weekday.text.toString())
        row(R.id.first_weekday_row)
        pickInCompose(DateUtils.getShortDayName(Calendar.SUNDAY))

        // App hands this provider to DateUtils, whose first weekday starts the week period.
        assertEquals(Calendar.SUNDAY, CalendarSettingsProvider().getFirstDayOfWeek())
    }

    @Test
    fun theMonthThresholdIsTheOneTheCurrencyNotificationsUse() {
        row(R.id.notify_percent_month_row)
        pickInCompose("12 %")

        assertEquals(12, NotificationPeriod.MONTH.getThreshold(GlobalContext.get().get()).toInt())
    }

    @Test
    fun theGridSizeIsHowManyAccountsTheMainPageLists() {
        val db = GlobalContext.get().get<PaymasterDb>()
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf("Cash", "Card").map { Account(it, Icon2(IconImage.IC_1, "#395caa"), it, "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false) })
        }.get()
        row(R.id.grid_size_row)
        // The numbers open scrolled to the current size (4).
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(0)
        pickInCompose("1")

        main.openSection(MenuSection.MAIN)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Cash").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Card").assertDoesNotExist()
    }

    @Test
    fun theSwipeRowsStoreTheActionTheListRowsSwipeTo() {
        row(ViewIds.left_swipe_row)
        assertTrue(fragment().childFragmentManager.findFragmentByTag("swipe_action") is DialogFragment)
        fragment().childFragmentManager.findFragmentByTag("swipe_action").let { (it as DialogFragment).dismissNow() }
        row(R.id.right_swipe_row)
        pickInCompose(app.getString(R.string.swipeActionCopy))

        val store = GlobalContext.get().get<SettingsStore>()
        assertEquals(SwipeAction.COPY.name, store.getStringFlag(StringKey.RIGHT_SWIPE_ACTION))

        // A transaction's row in the transactions list swipes to the stored action.
        val db = GlobalContext.get().get<PaymasterDb>()
        val cash = Account("Cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(
                Transaction.Builder("lunch", cash, "10", System.currentTimeMillis()).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
            )
        }.get()
        main.openSection(MenuSection.TRANSACTIONS)
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        var row: TransactionListAdapter.TransactionViewHolder? = null
        repeat(500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row = list.findViewHolderForAdapterPosition(0) as? TransactionListAdapter.TransactionViewHolder
            if (row != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals(SwipeAction.COPY, row!!.endAction)
    }

    @Test
    fun aReminderTimeSchedulesTheReminderAgain() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        row(R.id.transaction_reminder_row)
        val picker = fragment().childFragmentManager.findFragmentByTag("time_picker") as DialogFragment
        val clock = findClock(picker.requireView()) as android.widget.TimePicker
        clock.hour = 7
        clock.minute = 45
        val before = System.currentTimeMillis()
        findOk(picker.requireView()).performClick()
        ShadowLooper.idleMainLooper()
        val after = System.currentTimeMillis()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(RemindType.TRANSACTION.key).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Delayed from the moment of the tap to the next 07:45.
        val at = Calendar.getInstance().apply {
            timeInMillis = before; set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 45); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            if (timeInMillis < before) add(Calendar.HOUR_OF_DAY, 24)
        }.timeInMillis
        assertTrue(work.initialDelayMillis in (at - after)..(at - before))
    }

    @Test
    fun theLockIntervalIsHowLongAppWaitsBeforeLocking() {
        row(R.id.reminder_interval_row)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(dialog.listView, 2, 2)
        ShadowLooper.idleMainLooper()

        assertEquals(30_000L, settings.getLongFlag(LongKey.RE_REQUEST_AFTER_SECONDS))
    }

    @Test
    fun syncNowStartsTheFamilySync() {
        shadowOf(app).clearStartedServices()
        row(R.id.sync_now_row)
        assertEquals(SyncDataService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun theScreenRowsOpenTheirScreens() {
        listOf(
            ViewIds.icon_color_row to IconColorActivity::class.java,
            R.id.transaction_divider_row to EditTransactionDividerActivity::class.java,
            R.id.currencies_settings_row to CurrenciesSettingsActivity::class.java,
            R.id.currencies_settings_button to CurrenciesSettingsActivity::class.java,
            R.id.currency_symbols_row to CurrencySymbolsActivity::class.java,
        ).forEach { (id, screen) ->
            row(id)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    private fun findClock(v: View): View =
        if (v is android.widget.TimePicker) v else (v as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { findClock(g.getChildAt(it)) }.getOrNull() } }

    private fun findOk(v: View): Button =
        if (v is Button && v.text.toString() == app.getString(android.R.string.ok)) v
        else (v as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { findOk(g.getChildAt(it)) }.getOrNull() } }
}
