/*
 * Holds a currencies response's three code maps; crypto and metals default to empty.
 */
package su.fentelin.paymaster.api.paymaster

class CurrenciesResponse(
    val result: Map<String, String>,
    val crypto: Map<String, String> = mapOf(),
    val metals: Map<String, String> = mapOf(),
)
