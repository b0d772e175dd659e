/*
 * Builds the AppDatabase on a given driver and attaches one column adapter per typed column. Enum
 * columns are stored by constant name, entity columns and lists as JSON text through the
 * converters in this package, and numeric columns through the Int and Long adapters. SystemSchema
 * calls this during create and migrate as well, so the same wiring serves both setup and normal
 * use.
 */
package app.db

import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.entrypoint.EntryPointAdapter
import app.entrypoint.PeriodAdapterHolder
import app.entrypoint.TableAdapters
import app.resources2.AppDatabase

/**
 * Builds new adapter instances on each call; none of them hold state, so several databases built
 * from this are interchangeable.
 */
fun createDatabase(driver: SqlDriver): AppDatabase {
    return AppDatabase(
        driver = driver,
        entry_pointAdapter = EntryPointAdapter(IntColumnAdapter),
        tablesAdapters = TableAdapters(
            idAdapter = LongColumnAdapter,
            createdAtAdapter = LongColumnAdapter,
            typeAdapter = PackTypeConverter(),
            accountsAdapter = AccountListConverter(),
            transaction_Adapter = TransactionConverter(),
            accountAdapter = AccountConverter(),
            transferFromAccountAdapter = AccountConverter(),
            transferToAccountAdapter = AccountConverter(),
            categoryAdapter = CategoryConverter(),
            creationTypeAdapter = IntColumnAdapter,
            currencyDataAdapter = CurrencyDataConverter(),
            tagAdapter = TagConverter(),
            tag2Adapter = TagConverter(),
            tag3Adapter = TagConverter(),
            tag4Adapter = TagConverter(),
            tag5Adapter = TagConverter(),
            categoriesAdapter = CategoryListConverter(),
            transactionsAdapter = SyncTransactionsListConverter(),
            hashAdapter = PeriodHashListConverter(),
            replaceAccountAdapter = ReplaceAccountConverter(),
            replaceCategoryAdapter = ReplaceCategoryConverter(),
            categoryBudgetsAdapter = CategoryBudgetListConverter(),
            tagBudgetsAdapter = TagBudgetListConverter(),
            oneTimeBudgetsAdapter = CategoryBudgetListConverter(),
            tagsAdapter = TagListConverter(),
            versionAdapter = IntColumnAdapter,
            replaceTagAdapter = ReplaceTagConverter()
        ),
        periodAdapterHolderAdapter = PeriodAdapterHolder(
            type = PeriodConverter()
        )
    )
}
