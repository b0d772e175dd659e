/*
 * Holds what local lookups found about a message before server recognition: how the message
 * arrived, an optional locally matched purpose with its text key, and an optional account. equals
 * and hashCode compare all three fields, and a null purpose or account hashes as 0.
 */
package recognition

import androidx.core.util.Pair

import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.TransactionPurpose

class RawTransaction(
    val createType: RecognizedSmsTips.CreateType,
    val purpose: Pair<String, TransactionPurpose>?,
    val account: Account?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawTransaction) return false
        if (createType != other.createType) return false
        if (purpose != other.purpose) return false
        if (account != other.account) return false
        return true
    }

    override fun hashCode(): Int {
        var result = createType.hashCode()
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RawTransaction(createType=$createType, purpose=$purpose, account=$account)"
    }
}
