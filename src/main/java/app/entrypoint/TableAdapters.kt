package app.entrypoint

import app.cash.sqldelight.ColumnAdapter
import ksa.paymaster.shared.entity.Account
import ksa.paymaster.shared.entity.Category
import ksa.paymaster.shared.entity.CategoryBudget
import ksa.paymaster.shared.entity.CurrencyData
import ksa.paymaster.shared.entity.PeriodHash
import ksa.paymaster.shared.entity.ReplaceAccount
import ksa.paymaster.shared.entity.ReplaceCategory
import ksa.paymaster.shared.entity.ReplaceTag
import ksa.paymaster.shared.entity.SyncTransactions
import ksa.paymaster.shared.entity.Tag
import ksa.paymaster.shared.entity.TagBudget
import ksa.paymaster.shared.entity.Transaction
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * Holds one ColumnAdapter per column of the Pack table. Callers must supply all of them, since none
 * has a default.
 */
class TableAdapters (
    val idAdapter : ColumnAdapter<Long, Long>,
    val createdAtAdapter : ColumnAdapter<Long, Long>,
    val typeAdapter : ColumnAdapter<PackTaskType, String>,
    val accountsAdapter : ColumnAdapter<List<Account>, String>,
    val transaction_Adapter : ColumnAdapter<Transaction, String>,
    val accountAdapter : ColumnAdapter<Account, String>,
    val transferFromAccountAdapter : ColumnAdapter<Account, String>,
    val transferToAccountAdapter : ColumnAdapter<Account, String>,
    val categoryAdapter : ColumnAdapter<Category, String>,
    val creationTypeAdapter : ColumnAdapter<Int, Long>,
    val currencyDataAdapter : ColumnAdapter<CurrencyData, String>,
    val tagAdapter : ColumnAdapter<Tag, String>,
    val tag2Adapter : ColumnAdapter<Tag, String>,
    val tag3Adapter : ColumnAdapter<Tag, String>,
    val tag4Adapter : ColumnAdapter<Tag, String>,
    val tag5Adapter : ColumnAdapter<Tag, String>,
    val categoriesAdapter : ColumnAdapter<List<Category>, String>,
    val transactionsAdapter : ColumnAdapter<List<SyncTransactions>, String>,
    val hashAdapter : ColumnAdapter<List<PeriodHash>, String>,
    val replaceAccountAdapter : ColumnAdapter<ReplaceAccount, String>,
    val replaceCategoryAdapter : ColumnAdapter<ReplaceCategory, String>,
    val categoryBudgetsAdapter : ColumnAdapter<List<CategoryBudget>, String>,
    val tagBudgetsAdapter : ColumnAdapter<List<TagBudget>, String>,
    val oneTimeBudgetsAdapter : ColumnAdapter<List<CategoryBudget>, String>,
    val tagsAdapter : ColumnAdapter<List<Tag>, String>,
    val versionAdapter : ColumnAdapter<Int, Long>,
    val replaceTagAdapter : ColumnAdapter<ReplaceTag, String>
)
