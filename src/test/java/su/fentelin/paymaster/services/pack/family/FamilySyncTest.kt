/*
 * Exercises family sync end to end: transactions saved through BaseTransactionViewModel are queued
 * as packs in AppDatabase, a SyncDataService start posts them, and packs the server hands back are
 * written to PaymasterDb and then removed. The MockWebServer dispatcher plays the server: it
 * records every path, the parsed payload of each posted pack and each remove_data body, and it
 * answers get_data with whatever the test put in waiting. Tests switch the self profile between
 * "me" and "wife" to play both phones against one database.
 */
package su.fentelin.paymaster.services.pack.family

import android.app.Application
import android.app.NotificationManager
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.form.BaseTransactionViewModel
import app.resources2.AppDatabase
import ksa.paymaster.shared.entity.Pack
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.await
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.family.Member
import org.koin.core.context.GlobalContext
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import endpoints.ServerEndpoint
import java.util.concurrent.Executors
import org.robolectric.shadows.ShadowLooper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.api.paymaster.parser.FamilySerializer
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskData
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.SelfProfile

/**
 * A family sync round as App starts it: SyncDataService fetches what a member sent from the sync
 * server (MockWebServer at the configured address), writes it to the database and takes it off
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class FamilySyncTest {
    private val server = MockWebServer()
    private lateinit var context: Application
    private lateinit var db: PaymasterDb
    /**
     * Request bodies are recorded on MockWebServer's threads and read by the test thread, hence
     * the copy-on-write lists.
     */
    private val removed = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    /**
     * Returned as the result of every get_data call, so a pack added here is served again on each
     * later sync.
     */
    private var waiting = JsonArray()
    private val posted = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * When false, post_data answers with an empty package list, so no posted pack counts as
     * received.
     */
    private var acknowledge = true

    private val icon = Icon2(IconImage.IC_1, "#395caa")
    private val food = Category("food", icon, "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)
    /**
     * card carries "wife" in the slot where cash has an empty string; the received transactions
     * are made on card.
     */
    private val card = Account("card", icon, "Card", "500", "USD", 0, "wife", null, SeparatorListItemType.ENTITY, false)
    private val cash = Account("cash", icon, "Cash", "500", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The path is recorded before the response is built, so sync() can count a get_data as
            // soon as it is being served.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path.also { paths.add(it!!) }) {
                "/synchronize/post_data" -> {
                    val packs = Gson().fromJson(request.body.readUtf8(), JsonObject::class.java).getAsJsonArray("data")
                    // Each pack's payload is itself a JSON string and is parsed a second time;
                    // posted keeps those inner objects.
                    posted.addAll(packs.map { Gson().fromJson(it.asJsonObject["payload"].asString, JsonObject::class.java) })
                    // Example: with acknowledge false, a post of one pack gets "package": [] back,
                    // and the pack stays in the queue.
                    val ids = JsonArray().apply { if (acknowledge) packs.forEach { add(it.asJsonObject["id"]) } }
                    MockResponse().setBody(JsonObject().apply { addProperty("result", "ok"); add("package", ids) }.toString())
                }
                "/synchronize/get_data" -> MockResponse().setBody(JsonObject().apply { add("result", waiting) }.toString())
                "/synchronize/remove_data" -> {
                    removed.add(Gson().fromJson(request.body.readUtf8(), JsonObject::class.java))
                    MockResponse().setBody("{\"result\":\"ok\"}")
                }
                else -> MockResponse().setBody("{\"result\":\"ok\",\"package\":[]}")
            }
        }
        server.start()
        System.setProperty(ServerEndpoint.BASE_PROPERTY, server.url("/").toString())
        context = ApplicationProvider.getApplicationContext()
        // Runs the androidx.startup initializers from the manifest, which Robolectric does not
        // start on its own.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        db = GlobalContext.get().get()
        // "me" is this phone's profile and becomes the from_id of the packs these tests post.
        io { db.recognizedAccountDao().insertSelfProfile(SelfProfile("me")) }
    }

    @After
    fun tearDown() {
        db.close()
        stopKoin()
        server.shutdown()
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    /**
     * Each call runs the work on a new single thread, off the test's main thread, and blocks for
     * the result; a thrown exception comes back wrapped in ExecutionException.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /**
     * The outgoing packs still waiting to be posted.
     */
    private fun queued() = io { GlobalContext.get().get<AppDatabase>().packQueries.selectAll(::Pack).executeAsList() }

    /** A sync as App's foreground start runs it; returns once its get_data was asked. */
    private fun sync() {
        // Counts the earlier get_data calls first, so a second sync in the same test waits for its
        // own request.
        val asked = paths.count { it == "/synchronize/get_data" }
        Robolectric.buildService(SyncDataService::class.java).create().startCommand(0, 1)
        await("get_data") { paths.count { it == "/synchronize/get_data" } > asked }
    }

    /** The user's account the member "wife" sees (she is a member with an id, her sharing of it not turned off). */
    private fun sharedCash() = io {
        db.recognizedAccountDao().insertMember(Member("w", "wife", "Wife", icon, false, true, 0, 0, false, false))
        // The form is later opened with "cash" and "food", so both are stored here.
        db.transactionDao().insert(listOf(cash))
        db.fixedCurrencyPairDao().insertAll(listOf(food))
    }

    /** Saves an expense of [amount] on the form (the transaction [id] edited, or a new one on cash in food). */
    private fun book(amount: String, id: String? = null): String {
        val form = GlobalContext.get().get<BaseTransactionViewModel> { parametersOf("cash", id, false, "food") }
        // The form loads in the background, so the amount is set only after loading ends; the
        // second wait lets the save finish before the queue or a sync is checked.
        await { !form.isLoading.get() }
        form.onAmountChanged(amount)
        // save returns the transaction's id, which later calls pass back to edit or delete it.
        val saved = form.save()!!
        await { !form.isLoading.get() }
        return saved
    }

    @Test
    fun aBookedExpenseIsPostedToTheMemberWhoSeesItsAccountAndHerPhoneStoresIt() {
        sharedCash()
        val id = book("12.5")
        sync()

        val pack = posted.single()
        assertEquals(listOf("income_expense_transaction_creation", "me", "wife", id),
            listOf(pack["type"].asString, pack["from_id"].asString, pack["to_id"].asString, pack["transaction"].asJsonObject["transaction_id"].asString))
        // An acknowledged pack leaves the queue.
        assertEquals(emptyList<Pack>(), queued())

        // Her phone: she is the profile and hasn't the booking; the server hands her the pack.
        io {
            db.recognizedAccountDao().deleteAllSelfProfiles()
            db.recognizedAccountDao().insertSelfProfile(SelfProfile("wife"))
            // Deleting the local copy means the received pack has to create the transaction rather
            // than find it already there.
            db.memberDao().deleteTransaction(db.memberDao().getTransactionById(id))
        }
        // The pack is served exactly as it was posted, so its from_id "me" arrives as the member
        // who made it.
        waiting.add(pack)
        sync()
        await("removed") { removed.isNotEmpty() }
        val received = io { db.memberDao().getTransactionById(id) }
        // The entered 12.5 is stored as -12.5 for an expense, and the sender "me" becomes the
        // member.
        assertEquals(listOf("-12.5", "me", "food"), listOf(received.amount, received.memberId, received.category?.id))
    }

    @Test
    fun anEditAndADeletionArePostedAsTheirChangeAndDeletion() {
        sharedCash()
        val id = book("12.5")
        book("20", id)
        val form = GlobalContext.get().get<BaseTransactionViewModel> { parametersOf(null, id, false, null) }
        await { !form.isLoading.get() }
        form.delete()
        // Creation, change and deletion each queue one pack; the deletion is written in the
        // background, hence the wait for three.
        await { queued().size == 3 }
        sync()

        assertEquals(listOf("income_expense_transaction_creation", "transaction_change", "transaction_deletion"), posted.map { it["type"].asString })
        // The change carries the new total as a negative sum: -20 for the edited 20.
        assertEquals(-20.0, posted[1]["transaction"].asJsonObject["sum"].asDouble, 0.0)
        // A deletion pack carries transaction_id at its top level instead of a transaction object.
        assertEquals(id, posted[2]["transaction_id"].asString)
    }

    @Test
    fun anUnacknowledgedPackIsPostedAgainAtTheNextSync() {
        sharedCash()
        book("12.5")
        acknowledge = false
        // The server records the post but does not acknowledge it, so the pack stays queued.
        sync()
        assertEquals(1, queued().size)

        acknowledge = true
        sync()
        assertEquals(2, posted.size)
        // The repost reuses the queued pack's package_id instead of making a new pack.
        assertEquals(posted[0]["package_id"], posted[1]["package_id"])
        assertEquals(emptyList<Pack>(), queued())
    }

    @Test
    fun anAccountNoMemberSeesQueuesNothing() {
        sharedCash()
        // The SyncAccount row for cash and member "w" is the only difference from the first test's
        // setup, and with it the booking queues nothing.
        io { db.transactionDao().insertSyncAccounts(listOf(SyncAccount("cash", "w", true))) }
        book("12.5")
        assertEquals(emptyList<Pack>(), queued())
    }

    /** A task as the member's phone sends it: from her ("wife") to this user ("me"). */
    private fun sent(task: FamilyClientTaskData) = waiting.add(FamilySerializer().serialize(task, null, null))

    @Test
    fun receivedBudgetAndTransactionsAreStoredAndTakenOffTheServer() {
        val budget = Budget("b1", "Food", icon, "300", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, 0, true,
            SeparatorListItemType.ENTITY, 0, 0)
        sent(FamilyClientTaskData(PackTaskType.BUDGETS, 11, "wife", "me",
            categoryBudgets = listOf(CategoryBudget(budget, listOf(NestedCategory("b1", food))))))
        val lunch = Transaction("t1", "-12.5", 1_700_000_000_000, "lunch", TransactionType.EXPENSES, null, false, card, null,
            food, null, null, null, null, null, CurrencyData(CurrencyPair("USD", "USD", "1.0")), null, 0, 0, false, null, null, null, "UTC", null, "2023-11-14", 0, null)
        sent(FamilyClientTaskData(PackTaskType.INCOME_EXPENSE_TRANSACTION_CREATION, 12, "wife", "me", transaction = lunch))
        val forMe = Transaction("t2", "-40", 1_700_000_000_000, "tickets", TransactionType.EXPENSES, null, true, card, null,
            food, null, null, null, null, null, CurrencyData(CurrencyPair("USD", "USD", "1.0")), null, 0, 0, false, "wife", "me", null, "UTC", null, "2023-11-14", 0, null)
        sent(FamilyClientTaskData(PackTaskType.MEMBER_INCOME_EXPENSE_TRANSACTION_CREATION, 13, "wife", "me", transaction = forMe))

        // Started directly, since the wait here is for remove_data rather than get_data.
        Robolectric.buildService(SyncDataService::class.java).create().startCommand(0, 1)
        // Idles the main looper every 10 ms until remove_data arrives, for at most 500 rounds;
        // once it has arrived, the remaining rounds do nothing.
        repeat(500) { if (removed.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }

        val stored = io { db.accountDao().loadCategoryBudget("b1") }
        assertEquals("300", stored.amount)
        assertEquals(listOf("food"), stored.categories.map { it.category.id })
        val transaction = io { db.memberDao().getTransactionById("t1") }
        assertNotNull(transaction)
        assertEquals("lunch", transaction.comment)
        assertEquals("wife", transaction.memberId)
        assertEquals("food", transaction.category?.id)
        // The project transaction she made for the user waits in a notification to be applied.
        val waiting = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("t2".hashCode())
        // Applying the transaction is left to the notification's single action, whose intent names
        // t2.
        assertEquals("t2", shadowOf(waiting.actions.single().actionIntent).savedIntent.getStringExtra("notification_id_transaction"))
        // All three packs are removed in one request, listed by their task numbers 11, 12 and 13,
        // under this user's id.
        assertEquals(listOf(11L, 12L, 13L), removed.single().getAsJsonArray("package").map { it.asLong })
        assertEquals("me", removed.single()["id"].asString)
    }
}
