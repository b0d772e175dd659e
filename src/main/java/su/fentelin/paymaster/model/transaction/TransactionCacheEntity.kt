/*
 * Room row for the transaction_cache table, keyed by id. It stores a full Transaction next to
 * separate type, date string, edit time, category title, separator state, separator period and
 * project fields.
 */
package su.fentelin.paymaster.model.transaction

import androidx.room.Entity
import androidx.room.PrimaryKey
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType

@Entity(tableName = "transaction_cache")
data class TransactionCacheEntity(
    @PrimaryKey
    val id: String,
    val project: Boolean,
    val type: TransactionType,
    val strDate: String,
    val editedAt: Long,
    val categoryTitle: String?,
    val separatorState: TransactionSeparatorState?,
    val separatorPeriod: Period?,
    val data: Transaction,
)
