/*
 * Drives the app from the main screen's drawer to check that the currency switch reaches the day
 * divider: Settings, then the list dividers' editor, then the transactions list. start() runs the
 * androidx.startup provider so the manifest's startup initializers run as on a device. stop() ends
 * every recorded screen, closes the database from Koin and stops Koin. The test seeds one expense
 * and turns the switch off in the editor. It then lays out the list repeatedly until its first row
 * is a day divider, and reads that divider's amount.
 */
package su.fentelin.paymaster.ui.transactions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ActivityEditTransactionsDividersBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity
import ui.transactions.TransactionListAdapter
import org.robolectric.annotation.Config
import su.fentelin.paymaster.touch

/** Settings → the list dividers' row: a switch turned off there changes the day dividers of the transactions list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TransactionDividerSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // Registers InitializationProvider under the authority packageName.androidx-startup, so
        // the initializers it lists run before each test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    @After
    fun stop() {
        endScreens(opened)
        GlobalContext.get().get<PaymasterDb>().close()
        stopKoin()
    }

    @Test
    fun theCurrencySwitchTurnedOffTakesTheSymbolOffTheDaysSum() {
        // The account's id and title are both Cash and its balance is 0. The coffee expense of 100
        // is dated now, in UTC.
        val cash = Account("Cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        Executors.newSingleThreadExecutor().submit {
            val db = GlobalContext.get().get<PaymasterDb>()
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(
                Transaction.Builder("coffee", cash, "100", System.currentTimeMillis())
                    .setType(TransactionType.EXPENSES).setComment("coffee").setTimezone("UTC").build()
            )
        }.get()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // Drawer titles are looked up by MenuSection ordinal, so the order of menu_sections must
        // match the enum's order.
        val titles = main.resources.getStringArray(R.array.menu_sections)
        // Flattens a view tree depth-first: the view itself, then every descendant.
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
        fun openFromDrawer(section: MenuSection) {
            // Clicks the first drawer TextView whose text is the section's title, then idles so
            // the section is shown.
            views(main.findViewById(R.id.main_navigation)).filterIsInstance<TextView>().first { it.text == titles[section.ordinal] }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        openFromDrawer(MenuSection.SETTINGS)
        // The divider row starts EditTransactionDividerActivity. The shadow only records that
        // intent, and the editor is built from it.
        main.findViewById<View>(R.id.transaction_divider_row).performClick()
        val editor = Robolectric.buildActivity(EditTransactionDividerActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }
        // The editor's binding is found on the first child of the content frame.
        val switches = DataBindingUtil.getBinding<ActivityEditTransactionsDividersBinding>(editor.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        touch(switches.currencySwitch)
        // Home leaves the editor. Pausing, stopping and destroying it runs its lifecycle to the
        // end before the list is opened.
        shadowOf(editor.get()).clickMenuItem(android.R.id.home)
        editor.pause().stop().destroy()

        openFromDrawer(MenuSection.TRANSACTIONS)
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        // Up to 500 rounds of idle, an exact 1080×1920 measure and layout, and a 10 ms sleep: at
        // least 5 s in all before the test gives up.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val divider = list.findViewHolderForAdapterPosition(0) as? TransactionListAdapter.DividerViewHolder
            // Two rows are expected, the day divider and the coffee, with the divider at position
            // 0.
            if (divider != null && list.adapter?.itemCount == 2) {
                // The day's divider over the coffee: its expenses without the currency's symbol.
                assertEquals("-100.00", divider.binding.amountText.text.toString())
                return
            }
            Thread.sleep(10)
        }
        // Reached only if no round found a divider at row 0 with two rows. The message reports the
        // last row count.
        fail("no day divider over the transaction: ${list.adapter?.itemCount} rows")
    }
}
