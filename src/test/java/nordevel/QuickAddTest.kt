package nordevel

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.App
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await

/** The quick-add picker's view model: templates under their separators, and a template applied now (booked). */
@RunWith(RobolectricTestRunner::class)
class QuickAddTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    @Test
    fun templatesUnderACollapsedSeparatorAreHiddenAndAnAppliedTemplateIsBookedAsNew() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val coffee = Transaction.Builder("tpl", cash, "-3", 0L).setType(TransactionType.EXPENSES).setComment("coffee").setTimezone("UTC").build()
        val templates = GlobalContext.get().get<TransactionTemplateRepository>()
        io {
            db.transactionDao().insert(listOf(cash))
            templates.insert(TransactionTemplate("daily", SeparatorListItemType.SEPARATOR_COLLAPSED, null, 0, "Daily"))
            templates.insert(TransactionTemplate("coffee", SeparatorListItemType.ENTITY, coffee, 1, null))
        }

        val model = GlobalContext.get().get<TransactionsViewModel>()
        await("the templates") { model.state.value.templates.size == 3 }
        val (separator, child, addRow) = model.state.value.templates
        assertEquals("daily", separator!!.id)
        assertEquals("daily", child!!.parentId)
        assertEquals(false, child.show)
        assertNull(addRow)

        model.saveTransaction(child.transaction!!)
        await("the applied template") { io { db.memberDao().countTransactions() } == 1 }
        val stored = io { db.memberDao().getLastTransaction() }
        assertNotEquals("tpl", stored.id)
        assertEquals("coffee", stored.comment)
        assertNotEquals(0L, stored.date)
        // Booked as the form books one: the account's balance moved by the template's amount.
        assertEquals(BigDecimal("-3"), BigDecimal(io { db.transactionDao().findById("cash").balance }))
    }
}
