/*
 * Tests RecognizeDataProvider against an in-memory Room database holding one expense category, two
 * accounts, two recognized purposes and one recognized account. findCategory maps words in a
 * message to a category purpose or a transfer account. findAccount maps an account number in a
 * request to an account. resolvePurpose maps a name, plus an optional list of other candidates, to
 * a category. Koin runs with only a Gson single for each test, and is stopped and the database
 * closed afterwards.
 */
package recognize

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import com.google.gson.Gson
import ksa.paymaster.shared.entity.RecognitionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.RecognizedAccount
import su.fentelin.paymaster.model.RecognizedPurpose
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.category.CategoryTransactionPurpose

/** The recognition words: what a word in a message, or a name the server answers, stands for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecognizeDataProviderTest {
    private lateinit var db: PaymasterDb
    private lateinit var provider: RecognizeDataProvider
    private val icon = Icon2(IconImage.IC_1, "#395caa")

    @Before
    fun open() {
        startKoin { modules(module { single { Gson() } }) }
        // allowMainThreadQueries lets the setup inserts and the provider's queries run on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PaymasterDb::class.java)
            .allowMainThreadQueries().build()
        db.fixedCurrencyPairDao().insert(Category("food", icon, "Food", CategoryType.EXPENSE, 0, "", null, false, false, false, null, true))
        val card = Account("card", icon, "Card", "10", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)
        val savings = Account("savings", icon, "Savings", "0", "USD", 1, "", null, SeparatorListItemType.ENTITY, false)
        db.transactionDao().insert(listOf(card, savings))
        // "bakery" points at the food category as an expense and "piggy" at the savings account as
        // a transfer. These are the only words findCategory can match here.
        db.transactionDao().insertRecognizedPurposes(
            listOf(RecognizedPurpose("bakery", "food", TransactionType.EXPENSES), RecognizedPurpose("piggy", "savings", TransactionType.TRANSFER))
        )
        // Links "*1234" to the card account, the number findAccount looks for in a request's text.
        db.transactionDao().insertRecognizedAccounts(listOf(RecognizedAccount("*1234", "card")))
        provider = RecognizeDataProvider(db)
    }

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    @Test
    fun wordsInAMessageStandForItsCategoryOrTransferAndItsAccount() {
        // "BAKERY" in the message still finds the stored word. The pair's first is the stored word
        // "bakery", not the message's spelling.
        val bakery = provider.findCategory("Card *1234: 5 USD at BAKERY Lane")!!
        assertEquals("bakery", bakery.first)
        assertEquals("food", (bakery.second as CategoryTransactionPurpose).category.id)
        // A TRANSFER purpose yields the Account itself as the second value, not a category
        // purpose.
        assertEquals("savings", (provider.findCategory("10 USD to piggy")!!.second as Account).id)
        assertEquals("card", provider.findAccount(RecognitionRequest(text = "Card *1234: 5 USD"))!!.second.id)
        // With no stored word in the message, the result is null.
        assertNull(provider.findCategory("5 USD at the cinema"))
    }

    @Test
    fun aNameTheServerAnswersIsAWordOrACategoryTitleElseTheFirstProbableOneThatIs() {
        // "Bakery" matches the stored word whatever its case. "food" matches the Food category.
        assertEquals("food", (provider.resolvePurpose("Bakery", null) as CategoryTransactionPurpose).category.id)
        assertEquals("food", (provider.resolvePurpose("food", null) as CategoryTransactionPurpose).category.id)
        // "Cinema" matches nothing, so the first candidate that does match is used. "Taxi" is
        // skipped and "Food" gives the food category. With only "Taxi", nothing matches and the
        // result is null.
        assertEquals("food", (provider.resolvePurpose("Cinema", listOf("Taxi", "Food")) as CategoryTransactionPurpose).category.id)
        assertNull(provider.resolvePurpose("Cinema", listOf("Taxi")))
    }
}
