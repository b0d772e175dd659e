/*
 * Tests the accounts repository from Koin against the Koin database. Before each test, three
 * accounts a, b and c are stored at order indices 0, 1 and 2. After each repository call the test
 * polls the stored order through a background thread until the expected order appears.
 */
package account.edit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.AccountsRepository
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await

/** What the accounts list asks of the accounts: a dragged account's new place, a deleted account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountsListRulesTest {
    private lateinit var db: PaymasterDb
    private lateinit var accounts: AccountsRepository
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
        accounts = GlobalContext.get().get()
        // Each id is also its title, and the position i becomes the order index: a=0, b=1, c=2.
        val list = listOf("a", "b", "c").mapIndexed { i, id ->
            Account(id, Icon2(IconImage.IC_1, "#395caa"), id, "0", "EUR", i, "", null, SeparatorListItemType.ENTITY, false)
        }
        io.submit { db.transactionDao().insert(list) }.get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * Up to 300 reads, 10 ms apart, of the ids sorted by order index. On timeout the test fails
     * and reports the last order it read.
     */
    private fun awaitOrder(expected: List<String>) {
        var order: List<String> = emptyList()
        repeat(300) {
            order = io.submit(Callable { db.transactionDao().getAccounts().sortedBy { it.orderIndex }.map { it.id } }).get()
            if (order == expected) return
            Thread.sleep(10)
        }
        fail("order $order")
    }

    @Test
    fun aDraggedAccountTakesItsPlaceAndTheListIsNumberedAnew() {
        // c moves to position 0, so the expected order is c, a, b.
        accounts.moveAccount(db.transactionDao().let { io.submit(Callable { it.findById("c") }).get() }, 0)
        awaitOrder(listOf("c", "a", "b"))
        // The order is stored row by row: the rows are numbered anew once the last one is written.
        val numbers = { io.submit(Callable { db.transactionDao().getAccounts().map { it.orderIndex }.sorted() }).get() }
        // Sorting by index can already give c, a, b while the indices are not yet 0, 1, 2, so the
        // numbering is awaited separately.
        await("the rows numbered anew") { numbers() == listOf(0, 1, 2) }
        assertEquals(listOf(0, 1, 2), numbers())
    }

    @Test
    fun aDeletedAccountLeavesTheList() {
        // With b deleted, a and c keep their relative order.
        accounts.deleteAccount(io.submit(Callable { db.transactionDao().findById("b") }).get())
        awaitOrder(listOf("a", "c"))
    }
}
