/*
 * Checks that saving, copying, editing, splitting and deleting through the transaction form view
 * model move account balances in the database that Koin supplies. Each test seeds accounts with
 * account(), opens a form with form(), and books it with save() or the form's own calls. It then
 * reads rows and balances back through io(), on one background thread. start must run first,
 * because every helper fetches its objects from GlobalContext, and stop closes that database so
 * the next test begins from a fresh Koin.
 */
package app.form

import android.app.Application
import android.net.Uri
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.viewmodel.ImageRepository
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await

/** The transaction form as Koin makes it: saving moves the balances of the accounts it touches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionFormTest {
    /**
     * Fetched from Koin in start, so it is the same database the forms write to.
     */
    private lateinit var db: PaymasterDb
    /**
     * Backs io(): every DAO call runs here, one at a time in submission order, and never on the
     * test thread.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        // Koin has to be running before GlobalContext.get() is used, both here and in every helper
        // below.
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        // Stopping Koin after the database is closed lets the next test's start create a new
        // context.
        stopKoin()
    }

    /**
     * get() blocks until the block has finished, and it rethrows any failure wrapped in an
     * ExecutionException, so an error inside a DAO call fails the test.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun account(id: String, balance: String, code: String): Account {
        // The id is passed twice and the balance is kept as a string. The inserted object is
        // returned so a test can use it as a transfer target.
        val account = Account(id, Icon2(IconImage.IC_1, "#395caa"), id, balance, code, 0, "", null, SeparatorListItemType.ENTITY, false)
        io { db.transactionDao().insert(listOf(account)) }
        return account
    }

    /**
     * Balances are compared with compareTo == 0 and not equals, so "1040" and "1040.00" count as
     * the same amount.
     */
    private fun balance(id: String) = BigDecimal(io { db.transactionDao().findById(id).balance })

    /**
     * The Koin parameters go in the order accountId, transactionId, copy, null. A null account
     * with a transaction id reopens that saved transaction. The form is returned only once
     * isLoading is false, so no setter runs against a form that is still loading.
     */
    private fun form(accountId: String?, transactionId: String? = null, copy: Boolean = false): BaseTransactionViewModel {
        val form = GlobalContext.get().get<BaseTransactionViewModel> { parametersOf(accountId, transactionId, copy, null) }
        await { !form.isLoading.get() }
        return form
    }

    /**
     * The type is set before the amount. The !! turns a null from save into a test failure, and
     * the method then waits until the row exists, because save returns before it is written.
     */
    private fun save(form: BaseTransactionViewModel, type: TransactionType, amount: String): String {
        form.setTransactionType(type)
        form.onAmountChanged(amount)
        val id = form.save()!!
        await { io { db.memberDao().getTransactionById(id) } != null }
        return id
    }

    @Test
    fun anIncomeRaisesTheBalanceWhateverSignIsTyped() {
        // Typed "-40" as income: 1000 + 40 = 1040, so the sign is dropped.
        account("cash", "1000", "RUB")

        save(form("cash"), TransactionType.INCOMES, "-40")
        assertEquals(0, BigDecimal("1040").compareTo(balance("cash")))
    }

    @Test
    fun deletingATransactionGivesItsAmountBack() {
        account("cash", "1000", "RUB")
        val id = save(form("cash"), TransactionType.EXPENSES, "150")

        // Reopens the stored expense. Deleting it brings 1000 - 150 back up to 1000, and the form
        // then emits CLOSE.
        val edit = form(null, id)
        edit.delete()
        await { io { db.memberDao().countTransactions() } == 0 }
        assertEquals(0, BigDecimal("1000").compareTo(balance("cash")))
        assertEquals(BaseTransactionViewModel.Command.CLOSE, edit.commands.value)
    }

    @Test
    fun aCopyIsStoredAsANewTransactionBesideTheFirst() {
        account("cash", "1000", "RUB")
        val id = save(form("cash"), TransactionType.EXPENSES, "150")

        // copy = true saves under a new id, so two 150 expenses leave 1000 - 300 = 700.
        val copy = form(null, id, copy = true)
        val copyId = copy.save()!!
        assertNotEquals(id, copyId)
        await { io { db.memberDao().countTransactions() } == 2 }
        assertEquals(0, BigDecimal("700").compareTo(balance("cash")))
    }

    @Test
    fun anEditedTransactionKeepsItsReceiptPhoto() {
        account("cash", "1000", "RUB")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // With a SynchronousExecutor, any work enqueued on WorkManager runs at once on the thread
        // that enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val form = form("cash")
        // Writes "photo" to a cache file so the Uri points at a file that exists.
        form.attachImage(Uri.fromFile(File(context.cacheDir, "receipt.jpg").apply { writeText("photo") }))
        val id = save(form, TransactionType.EXPENSES, "150")
        val title = io { db.memberDao().getTransactionById(id) }.imageTitle
        assertNotNull(title)

        val edit = form(null, id)
        // Raising 150 to 200 must end at 1000 - 200 = 800, so the old amount is given back. The
        // image title read before the edit must survive the save.
        edit.onAmountChanged("200")
        assertNotNull(edit.save())
        await { balance("cash").compareTo(BigDecimal("800")) == 0 }
        assertEquals(title, io { db.memberDao().getTransactionById(id) }.imageTitle)
    }

    /**
     * Koin parameters here are (accountId, amount). prepareCopy is called only after loading ends,
     * and the !! fails the test if no transaction was loaded.
     */
    private fun split(accountId: String?, amount: String): StockTransactionViewModel {
        val part = GlobalContext.get().get<StockTransactionViewModel> { parametersOf(accountId, amount) }
        await { !part.isLoading.get() }
        // The split screen fills the form from the transaction being split.
        part.prepareCopy(part.transactionLiveData.value!!)
        return part
    }

    @Test
    fun aSplitBooksItsPartsOnlyOnceTheyAddUpToTheWhole() {
        account("cash", "1000", "RUB")
        val whole = form("cash")
        whole.onAmountChanged("1000")
        assertNotNull(whole.split())

        // Worked case: the first part of 300 is not booked, because save returns null, and it
        // leaves 1000 - 300 = 700. The second part starts from that 700 and counts as the second
        // transaction. 800 fails validation with the AMOUNT state, and 700 saves. Only the two
        // parts are stored, so 1000 - 300 - 700 = 0.
        val first = split("cash", "1000")
        assertEquals(0, BigDecimal("1000").compareTo(first.getAmount()))
        first.onAmountChanged("300")
        assertNull(first.save())
        assertEquals("700", first.getDifference())

        val second = split("cash", first.getDifference())
        assertEquals(2, second.transactionCount)
        second.onAmountChanged("800")
        assertFalse(second.validate())
        assertEquals(BaseTransactionViewModel.FormState.AMOUNT, second.formState.get())
        second.onAmountChanged("700")
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        second.attachImage(Uri.fromFile(File(context.cacheDir, "receipt.jpg").apply { writeText("photo") }))
        val id = second.save()!!

        await { io { db.memberDao().countTransactions() } == 2 }
        await { balance("cash").signum() == 0 }
        // The part's receipt photo is found by the part's id, as its details show it.
        assertNotNull(GlobalContext.get().get<ImageRepository>().fetchTransactionImage(id))
    }

    @Test
    fun aSplitPartAboveTheWholeIsCutBackToTheWhole() {
        account("cash", "1000", "RUB")
        val whole = form("cash")
        whole.onAmountChanged("1000")
        assertNotNull(whole.split())

        val part = split("cash", "1000")
        // 1200 is more than the whole of 1000, so validation fails and getAmount reads back 1000.
        part.onAmountChanged("1200")
        assertFalse(part.validate())
        assertEquals(0, BigDecimal("1000").compareTo(part.getAmount()))
    }

    @Test
    fun aTransferBetweenCurrenciesGivesTheTargetTheAmountAtTheRate() {
        // Both rates are from USD. 900 RUB / 90 = 10 USD, and 10 × 0.9 = 9 EUR, while the source
        // drops to 1000 - 900 = 100. Only the target balance is awaited.
        io { db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "RUB", "90"), CurrencyPair("USD", "EUR", "0.9"))) }
        account("rub", "1000", "RUB")
        val eur = account("eur", "0", "EUR")

        val form = form("rub")
        form.setTransferAccount(eur)
        save(form, TransactionType.TRANSFER, "900")

        assertEquals(0, BigDecimal("100").compareTo(balance("rub")))
        await { balance("eur").compareTo(BigDecimal("9")) == 0 }
    }

    @Test
    fun aFormWithoutAmountOrWithATransferToItselfSavesNothing() {
        val cash = account("cash", "1000", "RUB")
        val form = form("cash")

        // With no amount typed, nothing is saved and the form points at AMOUNT.
        assertNull(form.save())
        assertEquals(BaseTransactionViewModel.FormState.AMOUNT, form.formState.get())

        form.setTransactionType(TransactionType.TRANSFER)
        // A transfer whose target is its own source account is refused, and the form points at
        // TRANSFER_ACCOUNT.
        form.setTransferAccount(cash)
        form.onAmountChanged("10")
        assertNull(form.save())
        assertEquals(BaseTransactionViewModel.FormState.TRANSFER_ACCOUNT, form.formState.get())
    }
}
