package ui.transactions

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Executors

/** The drawer's Transactions item opens the list of the stored transactions on the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsScreenTest {

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun transactionsSectionListsTheStoredTransactions() {
        val db = GlobalContext.get().get<PaymasterDb>()
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            listOf("bread", "milk").forEach {
                db.memberDao().insertTransaction(
                    Transaction.Builder(it, cash, "10", System.currentTimeMillis())
                        .setType(TransactionType.EXPENSES).setComment(it).setTimezone("UTC").build()
                )
            }
        }.get()

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioThird.performClick()

        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        repeat(500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val first = list.findViewHolderForAdapterPosition(0)
            if (list.adapter?.itemCount == 2 && first != null) {
                // Both are plain expenses of an account: the full-action row.
                assertTrue(first is TransactionListAdapter.TransactionViewHolder)
                return
            }
            Thread.sleep(10)
        }
        fail("the list shows ${list.adapter?.itemCount} rows, ${list.childCount} laid out")
    }
}
