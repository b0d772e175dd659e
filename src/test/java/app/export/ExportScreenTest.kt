/*
 * Runs the export section of the full app against a stored cash account with one expense. Its
 * share button must send a workbook whose data row holds the expense. That same file, handed back
 * as a picked document, is imported, and a text file named .xlsx is refused. The app's startup
 * provider is run before each test, and the database is then taken from Koin's global context.
 * Results are read from the list adapter, the activity's started intents, the workbook on disk and
 * the latest dialog's message.
 */
package app.export

import androidx.startup.InitializationProvider
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import org.apache.poi.xssf.usermodel.XSSFWorkbook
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ExportTransactionsActivityBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import java.io.File
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/** The export screen lists the period's transactions, its button shares them as a workbook file, a picked workbook is imported and a file that is none is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExportScreenTest {

    @Before
    fun start() {
        // Runs the app's androidx startup initializers under Robolectric; the test reads the
        // database from Koin's GlobalContext right after, so this has to come first.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
    }

    @After
    fun stop() {
        endScreens()
        stopKoin()
    }

    @Test
    fun sharesThePeriodAsAWorkbookImportsAPickedOneAndRefusesAFileThatIsNone() {
        val db = GlobalContext.get().get<PaymasterDb>()
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // The account goes in before the expense booked on it, and get() blocks until both are
        // written.
        Executors.newSingleThreadExecutor().submit {
            db.transactionDao().insert(listOf(cash))
            db.memberDao().insertTransaction(
                Transaction.Builder("lunch", cash, "250", System.currentTimeMillis()).setType(TransactionType.EXPENSES)
                    .setComment("lunch").setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
            )
        }.get()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.openSection(MenuSection.EXPORT_IMPORT)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ExportTransactionsFragment
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the one expense, dated now, is in the period, so the list must reach exactly one
        // row.
        await("the period's row") { list.adapter?.itemCount == 1 }

        touch(DataBindingUtil.findBinding<ExportTransactionsActivityBinding>(fragment.requireView())!!.exportFab)
        var chooser: Intent? = null
        // The share comes out as the next started activity: a chooser whose EXTRA_INTENT is the
        // ACTION_SEND intent, and whose subject is the file's name under filesDir.
        await("the share") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val file = File(activity.filesDir, send.getStringExtra(Intent.EXTRA_SUBJECT)!!)
        // Row 0 is the header, so row 1 is the expense, and its cell 10 holds the comment.
        assertEquals("lunch", XSSFWorkbook(file).getSheetAt(0).getRow(1).getCell(10).stringCellValue)

        // The picked document (here the file just shared, as the picker would hand it back) is
        // imported: its row is stored once more.
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        @Suppress("UNCHECKED_CAST")
        await("the imported row") {
            // Counted on another thread; 2 is the original lunch plus its imported copy.
            Executors.newSingleThreadExecutor().submit<Int> { (db.memberDao().allTransactions as List<Transaction>).count { it.comment == "lunch" } }.get() == 2
        }
        // Text of the latest dialog's message view, or null while no dialog or message is shown.
        fun message() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        await("the import's message") { message() == "Transactions imported" }

        // A text file named as a workbook is refused with the message of a wrong file.
        val notes = File(activity.filesDir, "notes.xlsx").apply { writeText("not a workbook") }
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        await("the refusal") { message() == activity.getString(R.string.You_can_not_use_Export_feature_without_Storage_permission) }
    }
}
