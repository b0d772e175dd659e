package sync

import app.res.AppExecutors
import app.selection.EndpointEntry
import app.selection.EndpointSelector
import app.network.ServerResponse
import com.google.gson.Gson
import io.nornevel.pack.vo.Pack
import io.nornevel.pack.vo.PackItem
import io.nornevel.pack.vo.PackSendResult
import io.nornevel.pack.vo.RemoveFromQueueData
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
import su.fentelin.paymaster.api.paymaster.vo.family.FamilyClientTaskDataHolder

/**
 * Sends packs to the sync server. A pack waits in the queue until the server acknowledges it;
 * each session takes the packs of its type and posts them to one of its addresses, chosen by
 * weight. The listeners hear which packs were acknowledged. gson writes the packs' items and reads
 * the tasks the server keeps for a session (FamilySerializer).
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

    /**
     * The tasks the server keeps for the session, read on the calling thread; empty when no
     * address answered. They stay on the server until [remove] is called with their ids.
     */
    fun receive(session: Session): List<PackItem> {
        val body = gson.toJson(mapOf("id" to session.id))
        val result = select(session) { address -> post(address, GET_DATA, body) } ?: return emptyList()
        return gson.fromJson(result.value as String, FamilyClientTaskDataHolder::class.java).list
    }

    /**
     * Posts [items] as the session's packs on the calling thread; the ids of those the server
     * acknowledged, none when no address answered.
     */
    fun post(session: Session, items: List<PackItem>): List<Long> {
        if (items.isEmpty()) return emptyList()
        return postPacks(session, items.map { Pack(it.packageId, System.currentTimeMillis(), gson.toJson(it), session.packsType) }) ?: emptyList()
    }

    /** Tells the server that the session has taken the packs [ids]. */
    fun remove(session: Session, ids: List<Long>) {
        if (ids.isEmpty()) return
        val body = gson.toJson(RemoveFromQueueData(ids, session.id))
        select(session) { address -> post(address, REMOVE_DATA, body) }
    }

    private fun select(session: Session, request: (String) -> ServerResponse): EndpointSelector.SelectionResult? {
        val entries = session.weight.map { (address, weight) -> EndpointEntry(Endpoint(address, weight), weight, address) }
        return EndpointSelector(entries).select { target -> request(target as String) }
    }

    private fun send(session: Session) {
        val packs = synchronized(queue) { queue.filter { it.type == session.packsType } }
        if (packs.isEmpty()) return
        val sent = postPacks(session, packs) ?: return
        val acknowledged = synchronized(queue) {
            queue.filter { it.id in sent && it in packs }.also { queue.removeAll(it) }
        }
        if (acknowledged.isNotEmpty()) {
            listeners.forEach { it.closeSessions(acknowledged) }
        }
    }

    /** Posts [packs] to the session's server; the ids it acknowledged, or null when no address answered. */
    private fun postPacks(session: Session, packs: List<Pack>): List<Long>? {
        val body = gson.toJson(SyncData(packs))
        val result = select(session) { address -> post(address, POST_DATA, body) } ?: return null
        return gson.fromJson(result.value as String, PackSendResult::class.java).packs
    }

    private fun post(address: String, path: String, body: String): ServerResponse {
        val base = if (address.contains("://")) address else "http://$address"
        val request = Request.Builder()
            .url(base.toHttpUrl().newBuilder().encodedPath(path).build())
            .post(body.toRequestBody(JSON_TYPE))
            .build()
        return client.newCall(request).execute().use { response ->
            ServerResponse(response.isSuccessful, response.message, response.body?.string())
        }
    }

    companion object {
        private const val POST_DATA = "/synchronize/post_data"
        private const val REMOVE_DATA = "/synchronize/remove_data"
        private const val GET_DATA = "/synchronize/get_data"
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
