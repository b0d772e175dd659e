package app.goals

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import app.goal.portions.GoalPortionViewModel
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** A new execution template split equally between the goals is stored with each goal's share and opens again with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExecutionTemplateTest {
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        koin = initKoin { androidContext(context) }.koin
        koin.loadModules(listOf(module { single { db } }), allowOverride = true)
    }

    @After
    fun tearDown() {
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
    fun equallySplitTemplateIsStoredWithEachGoalsShare() {
        db.accountDao().insertBudgets(listOf("car", "flat").map { goalId ->
            Budget().apply {
                id = goalId; title = goalId; amount = "5000"; currencyCode = "EUR"; budgetType = BudgetType.GOAL
                icon = Icon2(IconImage.IC_1, "#395caa"); budgetListSeparatorType = SeparatorListItemType.ENTITY
            }
        })
        val editor = koin.get<GoalPortionViewModel> { parametersOf(null) }
        waitFor { editor.stateFlow.value.goals.size == 2 }
        editor.distributeEqually()
        waitFor { editor.stateFlow.value.goals.values.all { it.portion.signum() > 0 } }
        editor.setPendingAmount("600")
        editor.applyPendingAmountUpdate()
        editor.saveTemplate()
        waitFor { editor.savedFlow.value == true }

        val stored = runBlocking { koin.get<GoalsRepository>().getTemplateDetailed(editor.stateFlow.value.template.id) }
        assertEquals(0, BigDecimal("600").compareTo(stored.template.amount))
        assertEquals(mapOf("car" to "0.50", "flat" to "0.50"), stored.goals.mapValues { it.value.portion.toPlainString() })
    }
}
