/*
 * Exercises DAO queries against in-memory Room databases built from the PaymasterDb and SystemDb
 * schemas. The plain Application is used, so the real App's startup does not run. Rows are set up
 * through DAO inserts or raw SQL via exec, and count reads table sizes directly, so each test
 * checks both what a DAO method returns and what it leaves in the tables. Koin holds only a Gson
 * and is stopped after each test, so the next test's start does not clash.
 */
package su.fentelin.paymaster.data.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import CurrencyTypes.CurrencyType
import com.google.gson.Gson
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
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.model.recognize.MessageState
import java.util.Date

/** The DAOs' own SQL against in-memory databases of the real schema. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymasterDbDaoTest {
    private lateinit var db: PaymasterDb
    private lateinit var systemDb: SystemDb

    @Before
    fun open() {
        startKoin { modules(module { single { Gson() } }) }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric runs tests on the main thread, and Room rejects queries there unless they
        // are allowed.
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        systemDb = Room.inMemoryDatabaseBuilder(context, SystemDb::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() {
        db.close()
        systemDb.close()
        stopKoin()
    }

    /**
     * The varargs reach execSQL as its array of bind arguments, one for each ? in order.
     */
    private fun exec(sql: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(sql, args)

    private fun count(database: androidx.room.RoomDatabase, table: String): Int =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Every row gets date 0, so the period tests below can only tell rows apart by str_date.
     */
    private fun transaction(id: String, type: TransactionType, strDate: String) =
        exec("INSERT INTO TransactionTable (id, date, type, project, createdAt, editedAt, exceeded_budget, str_date, timezone) VALUES (?, 0, ?, 0, 0, 0, 0, ?, ?)", id, type.name, strDate, "UTC")

    @Test
    fun currenciesFilterByTypeAndKeepTheNewestRatesTime() {
        val dao = db.unbalanceAccountDao()
        dao.insertInfos(listOf(
            CurrencyInfo("USD", CurrencyType.FIAT, "$", 100),
            CurrencyInfo("EUR", CurrencyType.FIAT, "€", 200),
            CurrencyInfo("BTC", CurrencyType.CRYPTO, null, 300),
        ))

        // codesByType promises no order, so the result is sorted first. loadAll is expected to
        // come back already ordered by code.
        assertEquals(listOf("EUR", "USD"), dao.codesByType(CurrencyType.FIAT).sorted())
        assertEquals(listOf("BTC", "EUR", "USD"), dao.loadAll())
        assertEquals(1L, dao.count(CurrencyType.FIAT, "USD"))
        assertEquals(0L, dao.count(CurrencyType.CRYPTO, "USD"))
        // The last update is the largest stored time: 100, 200 and 300 give 300.
        assertEquals(300L, dao.getLastUpdate())
        // findByCode looks up a rate pair by its quote code, not a currency info. EUR has info but
        // no pair until the USD to EUR pair is inserted.
        assertNull(dao.findByCode("EUR"))
        dao.insertPairs(listOf(CurrencyPair("USD", "EUR", "0.9")))
        assertEquals("0.9", dao.findByCode("EUR")!!.price)
    }

    @Test
    fun selectionTakesTheWholePeriodOfOneTypeOnly() {
        transaction("may17", TransactionType.EXPENSES, "2024-05-17 10:30")
        transaction("may30", TransactionType.EXPENSES, "2024-05-30 08:00")
        transaction("jun01", TransactionType.EXPENSES, "2024-06-01 09:00")
        transaction("may10in", TransactionType.INCOMES, "2024-05-10 12:00")
        val dao = db.recognizedSmsTipsDao()

        // Selecting by month from a day in mid-month takes the whole month. may17 and may30 are
        // expenses in it, jun01 lies in the next month and may10in is an income, so the count is
        // 2.
        dao.selectByMonth("2024-05-20", TransactionType.EXPENSES)
        assertEquals(2, dao.countSelectedMonth("2024-05-01"))
        assertEquals(0, dao.countSelectedMonth("2024-06-01"))

        // The quarter selection takes all three expense rows. Counting with the quarter's last day
        // still gives 3, so any day of the quarter names it.
        dao.selectByQuarter("2024-04-02", TransactionType.EXPENSES)
        assertEquals(3, dao.countSelectedQuarter("2024-06-30"))

        // Deleting by day ignores the time part, so may17 goes even though its time differs. Two
        // of the three selected rows remain.
        dao.deleteSelectedByDay("2024-05-17 23:59")
        assertNull(dao.getSelectedById("may17"))
        assertEquals(2, dao.getSelectedList().size)
    }

    @Test
    fun accountWritesAreLoggedWithTheirFormerState() {
        val icon = Icon2(IconImage.IC_1, "#395caa")
        val cash = Account("cash", icon, "Cash", "100", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)
        val card = Account("card", icon, "Card", "5", "USD", 1, "", null, SeparatorListItemType.ENTITY, false)
        val dao = db.transactionDao()

        // Each account write also logs a row into systemDb's accounts_change_log: two inserts and
        // one update make 3 rows.
        dao.insertAccounts(listOf(cash, card), systemDb)
        dao.updateAccount(Account.withBalance(cash, "40"), systemDb)

        assertEquals("40", dao.findById("cash")!!.balance)
        assertEquals(listOf("USD"), dao.getCurrencyCodes())
        assertEquals(3, count(systemDb, "accounts_change_log"))
        // Inserts log the text 'null' as their former state. Only the update's row holds the JSON
        // of cash as it was, with balance 100.
        systemDb.openHelper.readableDatabase.query("SELECT `before` FROM accounts_change_log WHERE `before` <> 'null'").use {
            it.moveToFirst()
            assertEquals("100", Gson().fromJson(it.getString(0), Account::class.java).balance)
        }
    }

    @Test
    fun budgetsAndGoalsAreDeletedApart() {
        // The two Budget rows differ only in budgetType.
        for ((id, type) in listOf("food" to "CATEGORY_BUDGET", "trip" to "GOAL")) {
            exec("INSERT INTO Budget (id, budgetType, startTime, endTime, order_index, showNotifications) VALUES (?, ?, 0, 0, 0, 0)", id, type)
        }

        // deleteBudgets removes only the CATEGORY_BUDGET row and leaves the goal, which
        // deleteGoals then removes.
        db.accountDao().deleteBudgets()
        assertEquals(1, count(db, "Budget"))
        db.recognizedPurposeDao().deleteGoals()
        assertEquals(0, count(db, "Budget"))
    }

    @Test
    fun unrecognizedSmsWithoutTextIsNotKept() {
        val dao = db.memberDao()
        fun tips(id: String, text: String, state: MessageState) =
            RecognizedSmsTips(id, text, RecognizedSmsTips.CreateType.SMS, "pkg", "BANK", null, Date(1000), state, null)

        // An unrecognised message with empty text is not stored, so the count stays 0.
        dao.reportUnrecognizedSms(tips("a", "", MessageState.NOT_RECOGNIZED))
        assertEquals(0, dao.countAllSmsTips())
        dao.reportUnrecognizedSms(tips("b", "paid 5", MessageState.TIME_OUT))
        dao.reportUnrecognizedSms(tips("c", "paid 5", MessageState.RECOGNIZED))
        assertEquals(2, dao.countAllSmsTips())
        // The TIME_OUT row is kept, but its text reads back empty, so only the RECOGNIZED row
        // matches 'paid 5'.
        assertEquals("", dao.getSmsTipsTextById("b"))
        assertEquals(1, dao.countSmsTipsByText("paid 5"))
    }
}
