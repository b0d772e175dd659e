package app.requests

import su.fentelin.paymaster.model.requests.ServerRequestItem

/**
 * Clicks on a row of the server request log.
 */
interface RequestItemActions {
    fun selectItem(item: ServerRequestItem)

    fun onItemClick(item: ServerRequestItem) = selectItem(item)
}
