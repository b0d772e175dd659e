package app.goal

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import app.goal.detail.GoalDetailFragment
import destinations.FragmentDestination
import java.math.BigDecimal
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.ui.main.MainActivity

/** A goal's details show the goal, what is still missing, and this month's operations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalDetailsScreenTest {
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        initKoin { androidContext(context) }.koin.loadModules(listOf(module { single { db } }), allowOverride = true)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
        db.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun goalShowsItsOperations() {
        db.accountDao().insertBudgets(listOf(Budget().apply {
            id = "car"; title = "Car"; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
            icon = Icon2(IconImage.IC_1, "#395caa")
        }))
        db.recognizedPurposeDao().insertGoalOperations(listOf(
            GoalOperation("op", GoalOperation.OperationType.EXECUTION, System.currentTimeMillis(), BigDecimal("1200"), "1", CurrencyPair("EUR", "EUR", "1"), CurrencyPair("EUR", "EUR", "1"), false, "car")
        ))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { GoalDetailFragment.newInstance("car") })
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        val header = ListItemGoalBinding.bind(view.findViewById(ViewIds.goalItem))
        val list = view.findViewById<RecyclerView>(ViewIds.historyList)
        waitFor { header.subtitleText.text.isNotEmpty() && list.adapter?.itemCount == 1 }

        assertEquals("Car", header.subtitleText.text.toString())
        assertEquals(1, list.adapter?.itemCount)
    }
}
