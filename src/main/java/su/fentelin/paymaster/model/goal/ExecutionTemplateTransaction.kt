/*
 * Room row assigning a transaction to a goal execution template with an amount, removed when
 * either the transaction or the template is deleted.
 */
package su.fentelin.paymaster.model.goal

import androidx.room.Entity
import androidx.room.ForeignKey

import java.math.BigDecimal

import su.fentelin.paymaster.model.Transaction

/**
 * The key is transactionId alone, so a transaction can belong to at most one template.
 */
@Entity(
    tableName = "execution_template_transaction",
    primaryKeys = ["transactionId"],
    foreignKeys = [
        ForeignKey(Transaction::class, ["id"], ["transactionId"], ForeignKey.CASCADE, ForeignKey.CASCADE),
        ForeignKey(GoalExecutionTemplate::class, ["id"], ["templateId"], ForeignKey.CASCADE, ForeignKey.CASCADE)
    ]
)
data class ExecutionTemplateTransaction(
    val templateId: String,
    val transactionId: String,
    val amount: BigDecimal
)
