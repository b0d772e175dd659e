/*
 * Holds currency code strings grouped into fiat, crypto and metals lists.
 */
package su.fentelin.paymaster.model.currency

data class CodeList(
    val fiat: List<String>,
    val crypto: List<String>,
    val metals: List<String>
)
