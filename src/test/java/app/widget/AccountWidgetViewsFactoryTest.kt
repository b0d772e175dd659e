/*
 * Checks the selection state that the account widget's factory gives each account as the
 * advanced-list lock and the widget's chosen account change. start sets up the androidx startup
 * provider, the test WorkManager and the widget content provider before it reads the database and
 * settings from Koin. It then stores three accounts, ordered 0 to 2, on a worker thread. states()
 * builds a new factory on each call, loads its items on that thread, and maps each item to its
 * account id and state. The tests call it again after each settings change.
 */
package app.widget

import androidx.startup.InitializationProvider
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import su.fentelin.paymaster.data.contentprovider.WidgetContentProvider
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.widget.MainWidget
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The main widget's account grid, read through the widget's content provider. */
@RunWith(RobolectricTestRunner::class)
class AccountWidgetViewsFactoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: PaymasterDb
    private lateinit var prefs: SettingsStore

    @Before
    fun start() {
        // Set up before the Koin lookups below, which depend on what it initialises.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        Robolectric.setupContentProvider(WidgetContentProvider::class.java, "su.fentelin.paymaster.data.contentprovider.widget")
        db = GlobalContext.get().get()
        prefs = GlobalContext.get().get()
        // Each id doubles as the title; index i becomes the order, so the list reads cash, card,
        // savings.
        val accounts = listOf("cash", "card", "savings").mapIndexed { i, id ->
            Account(id, Icon2(IconImage.IC_1, "#395caa"), id, "1", "USD", i, "", null, SeparatorListItemType.ENTITY, false)
        }
        io.submit { db.transactionDao().insert(accounts) }.get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * A new factory on each call, so every read reflects the settings as they are at that moment.
     */
    private fun states() = io.submit(Callable { AccountWidgetViewsFactory(app, Intent(), prefs).loadItems() }).get()
        .map { (it as WidgetItem).run { (data as Account).id to state } }

    @Test
    fun withoutTheAdvancedListTheAccountsAfterTheFirstTwoAreLocked() {
        // Locked: the first two accounts are ALL and the third is LOCKED.
        MainWidget.setAdvancedListLocked(app, true, prefs)
        assertEquals(
            listOf("cash" to WidgetItem.SelectionState.ALL, "card" to WidgetItem.SelectionState.ALL, "savings" to WidgetItem.SelectionState.LOCKED),
            states(),
        )

        // With card chosen, card is SELECTED, cash DESELECTED, and the locked savings becomes
        // LOCKED_DESELECTED.
        WidgetSettings.load(app, prefs).selectedAccountId = "card"
        assertEquals(
            listOf(WidgetItem.SelectionState.DESELECTED, WidgetItem.SelectionState.SELECTED, WidgetItem.SelectionState.LOCKED_DESELECTED),
            states().map { it.second },
        )

        // Unlocked, savings drops its lock and is plain DESELECTED while card stays chosen.
        MainWidget.setAdvancedListLocked(app, false, prefs)
        assertEquals(WidgetItem.SelectionState.DESELECTED, states().last().second)
    }
}
