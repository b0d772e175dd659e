/*
 * Room table row for one money movement on a fund, with its currency details flattened into
 * columns. The secondary constructor splits a CurrencyData into those columns and getCurrencyData
 * rebuilds it, so both must change together.
 */
package su.fentelin.paymaster.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import currency.CurrencyFormatter

/**
 * The key pairs id with fundId, and rows are deleted or re-keyed along with their parent Fund.
 */
@Entity(
        primaryKeys = ["id", "fundId"],
        foreignKeys = [ForeignKey(entity = Fund::class, parentColumns = ["id"], childColumns = ["fundId"],
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)],
)
/**
 * Room does not store transaction; the two prefixes keep the embedded CurrencyPair columns apart.
 */
data class FundOperation @JvmOverloads constructor(val id: String,
                         val operationType: OperationType,
                         @ColumnInfo(defaultValue = "0") val date: Long,
                         val amount: BigDecimal,
                         val price: String,
                         @Embedded("fund_currency_") val fundCurrency: CurrencyPair?,
                         @Embedded("operation_currency_") val operationCurrency: CurrencyPair?,
                         @ColumnInfo(defaultValue = "0") val reversed: Boolean,
                         val fundId: String,
                         @Ignore val transaction: Transaction? = null,
) {
    /**
     * Hidden from Room; id defaults to a random UUID and date to the current time in milliseconds.
     */
    @Ignore
    constructor(id: String = UUID.randomUUID().toString(),
                operationType: OperationType,
                date: Long = Date().time,
                amount: BigDecimal,
                currencyData: CurrencyData,
                fundId: String) : this(
            id = id,
            operationType = operationType,
            date = date,
            amount = amount,
            price = currencyData.price,
            fundCurrency = currencyData.accountCurrency,
            operationCurrency = currencyData.transactionCurrency,
            reversed = currencyData.isReversed,
            fundId = fundId,
    )

    fun getCurrencyData(): CurrencyData = CurrencyData(price, fundCurrency, operationCurrency, reversed)

    /**
     * With no operation currency, symbolOf receives null.
     */
    fun getCurrencySymbol(): String = CurrencyFormatter.symbolOf(operationCurrency?.quoteCode)


    enum class OperationType {
        REPLENISHMENT, ADJUSMENT, ADJUSMENT_CURRENCY, EXPENSE
    }
}
