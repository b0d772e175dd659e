package accountlink

import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RecognizedAccount

/**
 * A word→account rule as its row shows it: the title recognised in messages and the account it
 * stands for (null when that account is gone).
 */
data class AccountLink(
    val account: Account?,
    val recognizedAccount: RecognizedAccount?,
)
