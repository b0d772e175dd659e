/*
 * Runs MainActivity under Robolectric with the real App, androidx.startup's provider, a test
 * WorkManager and the process lifecycle set up for each test, then opens Settings from the drawer
 * and drives its rows. Helpers find the fragment in main_container and its binding, click rows by
 * id and idle, read the next started activity, pick values in Compose pickers, and poll with
 * await. Database work goes through one background executor because Room refuses the main thread.
 * Every screen built is added to opened for tearDown to end. tearDown also clears the password,
 * restores the default locale and stops Koin.
 */
package app.settings

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import ui.accounts.AccountsFragment
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.CurrencyRepository2
import app.filter.FilterDialog
import app.model.MenuSection
import app.res.SecurePrefs
import app.res.SettingsStore
import app.res.ViewIds
import dialogs.DataSafeDialog
import dialogs.HtmlTextDialog
import galviro.GalviRoDialog
import picker.NumberFormatPickerDialog
import java.math.BigDecimal
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import uikit.WidgetIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import picker.ListPicker
import settings.SettingsViewModel
import su.fentelin.paymaster.App
import su.fentelin.paymaster.LoginActivity
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentSettingsBinding
import su.fentelin.paymaster.databinding.LayoutItemSettingsRadiobtnBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Background
import su.fentelin.paymaster.model.CurrencyChanges
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Language
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.services.pack.family.SyncDataService
import su.fentelin.paymaster.ui.colors.IconColorActivity
import su.fentelin.paymaster.ui.currencies.settings.CurrenciesSettingsActivity
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateTransactionActivity
import su.fentelin.paymaster.ui.messages.history.MessagesHistoryActivity
import su.fentelin.paymaster.ui.requests.ServerRequestsActivity
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity
import app.category.DateUtils
import ui.transactions.TransactionListAdapter
import su.fentelin.paymaster.awaitBundledRates

/**
 * The drawer's Settings on the main screen, with the program started as on a device (App, androidx.startup's
 * provider): each group of rows opens its picker, dialog or screen, and what it sets shows where it governs.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Every activity controller the test builds is added here so tearDown can end them all.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A single thread for database reads and writes, off the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Captured before any test changes the language, and restored in tearDown.
     */
    private val locale = Locale.getDefault()
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsStore

    /**
     * The rule is not tied to an activity: it finds Compose content in whatever screens the test
     * has started.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // androidx.startup keeps its record of started components in the JVM: the process lifecycle is attached
        // to this test's App again, and WorkManager runs its work on a background executor (Room refuses the main thread).
        runCatching { Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup") }
        // A test WorkManager lets the reminder test mark an initial delay as met through its test
        // driver.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        ProcessLifecycleInitializer().create(app)
        // Resolved after the startup above, from the Koin the App started.
        settings = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        endScreens(opened)
        // Clears the password the lock interval test sets.
        SecurePrefs.getInstance(app).setPassword(null)
        Locale.setDefault(locale)
        stopKoin()
    }

    /**
     * Runs the block on the io thread and blocks until it finishes, returning its result; a
     * failure is rethrown by get() wrapped in an ExecutionException.
     */
    private fun <T> onDb(block: (PaymasterDb) -> T): T = io.submit(Callable { block(GlobalContext.get().get()) }).get()

    /** Starts the main screen and taps [section] in its drawer. */
    private fun openFromDrawer(section: MenuSection) {
        // The existing main screen is reused unless none has been built yet or it has been
        // destroyed.
        if (!::main.isInitialized || main.isDestroyed) main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // The title is looked up by the section's ordinal, so the menu_sections array must follow
        // MenuSection's order.
        val title = app.resources.getStringArray(R.array.menu_sections)[section.ordinal]
        // Depth-first search for the first TextView whose text equals the title; the !! below
        // fails if the drawer has none.
        fun item(v: View): View? = if (v is TextView && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { item(g.getChildAt(it)) } }
        item(main.findViewById(R.id.main_navigation))!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun openSettings() = openFromDrawer(MenuSection.SETTINGS).also { assertTrue(fragment() is SettingsFragment) }

    private fun fragment(): Fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!

    private fun binding(): FragmentSettingsBinding = androidx.databinding.DataBindingUtil.getBinding(fragment().requireView())!!

    /**
     * Returns the view after clicking it and idling, so callers can check what the click changed.
     */
    private fun row(id: Int): View = fragment().requireView().findViewById<View>(id).also { it.performClick(); ShadowLooper.idleMainLooper() }

    /**
     * Takes the next started activity off the queue; a second call sees the one after it, and an
     * empty queue fails with a null pointer.
     */
    private fun started(): String = shadowOf(main).nextStartedActivity.component!!.className

    private fun pickInCompose(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        // The pickers send their answer after a short pause.
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        // Idles the main looper so work the answer posts to the view side is also delivered.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls up to 500 times, about 10 ms apart (roughly five seconds); the final assertTrue fails
     * the test if done never became true.
     */
    private fun await(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * The list is laid out at a fixed 1080 by 1920 so that it binds holders, which
     * findViewHolderForAdapterPosition needs.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * The account id is "Cash", which the swipe test later looks up with findById.
     */
    private fun cash(balance: String = "0") = Account("Cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", balance, "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSwitchesAndTheRowsTheyShowOpenWhatTheirCasesOpen() {
        // Set before the screen opens, so the first bind shows it.
        settings.currencyCode = "EUR"
        openSettings()
        // The currency row shows the base currency.
        assertEquals("EUR", (binding().backupLayout.getChildAt(0) as TextView).text.toString())
        // The switch labelled as the preview's flips the preview and is stored.
        val preview = binding().darkModeSwitch
        assertEquals(app.getString(R.string.settings_show_preview), preview.text.toString())
        assertTrue(preview.isChecked)
        // Scrolls the switch into view before touch dispatches to it.
        binding().scrollView.scrollTo(0, preview.top)
        touch(preview)
        assertFalse(settings.getBooleanSetting(SettingsViewModel.KEY_SHOW_PREVIEW))
        // Biometric and analytics show the server requests row, notify the notification filter row.
        binding().biometricSwitch.performClick()
        binding().analyticsSwitch.performClick()
        binding().notifySwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, row(ViewIds.server_requests_row).visibility)
        assertEquals(ServerRequestsActivity::class.java.name, started())
        assertEquals(View.VISIBLE, row(ViewIds.notification_filter_row).visibility)
        // The notification filter row opens FilterDialog under the tag "filter_dialog".
        assertTrue(fragment().childFragmentManager.findFragmentByTag("filter_dialog") is FilterDialog)

        row(ViewIds.photo_quality_row)
        assertTrue(fragment().childFragmentManager.findFragmentByTag(ListPicker::class.simpleName) is ListPicker)
        // Each of the three help rows opens an HtmlTextDialog under the tag "dialog".
        listOf(ViewIds.delete_accounts_help_row, ViewIds.delete_data_help_row, ViewIds.change_rate_help_row).forEach {
            row(it)
            assertTrue(fragment().childFragmentManager.findFragmentByTag("dialog") is HtmlTextDialog)
        }
        // contentLayout opens the number format picker and bottomLayout opens the dialog tagged
        // "galviro".
        binding().contentLayout.performClick()
        binding().bottomLayout.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment().childFragmentManager.findFragmentByTag(NumberFormatPickerDialog::class.simpleName) is NumberFormatPickerDialog)
        assertTrue(fragment().childFragmentManager.findFragmentByTag("galviro") is GalviRoDialog)

        // An unpaid user is offered the subscription.
        assertEquals(View.VISIBLE, row(ViewIds.subscription_row).visibility)
        assertEquals(SubscriptionActivity::class.java.name, started())

        val list = binding().itemList
        layout(list)
        // The adapter position is the SettingsItem ordinal, so the list's order must follow the
        // enum's; the second layout binds the row scrolled to.
        list.scrollToPosition(SettingsItem.MESSAGES_HISTORY.ordinal)
        layout(list)
        list.findViewHolderForAdapterPosition(SettingsItem.MESSAGES_HISTORY.ordinal)!!.itemView.performClick()
        assertEquals(MessagesHistoryActivity::class.java.name, started())
    }

    @Test
    fun smsAccessIsTurnedOnOnceTheSystemAllowsItAndWithoutTheBatteryExemptionTheScreenAsksForIt() {
        openSettings()
        // With this flag off, no data-safety notice appears when the switch goes on; the next test
        // leaves it on and gets the notice.
        settings.setFlag(BooleanKey.SHOW_DATA_SAFE, false)
        // The permission is granted before the click, so the system already allows the access when
        // the switch is turned on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        val list = binding().itemList
        layout(list)
        val row = list.findViewHolderForAdapterPosition(SettingsItem.SMS_ACCESS.ordinal)!!
        val switch = ((row as SettingsAdapter.Holder).binding as LayoutItemSettingsRadiobtnBinding).settingsSwitch
        // The click is made while the switch reports itself as pressed, as it would under a
        // finger.
        switch.isPressed = true
        switch.performClick()
        // Advances the main looper by 300 ms so handling the switch posted with a delay runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(settings.canReadSms(app))

        // The Compose action labelled secondActionLabel leads to the system's battery optimization
        // settings.
        compose.onNodeWithText(app.getString(R.string.secondActionLabel)).performClick()
        compose.waitForIdle()
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun anAccessSwitchTurnedOnAndThenTheDataSafetyNoticeDeclinedTurnsBackOff() {
        openSettings()
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        val list = binding().itemList
        // The same sequence runs for the SMS switch and then the push switch, re-laying out the
        // list before each.
        listOf(SettingsItem.SMS_ACCESS, SettingsItem.PUSH_ACCESS).forEach { item ->
            layout(list)
            fun switch() = ((list.findViewHolderForAdapterPosition(item.ordinal) as SettingsAdapter.Holder).binding as LayoutItemSettingsRadiobtnBinding).settingsSwitch
            switch().isPressed = true
            switch().performClick()
            switch().isPressed = false
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            assertTrue(switch().isChecked)

            // The cast fails if turning the switch on did not show the notice.
            val notice = fragment().childFragmentManager.findFragmentByTag(DataSafeDialog.TAG) as DataSafeDialog
            notice.requireView().findViewById<View>(WidgetIds.denyButton).performClick()
            // The list is laid out again on each poll, since the holder can be rebound when the
            // switch changes.
            await { layout(list); !switch().isChecked }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePickedLanguagesAreTheVoicesAndTheScreensOwn() {
        openSettings()
        // themeLayout opens the voice language picker.
        touch(binding().themeLayout)
        ShadowLooper.idleMainLooper()
        val voice = fragment().childFragmentManager.findFragmentByTag("language_picker")!!.requireView() as ListView
        // Item 1 stands for Language.entries[1], so the picker lists the languages in enum order.
        voice.performItemClick(voice, 1, 1)
        ShadowLooper.idleMainLooper()
        assertEquals(Language.entries[1].name, settings.getStringFlag(StringKey.VOICE_LANG))

        // The picked language differs from the current one, so the change is visible; AR is also
        // excluded.
        val picked = Language.entries.first { it != settings.language && it != Language.AR }
        touch(binding().resetLayout)
        ShadowLooper.idleMainLooper()
        val language = fragment().childFragmentManager.findFragmentByTag("language_picker")!!.requireView() as ListView
        // The item's position is the language's ordinal.
        language.performItemClick(language, picked.ordinal, picked.ordinal.toLong())
        ShadowLooper.idleMainLooper()
        assertEquals(picked, settings.language)
        // The screen is made again in the picked language.
        assertEquals(picked.locale, Locale.getDefault().language)
    }

    @Test
    fun thePickedScreensAreTheOnesTheMainScreenAndATapOnAnAccountOpen() {
        // The account is stored before the main screen opens.
        onDb { it.transactionDao().insert(listOf(cash())) }
        openSettings()
        // The account tap row is set to the new transaction screen; exportText then opens the
        // picker for the main screen, which is set to accounts.
        row(ViewIds.account_tap_row)
        pickInCompose(app.getString(R.string.new_transaction))
        binding().exportText.performClick()
        ShadowLooper.idleMainLooper()
        pickInCompose(app.getString(R.string.accounts))

        // A new main screen is built, which opens on the picked screen.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        assertEquals(AccountsFragment::class.java, fragment().javaClass)
        // Waits up to five seconds for the Cash account to appear in Compose.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Cash").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cash").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(NewTransactionActivity::class.java.name, started())
    }

    @Test
    fun theCalendarRowsAndTheResetSetWhereTheWeekAndTheMonthPeriodsStart() {
        openSettings()
        val weekday = fragment().requireView().findViewById<TextView>(ViewIds.first_weekday_row)
        assertEquals(app.getString(R.string.first_weekday), weekday.text.toString())
        row(ViewIds.first_weekday_row)
        // Sunday is picked by its short day name, as the picker shows it.
        pickInCompose(DateUtils.getShortDayName(Calendar.SUNDAY))
        row(ViewIds.first_day_month_row)
        pickInCompose("5")

        // The periods the transactions and charts screens step through.
        val now = System.currentTimeMillis()
        // The start of the current week period is read through the same helper the transactions
        // and charts screens use.
        val week = Calendar.getInstance().apply { timeInMillis = Period.WEEK.getPeriodHelper(now).startPeriodTime }
        assertEquals(Calendar.SUNDAY, week.get(Calendar.DAY_OF_WEEK))
        val month = Calendar.getInstance().apply { timeInMillis = Period.MONTH.getPeriodHelper(now).startPeriodTime }
        assertEquals(5, month.get(Calendar.DAY_OF_MONTH))

        // Reset to defaults: weeks start on Monday again, months on the 1st.
        row(ViewIds.reset_defaults_row)
        assertEquals(Calendar.MONDAY, Calendar.getInstance().apply { timeInMillis = Period.WEEK.getPeriodHelper(now).startPeriodTime }.get(Calendar.DAY_OF_WEEK))
        assertEquals(1, Calendar.getInstance().apply { timeInMillis = Period.MONTH.getPeriodHelper(now).startPeriodTime }.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun theCurrencyReminderNotifiesTheChangesOverTheMonthThreshold() {
        awaitBundledRates(GlobalContext.get().get())
        // Rates from USD are stored: 1 to USD, 0.5 to EUR and 90 to RUB.
        onDb { it.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "USD", "1.00"), CurrencyPair("USD", "EUR", "0.5"), CurrencyPair("USD", "RUB", "90"))) }
        val currencies = GlobalContext.get().get<CurrencyRepository2>()
        currencies.insertPair("EUR", "RUB", true, false)
        currencies.insertPair("USD", "RUB", true, false)
        // Both pairs must be tracked before their changes can be stored against their ids.
        await { onDb { currencies.getTrackedPairList() }.size == 2 }
        onDb { db ->
            val pairs = currencies.getTrackedPairList().associateBy { it.slashName }
            // Monthly changes are stored: EUR/RUB at -10 and USD/RUB at 13.
            db.currencyPairDao().insertChanges(listOf(
                CurrencyChanges(pairs["EUR/RUB"]!!.id, NotificationPeriod.MONTH, "-10", 1L, false),
                CurrencyChanges(pairs["USD/RUB"]!!.id, NotificationPeriod.MONTH, "13", 1L, false),
            ))
        }
        openSettings()
        row(ViewIds.notify_percent_month_row)
        // With a 12 % threshold, USD/RUB's 13 is over it and EUR/RUB's -10, a move of 10, is not,
        // so only USD/RUB is expected.
        pickInCompose("12 %")

        // The currency reminder, set to a time, comes due: its worker starts the change worker.
        val reminder = remindAt745(ViewIds.currency_change_reminder_row, RemindType.CURRENCIES_CHANGE)
        assertEquals("07:45", fragment().requireView().findViewById<TextView>(ViewIds.currency_change_reminder_time).text.toString())
        // Marking the initial delay as met makes the reminder's worker run now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(reminder.id)
        // The reminder's worker enqueues the change notifier as unique work, and this waits for it
        // to succeed.
        await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("CurrenciesChangeNotifyWorker").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Only titles containing "/" are kept, so other notifications the app posts do not count.
        assertEquals(listOf("USD/RUB"), shown.map { it.extras.getString(Notification.EXTRA_TITLE) }.filter { it?.contains("/") == true })
    }

    @Test
    fun theGridSizeIsHowManyAccountsTheMainPageLists() {
        // Two accounts, so a grid size of 1 shows whether the main page limits its list.
        onDb { db -> db.transactionDao().insert(listOf("Cash", "Card").map { Account(it, Icon2(IconImage.IC_1, "#395caa"), it, "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false) }) }
        openSettings()
        row(ViewIds.grid_size_row)
        // The numbers open scrolled to the current size (4).
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(0)
        pickInCompose("1")

        openFromDrawer(MenuSection.MAIN)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Cash").fetchSemanticsNodes().isNotEmpty() }
        // With a size of 1, only the first account is listed.
        compose.onNodeWithText("Card").assertDoesNotExist()
    }

    @Test
    fun theSwipeRowsSetWhatASwipeDoesToATransactionsRow() {
        // Cash is stored with a balance of 900, alongside a 100 expense from it.
        onDb { db ->
            db.transactionDao().insert(listOf(cash("900")))
            db.memberDao().insertTransaction(
                Transaction.Builder("lunch", cash(), "100", System.currentTimeMillis()).setType(TransactionType.EXPENSES).setTimezone("UTC").build()
            )
        }
        // Reads the stored balance on the io thread.
        fun balance() = BigDecimal(onDb { it.transactionDao().findById("Cash").balance })
        openSettings()
        row(ViewIds.left_swipe_row)
        pickInCompose(app.getString(R.string.swipeActionEdit))
        row(ViewIds.right_swipe_row)
        pickInCompose(app.getString(R.string.swipeActionDelete))

        openFromDrawer(MenuSection.TRANSACTIONS)
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        // Row 0 is the day's divider, row 1 the transaction.
        await { layout(list); list.findViewHolderForAdapterPosition(1) is TransactionListAdapter.TransactionViewHolder }
        // The list is shown again as its data comes in; a swipe is handed on only to a row still in the list.
        var shown = System.currentTimeMillis()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown = System.currentTimeMillis() }
        })
        // Each poll advances the main looper by 100 ms and waits until no change has come in for
        // 500 ms, so the swiped row is not replaced mid-gesture.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); System.currentTimeMillis() - shown > 500 }
        // A drag at the row's vertical middle: one down, twenty moves and one up, then a second of
        // looper time for the swipe's animations.
        fun swipe(from: Float, to: Float) {
            layout(list)
            var time = SystemClock.uptimeMillis()
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            val y = row.top + row.height / 2f
            // Each event gets the current time as both its down time and its event time, and time
            // then moves 16 ms on for the next event.
            fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(time, time.also { time += 16 }, action, x, y, 0))
            touch(MotionEvent.ACTION_DOWN, from)
            // The moves go in even steps: from 900 to 0, step 1 is at 855 and step 20 at 0.
            for (step in 1..20) touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / 20)
            touch(MotionEvent.ACTION_UP, to)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // To the left it edits now: the editor opens, the row stays.
        swipe(900f, 0f)
        assertEquals(UpdateTransactionActivity::class.java.name, started())
        // Two items remain: the day's divider and the transaction.
        assertEquals(2, list.adapter!!.itemCount)
        // To the right it deletes: the row goes with its transaction.
        swipe(100f, 1000f)
        // The divider goes too, once its day has no transactions.
        await { layout(list); list.adapter!!.itemCount == 0 }
        // Deleting the 100 expense puts it back on the balance: 900 + 100 = 1000.
        await { balance().compareTo(BigDecimal("1000")) == 0 }
    }

    /** Sets 07:45 on the reminder row [id]: the reminder of [type] is scheduled for the next 07:45; gives its work. */
    private fun remindAt745(id: Int, type: RemindType): WorkInfo {
        // Clicking the row opens the Compose clock.
        row(id)
        // On the Compose clock: 7 on the hours' dial, then the minutes (the second selector above the dial) and 45.
        dial(7)
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[1].performClick()
        compose.waitForIdle()
        dial(45)
        // before and after bracket the confirm, since the delay is computed at some moment between
        // them.
        val before = System.currentTimeMillis()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()
        val after = System.currentTimeMillis()

        // The reminder is unique work named by the type's key, and exactly one entry is expected.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(type.key).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The next 07:45 from before: if before is 09:00, today's 07:45 has passed, so 24 hours
        // are added for tomorrow's.
        val at = Calendar.getInstance().apply {
            timeInMillis = before; set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 45); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            if (timeInMillis < before) add(Calendar.HOUR_OF_DAY, 24)
        }.timeInMillis
        // A delay computed between before and after lies between at - after and at - before.
        assertTrue(work.initialDelayMillis in (at - after)..(at - before))
        return work
    }

    @Test
    fun theTransactionReminderRowSchedulesTheReminderAtTheNewTime() {
        openSettings()
        remindAt745(ViewIds.transaction_reminder_row, RemindType.TRANSACTION)
    }

    @Test
    fun theLockIntervalIsHowLongTheProgramStaysInTheBackgroundBeforeItAsksForThePassword() {
        openSettings()
        // The row opens an AlertDialog, and item 2 is the 30-second choice.
        row(ViewIds.reminder_interval_row)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(dialog.listView, 2, 2)
        ShadowLooper.idleMainLooper()
        // The password is set after the interval is picked; the lock applies only with a password.
        SecurePrefs.getInstance(app).setPassword("2468")
        // The last controller opened is the main screen's.
        val controller = opened.last()

        fun awayFor(seconds: Long): String? {
            // Clears the queue so only activities started during this absence are seen.
            shadowOf(app).clearNextStartedActivities()
            controller.pause().stop()
            // The process lifecycle marks the program in the background 700 ms after its last screen stops.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700 + seconds * 1000))
            controller.restart().start().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Drains every started activity and returns LoginActivity's name if it is among them.
            return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.firstOrNull { it == LoginActivity::class.java.name }
        }
        // Picked: 30 seconds.
        assertEquals(null, awayFor(20))
        assertEquals(LoginActivity::class.java.name, awayFor(40))
    }

    @Test
    fun syncNowStartsTheFamilySync() {
        openSettings()
        // Clears earlier starts so only the service the row starts is seen.
        shadowOf(app).clearStartedServices()
        row(ViewIds.sync_now_row)
        // Drains every service started since the clear.
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(services.contains(SyncDataService::class.java.name))
    }

    @Test
    fun theScreenRowsOpenTheirScreens() {
        openSettings()
        // The currencies settings row and its button both open the same screen.
        listOf(
            ViewIds.icon_color_row to IconColorActivity::class.java,
            ViewIds.currencies_settings_row to CurrenciesSettingsActivity::class.java,
            ViewIds.currencies_settings_button to CurrenciesSettingsActivity::class.java,
            ViewIds.currency_symbols_row to CurrencySymbolsActivity::class.java,
        ).forEach { (id, screen) ->
            row(id)
            assertEquals(screen.name, started())
        }
        row(ViewIds.background_row)
        assertTrue(fragment().childFragmentManager.findFragmentByTag(ListPicker::class.simpleName) is ListPicker)
    }

    @Test
    fun thePickedRadialBackgroundIsTheOneTheScreenShows() {
        openSettings()
        row(ViewIds.background_row)
        // Scrolls the picker to the option's ordinal so the option is composed and can be found by
        // its text.
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(Background.RADIAL_EGGPLANT.ordinal)
        pickInCompose(app.getString(R.string.radial_eggplant))
        // The window's background must be created from the eggplant drawable resource.
        assertEquals(R.drawable.bg_radial_eggplant, shadowOf(main.window.decorView.background).createdFromResId)
    }

    /** Taps [number] on the clock's dial (its description holds the number: "7 hours", "45 minutes"). */
    private fun dial(number: Int) {
        // The number must be preceded by the start or a non-digit and followed by a non-digit: "7
        // hours" matches 7, while "17 hours" does not, and "45 minutes" matches 45 but not 5.
        compose.onNode(SemanticsMatcher("the dial's $number") { node ->
            node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.any { Regex("(^|\\D)$number\\D").containsMatchIn(it) }
        }).performClick()
        compose.waitForIdle()
    }
}
