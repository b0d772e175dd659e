/*
 * Tests SyncManager through an OkHttp client whose interceptor answers every request locally. The
 * interceptor records host, path and body. It parses the posted JSON's "data" list and, while
 * acknowledge is true, echoes those ids back under "package". All executors run tasks on the
 * calling thread, so sendPack and addSession finish before the assertions run. A
 * SessionIdsListener collects the packs the manager reports as closed, which shows which
 * acknowledgements were heard.
 */
package sync

import app.res.AppExecutors
import com.google.gson.Gson
import io.nornevel.pack.vo.Pack
import io.nornevel.pack.vo.PackItem
import io.nornevel.pack.vo.Session
import java.util.concurrent.Executor
import listeners.SessionIdsListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SyncManagerTest {

    /**
     * A minimal PackItem whose text lets the tests find it in the posted body.
     */
    private data class Note(override var packageId: Long, val text: String) : PackItem

    private val posted = mutableListOf<String>()
    /**
     * Toggled by tests to make the fake server withhold acknowledgement of the posted ids.
     */
    private var acknowledge = true

    private val client = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // The request body can only be written out, so it is copied into an okio Buffer and
            // read back as UTF-8 text.
            val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            posted.add("${request.url.host}${request.url.encodedPath} $body")
            val ids = Gson().fromJson(body, Map::class.java)["data"] as List<*>
            // Gson reads JSON numbers as Double, so each id is converted with toLong; with
            // acknowledge off, an empty list acknowledges nothing.
            val acknowledged = if (acknowledge) ids.map { ((it as Map<*, *>)["id"] as Double).toLong() } else emptyList()
            Response.Builder()
                .request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(Gson().toJson(mapOf("result" to "ok", "package" to acknowledged)).toResponseBody(null))
                .build()
        })
        .build()

    /**
     * Runs each task inline; the same executor fills all six AppExecutors slots.
     */
    private val now = Executor { it.run() }
    private val manager = SyncManager(client, AppExecutors(now, now, now, now, now, now), Gson())

    private val closed = mutableListOf<Pack>()
    private val listener = object : SessionIdsListener {
        override fun closeSessions(ids: List<Pack>) {
            closed.addAll(ids)
        }
    }

    @Test
    fun packGoesToTheSessionOfItsTypeAndItsAcknowledgementIsHeard() {
        manager.addListener(listener)
        manager.addSession(Session("web", 2, hashMapOf("10.0.0.5:8080" to 100)))

        manager.sendPack(7L, Note(7L, "hello"), 2)
        // Type 1 has no session, so this pack is not posted; that is why posted has one entry.
        manager.sendPack(8L, Note(8L, "family"), 1)

        assertEquals(1, posted.size)
        assertTrue(posted[0].startsWith("10.0.0.5/synchronize/post_data "))
        assertTrue(posted[0].contains("hello"))
        assertEquals(listOf(7L), closed.map { it.id })
    }

    @Test
    fun unacknowledgedPackIsSentAgain() {
        manager.addListener(listener)
        manager.addSession(Session("web", 2, hashMapOf("10.0.0.5:8080" to 100)))
        // The first post of pack 7 goes unanswered, so the pack stays pending.
        acknowledge = false
        manager.sendPack(7L, Note(7L, "hello"), 2)

        acknowledge = true
        // A new session of type 2 makes the pending pack go out again, this time acknowledged, so
        // posted holds at least two bodies with "hello".
        manager.addSession(Session("web2", 2, hashMapOf("10.0.0.6:8080" to 100)))

        assertEquals(listOf(7L), closed.map { it.id })
        assertTrue(posted.size >= 2)
        assertTrue(posted.all { it.contains("hello") })
    }

    @Test
    fun packsMadeInTheSameMillisecondAreAllSent() {
        manager.addListener(listener)
        manager.sendPack(7L, Note(7L, "accounts"), 2)
        // Two packs with the same id 7 are queued before any session exists.
        manager.sendPack(7L, Note(7L, "transactions"), 2)

        // Adding the session sends both queued packs in a single post, and each pack is closed.
        manager.addSession(Session("web", 2, hashMapOf("10.0.0.5:8080" to 100)))

        assertTrue(posted.single().contains("accounts") && posted.single().contains("transactions"))
        assertEquals(listOf(7L, 7L), closed.map { it.id })
    }
}
