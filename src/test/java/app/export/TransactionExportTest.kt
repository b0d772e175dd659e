/*
 * Tests the export screen's view model on its own, with no screen. Transactions are written
 * straight to the database, the model builds a workbook from them, and workbooks built here are
 * fed back to it for import. The test Application is the plain Application class, so start()
 * starts Koin with the Robolectric context, and the database and view model come from its global
 * context. All database work goes through one single-thread executor and blocks for its result.
 * Results come back through LiveData that is observed forever and polled. After each test the
 * database is closed before Koin is stopped.
 */
package app.export

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import app.resources.ResourceStringProvider
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount3
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.export.CellData
import su.fentelin.paymaster.model.export.CellType
import su.fentelin.paymaster.model.export.ExportColumns
import su.fentelin.paymaster.model.export.ExportData
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await

/** The export screen's view model: a period's stored transactions to workbook rows, and a workbook's rows to stored transactions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionExportTest {
    private lateinit var db: PaymasterDb
    /**
     * One thread for all database work, so writes and reads run one after another in the order
     * they are submitted.
     */
    private val io = Executors.newSingleThreadExecutor()
    private val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
        // Every test starts with a USD to RUB pair at 90 and the cash account, whose balance
        // starts at "0".
        io {
            db.unbalanceAccountDao().insertPairs(listOf(CurrencyPair("USD", "RUB", "90")))
            db.transactionDao().insert(listOf(cash))
        }
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * Runs block on io and waits for its value; an exception thrown in block comes back from get()
     * wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * The model is taken from Koin, and the main looper is idled so that work it posted on
     * creation has run before it is used.
     */
    private fun model() = GlobalContext.get().get<TransactionExportViewModel>().also { ShadowLooper.idleMainLooper() }

    @Test
    fun exportsThePeriodsTransactionsAsRows() {
        val food = Category(Icon2(IconImage.IC_KEYBORD_FOOD, "#239384"), "Food", CategoryType.EXPENSE, null)
        val now = System.currentTimeMillis()
        io {
            db.memberDao().insertTransaction(
                Transaction.Builder("lunch", cash, "250", now).setType(TransactionType.EXPENSES).setCategory(food)
                    .setComment("lunch").setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
            )
            // Dated 400 days back, 400 × 24 × 60 × 60 × 1000 = 34,560,000,000 ms before now, so it
            // falls outside the exported period.
            db.memberDao().insertTransaction(
                Transaction.Builder("old", cash, "100", now - 400L * 24 * 60 * 60 * 1000).setType(TransactionType.EXPENSES)
                    .setComment("last year").setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
            )
        }

        val model = model()
        var workbook: Workbook? = null
        model.getTransactions2().observeForever { workbook = it }
        model.startExport()
        await("the workbook") { workbook != null }

        val sheet = workbook!!.getSheetAt(0)
        assertEquals(ExportColumns.TRANSACTIONS, sheet.getRow(0).map { it.stringCellValue })
        // lastRowNum 1 means the header plus one row: the lunch, not the older expense.
        assertEquals(1, sheet.lastRowNum)
        val row = sheet.getRow(1)
        assertEquals("EXPENSES", row.getCell(1).stringCellValue)
        // Stored as "250" with type EXPENSES, the amount is written signed, as -250.0.
        assertEquals(-250.0, row.getCell(2).numericCellValue, 0.0)
        assertEquals("Cash", row.getCell(4).stringCellValue)
        assertEquals("Food", row.getCell(8).stringCellValue)
        assertEquals("lunch", row.getCell(10).stringCellValue)
        // Row 1 of the second sheet starts with the account's title and currency.
        assertEquals(listOf("Cash", "RUB"), workbook!!.getSheetAt(1).getRow(1).take(2).map { it.stringCellValue })
    }

    @Test
    fun leavesOutTheAccountsTheExportFilterTurnsOff() {
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 1, "", null, SeparatorListItemType.ENTITY, false)
        val now = System.currentTimeMillis()
        io {
            db.transactionDao().insert(listOf(card))
            // Each transaction takes its account's id as its id and the account's title as its
            // comment, so cell 10 names the account it was booked on.
            listOf(cash, card).forEach {
                db.memberDao().insertTransaction(
                    Transaction.Builder(it.id, it, "10", now).setType(TransactionType.EXPENSES).setComment(it.title)
                        .setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
                )
            }
            // Stores an EXPORT filter entry for card; the export must then hold only the cash row.
            db.periodicTransactionDao().insertAccountFilters(listOf(FilterModelAccount3("card", true, AccountFilterType.EXPORT)))
        }

        val model = model()
        var workbook: Workbook? = null
        model.getTransactions2().observeForever { workbook = it }
        model.startExport()
        await("the workbook") { workbook != null }
        val sheet = workbook!!.getSheetAt(0)
        assertEquals(listOf("Cash"), (1..sheet.lastRowNum).map { sheet.getRow(it).getCell(10).stringCellValue })
    }

    private fun text(value: String) = CellData(CellType.TEXT, text = value)

    /**
     * Builds a workbook from rows, with an empty second list, using ExportData and the app's
     * resource strings.
     */
    private fun workbook(rows: List<Array<CellData?>>): XSSFWorkbook {
        val strings = ResourceStringProvider(ApplicationProvider.getApplicationContext<Application>().resources)
        return ExportData(rows, emptyList()).workbook(strings) as XSSFWorkbook
    }

    @Test
    fun importsAWorkbooksRowsAsStoredTransactions() {
        val header: Array<CellData?> = ExportColumns.TRANSACTIONS.map { text(it) }.toTypedArray()
        // Cells follow the header's order: date, type, signed amount, two RUB cells around the
        // account title, cells 6 and 7 empty (the transfer test fills them), then category (8),
        // tag (9) and comment (10).
        val taxi: Array<CellData?> = arrayOf(
            CellData(CellType.DATE, date = Date()), text("EXPENSES"), CellData(CellType.NUMBER, number = -300.0), text("RUB"),
            text("Cash"), text("RUB"), null, null, text("Taxi"), text("work"), text("ride home"),
        )
        val model = model()
        var imported: Boolean? = null
        model.getImportResult().observeForever { imported = it }
        model.submitWorkbook(workbook(listOf(header, taxi)))
        await("the import") { imported != null }
        assertEquals(true, imported)

        @Suppress("UNCHECKED_CAST")
        val stored = io { db.memberDao().allTransactions as List<Transaction> }.single()
        assertEquals("ride home", stored.comment)
        assertEquals("-300", stored.amount)
        assertEquals("Cash", stored.account!!.title)
        assertEquals("Taxi", stored.category!!.title)
        assertEquals("work", stored.tag!!.title)
        // The row's account is the stored one; the category and tag are new and stored too.
        assertEquals(listOf("cash"), io { db.transactionDao().accounts }.map { it.id })
        // The imported expense moves the balance from "0" to "-300".
        assertEquals("-300", io { db.transactionDao().findById("cash") }.balance)
        assertEquals(listOf("Taxi"), io { db.budgetDao().allCategories }.map { it.title })
    }

    @Test
    fun dropsATransferToACurrencyOfNeitherSide() {
        val header: Array<CellData?> = ExportColumns.TRANSACTIONS.map { text(it) }.toTypedArray()
        // A row with a transfer currency becomes a TRANSFER to Wallet in that currency; without
        // one it is a plain expense. Both of the row's own currency cells are RUB.
        fun row(comment: String, transferCurrency: String?): Array<CellData?> = arrayOf(
            CellData(CellType.DATE, date = Date()), text(if (transferCurrency == null) "EXPENSES" else "TRANSFER"),
            CellData(CellType.NUMBER, number = -5.0), text("RUB"), text("Cash"), text("RUB"),
            transferCurrency?.let { text("Wallet") }, transferCurrency?.let { text(it) }, null, null, text(comment),
        )
        val model = model()
        var imported: Boolean? = null
        model.getImportResult().observeForever { imported = it }
        // The EUR transfer matches neither RUB side, so only the "kept" expense may be stored; the
        // import still posts a result for the workbook.
        model.submitWorkbook(workbook(listOf(header, row("to euros", "EUR"), row("kept", null))))
        await("the import") { imported != null }

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("kept"), io { db.memberDao().allTransactions as List<Transaction> }.map { it.comment })
    }

    @Test
    fun refusesASheetWithoutTheHeader() {
        val model = model()
        var imported: Boolean? = null
        model.getImportResult().observeForever { imported = it }
        // A single row whose only cell is not the header: the import reports false and stores
        // nothing.
        model.submitWorkbook(workbook(listOf(arrayOf(text("Something else")))))
        await("the import") { imported != null }
        assertFalse(imported!!)
        assertEquals(0, io { db.memberDao().allTransactions }.size)
    }
}
