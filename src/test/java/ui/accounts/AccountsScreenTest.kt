/*
 * Opens MainActivity under Robolectric, switches the main screen to its accounts section with the
 * navigation radio, and checks the Compose list and what taps and long presses start. Accounts,
 * groups and transactions are written straight through the database DAOs on a separate thread
 * before the screen opens. Started activities are read with Robolectric's nextStartedActivity, and
 * dialogs with ShadowDialog. Every ActivityController is added to opened, so stop can end them
 * with endScreens before Koin is stopped.
 */
package ui.accounts

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.Callable
import org.robolectric.shadows.ShadowDialog
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import androidx.test.core.app.ApplicationProvider
import account.edit.AccountEditViewModel
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import androidx.startup.InitializationProvider
import app.res.SettingsStore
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
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.AccountTapScreen
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newaccount.NewAccountActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import ui.transactions.TransactionsFragment

/** The drawer's Accounts item lists the stored accounts; a tap on one and the add button open their screens. */
// Under App, Firebase's session client fails on a background coroutine that the compose rule's catcher
// counts against the test: these tests start Koin on a plain Application.
@RunWith(RobolectricTestRunner::class)
class AccountsScreenTest {

    /**
     * Creates androidx.startup's InitializationProvider under the app's startup authority, so its
     * initializers run on the plain Application before any test; GlobalContext is used below
     * without starting Koin anywhere else.
     */
    init {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Controllers of every activity a test builds, ended in stop.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    private val icon = Icon2(IconImage.IC_1, "#395caa")
    /**
     * Order indexes 0 and 1 put Cash above Card; the balances are 1500 and -20.
     */
    private val cash = Account("cash", icon, "Cash", "1500", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
    private val card = Account("card", icon, "Card", "-20", "RUB", 1, "", null, SeparatorListItemType.ENTITY, false)

    private fun openAccounts(): MainActivity {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        // radioSecond switches the main screen to the accounts section.
        NavigationViewBinding.bind(main.findViewById(R.id.main_navigation)).radioSecond.performClick()
        // Waits up to 5 seconds for Card, the second stored account, as a sign that the list has
        // loaded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Card").fetchSemanticsNodes().isNotEmpty() }
        return main
    }

    private fun storeAccounts() {
        val db = GlobalContext.get().get<PaymasterDb>()
        // The insert runs on a separate thread, and get() blocks until it has finished.
        Executors.newSingleThreadExecutor().submit { db.transactionDao().insert(listOf(cash, card)) }.get()
    }

    @Test
    fun accountsSectionListsTheStoredAccountsWithTheirBalances() {
        storeAccounts()
        openAccounts()
        compose.onNodeWithText("Cash").assertExists()
        // Balances are shown as each model's formattedBalance text, not as the raw strings.
        compose.onNodeWithText(cash.formattedBalance).assertExists()
        compose.onNodeWithText(card.formattedBalance).assertExists()
    }

    @Test
    fun aTapOnAnAccountOpensItsTransactionsByDefault() {
        storeAccounts()
        val db = GlobalContext.get().get<PaymasterDb>()
        Executors.newSingleThreadExecutor().submit {
            // One expense of "10" each for Cash and Card, so the opened list can show that only
            // Cash's is included.
            listOf("bread" to cash, "fuel" to card).forEach { (comment, account) ->
                db.memberDao().insertTransaction(
                    Transaction.Builder(comment, account, "10", System.currentTimeMillis())
                        .setType(TransactionType.EXPENSES).setComment(comment).setTimezone("UTC").build()
                )
            }
        }.get()
        val main = openAccounts()

        compose.onNodeWithText("Cash").performClick()
        ShadowLooper.idleMainLooper()

        val shown = main.supportFragmentManager.findFragmentById(R.id.main_container)
        // With no tap setting stored, a tap opens TransactionsFragment in main_container.
        assertEquals(TransactionsFragment::class.java, shown!!.javaClass)
        // The list is the account's: it shows bread only, under today's divider.
        val list = shown.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.transactionsList)
        // Polls up to 500 rounds; return ends the test as soon as two items appear, otherwise the
        // assertion below fails.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (list.adapter?.itemCount == 2) return
            Thread.sleep(10)
        }
        assertEquals(2, list.adapter?.itemCount)
    }

    @Test
    fun aTapOnAnAccountOpensANewTransactionWhenTheSettingsSaySo() {
        // Stores the setting that makes an account tap start NewTransactionActivity instead.
        GlobalContext.get().get<SettingsStore>().setStringFlag(StringKey.ACCOUNT_TAP_SCREEN, AccountTapScreen.NEW_TRANSACTION.name)
        storeAccounts()
        val main = openAccounts()

        compose.onNodeWithText("Card").performClick()
        ShadowLooper.idleMainLooper()

        // nextStartedActivity removes and returns the next recorded intent.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(NewTransactionActivity::class.java.name, started.component!!.className)
        // The tapped account's id is passed as ARG_ACCOUNT_ID.
        assertEquals("card", started.getStringExtra(NewTransactionActivity.ARG_ACCOUNT_ID))
    }

    @Test
    fun aTapOnAGroupClosesItOverItsAccountsAndOpensItAgain() {
        // A group as the group editor stores it, between the two accounts.
        val group = Account("group", icon, "Savings", "", "RUB", 1, "", null, SeparatorListItemType.SEPARATOR_EXPANDED, false)
        val db = GlobalContext.get().get<PaymasterDb>()
        // withOrder gives Card index 2, so the group at index 1 sits between Cash (0) and Card
        // (2).
        Executors.newSingleThreadExecutor().submit { db.transactionDao().insert(listOf(cash, group, Account.withOrder(card, 2))) }.get()
        val main = openAccounts()

        // A tap on the group opens no TransactionsFragment and collapses the group: Card, below
        // it, disappears, while Cash, above it, stays.
        compose.onNodeWithText("Savings").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.main_container) as? TransactionsFragment)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Card").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Cash").assertExists()

        // A second tap expands the group again and brings Card back.
        compose.onNodeWithText("Savings").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Card").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Runs the long-pressed account's action titled [action]. */
    private fun act(title: String, action: String) {
        // A long press opens an AlertDialog that lists the account's actions.
        compose.onNodeWithText(title).performTouchInput { longClick() }
        ShadowLooper.idleMainLooper()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Finds the first entry whose text equals action; first() throws if the dialog has no such
        // entry.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == action }
        // Clicks the entry through the list itself, with a row view taken from its adapter.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aLongPressOffersTheAccountsActions() {
        storeAccounts()
        val main = openAccounts()
        val db = GlobalContext.get().get<PaymasterDb>()
        val io = Executors.newSingleThreadExecutor()
        // Returns the stored account ids sorted by orderIndex; Callable lets the submitted task
        // return that list.
        fun stored() = io.submit(Callable { db.transactionDao().getAccounts().sortedBy { it.orderIndex }.map { it.id } }).get()
        // Each call takes the next started intent, so every action below is checked against its
        // own intent.
        fun opened() = shadowOf(main).nextStartedActivity

        act("Card", "Edit")
        // Edit and Copy both pass the account's id inside an AccountMode parcel under "mode".
        assertEquals(AccountEditViewModel.AccountMode.Edit("card"), opened().getParcelableExtra<AccountEditViewModel.AccountMode>("mode"))
        act("Card", "Copy")
        assertEquals(AccountEditViewModel.AccountMode.Copy("card"), opened().getParcelableExtra<AccountEditViewModel.AccountMode>("mode"))
        act("Card", "New group")
        assertEquals(NewSeparatorActivity::class.java.name, opened().component!!.className)
        // Marking an account as current stores its id as activeAccountId.
        act("Card", "Mark as current")
        compose.waitUntil(5_000) { GlobalContext.get().get<SettingsStore>().activeAccountId() == "card" }
        // The steps depend on their order: moving Card up gives [card, cash], and deleting Cash
        // then leaves [card].
        act("Card", "Move up")
        compose.waitUntil(5_000) { stored() == listOf("card", "cash") }
        act("Cash", "Delete")
        compose.waitUntil(5_000) { stored() == listOf("card") }
    }

    @Test
    fun theAddButtonOpensTheNewAccountScreen() {
        storeAccounts()
        val main = openAccounts()

        // fab_view is the add button of the accounts section.
        main.findViewById<android.view.View>(R.id.fab_view).performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(NewAccountActivity::class.java.name, started.component!!.className)
        // A new account is opened in AccountMode.Add, with no account id.
        assertEquals(AccountEditViewModel.AccountMode.Add, started.getParcelableExtra<AccountEditViewModel.AccountMode>("mode"))
    }
}
