/*
 * Checks the FundsRepository from Koin on the in-memory database. save stores a fund with its
 * linked categories, and getFundDetailed returns them. observeFunds leaves separator rows out
 * unless asked to include them. updateFund replaces the fund's expense categories while its income
 * categories stay. Categories are stored first through fixedCurrencyPairDao, which in this program
 * takes Category rows.
 */
package app.budget.viewmodel

import android.app.Application
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** The funds the program's repository keeps: a saved fund comes back with its amount and its own categories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundsRepositoryTest : InMemoryDbTest() {
    /**
     * Every fund is in USD; its id also fills the third argument, and index sets its place in the
     * list.
     */
    private fun fund(id: String, amount: String, type: SeparatorListItemType, index: Int) =
        Fund(id, Icon2(IconImage.IC_1, "#395caa"), id, BigDecimal(amount), "USD", type, index, 0L)

    @Test
    fun savedFundComesBackWithItsAmountAndCategoriesAndTheListLeavesSeparatorsOut() = runBlocking {
        val funds = koin.get<FundsRepository>()
        val food = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
        db.fixedCurrencyPairDao().insertAll(listOf(food))
        // The link is built with "x" as its first value, yet the check below still finds food
        // under holiday.
        funds.save(null, fund("holiday", "250.50", SeparatorListItemType.ENTITY, 1), setOf(NestedCategory("x", food)), emptyList())
        // A separator row at index 0, so it sorts ahead of holiday whenever separators are
        // included.
        funds.save(null, fund("group", "0", SeparatorListItemType.SEPARATOR_EXPANDED, 0), emptySet(), emptyList())

        val holiday = funds.getFundDetailed("holiday")!!
        assertEquals(0, BigDecimal("250.50").compareTo(holiday.fund.amount))
        assertEquals(listOf("food"), holiday.categories.map { it.category.id })
        // false drops the SEPARATOR_EXPANDED row; true keeps it, ordered by index: group (0)
        // before holiday (1).
        assertEquals(listOf("holiday"), funds.observeFunds(false).first().map { it.fund.id })
        assertEquals(listOf("group", "holiday"), funds.observeFunds(true).first().map { it.fund.id })
    }

    @Test
    fun newExpenseCategoriesLeaveTheFundsIncomeCategories() = runBlocking {
        val funds = koin.get<FundsRepository>()
        val food = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
        val rent = Category("rent", Icon2(IconImage.IC_1, "#395caa"), "Rent", CategoryType.EXPENSE, 1, null, null, false, false, true, null, true)
        val salary = Category("salary", Icon2(IconImage.IC_1, "#395caa"), "Salary", CategoryType.INCOME, 0, null, null, false, false, true, null, true)
        db.fixedCurrencyPairDao().insertAll(listOf(food, rent, salary))
        val holiday = fund("holiday", "100", SeparatorListItemType.ENTITY, 0)
        // holiday starts with one expense category, food, and one income category, salary.
        funds.save(null, holiday, setOf(NestedCategory("holiday", food), NestedCategory("holiday", salary)), emptyList())

        // The same fund is passed as both old and new value, and rent is the only category passed.
        funds.updateFund(holiday, holiday, setOf(NestedCategory("holiday", rent)), emptyList())

        assertEquals(listOf("rent"), funds.getFundDetailed("holiday")!!.categories.map { it.category.id })
        // The fund's income categories are read separately and still hold salary, while the
        // detailed fund above lists only rent.
        assertEquals(listOf("salary"), db.fixedCurrencyPairDao().observeForOwner(CategoryType.INCOME, "holiday").first().map { it.id })
    }
}
