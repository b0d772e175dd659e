package app.settings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.category.DateUtils
import app.model.MenuSection
import app.model.SwipeAction
import app.res.SettingsStore
import app.res.ViewIds
import java.util.Calendar
import java.util.concurrent.Executors
import androidx.recyclerview.widget.RecyclerView
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import ui.transactions.TransactionListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.bindBackupServices
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.services.pack.family.SyncDataService
import org.robolectric.shadows.ShadowDialog
import su.fentelin.paymaster.ui.colors.IconColorActivity
import su.fentelin.paymaster.ui.currencies.settings.CurrenciesSettingsActivity
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsActivity
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity

/** The settings rows, from the drawer's Settings under App: each row reads as its row and what it sets takes effect. */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()
    private lateinit var main: MainActivity

    init {
        // App's Firebase sessions client throws on its own threads under Robolectric (its service gets no
        // binder); those exceptions aren't this test's, and the Compose rule's runTest would fail on them
        // (kotlinx-coroutines-test's switch for that is internal).
        Class.forName("kotlinx.coroutines.test.TestScopeKt").getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun openSettings() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        bindBackupServices(app)
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        main.openSection(MenuSection.SETTINGS)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    private val settings get() = main.supportFragmentManager.findFragmentById(R.id.main_container) as SettingsFragment

    private fun row(id: Int): View = settings.requireView().findViewById<View>(id).also { it.performClick(); ShadowLooper.idleMainLooper() }

    private fun pickInCompose(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        // The pickers send their answer after a short pause.
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thePickedFirstWeekdayStartsTheWeekPeriod() {
        val weekday = settings.requireView().findViewById<TextView>(R.id.first_weekday_row)
        assertEquals(app.getString(R.string.first_weekday), weekday.text.toString())
        row(R.id.first_weekday_row)
        pickInCompose(DateUtils.getShortDayName(Calendar.SUNDAY))

        val start = Calendar.getInstance().apply { timeInMillis = Period.WEEK.periodHelper.startPeriodTime }
        assertEquals(Calendar.SUNDAY, start.get(Calendar.DAY_OF_WEEK))
    }

    @Test
    fun aReminderTimeSchedulesTheReminderAgain() {
        row(R.id.transaction_reminder_row)
        val picker = settings.childFragmentManager.findFragmentByTag("time_picker") as DialogFragment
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

        assertEquals(30_000L, GlobalContext.get().get<SettingsStore>().getLongFlag(LongKey.RE_REQUEST_AFTER_SECONDS))
    }

    @Test
    fun theMonthThresholdIsTheOneTheCurrencyNotificationsUse() {
        row(R.id.notify_percent_month_row)
        pickInCompose("12 %")

        assertEquals(12, NotificationPeriod.MONTH.getThreshold(GlobalContext.get().get()).toInt())
        shadowOf(app).clearStartedServices()
        row(R.id.sync_now_row)
        assertEquals(SyncDataService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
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
        assertTrue(settings.childFragmentManager.findFragmentByTag("swipe_action") is DialogFragment)
        settings.childFragmentManager.findFragmentByTag("swipe_action").let { (it as DialogFragment).dismissNow() }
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
