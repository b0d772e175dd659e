package app.network

/**
 * One server answer as EndpointSelector sees it: whether the call succeeded, its HTTP message
 * ("replaced" marks a locally substituted answer) and the body text.
 */
class ServerResponse(
    private val successful: Boolean,
    private val message: String,
    private val body: String?,
) {
    fun isSuccessful(): Boolean = successful

    fun message(): String = message

    fun body(): String? = body
}
