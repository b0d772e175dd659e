/*
 * Room table of chosen transactions, keyed by transaction id, with a date string and a project
 * flag.
 */
package su.fentelin.paymaster.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "selected_transaction")
data class SelectedTransaction(
    @PrimaryKey
    val transactionId: String,
    val transactionDate: String,
    val project: Boolean
)
