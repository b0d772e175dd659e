/*
 * Saves each incoming transaction and, for a categorized expense, records an expense operation
 * against every fund linked to that category on the transaction's date. Each operation gets the
 * parsed amount and currency data looked up from the fund's currency code and the transaction's
 * quote code. As a TransactionDecorator link, the wrapped decorator runs after this one via
 * processChain.
 */
package app.ledger

import app.category.AmountParser
import app.dao.CurrencyPairDao
import app.dao.FundDao
import app.dao.TransactionSmsDao
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType

class FundOperationRecorder(
    private val transactionDao: TransactionSmsDao,
    private val fundDao: FundDao,
    private val currencyDao: CurrencyPairDao,
    transactionInsertDecorator: TransactionDecorator
) : TransactionDecorator(transactionInsertDecorator) {

    override fun process(transaction: Transaction): Transaction {
        // The insert happens before the category and type checks, so uncategorized and non-expense
        // transactions are still stored.
        transactionDao.insertTransaction(transaction)
        transaction.category?.let { category ->
            if (transaction.type == TransactionType.EXPENSES) {
                fundDao.getFundsByCategory(transaction.date, category.contentId).forEach { fund ->
                    val currencyData = currencyDao.getCurrencyData(
                        fund.currencyCode,
                        transaction.currencyData?.transactionCurrency?.quoteCode
                    )
                    fundDao.insertOperation(
                        FundOperation(
                            transaction.id,
                            FundOperation.OperationType.EXPENSE,
                            transaction.date,
                            AmountParser.parse(transaction.amount),
                            currencyData,
                            fund.id
                        )
                    )
                }
            }
        }
        return transaction
    }
}
