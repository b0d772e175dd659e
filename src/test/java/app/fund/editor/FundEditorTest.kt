/*
 * Drives the fund editor on a private in-memory Room database. setUp places that database in Koin,
 * overriding any earlier definition, so the view models and repositories use it. A query callback
 * counts every "SELECT * FROM Member " query into memberQueries, which the last test uses to count
 * how many queries a member insert sets off. Tests call FundEditViewModel directly or go through
 * MainActivity's screen, and they poll with waitFor, which keeps the main looper running.
 */
package app.fund.editor

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.FundsRepository
import app.di.initKoin
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.navigation.Destinations
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/** The fund editor: a created fund is stored with its title, amount, currency, icon and categories; an edited one is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundEditorTest {
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin
    /**
     * Incremented from the query callback, and reset just before the insert being measured.
     */
    private val memberQueries = AtomicInteger()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Main-thread queries are allowed because tests call DAOs directly on the test thread.
        // With Runnable::run, the callback counts on the querying thread as soon as the query
        // runs.
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries()
            .setQueryCallback({ sql, _ -> if (sql.startsWith("SELECT * FROM Member ")) memberQueries.incrementAndGet() }, Runnable::run)
            .build()
        koin = initKoin { androidContext(context) }.koin
        // allowOverride replaces the database defined by initKoin's modules with the instrumented
        // one.
        koin.loadModules(listOf(module { single { db } }), allowOverride = true)
    }

    @After
    fun tearDown() {
        // Koin is stopped before the database it holds is closed.
        stopKoin()
        db.close()
    }

    /**
     * Polls for at most 5000 ms and idles the main looper every 10 ms. On timeout it returns
     * quietly, so the assertion that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val food = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)

    @Test
    fun createdFundIsStored() {
        db.fixedCurrencyPairDao().insertAll(listOf(food))
        // (null, false) opens the editor on a new fund.
        val viewModel = koin.get<FundEditViewModel> { parametersOf(null, false) }
        val icon = Icon2(IconImage.IC_1, "#395caa")

        viewModel.setTitle("Car")
        viewModel.setPendingAmount("250")
        // The typed 250 becomes the amount only after confirmAmount.
        viewModel.confirmAmount()
        viewModel.setCurrencyCode("EUR")
        viewModel.setIcon(icon)
        viewModel.addCategory(food)
        // addCategory takes effect asynchronously, so the test waits for it before saving, or the
        // stored fund could lack the category.
        waitFor { viewModel.state.value.selectedCategories.isNotEmpty() }
        viewModel.saveFund()

        val funds = koin.get<FundsRepository>()
        // saveFund does not finish at once, so the lookup is repeated until the fund with the
        // state's id appears.
        var stored = runBlocking { funds.getFundDetailed(viewModel.state.value.fund.id) }
        waitFor { stored = runBlocking { funds.getFundDetailed(viewModel.state.value.fund.id) }; stored != null }
        val fund = stored!!.fund
        assertEquals("Car", fund.title)
        assertEquals(0, BigDecimal("250").compareTo(fund.amount))
        assertEquals("EUR", fund.currencyCode)
        assertEquals(icon, fund.icon)
        assertEquals(listOf("food"), stored!!.categories.map { it.category.id })
    }

    @Test
    fun editedFundIsSaved() {
        db.fixedCurrencyPairDao().insertAll(listOf(food))
        val funds = koin.get<FundsRepository>()
        val car = Fund("car", Icon2(IconImage.IC_1, "#395caa"), "Car", BigDecimal("100"), "USD", SeparatorListItemType.ENTITY, 0, 0L)
        runBlocking { funds.save(null, car, setOf(NestedCategory("car", food)), emptyList()) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the editor for the seeded fund "car" through navigation, as a user would.
        main.navigate(Destinations.createFundSpec("car"))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        val title = screen.findViewById<EditText>(R.id.noteEdit)
        // noteEdit holds the fund title, and reading "Car" means loading has finished.
        waitFor { title.text.toString() == "Car" }

        title.setText("Family car")
        // fabSecond saves. The new title is polled because the write is asynchronous.
        screen.findViewById<View>(R.id.fabSecond).performClick()
        var stored: String? = null
        waitFor { stored = runBlocking { funds.getFundDetailed("car") }?.fund?.title; stored == "Family car" }
        assertEquals("Family car", stored)
    }

    @Test
    fun aSelectedMemberIsDeselectedByItsSwitch() {
        db.recognizedAccountDao().insertMember(Member("anna", null, "Anna", Icon2(IconImage.IC_1, "#395caa"), false, false, 0L, 0, false, false))
        val viewModel = koin.get<FundEditViewModel> { parametersOf(null, false) }
        waitFor { viewModel.state.value.members.isNotEmpty() }

        // Toggling the same member twice must first select it and then deselect it.
        viewModel.toggleMember(viewModel.state.value.members.single().member)
        waitFor { viewModel.state.value.members.single().isSelected }
        viewModel.toggleMember(viewModel.state.value.members.single().member)
        waitFor { !viewModel.state.value.members.single().isSelected }
        assertFalse(viewModel.state.value.members.single().isSelected)
    }

    @Test
    fun afterSelectionChangesOneListStillWatchesTheMembers() {
        db.fixedCurrencyPairDao().insertAll(listOf(food))
        val viewModel = koin.get<FundEditViewModel> { parametersOf(null, false) }
        waitFor { viewModel.state.value.categories.isNotEmpty() }
        // Three rounds of adding and removing a category, so that any member observer each
        // selection change leaves behind would pile up.
        repeat(3) {
            viewModel.addCategory(food)
            waitFor { viewModel.state.value.categories.any { it.selected } }
            viewModel.deleteCategoryFromFund(food)
            waitFor { viewModel.state.value.categories.none { it.selected } }
        }
        // About 500 ms of idling lets pending queries finish before the counter is reset.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        memberQueries.set(0)
        // A member insert makes each active observation of Member query again. Exactly one query
        // means one list still watches, so an observer left by each selection change would show up
        // as a count above 1.
        db.recognizedAccountDao().insertMember(Member("anna", null, "Anna", Icon2(IconImage.IC_1, "#395caa"), false, false, 0L, 0, false, false))
        waitFor { memberQueries.get() > 0 }
        // Keeps idling after the first query, so that late queries are counted too.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(1, memberQueries.get())
    }
}
