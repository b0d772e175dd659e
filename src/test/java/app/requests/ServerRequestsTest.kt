/*
 * Tests the server request log against a private in-memory SystemDb, swapped into the running Koin
 * together with executors that run every task on the calling thread. With those executors a load
 * finishes within a main-looper idle. log() writes a raw row into the named log table. One test
 * reads the view model's list. The other launches ServerRequestsActivity, checks the text of the
 * first two rows, taps the first row and checks that DetailedRequestsActivity shows the stored
 * request body.
 */
package app.requests

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.res.AppExecutors
import java.util.concurrent.Executor
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.databinding.FragmentServerRequestsBinding
import su.fentelin.paymaster.databinding.ListServerRequestItemlBindingImpl
import su.fentelin.paymaster.model.requests.ServerRequestItem
import su.fentelin.paymaster.ui.requests.DetailedRequestsActivity
import su.fentelin.paymaster.ui.requests.ServerRequestsActivity
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/**
 * The server request log: a call the log tables hold is listed as its request and its response,
 * newest first; a row shows the call's line and status, and a tap opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ServerRequestsTest {
    private lateinit var systemDb: SystemDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // a log of its own, apart from the one the app's start writes on its pool threads
        systemDb = Room.inMemoryDatabaseBuilder(app, SystemDb::class.java).allowMainThreadQueries().build()
        // Every one of the six executor slots runs its task inline on the calling thread.
        val now = Executor { it.run() }
        // Koin is already running here, having been started when the test's App was created.
        koin = GlobalContext.get()
        // allowOverride replaces the app's own SystemDb and AppExecutors definitions, so every
        // later koin.get resolves these.
        koin.loadModules(listOf(module { single { systemDb }; single { AppExecutors(now, now, now, now, now, now) } }), allowOverride = true)
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's App start it again.
        stopKoin()
    }

    /**
     * The table name is interpolated because SQL parameters cannot name a table; every row gets
     * the same request and response bodies, which the detail test looks for.
     */
    private fun log(table: String, id: String, code: Int, url: String, time: Long) = systemDb.openHelper.writableDatabase.execSQL(
        "INSERT INTO $table (id, responseCode, url, request, response, time) VALUES (?, ?, ?, ?, ?, ?)",
        arrayOf(id, code, url, "{\"text\":\"sms\"}", "{\"result\":\"ok\"}", time),
    )

    @Test
    fun bothLogsAreListedNewestFirstEachCallAsItsRequestAndItsResponse() {
        // r1 goes to request_log at time 1000 and r2 goes to currencies_data at time 2000, so r2
        // is the newer call.
        log("request_log", "r1", 200, "http://127.0.0.1/sms/recognize_sms", 1000L)
        log("currencies_data", "r2", 0, "http://127.0.0.1/currencies", 2000L)
        val viewModel = koin.get<ServerRequestsViewModel>()
        var listed: List<ServerRequestItem>? = null
        viewModel.loading.observeForever { listed = it }
        ShadowLooper.idleMainLooper()

        // Ordering is by time, newest first, and each call is listed as its id followed by the id
        // with ":response".
        assertEquals(listOf("r2", "r2:response", "r1", "r1:response"), listed!!.map { it.id })
    }

    /**
     * Collects the text of every TextView under v, depth first in child order.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun loggedRequestShowsOnTheScreenAndOpensInFull() {
        // newer than anything the app's start logs, so it is the first row
        log("request_log", "r3", 200, "http://127.0.0.1/sms/recognize_sms", System.currentTimeMillis() + 60_000L)
        val app = ApplicationProvider.getApplicationContext<App>()
        ServerRequestsActivity.start(app)
        // The activity is built from the intent that start() actually launched, so it receives the
        // same extras.
        val controller = Robolectric.buildActivity(ServerRequestsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        // the list is the log's content, under the toolbar
        val content = controller.get().findViewById<android.view.ViewGroup>(R.id.content_layout).getChildAt(1)
        val list = DataBindingUtil.getBinding<FragmentServerRequestsBinding>(content)!!.recyclerView
        val row = list.getChildAt(0)
        // The row shows the method before the URL.
        assertEquals(true, "POST http://127.0.0.1/sms/recognize_sms" in texts(row))
        // and the response's row its status
        assertEquals(true, "200" in texts(list.getChildAt(1)))

        // The tap goes to the row's detail container, and the activity it starts is read from the
        // application's queue.
        touch(DataBindingUtil.getBinding<ListServerRequestItemlBindingImpl>(row)!!.detailContainer)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DetailedRequestsActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(DetailedRequestsActivity::class.java, opened).setup()
        ShadowLooper.idleMainLooper()
        // The request body appears on the detail screen exactly as it was stored.
        assertEquals(true, "{\"text\":\"sms\"}" in texts(detail.get().window.decorView))
        detail.destroy()
        controller.destroy()
    }
}
