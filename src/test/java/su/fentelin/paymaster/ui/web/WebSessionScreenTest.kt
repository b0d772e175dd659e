package su.fentelin.paymaster.ui.web

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.res.AppExecutors
import app.res.SessionChangeSignal
import app.web.WebSessionHandler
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
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb

/**
 * The open web session's screen in the running app: its button ends the session with the web
 * sync server on this machine, closes the screen, and once the server took the end the app hears
 * that the session changed.
 */
@RunWith(RobolectricTestRunner::class)
class WebSessionScreenTest {
    private lateinit var server: HttpServer
    private lateinit var db: PaymasterDb
    private lateinit var systemDb: SystemDb
    private lateinit var koin: Koin
    private val sent = mutableListOf<JsonObject>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/synchronize/post_data") { exchange ->
            val packs = Gson().fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
                .getAsJsonArray("data").map { it.asJsonObject }
            synchronized(sent) { packs.forEach { sent.add(Gson().fromJson(it["payload"].asString, JsonObject::class.java)) } }
            val body = Gson().toJson(mapOf("result" to "ok", "package" to packs.map { it["id"].asLong })).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ServerEndpoint.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        val app = ApplicationProvider.getApplicationContext<App>()
        db = Room.inMemoryDatabaseBuilder(app, PaymasterDb::class.java).allowMainThreadQueries().build()
        systemDb = Room.inMemoryDatabaseBuilder(app, SystemDb::class.java).allowMainThreadQueries().build()
        koin = GlobalContext.get()
        val now = Executor { it.run() }
        koin.loadModules(
            listOf(module {
                single { db }
                single { systemDb }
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
        System.clearProperty(ServerEndpoint.BASE_PROPERTY)
    }

    @Test
    fun endButtonEndsTheSessionAndClosesTheScreen() {
        val sessions = koin.get<WebSessionHandler>()
        sessions.openSession("browser-1")
        val ended = mutableListOf<Boolean>()
        SessionChangeSignal.instance.observeForever { ended.add(it) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WebSessionFragment()).commitNow()

        activity.findViewById<View>(R.id.action_button).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(sessions.isActive())
        val end = sent.last()
        assertEquals("web_request_session_end", end["type"].asString)
        assertEquals("browser-1", end["to_id"].asString)
        assertTrue(activity.isFinishing)
        assertEquals(listOf(true), ended)
    }
}
