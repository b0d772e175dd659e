/*
 * Tests the word→account rules of the account sync view model. setUp takes the Koin graph that is
 * already running, since this class calls no initKoin, and stores one cash account before the
 * test. A first model saves the rule SBOL→cash. A second model types the same query, picks up that
 * rule, renames it to SBERBANK and saves it again. The repository is then checked for both titles.
 */
package app.accountsync

import androidx.lifecycle.viewModelScope
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.database.WordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.SyncMemberAccount
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.MemberAccount

/**
 * A word→account rule typed in and saved sends messages with that title to the chosen account;
 * a rule given a new title loses the old one.
 */
@RunWith(RobolectricTestRunner::class)
class WordAccountRuleTest {
    private lateinit var koin: Koin
    private lateinit var words: WordRepository
    /**
     * A plain entity account with id "cash", balance "850" in RUB, and the only account stored.
     */
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "850", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Before
    fun setUp() {
        koin = GlobalContext.get()
        words = koin.get()
        // The insert runs on the IO dispatcher and finishes before the test begins.
        runBlocking(Dispatchers.IO) { koin.get<PaymasterDb>().transactionDao().insert(listOf(cash)) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Up to 150 tries, 20 ms apart, each running pending main-thread work. On timeout it returns
     * quietly and leaves the next assertion to fail.
     */
    private fun await(done: () -> Boolean) {
        repeat(150) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun savedRuleFindsItsAccountAndARenamedRuleDropsTheOldTitle() {
        val viewModel = koin.get<AccountSyncViewModel>()
        viewModel.updateSearchQuery("SBOL")
        // With only a query and no account chosen, save refuses and returns false.
        assertFalse(viewModel.save())
        viewModel.selectMemberAccount(SyncMemberAccount(null, MemberAccount(null, cash, false)))
        viewModel.save()
        await { viewModel.saveResult.value != null }
        assertEquals("cash", runBlocking { words.findByQuery("SBOL") }!!.account!!.id)

        val editor = koin.get<AccountSyncViewModel>()
        editor.updateSearchQuery("SBOL")
        // The second model links the saved rule once it sees its query. Renaming only after that
        // makes the save change this rule instead of adding a new one.
        await { editor.linkedAccount != null }
        editor.updateSearchQuery("SBERBANK")
        editor.save()
        await { editor.saveResult.value != null }
        assertNull(runBlocking { words.findByQuery("SBOL") })
        assertEquals("cash", runBlocking { words.findByQuery("SBERBANK") }!!.recognizedAccount().accountId)
        // Both models' coroutines are stopped before tearDown stops Koin.
        viewModel.viewModelScope.cancel()
        editor.viewModelScope.cancel()
    }
}
