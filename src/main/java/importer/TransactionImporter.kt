/*
 * Reads the rows of a workbook's first sheet on the disk executor and stores them as transactions.
 * store builds one unsaved Transaction per row through transaction and account, and hands them to
 * ImportPlanner with the stored accounts, categories, tags and currency pairs. It then writes the
 * plan inside one runInTransaction block. Any exception on the way makes the LiveData report
 * false.
 */
package importer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.TransactionsRepository
import app.category.AmountParser
import app.importer.HeaderValidator
import app.importer.ImportPlanner
import app.importer.RowParser
import app.importer.SheetReader
import app.res.AppExecutors
import java.util.UUID
import logging.Logger
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.export.ExportColumns
import tag.Tag2
import timezone.TimeZoneHolder

/**
 * Stores the transactions of a workbook's first sheet (laid out as the export writes it), with the
 * accounts, categories and tags they name that are not stored yet.
 */
class TransactionImporter(
    private val db: PaymasterDb,
    private val transactionsRepository: TransactionsRepository,
    private val appExecutors: AppExecutors,
) {
    private val sheetReader = SheetReader(RowParser(), HeaderValidator(ExportColumns.TRANSACTIONS))

    /** Imports on the disk executor; true once stored, false when the sheet can't be read. */
    fun importWorkbook(workbook: XSSFWorkbook): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        appExecutors.diskIO.execute {
            // postValue is used because this runs on the disk thread. A missing column, a type
            // name the enum lacks or an unparsable number throws inside store, and is logged and
            // posted as false.
            result.postValue(
                runCatching { store(workbook) }.onFailure { Logger.error("import failed", it) }.isSuccess
            )
        }
        // Returned at once, before the import has run; it holds no value until the job posts true
        // or false.
        return result
    }

    private fun store(workbook: XSSFWorkbook) {
        // Each row maps a column name to its cell text; only sheet 0 is read.
        val rows = sheetReader.readRows(workbook.getSheetAt(0))
        @Suppress("UNCHECKED_CAST")
        val plan = ImportPlanner(
            db.transactionDao().accounts,
            db.budgetDao().allCategories,
            db.chartStateDao().allEntities as List<Tag2>,
            db.currencyPairDao().allPairs,
        ).planImport(rows.map { Triple(transaction(it), null, null) })
        // The plan's accounts, categories and tags are written before any transaction is booked,
        // all in the same runInTransaction block.
        db.runInTransaction {
            db.transactionDao().insert(plan.accounts)
            db.fixedCurrencyPairDao().insertAll(plan.categories)
            db.chartStateDao().insertAllEntities(plan.tags)
            plan.transactions.forEach { transactionsRepository.book(it.first, null) }
        }
    }

    private fun transaction(row: Map<String, String>): Transaction {
        val type = TransactionType.valueOf(row.getValue(ExportColumns.TYPE))
        // Only INCOMES gives an income category; every other type files its new category as an
        // expense.
        val categoryType = if (type == TransactionType.INCOMES) CategoryType.INCOME else CategoryType.EXPENSE
        // The amount's sign comes from the type, not the cell: "-12.50" stays "-12.50" for
        // EXPENSES and becomes "12.50" for INCOMES. The date cell must hold a whole number.
        return Transaction.Builder(
            account(row[ExportColumns.ACCOUNT], row[ExportColumns.ACCOUNT_CURRENCY]),
            AmountParser.parse(row.getValue(ExportColumns.AMOUNT)).abs().let { if (type == TransactionType.EXPENSES) it.negate() else it }.toPlainString(),
            row.getValue(ExportColumns.DATE).toLong(),
        )
            .setType(type)
            .setTransferAccount(account(row[ExportColumns.TRANSFER_ACCOUNT], row[ExportColumns.TRANSFER_CURRENCY]))
            .setCategory(row[ExportColumns.CATEGORY]?.ifEmpty { null }?.let {
                // A new category gets a fixed green wallet icon; an empty cell leaves the
                // transaction without one.
                Category(Icon2(IconImage.IC_WALLET, AppColor.GREEN), it, categoryType, null)
            })
            .setTag(row[ExportColumns.TAG]?.ifEmpty { null }?.let {
                // Each row builds its own tag with a fresh random id, so two rows naming one tag
                // yield Tag2 objects with different ids.
                Tag2(UUID.randomUUID().toString(), it, Icon2(IconImage.IC_1, AppColor.BLUE), 0, SeparatorListItemType.ENTITY)
            })
            .setComment(row[ExportColumns.COMMENT])
            .setCurrencyData(CurrencyData(row[ExportColumns.CURRENCY]))
            .setTimezone(TimeZoneHolder.currentTimeZone())
            .build()
    }

    /**
     * Null for a missing or empty title; otherwise a new account with balance "0" and the given
     * currency code, which may be null.
     */
    private fun account(title: String?, currencyCode: String?): Account? =
        title?.ifEmpty { null }?.let { Account(Icon2(IconImage.IC_BANK_CARD_1, AppColor.BLUE), it, "0", currencyCode) }
}
