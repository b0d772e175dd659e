/*
 * Works out a transaction's amount in its account's currency, its transfer account and its
 * transfer amount, each computed once on first access. The account comes from the database by id
 * at construction, falling back to the account embedded in the transaction. Resolving the transfer
 * account can replace currentTransaction with a copy that carries a transfer currency pair, which
 * the transfer amount then reads.
 */
package app.transaction

import app.budget.viewmodel.CurrencyConverter
import app.category.AmountParser
import app.category.BlankChecker
import app.category.DateUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import java.math.BigDecimal

class TransactionAmountResolver(
    private val db: PaymasterDb,
    private val transaction: Transaction?
) : KoinComponent {

    /**
     * The converter is injected lazily, so it is only fetched when resolveAmount needs its general
     * conversion case.
     */
    private val converterLazy: Lazy<CurrencyConverter> = inject()

    private var account: Account? = null
    /**
     * Starts as the constructor's transaction; only resolveTransferAccount replaces it, and the
     * transaction field itself is never changed.
     */
    private var currentTransaction: Transaction? = transaction

    private val amountLazy: Lazy<BigDecimal?> = lazy { resolveAmount() }
    private val convertedAmountLazy: Lazy<BigDecimal?> = lazy { resolveTransferAmount() }
    private val transferAccountLazy: Lazy<Account?> = lazy { resolveTransferAccount() }

    init {
        val loaded = transaction?.account?.id?.let { db.transactionDao().findById(it) }
        account = loaded ?: transaction?.account
    }

    /**
     * Returns null without a transaction and the raw amount without currency data.
     */
    private fun resolveAmount(): BigDecimal? {
        val t = transaction ?: return transaction?.bigDecimalAmount
        val currencyData = t.currencyData ?: return transaction?.bigDecimalAmount
        val txCurrency = currencyData.transactionCurrency.quoteCode
        val accCurrency = account?.currencyCode
        return when {
            txCurrency == accCurrency -> t.bigDecimalAmount
            accCurrency == currencyData.accountCurrency.quoteCode -> {
                // For a reversed pair the parsed price is the rate, so an amount of 100 with a
                // price parsing to 4 gives 400; otherwise the rate comes from DateUtils.reciprocal
                // with "1" and the price.
                val rate = if (currencyData.isReversed) {
                    AmountParser.parse(currencyData.price)
                } else {
                    DateUtils.reciprocal("1", currencyData.price)
                }
                t.bigDecimalAmount.multiply(rate)
            }
            else -> resolveConverter().convert(
                t.bigDecimalAmount,
                currencyData.transactionCurrency.quoteCode,
                account?.currencyCode
            )
        }
    }

    /**
     * Returns null for a missing or non-transfer transaction; the stored copy of the transfer
     * account wins over the embedded one.
     */
    private fun resolveTransferAccount(): Account? {
        val t = transaction ?: return null
        if (!t.isTransfer) return null

        var transfer = currentTransaction?.transferAccount?.id
            ?.let { db.transactionDao().findById(it) }
        if (transfer == null) {
            transfer = currentTransaction?.transferAccount
        }
        if (transfer != null) {
            val fromCode = currentTransaction?.currencyCode
            val toCode = transfer.currencyCode
            val pairs = db.currencyPairDao().getPairsByQuote(fromCode, toCode)
            val tx = currentTransaction ?: return transfer
            // Without a stored pair, build one and prefer a fixed rate when available
            if (tx.transferCurrencyPair == null) {
                var pair = CurrencyPair.fromList(pairs, fromCode, toCode)
                // The fixed-rate key is the base code followed by the quote code, and a found
                // fixed pair replaces only the price.
                val fixed = db.currencyPairDao().getFixedPair(pair.baseCode + pair.quoteCode)
                if (fixed != null) {
                    pair = CurrencyPair(pair.baseCode, pair.quoteCode, fixed.price)
                }
                currentTransaction = Transaction.Builder(currentTransaction!!)
                    .setTransferCurrencyPair(pair)
                    .build()
            }
        }
        return transfer
    }

    private fun resolveTransferAmount(): BigDecimal? {
        val t = transaction ?: return null
        if (!t.isTransfer) return null

        val converted = currentTransaction?.bigDecimalAmount
        // Calling getTransferAccount first makes sure any currency pair has been set on
        // currentTransaction before it is read.
        if (getTransferAccount() != null) {
            val pairCode = currentTransaction?.transferCurrencyPair?.quoteCode
            val txCode = currentTransaction?.currencyData?.transactionCurrency?.quoteCode
            // When the pair's quote code does not match the transaction currency, the amount is
            // multiplied by the pair price, so 50 at a price of 2 gives 100; otherwise the amount
            // stays unchanged.
            if (!BlankChecker.matches(pairCode, txCode)) {
                return converted?.multiply(
                    AmountParser.parse(currentTransaction?.transferCurrencyPair?.price)
                )
            }
        }
        return converted
    }

    /**
     * The account is fixed at construction, while the lazy getters cache their first result, so
     * later changes to the database do not affect them.
     */
    fun getAccount(): Account? = account

    fun getResolvedAmount(): BigDecimal? = amountLazy.value

    fun getTransferAccount(): Account? = transferAccountLazy.value

    fun getConvertedAmount(): BigDecimal? = convertedAmountLazy.value

    private fun resolveConverter(): CurrencyConverter = converterLazy.value
}
