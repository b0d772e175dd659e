/*
 * Holds a JWE token string together with its receiving time and ttl values.
 */
package rustore.billing

data class WebPayToken(
    val receivingTime: Long,
    val jwe: String,
    val ttl: Int
)
