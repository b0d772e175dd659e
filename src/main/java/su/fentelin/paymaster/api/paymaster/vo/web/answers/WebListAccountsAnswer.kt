/*
 * Answer record that returns a session's accounts and a preformatted sum string through the pack
 * layer.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.model.Account

/**
 * packageId is a var overriding PackItem, so it can be reassigned after construction.
 */
data class WebListAccountsAnswer(
        val type: PackTaskType,
        override var packageId: Long,
        val sessionId: String,
        val selfId: String,
        val bills: List<Account>,
        val sum: String
) : PackItem
