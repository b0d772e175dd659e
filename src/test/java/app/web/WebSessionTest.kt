/*
 * Runs the web session handler from Koin against an HttpServer on a free loopback port. The server
 * takes every POST to /synchronize/post_data, parses each entry's payload JSON into packs, and
 * answers "ok" with the ids it got. setUp points ServerEndpoint's base property at that server. It
 * also overrides Koin's database, system database and executors with in-memory Room databases and
 * an executor that runs each task at once on the calling thread. The tests read packs right after
 * openSession or a click and check the packs' types, targets and contents. tearDown stops Koin,
 * closes both databases, stops the server and clears the property.
 */
package app.web

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.AppExecutors
import app.res.SessionChangeSignal
import app.res.SettingsStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import endpoints.ServerEndpoint
import java.net.InetSocketAddress
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ui.web.WebSessionFragment
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType

/**
 * A web session opened through the handler the app's Koin makes: its packs go to the web sync
 * server on this machine, answered from the local database; the open session's screen ends it.
 */
@RunWith(RobolectricTestRunner::class)
class WebSessionTest {
    /**
     * Bound to port 0 so the system picks a free port; the real port is read from server.address
     * once the server has started.
     */
    private lateinit var server: HttpServer
    private lateinit var db: PaymasterDb
    private lateinit var systemDb: SystemDb
    private lateinit var koin: Koin
    /**
     * Every payload the server received, in arrival order; the server thread adds to it under its
     * lock.
     */
    private val packs = mutableListOf<JsonObject>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The request body is JSON with a "data" array; each entry has a numeric "id" and a
        // "payload" string that holds JSON of its own, so the payload is parsed a second time.
        server.createContext("/synchronize/post_data") { exchange ->
            val sent = Gson().fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
                .getAsJsonArray("data").map { it.asJsonObject }
            synchronized(packs) { sent.forEach { packs.add(Gson().fromJson(it["payload"].asString, JsonObject::class.java)) } }
            // The reply echoes each id under "package": sending entries 4 and 5 gets
            // {"result":"ok","package":[4,5]}.
            val body = Gson().toJson(mapOf("result" to "ok", "package" to sent.map { it["id"].asLong })).toByteArray()
            // The length is sent up front because the whole body is already built.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set after start so the port is known, and before any handler is resolved, so the handler
        // sends here.
        System.setProperty(ServerEndpoint.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        val context = ApplicationProvider.getApplicationContext<App>()
        // Main-thread queries are allowed because the inline executors run database work on the
        // test's own thread.
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        systemDb = Room.inMemoryDatabaseBuilder(context, SystemDb::class.java).allowMainThreadQueries().build()
        // The Koin context that is already running; the overrides below are loaded into it rather
        // than into a new one.
        koin = GlobalContext.get()
        // Runs each task on the calling thread immediately, so work the handler hands to any
        // executor is done before the call returns.
        val now = Executor { it.run() }
        // allowOverride lets these definitions replace the existing ones of the same types.
        koin.loadModules(
            listOf(module {
                single { db }
                single { systemDb }
                // All six executor slots get the same inline executor.
                single { AppExecutors(now, now, now, now, now, now) }
            }),
            allowOverride = true,
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        systemDb.close()
        server.stop(0)
        // Cleared so later tests do not inherit this server's address.
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    @Test
    fun openedSessionSendsItsStartAndTheAccountsFromTheDatabase() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "100", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)
        // Stored before the session opens, so it appears in the accounts answer.
        db.transactionDao().insertAccounts(listOf(cash), systemDb)

        val handler = koin.get<WebSessionHandler>()
        handler.openSession("browser-1")

        assertTrue(handler.isActive())
        val types = packs.map { it["type"].asString }
        // The session start must be the first pack sent, and it is addressed to the browser id
        // given to openSession.
        assertEquals("web_request_session_start", types.first())
        assertEquals("browser-1", packs.first()["to_id"].asString)
        // single also checks that exactly one accounts answer was sent.
        val accounts = packs.single { it["type"].asString == "web_list_accounts_answer" }
        assertEquals("browser-1", accounts["to_id"].asString)
        assertEquals(listOf("cash"), accounts.getAsJsonArray("bills").map { it.asJsonObject["id"].asString })
        // The list of received types is the failure message, so a missing answer shows what came
        // instead.
        assertTrue(types.toString(), types.containsAll(listOf("web_session_parameters_answer", "web_list_transactions_answer", "web_chart_pie_answer")))
    }

    @Test
    fun pieChartCountsAChildCategoryInItsParentAndListsItUnderIt() {
        val icon = Icon2(IconImage.IC_1, "#395caa")
        // food has no parent; cafe names "food" as its parent in the eleventh argument.
        val food = Category("food", icon, "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
        val cafe = Category("cafe", icon, "Cafe", CategoryType.EXPENSE, 1, null, null, false, false, true, "food", true)
        db.fixedCurrencyPairDao().insertAll(listOf(food, cafe))
        // Both spends use the settings' default currency.
        val currency = CurrencyData(koin.get<SettingsStore>().defaultCurrencySync())
        fun spend(id: String, amount: String, category: Category) = db.memberDao().insertTransaction(
            Transaction(id, amount, System.currentTimeMillis(), null, TransactionType.EXPENSES, null, false, null, null,
                category, null, null, null, null, null, currency, null, 0, 0, false, null, null, null, "UTC", null, "", 0, null)
        )
        // 30 on the child and 20 on the parent itself.
        spend("t1", "30", cafe)
        spend("t2", "20", food)

        koin.get<WebSessionHandler>().openSession("browser-1")

        val pie = packs.single { it["type"].asString == "web_chart_pie_answer" }
        val expense = pie.getAsJsonArray("expenses").single().asJsonObject
        assertEquals("food", expense.getAsJsonObject("category")["id"].asString)
        // 50 = 20 spent directly on food + 30 spent on cafe counted into its parent.
        assertEquals(50f, expense["value"].asFloat)
        val child = expense.getAsJsonArray("childs").single().asJsonObject
        assertEquals("cafe", child.getAsJsonObject("category")["id"].asString)
        // The child row keeps only its own 30.
        assertEquals(30f, child["value"].asFloat)
        // Only expenses were stored, so incomes is empty.
        assertEquals(0, pie.getAsJsonArray("incomes").size())
    }

    @Test
    fun endButtonEndsTheSessionAndClosesTheScreen() {
        val sessions = koin.get<WebSessionHandler>()
        sessions.openSession("browser-1")
        val ended = mutableListOf<Boolean>()
        // Records every value the signal emits; the end must emit exactly one true.
        SessionChangeSignal.instance.observeForever { ended.add(it) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow builds the fragment's view at once, so the button can be found below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WebSessionFragment()).commitNow()

        activity.findViewById<View>(R.id.action_button).performClick()
        // Runs the main-thread work the click posted.
        ShadowLooper.idleMainLooper()

        assertFalse(sessions.isActive())
        // The session end must be the last pack, sent to the same browser id.
        val end = packs.last()
        assertEquals("web_request_session_end", end["type"].asString)
        assertEquals("browser-1", end["to_id"].asString)
        assertTrue(activity.isFinishing)
        assertEquals(listOf(true), ended)
    }
}
