/*
 * Checks the main page and the drawer on a small xhdpi screen. Each test stores a home screen and
 * an account "cash" with a "bread" expense of 10 dated now, using Koin's SettingsStore and
 * database. It then starts MainActivity. assertPageShowsCashAndBread waits for the Compose part to
 * show the account and its balance, then lays out the transaction list until its single row is a
 * TransactionViewHolder. The tests check that the add button starts NewTransactionActivity and
 * that the drawer's first item switches to the page from another home screen. They also check that
 * a section opened from the drawer titles the toolbar until back restores the home title.
 */
package mainscreen

import androidx.startup.InitializationProvider
import android.app.Application
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import app.res.SettingsStore
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentMainScreenBinding
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Screen
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import ui.transactions.TransactionListAdapter

/** The main page: the stored accounts with their balances, the recent transactions and the add button for a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainPageTest {

    @Before
    fun start() {
        // Runs the androidx startup initializers before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The screens a test opened, ended before the next test so that their flows stop with them. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The screens opened are ended first, then Koin is stopped, so the next test can start it
     * again.
     */
    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * The balance "1500" is shown later as formattedBalance on the page.
     */
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1500", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    /** Cash with bread bought from it today, and the home screen picked in the settings. */
    private fun store(home: Screen) {
        // The home screen is stored before the activity is built, so the activity starts on the
        // chosen screen.
        GlobalContext.get().get<SettingsStore>().setScreen(home)
        val db = GlobalContext.get().get<PaymasterDb>()
        // A fresh single-thread executor runs both inserts; get() waits for them and rethrows a
        // failure, so the data is stored before openMain().
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(
                Transaction.Builder("bread", cash, "10", System.currentTimeMillis())
                    .setType(TransactionType.EXPENSES).setComment("bread").setTimezone("UTC").build()
            )
        }.get()
    }

    private fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
            .setup().also { opened += it }.get()

    /** The page shown holds the account with its balance and the transaction as a full row. */
    private fun assertPageShowsCashAndBread(main: MainActivity): FragmentMainScreenBinding {
        // The fragment in the main container must be MainFragment; the assertion message is the
        // fragment's toString.
        val page = main.supportFragmentManager.findFragmentById(R.id.main_container)
        assertTrue(page.toString(), page is MainFragment)
        // Waits up to 5 s for a node with the text "Cash".
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Cash").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(cash.formattedBalance).assertExists()

        val binding = DataBindingUtil.getBinding<FragmentMainScreenBinding>(page!!.requireView())!!
        val list = binding.recyclerList
        // Up to 500 rounds about 10 ms apart. Each round runs the main looper, then measures and
        // lays out the list at 1080×1920 so RecyclerView binds its rows.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val first: RecyclerView.ViewHolder? = list.findViewHolderForAdapterPosition(0)
            // Exactly one item is expected: the bread expense stored in store().
            if (list.adapter?.itemCount == 1 && first != null) {
                assertTrue(first is TransactionListAdapter.TransactionViewHolder)
                return binding
            }
            Thread.sleep(10)
        }
        // Fails with the last row count when the list never reached a single bound row.
        throw AssertionError("the list shows ${list.adapter?.itemCount} rows")
    }

    @Test
    fun withMainAsHomeScreenTheAppStartsOnThePageWhoseAddButtonOpensANewTransaction() {
        store(Screen.MAIN)
        val main = openMain()

        val page = assertPageShowsCashAndBread(main)

        touch(page.fabPrimary)
        // The started intent's component names NewTransactionActivity.
        assertEquals(NewTransactionActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theDrawersMainItemOpensThePageFromAnotherHomeScreen() {
        store(Screen.ACCOUNTS)
        val main = openMain()
        // Binds to the drawer view the activity already has instead of inflating a new one.
        val menu = NavigationViewBinding.bind(main.findViewById(R.id.main_navigation))
        // With ACCOUNTS as the home screen, the second radio button is the checked one at start.
        assertTrue(menu.radioSecond.isChecked)

        menu.radioFirst.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(menu.radioFirst.isChecked)
        assertPageShowsCashAndBread(main)
    }

    @Test
    fun aSectionOpenedFromTheDrawerTitlesTheToolbarUntilBackReturnsToThePage() {
        store(Screen.TRANSACTIONS)
        val main = openMain()
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.main_toolbar)
        // The titles are indexed by MenuSection ordinal, so the array has to follow the enum's
        // order.
        val titles = main.resources.getStringArray(R.array.menu_sections)

        main.openSection(MenuSection.CHANGE_LOG)
        ShadowLooper.idleMainLooper()
        assertEquals(titles[MenuSection.CHANGE_LOG.ordinal], toolbar.title.toString())

        // Back returns to the home screen, TRANSACTIONS, whose title the toolbar shows again.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(titles[MenuSection.TRANSACTIONS.ordinal], toolbar.title.toString())
    }
}
