/*
 * Stores one operation made on a goal, which lives in the Budget table, as a Room row keyed by
 * both its own id and the goal id. The secondary constructor splits a CurrencyData into a price,
 * two embedded currency pairs and a reversed flag, and currencyData puts them back together. The
 * transaction field is ignored by Room, so it is never persisted and loaded rows leave it null.
 */
package su.fentelin.paymaster.model.goal

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import currency.CurrencyFormatter

/**
 * Because goalId cascades, deleting a Budget row deletes its operations, and changing its id
 * rewrites their goalId.
 */
@Entity(
    primaryKeys = ["id", "goalId"],
    foreignKeys = [
        ForeignKey(
            entity = Budget::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("goalId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
data class GoalOperation @JvmOverloads constructor(
    val id: String,
    val operationType: OperationType,
    @ColumnInfo(defaultValue = "0")
    val date: Long,
    val amount: BigDecimal,
    val price: String,
    @Embedded("goal_currency_")
    val goalCurrency: CurrencyPair?,
    @Embedded("operation_currency_")
    val operationCurrency: CurrencyPair?,
    @ColumnInfo(defaultValue = "0")
    val reversed: Boolean,

    val goalId: String,

    @Ignore val transaction: Transaction? = null
) {

    // Marked @Ignore so Room builds rows through the primary constructor; by default it takes a
    // random UUID and the current time.
    @Ignore
    constructor(
        id: String = UUID.randomUUID().toString(),
        operationType: OperationType,
        date: Long = Date().time,
        amount: BigDecimal,
        currencyData: CurrencyData,
        goalId: String
    ): this(
        id = id,
        operationType = operationType,
        date = date,
        amount = amount,
        price = currencyData.price,
        goalCurrency = currencyData.accountCurrency,
        operationCurrency = currencyData.transactionCurrency,
        reversed = currencyData.isReversed,
        goalId = goalId,
        transaction = null
    )

    // This is rebuilt from the stored columns on every read, so it returns the same data the
    // secondary constructor split up.
    val currencyData: CurrencyData
        get() = CurrencyData(
            price,
            goalCurrency,
            operationCurrency,
            reversed
        )

    // The symbol comes from the operation currency's quote code, and null is passed when that
    // currency is absent.
    val currencySymbol: String
        get() = CurrencyFormatter.symbolOf(operationCurrency?.quoteCode)

    enum class OperationType {
        EXECUTION, ADJUSMENT, ADJUSMENT_CURRENCY
    }

}
