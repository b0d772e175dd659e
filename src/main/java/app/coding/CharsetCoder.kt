package app.coding

import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedAccount

/**
 * A word→account rule found for a query: the stored rule and the account it points at (null when
 * that account is gone).
 */
class CharsetCoder(private val rule: RecognizedAccount, val account: Account?) {
    fun recognizedAccount(): RecognizedAccount = rule
}
