/*
 * Opens the categories chart in MainActivity over a database the test fills, then waits until its
 * sum text shows the total of this month's expenses in the one chosen category. Setting up the
 * androidx.startup provider runs the app's initializers, which provide the Koin graph the test
 * reads. After the test, the opened screens are ended and Koin is stopped. Rows are written on a
 * single-thread executor and waited for with get(), so they exist before the screen opens.
 */
package pelnotor.categories

import androidx.startup.InitializationProvider
import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.R
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryChartItemState
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.Calendar
import java.util.concurrent.Executors

/** The categories chart shows each chosen category's sum over the selected period (this month). */
@RunWith(RobolectricTestRunner::class)
class CategoryChartsFragmentTest {

    @Before
    fun start() {
        // The authority is the package name plus ".androidx-startup", the one
        // InitializationProvider is registered under.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
    }

    /**
     * Controllers of the activities this test builds, handed to endScreens in stop().
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun chartShowsTheChosenCategorySumForTheMonth() {
        val koin = GlobalContext.get()
        val db = koin.get<PaymasterDb>()
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val food = Category("food", Icon2(IconImage.IC_1, "#239384"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, false, null, true)
        // Day 2 of the previous month, so the cheese expense lies outside the selected month.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 2) }.timeInMillis
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            db.fixedCurrencyPairDao().insert(food)
            // Marks food as a chosen chart item (true) with a color. The sum line lists chosen
            // categories.
            db.budgetDao().updateChartItemState(CategoryChartItemState("food", true, AppColor.BLUE))
            // Two expenses dated now: 40 + 2.5 = 42.5, the expected text. If last month's 100 were
            // counted as well, the text would show 142.5.
            listOf("bread" to "40", "milk" to "2.5").forEach { (id, amount) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder(id, cash, amount, System.currentTimeMillis())
                        .setType(TransactionType.EXPENSES).setCategory(food).setTimezone("UTC").build()
                )
            }
            db.memberDao().insertTransaction(
                Transaction.Builder("cheese", cash, "100", lastMonth)
                    .setType(TransactionType.EXPENSES).setCategory(food).setTimezone("UTC").build()
            )
        }.get()
        // Charts are drawn on a plan with graphs only.
        koin.get<SubscriptionRepository>()
            .setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        // The navigation is committed through the main looper, so it is idled before the fragment
        // is looked up in main_container.
        main.navigate(Destinations.categoryChartsSpec())
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) as CategoryChartsFragment
        val sums = fragment.requireView().findViewById<TextView>(R.id.mutableTextView)

        // The sums load asynchronously, so this polls up to 200 times with 10 ms sleeps, about 2
        // s. It returns as soon as the text matches. On timeout, the assertEquals below reports
        // the last text seen.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (sums.text.toString() == "Food: 42.5") return
            Thread.sleep(10)
        }
        assertEquals("Food: 42.5", sums.text.toString())
    }
}
