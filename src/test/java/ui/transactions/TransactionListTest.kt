package ui.transactions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.TransactionsRepository
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The transactions list's view model over the stored transactions: period, search, mark and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionListTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun await(what: String, done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    private fun store(id: String, account: Account, date: Long, comment: String) = io {
        db.memberDao().insertTransaction(
            Transaction.Builder(id, account, "100", date).setType(TransactionType.EXPENSES).setComment(comment).setTimezone("UTC").build()
        )
    }

    @Test
    fun showsThisMonthsTransactionsAndFollowsSearchAndDelete() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        io { db.transactionDao().insert(listOf(cash)) }
        val now = System.currentTimeMillis()
        store("coffee", cash, now, "coffee")
        store("lunch", cash, now, "lunch")
        store("old", cash, now - 400L * 24 * 60 * 60 * 1000, "coffee last year")

        val model = GlobalContext.get().get<TransactionViewModel>()
        var ids = emptyList<String>()
        model.transactions.observeForever { rows -> ids = rows.map { it.id } }
        await("this month's rows") { ids.toSet() == setOf("coffee", "lunch") }

        model.setQuery("coff")
        await("the search") { ids == listOf("coffee") }

        val coffee = io { db.memberDao().getTransactionById("coffee") }
        model.onTransactionMark(coffee)
        val repository = GlobalContext.get().get<TransactionsRepository>()
        assertEquals(setOf("coffee"), repository.markedIds().value)
        model.onTransactionMark(coffee)
        assertTrue(repository.markedIds().value.isEmpty())

        model.onTransactionDelete(coffee)
        await("the deleted row gone") { ids.isEmpty() }
        model.setQuery(null)
        await("the rest") { ids == listOf("lunch") }
    }
}
