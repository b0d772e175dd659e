/*
 * Builds a two-sheet workbook for export: one sheet of a period's transactions and one of the
 * accounts. getTransactionsForPeriod reads on the disk executor and posts the workbook to a
 * LiveData, so callers observe the result instead of receiving it. The row helpers turn each
 * transaction or account into an array of cells, and the cell order has to line up with the
 * ExportColumns header lists.
 */
package app.export

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.budget.viewmodel.TransactionsRepository
import app.category.AmountParser
import app.res.AppExecutors
import app.resources.StringProvider
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.ss.usermodel.Workbook
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.export.CellData
import su.fentelin.paymaster.model.export.CellType
import su.fentelin.paymaster.model.export.ExportColumns
import su.fentelin.paymaster.model.export.ExportData

/** The stored transactions of a period and the accounts, as a workbook to export. */
class TransactionExportRepository(
    private val db: PaymasterDb,
    private val transactionsRepository: TransactionsRepository,
    private val appExecutors: AppExecutors,
    private val strings: StringProvider,
) {
    /**
     * Read on the disk executor: a sheet of the period's transactions that the export's filter
     * lets through (newest first), and one of the accounts.
     */
    fun getTransactionsForPeriod(period: TransactionPeriod): LiveData<Workbook> {
        val result = MutableLiveData<Workbook>()
        appExecutors.diskIO.execute {
            // runBlocking on this disk thread takes only the flow's first emission, so later
            // changes to the transactions do not rebuild the workbook.
            val transactions = runBlocking {
                transactionsRepository.queryTransactions("", period.startTime, period.endTime, AccountFilterType.EXPORT, null, Int.MAX_VALUE).first()
            }.map { it.transaction }
            // Each sheet is a header row followed by one row per item.
            val data = ExportData(
                listOf(header(ExportColumns.TRANSACTIONS)) + transactions.map { row(it) },
                listOf(header(ExportColumns.ACCOUNTS)) + db.transactionDao().accounts.map { row(it) },
            )
            // postValue is used because this runs off the main thread.
            result.postValue(data.workbook(strings))
        }
        return result
    }

    private fun header(titles: List<String>): Array<CellData?> = titles.map { text(it) }.toTypedArray()

    /**
     * Builds eleven cells in the order of ExportColumns.TRANSACTIONS. A missing currency, account,
     * transfer account, category, tag or comment leaves a null cell, so the later columns stay in
     * place.
     */
    private fun row(transaction: Transaction): Array<CellData?> = arrayOf(
        CellData(CellType.DATE, date = Date(transaction.date)),
        text(transaction.type.name),
        CellData(CellType.NUMBER, number = transaction.bigDecimalAmount.toDouble()),
        text(transaction.currencyData?.quoteCode),
        text(transaction.account?.title),
        text(transaction.account?.currencyCode),
        text(transaction.transferAccount?.title),
        text(transaction.transferAccount?.currencyCode),
        text(transaction.category?.title),
        text(transaction.tag?.title),
        text(transaction.comment),
    )

    /**
     * AmountParser turns the stored balance string into a number cell.
     */
    private fun row(account: Account): Array<CellData?> = arrayOf(
        text(account.title),
        text(account.currencyCode),
        CellData(CellType.NUMBER, number = AmountParser.parse(account.balance).toDouble()),
    )

    /**
     * A null value gives a null cell, not an empty text cell.
     */
    private fun text(value: String?): CellData? = value?.let { CellData(CellType.TEXT, text = it) }
}
