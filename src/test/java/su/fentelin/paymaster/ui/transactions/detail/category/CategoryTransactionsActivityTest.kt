/*
 * Checks the screen that lists one category's transactions, started the way the categories chart
 * starts it through CategoryTransactionsActivity.launch. The first test stores two categories, an
 * account and one transaction for each category, then launches the screen for one category and
 * reads the Compose tree. The second test sends the launch intent through a parcel and reads the
 * title from the data-binding layout. Every ActivityController a test builds is added to opened,
 * and the @After step hands that list to endScreens and then stops Koin, so the next test's
 * application can start Koin again.
 */
package su.fentelin.paymaster.ui.transactions.detail.category

import android.content.Intent
import android.os.Parcel
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.entry.CategoryEntry
import charts.CategoryLabel
import java.math.BigDecimal
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.CategoryTransactionsActivityBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** A category opened from the categories chart lists its transaction of the period, not another category's. */
@RunWith(RobolectricTestRunner::class)
class CategoryTransactionsActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Controllers of every activity a test builds, collected so stop can end them all.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun theCategorysTransactionOfThePeriodIsListed() {
        // The database comes from the Koin container that the application started for this test.
        val db = GlobalContext.get().get<PaymasterDb>()
        val icon = Icon2(IconImage.IC_1, "#395caa")
        val food = Category("food", icon, "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
        val car = Category("car", icon, "Car", CategoryType.EXPENSE, 1, null, null, false, false, true, null, true)
        val cash = Account("cash", icon, "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val now = System.currentTimeMillis()
        // The writes run on a worker thread, and get() blocks until they finish, so every row is
        // stored before the screen is launched.
        Executors.newSingleThreadExecutor().submit {
            db.fixedCurrencyPairDao().insertAll(listOf(food, car))
            db.transactionDao().insert(listOf(cash))
            // Gives "bread" to food as t0 and "fuel" to car as t1. Both are dated now, so both
            // fall inside the one-day window the screen is launched with, and only the category
            // tells them apart.
            listOf("bread" to food, "fuel" to car).forEachIndexed { i, (comment, category) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder("t$i", cash, "10", now)
                        .setType(TransactionType.EXPENSES).setCategory(category).setComment(comment).setTimezone("UTC").build()
                )
            }
        }.get()

        // A plain FragmentActivity serves as the launching activity, and Robolectric records the
        // intent it starts instead of opening it.
        val chart = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        val label = CategoryLabel(CategoryEntry(food, null, false), BigDecimal.TEN, "RUB", BigDecimal(100))
        // The window runs from now − 86,400,000 ms to now, which is the last 24 hours, with WEEK
        // as the period and an empty list as the last argument.
        CategoryTransactionsActivity.launch(chart, food.contentId, now - 86_400_000, now, Period.WEEK, label, emptyList())
        // The screen is built from the exact intent that launch started, so it receives the extras
        // launch wrote.
        Robolectric.buildActivity(CategoryTransactionsActivity::class.java, shadowOf(chart).nextStartedActivity).setup().also { opened += it }

        // The list fills in after loading, so the test waits up to 5,000 ms for a "bread" node
        // before asserting.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("bread").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("bread").assertExists()
        // fuel belongs to car, so its absence shows the list is limited to the launched category.
        compose.onNodeWithText("fuel").assertDoesNotExist()
    }

    @Test
    fun theCategoryReachesTheScreenThroughAParcelAsOnADevice() {
        val food = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
        val chart = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        val now = System.currentTimeMillis()
        CategoryTransactionsActivity.launch(chart, food.contentId, now - 86_400_000, now, Period.WEEK,
            CategoryLabel(CategoryEntry(food, null, false), BigDecimal.TEN, "RUB", BigDecimal(100)), emptyList())
        // The system hands the intent to the new screen through a parcel.
        val parcel = Parcel.obtain()
        // Writing the intent to a parcel and reading it back repeats what happens when the system
        // passes it to another activity. An extra that does not survive parceling fails here.
        shadowOf(chart).nextStartedActivity.writeToParcel(parcel, 0)
        // Rewinds to the start, since reading begins at the current position and that is the end
        // of the written data.
        parcel.setDataPosition(0)
        // Sets the class loader that knows Category, which is used when the extras are unparceled.
        val received = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Category::class.java.classLoader) }
        parcel.recycle()
        val screen = Robolectric.buildActivity(CategoryTransactionsActivity::class.java, received).setup().also { opened += it }.get()
        // The screen's root view inside android.R.id.content is its data-binding layout, and !!
        // fails the test if that view has no binding.
        val binding = DataBindingUtil.getBinding<CategoryTransactionsActivityBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The title is expected to be the launched category's title, "Food".
        assertEquals("Food", binding.titleText.text.toString())
    }
}
