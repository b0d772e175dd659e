/*
 * Answer record that returns one period's transactions, giving the period as a raw string, a
 * number and formatted text.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.model.Transaction

/**
 * Unlike the categories answer, type has no default here and must be passed first.
 */
data class WebListTransactionsAnswer(
        val type: PackTaskType,
        override var packageId: Long,
        val sessionId: String,
        val selfId: String,
        val period: String,
        val periodNumber: Int,
        val transactions: List<Transaction>,
        val formattedPeriod: String
) : PackItem
