/*
 * Tests the account editor view model that Koin builds for a given mode, against the database Koin
 * holds, under Robolectric. Koin starts before each test and stops after it, with the database
 * closed first. Saving happens away from the test, so the test reads rows through its own
 * background thread and polls, idling the main looper, until the expected row shows up. Three
 * cases are checked: a blank title that saves nothing, an edited account, and a copied one.
 */
package account.edit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import account.edit.AccountEditViewModel.AccountMode
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The account editor as Koin makes it: what it refuses, and what it stores for an edited and a copied account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountEditorTest {
    /**
     * Taken from Koin, so the editor and the test read and write the same database.
     */
    private lateinit var db: PaymasterDb
    /**
     * Every database call the test makes runs on this one thread, and the test blocks on get() for
     * each.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        // A saved account asks WorkManager (when a test started it) for the widget's balance: that
        // work goes with this test's database.
        Thread.sleep(100)
        if (WorkManager.isInitialized()) {
            WorkManager.getInstance(ApplicationProvider.getApplicationContext()).cancelAllWork().result.get()
        }
        db.close()
        stopKoin()
    }

    /**
     * Null when no row has that id.
     */
    private fun stored(id: String): Account? = io.submit(Callable { db.transactionDao().findById(id) }).get()

    /**
     * Up to 500 rounds, 10 ms apart: each round runs pending main-thread work and then reads the
     * row. The first row that passes done is returned, and the test fails when none does.
     */
    private fun awaitStored(id: String, done: (Account) -> Boolean = { true }): Account {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            stored(id)?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        fail("not stored")
        // fail returns Unit to Kotlin, so this throw gives the function a value on every path.
        throw AssertionError()
    }

    /**
     * The mode reaches the editor as a Koin parameter.
     */
    private fun editor(mode: AccountMode) = GlobalContext.get().get<AccountEditViewModel> { parametersOf(mode) }

    private fun cash(): Account {
        // Stored with id "cash", title "Cash", balance "10" and order index 3. The edit and copy
        // tests assert these values back.
        val account = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "10", "EUR", 3, "", null, SeparatorListItemType.ENTITY, false)
        io.submit { db.transactionDao().insert(listOf(account)) }.get()
        return account
    }

    @Test
    fun aBlankTitleSavesNothingAndAsksForTheTitle() {
        val editor = editor(AccountMode.Add)
        editor.setSelectedCurrencyCode("EUR")
        // Focus is cleared first, so a TITLE focus afterwards can only have come from accept.
        editor.focusedField.set(FocusTarget.NONE)

        assertFalse(editor.accept())
        assertEquals(FocusTarget.TITLE, editor.focusedField.get())
        // accept already refused, so the short wait only gives a stray write time to show before
        // the check.
        Thread.sleep(50)
        assertEquals(null, stored(editor.getAccountId()))
    }

    @Test
    fun anEditKeepsTheAccountAndItsPlaceAndRestartsTheBalanceHistory() {
        val cash = cash()
        val editor = editor(AccountMode.Edit(cash.id))
        editor.setAccount(cash)
        editor.setBalance("25")

        assertTrue(editor.accept())
        // The row already exists with balance "10", so waiting for the id alone would return the
        // unedited row.
        val account = awaitStored(cash.id) { it.balance == "25" }
        assertEquals("Cash", account.title)
        assertEquals(3, account.orderIndex)
        // The initial balance is set anew from the edit: EUR 25 instead of the source's 10.
        assertEquals("EUR 25", "${account.initialBalance.currencyCode} ${account.initialBalance.amount}")
    }

    @Test
    fun aCopyIsANewAccountBesideTheSource() {
        val cash = cash()
        val editor = editor(AccountMode.Copy(cash.id))
        editor.setAccount(cash)
        editor.title.set("Cash 2")
        editor.setOverdraft("-50")

        assertTrue(editor.accept())
        val copy = awaitStored(editor.getAccountId())
        assertEquals("Cash 2", copy.title)
        // The source's balance "10" carries over to the copy.
        assertEquals("10", copy.balance)
        // The overdraft is stored without its minus sign.
        assertEquals("50", copy.overdraft)
        // The source row still has its own title, so the copy did not overwrite it.
        assertEquals("Cash", stored(cash.id)!!.title)
    }
}
