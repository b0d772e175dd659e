package listeners

import io.nornevel.pack.vo.Pack

/**
 * Told by the sync manager which sent packs the server acknowledged.
 */
interface SessionIdsListener {
    fun closeSessions(ids: List<Pack>)
}
