/*
 * Builds MessageSender lists for one sender kind, marking addresses from the inactive list as
 * inactive and copying white lists from server-supplied senders with the same address.
 */
package su.fentelin.paymaster.model

enum class SenderType {
    PHONE_NUMBER, PUSH_NOTIFICATION;

    fun createSenders(
        list: List<String>,
        inactiveAddresses: List<String> = emptyList(),
        fromServer: List<MessageSender> = emptyList()
    ): List<MessageSender> {
        // If the server list repeats an address, toMap keeps the last entry; unmatched addresses
        // get an empty white list.
        val mapWhiteList = fromServer.map { it.address to it.whiteList }.toMap()
        return list.map {
            MessageSender(
                it,
                null,
                this,
                true,
                !inactiveAddresses.contains(it),
                mapWhiteList[it] ?: emptyList()
            )
        }
    }
}
