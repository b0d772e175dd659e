package sync

import app.res.AppExecutors
import app.selection.EndpointEntry
import app.selection.EndpointSelector
import app.network.ServerResponse
import com.google.gson.Gson
import io.nornevel.pack.vo.Pack
import io.nornevel.pack.vo.PackItem
import io.nornevel.pack.vo.PackSendResult
import io.nornevel.pack.vo.Session
import io.nornevel.pack.vo.SyncData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import ksa.paymaster.shared.network.Endpoint
import listeners.SessionIdsListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends packs to the sync server. A pack waits in the queue until the server acknowledges it;
 * each session takes the packs of its type and posts them to one of its addresses, chosen by
 * weight. The listeners hear which packs were acknowledged. gson writes the packs' items.
 */
class SyncManager(
    private val client: OkHttpClient,
    private val appExecutors: AppExecutors,
    private val gson: Gson,
) {

    private val sessions = ConcurrentHashMap<String, Session>()
    private val listeners = CopyOnWriteArraySet<SessionIdsListener>()
    // Packs made in the same millisecond share an id, so the queue keeps them all.
    private val queue = ArrayList<Pack>()

    fun addSession(session: Session) {
        sessions[session.id] = session
        flush()
    }

    fun removeSession(id: String) {
        sessions.remove(id)
    }

    fun addListener(listener: SessionIdsListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SessionIdsListener) {
        listeners.remove(listener)
    }

    fun sendPack(id: Long, item: PackItem, packsType: Int) {
        val pack = Pack(id, System.currentTimeMillis(), gson.toJson(item), packsType)
        synchronized(queue) { queue.add(pack) }
        flush()
    }

    private fun flush() {
        appExecutors.networkIO.execute {
            for (session in sessions.values) {
                send(session)
            }
        }
    }

    private fun send(session: Session) {
        val packs = synchronized(queue) { queue.filter { it.type == session.packsType } }
        if (packs.isEmpty()) return
        val body = gson.toJson(SyncData(packs))
        val entries = session.weight.map { (address, weight) -> EndpointEntry(Endpoint(address, weight), weight, address) }
        val result = EndpointSelector(entries).select { target -> post(target as String, body) } ?: return
        val sent = gson.fromJson(result.value as String, PackSendResult::class.java)
        val acknowledged = synchronized(queue) {
            queue.filter { it.id in sent.packs && it in packs }.also { queue.removeAll(it) }
        }
        if (acknowledged.isNotEmpty()) {
            listeners.forEach { it.closeSessions(acknowledged) }
        }
    }

    private fun post(address: String, body: String): ServerResponse {
        val base = if (address.contains("://")) address else "http://$address"
        val request = Request.Builder()
            .url(base.toHttpUrl().newBuilder().encodedPath(POST_DATA).build())
            .post(body.toRequestBody(JSON_TYPE))
            .build()
        return client.newCall(request).execute().use { response ->
            ServerResponse(response.isSuccessful, response.message, response.body?.string())
        }
    }

    companion object {
        private const val POST_DATA = "/synchronize/post_data"
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
