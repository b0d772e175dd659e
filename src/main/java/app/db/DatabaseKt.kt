package app.db

import app.asyncvalue.SqlDriver
import app.entrypoint.EntryPointAdapter
import app.entrypoint.EntryPointQueries
import app.entrypoint.PeriodAdapterHolder
import app.entrypoint.TableAdapters
import app.resources2.AppDatabase

/**
 * Makes new adapter instances on each call but reuses the given driver, so the stored data is
 * shared across calls.
 */
fun createDatabase(driver: SqlDriver): AppDatabase {
    // Each adapter fixes how its column is written. Swapping one for another type changes the
    // stored text, and existing rows may then fail to decode. The three transfer columns share the
    // Account format, and the five tag columns share the Tag format.
    return AppDatabase(
        driver = driver,
        entry_pointAdapter = EntryPointAdapter(AppExecutors),
        tablesAdapters = TableAdapters(
            idAdapter = LongColumnAdapter,
            sequence_numberAdapter = LongColumnAdapter,
            packAdapter = PackTypeConverter(),
            accountsAdapter = AccountListConverter(),
            transactionsAdapter = TransactionConverter(),
            transferAdapter = AccountConverter(),
            transferFromAccountAdapter = AccountConverter(),
            transferToAccountAdapter = AccountConverter(),
            categoryAdapter = CategoryConverter(),
            executorsAdapter = AppExecutors,
            currencyAdapter = CurrencyDataConverter(),
            tagAdapter = TagConverter(),
            tagsAdapter = TagConverter(),
            tag1Adapter = TagConverter(),
            tag2Adapter = TagConverter(),
            tag3Adapter = TagConverter(),
            categoryListAdapter = CategoryListConverter(),
            changesTokenAdapter = SyncTransactionsListConverter(),
            endsAdapter = PeriodHashListConverter(),
            replaceAccountAdapter = ReplaceAccountConverter(),
            replaceCategoryAdapter = ReplaceCategoryConverter(),
            categoryBudgetsAdapter = CategoryBudgetListConverter(),
            tagBudgetsAdapter = TagBudgetListConverter(),
            budgetAdapter = CategoryBudgetListConverter(),
            tagsListAdapter = TagListConverter(),
            archAdapter = AppExecutors,
            replaceTagAdapter = ReplaceTagConverter()
        ),
        entry_pointQueriesAdapter = EntryPointQueries(AppExecutors, LongColumnAdapter),
        periodAdapterHolderAdapter = PeriodAdapterHolder(
            type = PeriodConverter()
        )
    )
}
