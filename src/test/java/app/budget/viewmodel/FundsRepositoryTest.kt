package app.budget.viewmodel

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** The funds the program's repository keeps: a saved fund comes back with its amount and its own categories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundsRepositoryTest {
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

    private fun fund(id: String, amount: String, type: SeparatorListItemType, index: Int) =
        Fund(id, Icon2(IconImage.IC_1, "#395caa"), id, BigDecimal(amount), "USD", type, index, 0L)

    @Test
    fun savedFundComesBackWithItsAmountAndCategoriesAndTheListLeavesSeparatorsOut() = runBlocking {
        val funds = koin.get<FundsRepository>()
        val food = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
        db.fixedCurrencyPairDao().insertAll(listOf(food))
        funds.save(null, fund("holiday", "250.50", SeparatorListItemType.ENTITY, 1), setOf(NestedCategory("x", food)), emptyList())
        funds.save(null, fund("group", "0", SeparatorListItemType.SEPARATOR_EXPANDED, 0), emptySet(), emptyList())

        val holiday = funds.getFundDetailed("holiday")!!
        assertEquals(0, BigDecimal("250.50").compareTo(holiday.fund.amount))
        assertEquals(listOf("food"), holiday.categories.map { it.category.id })
        assertEquals(listOf("holiday"), funds.observeFunds(false).first().map { it.fund.id })
        assertEquals(listOf("group", "holiday"), funds.observeFunds(true).first().map { it.fund.id })
    }
}
