/*
 * Tests the delete-data screen reached from MainActivity through Destinations.deleteDataSpec.
 * After navigating, the fragment in main_container is bound with FragmentDeleteDataBinding. The
 * tests tick check boxes, press the action button and answer the AlertDialog, then read the
 * database back. Data is written and read through the DAOs on a fresh single-thread executor, and
 * results are polled while the main looper is idled. The database comes from Koin once the startup
 * provider has run. After every test the database is closed before Koin is stopped.
 */
package ui.deletedata

import android.app.Application
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import androidx.startup.InitializationProvider
import app.navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentDeleteDataBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** The delete-data screen on the main screen: each box names its kind; the chosen kinds go after the confirmation, the rest stays. */
@RunWith(RobolectricTestRunner::class)
class DeleteDataTest {
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // Koin is available here only because setupContentProvider above ran the startup
        // initializers.
        db = GlobalContext.get().get()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        // The database is closed before Koin stops, while the instance is still the one used in
        // the test.
        db.close()
        stopKoin()
    }

    private fun openScreen(): FragmentDeleteDataBinding {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // Navigation is idled on the main looper so the fragment is in main_container when it is
        // read.
        main.navigate(Destinations.deleteDataSpec())
        ShadowLooper.idleMainLooper()
        return FragmentDeleteDataBinding.bind(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView())
    }

    /**
     * Each call creates a new single-thread executor and blocks on get() until the work returns
     * its value.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * An expense category with id "food", used to show which kinds of data survive.
     */
    private fun food() = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)

    @Test
    fun confirmedDeleteRemovesOnlyTheTickedKinds() {
        io {
            db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "100", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)))
            db.fixedCurrencyPairDao().insertAll(listOf(food()))
        }
        val screen = openScreen()

        // checkBoxFirst is the accounts box, as eachBoxSaysWhatItDeletes shows, so only accounts
        // should go.
        screen.checkBoxFirst.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.checkBoxFirst.isChecked)
        screen.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls up to 300 rounds while any account is still stored.
        repeat(300) { if (io { db.transactionDao().getAccounts() }.isNotEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }

        assertEquals(0, io { db.transactionDao().getAccounts() }.size)
        // Categories were not ticked, so "food" is still there.
        assertEquals(listOf("food"), io { db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE) }.map { it.id })
    }

    @Test
    fun eachBoxSaysWhatItDeletes() {
        val screen = openScreen()
        // Boxes are paired with the expected labels by position; their names do not follow the
        // label order.
        val boxes = with(screen) { listOf(checkBoxFirst, checkBoxNinth, checkBoxSeventh, checkBoxSecond, checkBoxThird, checkBoxSixth, checkBoxFourth, checkBoxEighth, checkBoxFifth) }
        val kinds = listOf(R.string.accountsLabel, R.string.deleteAllTransactions, R.string.deleteScheduledTransactions, R.string.deleteBudgets,
            R.string.deleteAllCategories, R.string.deleteAllProjects, R.string.deleteAllGoals, R.string.deleteTags, R.string.deleteSharing)
        assertEquals(kinds.map { screen.root.context.getString(it) }, boxes.map { it.text.toString() })
    }

    @Test
    fun deleteButtonShowsOnlyWithATickAndCancelKeepsTheData() {
        io { db.fixedCurrencyPairDao().insertAll(listOf(food())) }
        val screen = openScreen()
        // With no box ticked, the action button is hidden.
        assertFalse(screen.actionButton.isShown)

        // checkBoxThird is the categories box.
        screen.checkBoxThird.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.actionButton.isShown)
        screen.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The negative button cancels the dialog without deleting anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(screen.checkBoxThird.isChecked)
        // No new dialog is shown after the cancel, the tick stays, and the category is still
        // stored.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertEquals(listOf("food"), io { db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE) }.map { it.id })
    }
}
