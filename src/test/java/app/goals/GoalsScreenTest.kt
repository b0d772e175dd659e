package app.goals

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import app.goals.ui.GoalsFragment
import destinations.FragmentDestination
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
import su.fentelin.paymaster.databinding.FragmentGoalsBinding
import su.fentelin.paymaster.databinding.ListItemGoalBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** The goals screen on the main screen lists the stored goals in their order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalsScreenTest {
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

    private fun goal(id: String, title: String, order: Long) = Budget().apply {
        this.id = id; this.title = title; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
        icon = Icon2(IconImage.IC_1, "#395caa"); this.order = order; budgetListSeparatorType = SeparatorListItemType.ENTITY
    }

    @Test
    fun storedGoalsAreListed() {
        db.accountDao().insertBudgets(listOf(goal("flat", "Flat", 1), goal("car", "Car", 0)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { GoalsFragment() })
        shadowOf(Looper.getMainLooper()).idle()
        val list = FragmentGoalsBinding.bind(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()).goalsList
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }

        val titles = (0 until 2).map { position ->
            list.scrollToPosition(position)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            ListItemGoalBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView).subtitleText.text.toString()
        }
        assertEquals(listOf("Car", "Flat"), titles)
    }
}
