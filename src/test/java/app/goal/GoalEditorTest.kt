package app.goal

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.goal.model.GoalViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.BudgetType

/** The goal editor: a goal saved with what was put aside, then opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalEditorTest {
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
    fun savedGoalKeepsItsAccumulatedAmount() {
        val editor = koin.get<GoalViewModel>()
        editor.load(null, false)
        waitFor { editor.field.value != null }
        editor.goalName.value = "Car"
        editor.setBalance("5000")
        editor.selectCurrency("EUR")
        editor.setAccumulated("1200")
        editor.save()
        waitFor { editor.closed.value == true }

        val goal = db.accountDao().loadGoals().single().budget
        assertEquals(BudgetType.GOAL, goal.budgetType)
        assertEquals("5000", goal.amount)

        val again = koin.get<GoalViewModel>()
        again.load(goal.id, false)
        waitFor { again.goalName.value != null }
        assertEquals("Car", again.goalName.value)
        assertEquals("EUR", again.code.value)
        assertEquals("1200", again.accumulatedAmount().value)

        again.setAccumulated("1000")
        again.save()
        waitFor { again.closed.value == true }
        assertEquals("1000", again.accumulatedOf(goal.id).toPlainString())
    }
}
