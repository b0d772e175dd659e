package app.entrypoint

import app.cash.sqldelight.ColumnAdapter

/**
 * Holds one ColumnAdapter per column. Every adapter is typed Any to Any, so the compiler checks
 * nothing about the values each one converts. A wrongly paired adapter only fails at runtime,
 * where its column is read or written. Callers must supply all of them, since none has a default.
 */
class TableAdapters (
    val idAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val createdAtAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val typeAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val accountsAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val transaction_Adapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val accountAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val transferFromAccountAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val transferToAccountAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val categoryAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val creationTypeAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val currencyDataAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tagAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tag2Adapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tag3Adapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tag4Adapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tag5Adapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val categoriesAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val transactionsAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val hashAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val replaceAccountAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val replaceCategoryAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val categoryBudgetsAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tagBudgetsAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val oneTimeBudgetsAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val tagsAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val versionAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>,
    val replaceTagAdapter : ColumnAdapter<kotlin.Any, kotlin.Any>
)
