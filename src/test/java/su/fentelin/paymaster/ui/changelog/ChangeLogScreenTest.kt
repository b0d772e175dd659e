/*
 * Stores one edit entry and one deletion entry, then opens the change-log destination on
 * MainActivity and reads the rows its list adapter produces. start runs the androidx startup
 * provider before taking PaymasterDb from Koin's global context. stop ends the screens, closes the
 * database and stops Koin. Rows are read by creating and binding a view holder for each position
 * directly, so the result does not depend on the RecyclerView having laid out its children.
 */
package su.fentelin.paymaster.ui.changelog

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import java.util.concurrent.Executors
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.ui.main.MainActivity

/** The change-log section on the main screen lists the logged edits and deletions. */
@RunWith(RobolectricTestRunner::class)
class ChangeLogScreenTest {
    private lateinit var db: PaymasterDb
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    /**
     * Collects the text of every TextView in a view tree, depth first and in child order; views
     * that are neither TextViews nor groups contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheStoredChangeLogEntries() {
        val icon = Icon2(IconImage.IC_1, AppColor.BLUE)
        val cash = Account(icon, "Cash", "100", "USD")
        // The entries are written on a background thread and awaited. The edit keeps cash's id and
        // changes the title from Cash to Wallet, and the !! asserts that edit produced an entry
        // for that change.
        Executors.newSingleThreadExecutor().submit { db.nestedTagDao().insert(listOf(
            ChangeLogItem.edit(cash, Account(cash.id, icon, "Wallet", "100", "USD", 0, null, null, cash.entityItemType, false))!!,
            ChangeLogItem.delete(Account(icon, "Card", "25", "EUR")),
        )) }.get()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(Destinations.changeLogSpec())

        var rows = emptyList<List<String>>()
        // Polls up to 200 times with 20 ms sleeps, about four seconds, and rebuilds rows from the
        // adapter on each pass until two rows appear.
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // The cast gives null until the change-log fragment occupies the main container, so
            // early passes leave rows empty.
            val screen = main.supportFragmentManager.findFragmentById(R.id.main_container) as? ChangeLogFragment
            val list = screen?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
            val adapter = list?.adapter
            if (adapter != null) {
                rows = (0 until adapter.itemCount).map { position ->
                    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
                    adapter.bindViewHolder(holder, position)
                    texts(holder.itemView)
                }
            }
            if (rows.size == 2) break
            Thread.sleep(20)
        }
        assertEquals(2, rows.size)
        // The rows are passed as the failure message, so a mismatch shows what was actually
        // rendered.
        assertTrue(rows.toString(), rows.any { "Wallet" in it } && rows.any { "Card" in it && "25" in it })
    }
}
