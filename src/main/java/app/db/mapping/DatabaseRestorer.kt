/*
 * Rebuilds the app's stored data from a backup SQLite file. The restore entry point opens the
 * backup database, and a single transaction on the main database clears each target table and
 * refills it. Rows are pulled with raw queries through one generic cursor loop, and a per-table
 * reader method turns each row into a model object. Readers share small helpers for embedded
 * accounts, categories, tags, currency pairs and transactions, which find their columns through a
 * name prefix. Any row a reader cannot map becomes null and is dropped, so a restore keeps every
 * readable row and loses the rest without stopping.
 */
package app.db.mapping

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.backup.BackupRestorer
import storage.ExternalStorage
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.category.AmountParser
import app.category.DateUtils
import CurrencyTypes.FractionType
import app.dao.TypeConverters2
import logging.Logger
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.Money
import com.google.gson.Gson
import java.io.File
import java.util.Date
import java.util.LinkedList
import kotlinx.datetime.Instant
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.ChangeLogType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyDirection
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.FixedCurrencyPair
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.FundMember
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.FundReplenishmentTemplate
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.PrefType
import su.fentelin.paymaster.model.Preference
import su.fentelin.paymaster.model.PrefsHolder
import su.fentelin.paymaster.model.RecognizedAccount
import su.fentelin.paymaster.model.RecognizedPurpose
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.ReplenishmentTemplateFund
import su.fentelin.paymaster.model.SyncAccount
import su.fentelin.paymaster.model.TrackedCurrencyPairModel
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionCreateType
import su.fentelin.paymaster.model.UnbalanceAccount
import su.fentelin.paymaster.model.budget.SyncBudget
import su.fentelin.paymaster.model.colors.ColorModel
import su.fentelin.paymaster.model.currency.CurrencyFraction
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.model.family.SelfProfile
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal
import su.fentelin.paymaster.model.goal.ExecutionTemplateTransaction
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate
import su.fentelin.paymaster.model.goal.GoalOperation
import su.fentelin.paymaster.model.period.NestedTag
import su.fentelin.paymaster.model.separator.SeparatorInfo
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import tag.Tag2

/**
 * Implements BackupRestorer by copying every table of a backup database into the DAOs of
 * paymaster. The gson instance is only used to turn the JSON stored in transaction templates back
 * into Transaction objects, and systemDb is only handed through to the account insert.
 */
class DatabaseRestorer(
    private val paymaster: PaymasterDb,
    private val systemDb: SystemDb,
    private val gson: Gson
) : BackupRestorer {

    /**
     * Reads every row of one table. The table name is placed straight into the SQL text rather
     * than bound as an argument, so callers pass only fixed table names.
     */
    private fun <T : Any> queryAll(database: SQLiteDatabase, tableName: String, mapper: (Cursor) -> T?): List<T> =
        queryList(database, "SELECT * FROM $tableName", null, mapper)

    /**
     * Runs sql with the given bind args and maps each row in cursor order. The mapper must not
     * move the cursor, because this loop advances it after each call. Errors from rawQuery itself,
     * such as a table the backup lacks, are not caught here and propagate to the caller.
     */
    private fun <T : Any> queryList(
        database: SQLiteDatabase,
        sql: String,
        args: Array<String>?,
        mapper: (Cursor) -> T?
    ): List<T> {
        // A LinkedList keeps insertion order cheaply, and the DAOs receive rows in the order the
        // query returned them.
        val result = LinkedList<T>()
        // use closes the cursor even if the mapper or the loop throws, so no cursor is left open
        // when a restore aborts.
        database.rawQuery(sql, args).use { cursor ->
            if (cursor.moveToFirst()) {
                // moveToFirst returns false on an empty result, so an empty table gives an empty
                // list and the DAO insert receives nothing.
                while (!cursor.isAfterLast) {
                    // Rows that cannot be mapped are skipped
                    mapper(cursor)?.let { result.add(it) }
                    // Advancing after the mapper means each row is seen exactly once; moving past
                    // the last row sets isAfterLast and ends the loop.
                    cursor.moveToNext()
                }
            }
        }
        return result
    }

    /**
     * Each table is emptied and then refilled from the backup, one pair of calls per table.
     * Because restore runs this inside paymaster.runInTransaction, an exception from any query or
     * DAO call leaves this method part way through, so a new table added here should follow the
     * same delete-then-insert pattern.
     */
    private fun restoreAllTables(database: SQLiteDatabase) {
        // Accounts go first, and the insert also receives systemDb alongside the mapped list.
        paymaster.transactionDao().deleteAllAccounts()
        paymaster.transactionDao().insertAccounts(queryAll(database, "account", ::readAccount), systemDb)
        paymaster.accountDao().deleteAllBudgets()
        paymaster.accountDao().insertBudgets(queryAll(database, "Budget", ::readBudget))
        paymaster.fixedCurrencyPairDao().deleteAll()
        paymaster.fixedCurrencyPairDao().insertAll(queryAll(database, "Category", ::readCategory))
        paymaster.nestedCategoryDao().deleteAll()
        paymaster.nestedCategoryDao().insert(queryAll(database, "ColorModel", ::readColorModel))
        paymaster.currencyPairDao().deleteAllFractions()
        paymaster.currencyPairDao().insertFractions(queryAll(database, "CurrencyFraction", ::readCurrencyFraction))
        paymaster.unbalanceAccountDao().deleteAllCurrencyInfos()
        paymaster.unbalanceAccountDao().insertCurrencyInfos(queryAll(database, "CurrencyInfo", ::readCurrencyInfo))
        paymaster.unbalanceAccountDao().deleteAllCurrencyPairs()
        paymaster.unbalanceAccountDao().insertCurrencyPairs(queryAll(database, "CurrencyPair", ::readCurrencyPair))
        paymaster.recognizedAccountDao().deleteAllMembers()
        paymaster.recognizedAccountDao().insertMembers(queryAll(database, "Member", ::readMember))
        paymaster.accountDao().deleteAllNestedCategories()
        paymaster.accountDao().insertNestedCategories(queryAll(database, "NestedCategory", ::readNestedCategory))
        paymaster.chartStateDao().clearAll()
        paymaster.chartStateDao().insertAllEntities(queryAll(database, "Tag", ::readTag))
        paymaster.accountDao().deleteAllNestedTags()
        paymaster.accountDao().insertNestedTags(queryAll(database, "NestedTag", ::readNestedTag))
        paymaster.recognizedAccountDao().deleteAllSelfProfiles()
        paymaster.recognizedAccountDao().replaceSelfProfiles(queryAll(database, "SelfProfile", ::readSelfProfile))
        paymaster.memberDao().deleteAllTransactions()
        // Only transactions with an account are restored: IFNULL turns a NULL account_id into an
        // empty string, so both NULL and '' are filtered out, while a row with account_id 'a1'
        // passes.
        paymaster.memberDao().insertTransactionsList(queryList(database, "SELECT * FROM TransactionTable WHERE IFNULL(account_id, '') <> ''", null, ::readTransaction))
        paymaster.memberDao().deleteAllPeriodicTransactions()
        // Periodic transactions are inserted one at a time through insertPeriodicTransactionId
        // rather than as a single list.
        queryAll(database, "PeriodicTransaction", ::readPeriodicTransaction).forEach { paymaster.memberDao().insertPeriodicTransactionId(it) }
        paymaster.transactionDao().deleteAllSyncAccounts()
        paymaster.transactionDao().insertSyncAccounts(queryAll(database, "sync_account", ::readSyncAccount))
        paymaster.accountDao().deleteAllSyncBudgets()
        paymaster.accountDao().insertSyncBudgets(queryAll(database, "sync_budget", ::readSyncBudget))
        paymaster.transactionDao().deleteAllUnbalanceAccounts()
        paymaster.transactionDao().insertUnbalanceAccounts(queryAll(database, "unbalance_account", ::readUnbalanceAccount))
        paymaster.currencyPairDao().deleteAllFixed()
        paymaster.currencyPairDao().insertFixedList(queryAll(database, "fixed_currency_pair", ::readFixedCurrencyPair))
        paymaster.currencyPairDao().deleteAllTracked()
        paymaster.currencyPairDao().insertTrackedList(queryAll(database, "TrackedCurrencyPairModel", ::readTrackedCurrencyPair))
        paymaster.currencyPairDao().deleteAllDirections()
        paymaster.currencyPairDao().insertDirectionList(queryAll(database, "currency_direction", ::readCurrencyDirection))
        paymaster.transactionDao().deleteAllRecognizedAccounts()
        paymaster.transactionDao().insertRecognizedAccounts(queryAll(database, "RecognizedAccount", ::readRecognizedAccount))
        paymaster.transactionDao().deleteAllRecognizedPurposes()
        paymaster.transactionDao().insertRecognizedPurposes(queryAll(database, "RecognizedPurpose", ::readRecognizedPurpose))
        paymaster.memberDao().deleteAllSmsTips()
        // SMS tips are likewise inserted row by row after the table is cleared.
        queryAll(database, "RecognizedSmsTips", ::readRecognizedSmsTips).forEach { paymaster.memberDao().insertSmsTips(it) }
        // The fund tables and their relation tables are cleared together before any fund data is
        // inserted again.
        paymaster.prefsDao().deleteAll()
        paymaster.prefsDao().deleteAllFundRelations()
        // Funds and replenishment templates are inserted before fund_member,
        // replenishment_template_fund and FundOperation, whose rows carry fundId and templateId
        // values pointing at them.
        paymaster.prefsDao().insert(queryList(database, "SELECT * FROM Fund", null, ::readFund))
        paymaster.prefsDao().insertReplenishmentTemplates(queryAll(database, "FundReplenishmentTemplate", ::readFundReplenishmentTemplate))
        paymaster.prefsDao().insertFundMembers(queryAll(database, "fund_member", ::readFundMember))
        paymaster.prefsDao().insertTemplateFunds(queryAll(database, "replenishment_template_fund", ::readReplenishmentTemplateFund))
        paymaster.prefsDao().insertOperations(queryAll(database, "FundOperation", ::readFundOperation))
        // Goal data is cleared with one call, then templates are inserted before the goal and
        // transaction link rows that name a templateId, and goal operations follow.
        paymaster.recognizedPurposeDao().deleteAllGoalData()
        paymaster.recognizedPurposeDao().insertExecutionTemplates(queryAll(database, "GoalExecutionTemplate", ::readGoalExecutionTemplate))
        paymaster.recognizedPurposeDao().insertExecutionTemplateGoals(queryAll(database, "execution_template_goal", ::readExecutionTemplateGoal))
        paymaster.recognizedPurposeDao().insertExecutionTemplateTransactions(queryAll(database, "execution_template_transaction", ::readExecutionTemplateTransaction))
        paymaster.recognizedPurposeDao().insertGoalOperations(queryAll(database, "GoalOperation", ::readGoalOperation))
        paymaster.nestedTagDao().deleteAll()
        paymaster.nestedTagDao().insert(queryAll(database, "ChangeLogItem", ::readChangeLogItem))
        paymaster.messageSenderDao().deleteAllPrefs()
        paymaster.messageSenderDao().insertPrefs(queryAll(database, "PrefsHolder", ::readPrefsHolder))
        paymaster.transactionTemplateDao().deleteAll()
        paymaster.transactionTemplateDao().insert(queryAll(database, "TransactionTemplate", ::readTransactionTemplate))
    }

    // Replaces every table with the rows of the backup database found in [file]
    override fun restore(file: File, context: Context) {
        // Logs the backup location before opening it, so the path shows up in logs even if opening
        // fails.
        Logger.debug("restore: ${file.absolutePath}")
        // The backup database lives inside the given directory under the file name
        // ExternalStorage.databaseFileName(), and is opened through BackupDatabaseHelper for
        // reading only.
        val database = BackupDatabaseHelper(context, File(file, ExternalStorage.databaseFileName())).readableDatabase
        // use closes the backup database after the transaction block returns or throws; all table
        // replacement runs inside one runInTransaction call on paymaster.
        database.use { paymaster.runInTransaction(Runnable { restoreAllTables(it) }) }
    }

    /**
     * Maps a transaction row, or a transaction embedded in another table when prefix is set, so
     * "transaction_" reads transaction_id, transaction_amount and so on. Required columns go
     * through getColumnIndexOrThrow, so a missing column throws and the whole transaction becomes
     * null.
     */
    private fun readTransaction(cursor: Cursor, prefix: String = ""): Transaction? =
        try {
            // The builder needs id, account, amount and date up front; the account comes from
            // columns such as account_id, and if those cannot be read the builder receives a null
            // account.
            Transaction.Builder(
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "id")),
                readAccountSimple(cursor, "${prefix}account_"),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "amount")),
                cursor.getLong(cursor.getColumnIndexOrThrow(prefix + "date"))
            )
                .setMemberId(cursor.getColumnIndexOrThrow(prefix + "member_id").let { if (cursor.isNull(it)) null else cursor.getString(it) })
                .setReceiverId(cursor.getColumnIndexOrThrow(prefix + "receiver_id").let { if (cursor.isNull(it)) null else cursor.getString(it) })
                .setTimezone(cursor.getColumnIndexOrThrow(prefix + "timezone").let { if (cursor.isNull(it)) null else cursor.getString(it) })
                .setStrDate(cursor.getColumnIndexOrThrow(prefix + "str_date").let { if (cursor.isNull(it)) null else cursor.getString(it) })
                .setSourceText(cursor.getColumnIndexOrThrow(prefix + "source_text").let { if (cursor.isNull(it)) null else cursor.getString(it) })
                .setTransferCurrencyPair(readCurrencyPair(cursor, "${prefix}transfer_currency_"))
                .setCurrencyData(
                    CurrencyData(
                        cursor.getString(cursor.getColumnIndexOrThrow(prefix + "price")),
                        readCurrencyPair(cursor, "${prefix}account_currency_"),
                        readCurrencyPair(cursor, "${prefix}transaction_currency_"),
                        cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "reversed")) == 1
                    )
                )
                .setTransactionSeparator(null)
                .setTransferAccount(readAccountSimple(cursor, "${prefix}transfer_"))
                .setTag(readTag(cursor, "${prefix}tag_"))
                .setTag2(readTag(cursor, "${prefix}tag2_"))
                .setTag3(readTag(cursor, "${prefix}tag3_"))
                .setTag4(readTag(cursor, "${prefix}tag4_"))
                .setTag5(readTag(cursor, "${prefix}tag5_"))
                .setComment(cursor.getColumnIndexOrThrow(prefix + "comment").let { if (cursor.isNull(it)) null else cursor.getString(it) })
                .setType(TypeConverters2.transactionTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "type"))))
                .setProject(cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "project")) == 1)
                .setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(prefix + "createdAt")))
                .setEditedAt(cursor.getLong(cursor.getColumnIndexOrThrow(prefix + "editedAt")))
                .setExceededBudget(cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "exceeded_budget")) == 1)
                .setTransactionCreateType(
                    TransactionCreateType(
                        cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "create_type_periodic")) == 1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "create_type_sms")) == 1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "create_type_voice")) == 1,
                        cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "create_type_googlePay")) == 1
                    )
                )
                .setCategory(readCategory(cursor, "${prefix}category_"))
                .setImageTitle(
                    // The image title column is only read for unprefixed transaction rows
                    if (prefix.isBlank()) {
                        // For the top-level TransactionTable row the image_title column must
                        // exist, since getColumnIndexOrThrow throws otherwise; a NULL value simply
                        // gives a null title.
                        cursor.getColumnIndexOrThrow("image_title").let { if (cursor.isNull(it)) null else cursor.getString(it) }
                    } else {
                        null
                    }
                )
                .build()
        } catch (e: Exception) {
            // Failures are not logged here, unlike readAccount, so dropped transactions leave no
            // trace in the log.
            null
        }

    /**
     * Maps a full account row. Optional columns added to the schema over time are read with null
     * checks and given defaults, so older backups still restore. Any other failure, such as an
     * IconImage name that is not in the enum, is logged and the row is dropped.
     */
    private fun readAccount(cursor: Cursor, prefix: String = ""): Account? =
        try {
            Account(
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "id")),
                Icon2(
                    image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "image"))),
                    color = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "color"))
                ),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "title")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "balance")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "currencyCode")),
                cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "orderIndex")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "member_id")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "overdraft")),
                TypeConverters2.stringToAccountType(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "account_type"))),
                (cursor.getColumnIndexOrThrow(prefix + "show_balance_in_default_currency").let {
                        // A NULL flag falls back to 0 and so reads as false; only a stored 1 reads
                        // as true.
                        if (cursor.isNull(it)) null else cursor.getInt(it)
                    } ?: 0) == 1,
                cursor.getColumnIndexOrThrow(prefix + "image_title").let {
                    if (cursor.isNull(it)) null else cursor.getString(it)
                },
                Money(
                    cursor.getColumnIndexOrThrow(prefix + "initial_balance").let {
                        // A missing initial balance is built as a string from the account's own
                        // currency code, so an account in "EUR" gets "EUR 0.0".
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    } ?: "${cursor.getString(cursor.getColumnIndexOrThrow(prefix + "currencyCode"))} 0.0"
                ),
                Instant.fromEpochMilliseconds(
                    cursor.getColumnIndexOrThrow(prefix + "initial_balance_date").let {
                        // A NULL date falls back to 0 milliseconds, which is the Unix epoch start.
                        if (cursor.isNull(it)) null else cursor.getLong(it)
                    } ?: 0L
                ),
                Money(
                    cursor.getColumnIndexOrThrow(prefix + "current_balance").let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    } ?: "${cursor.getString(cursor.getColumnIndexOrThrow(prefix + "currencyCode"))} 0.0"
                ),
                cursor.getColumnIndexOrThrow(prefix + "comment").let {
                    if (cursor.isNull(it)) null else cursor.getString(it)
                }
            )
        } catch (e: Exception) {
            // Account failures are logged, which also happens when an account embedded in another
            // row cannot be read.
            Logger.error(e)
            null
        }

    /**
     * Reads only the core account columns under a prefix, for accounts embedded in transaction
     * rows. Fields that such rows do not carry are fixed to defaults: no default-currency display,
     * no image title, zero balances in USD at epoch 0 and no comment.
     */
    private fun readAccountSimple(cursor: Cursor, prefix: String): Account? =
        try {
            Account(
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "id")),
                Icon2(
                    image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "image"))),
                    color = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "color"))
                ),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "title")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "balance")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "currencyCode")),
                cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "orderIndex")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "member_id")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "overdraft")),
                TypeConverters2.stringToAccountType(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "account_type"))),
                false,
                null,
                Money(0.00, "USD"),
                Instant.fromEpochMilliseconds(0L),
                Money(0.00, "USD"),
                null
            )
        } catch (e: Exception) {
            Logger.error(e)
            null
        }

    /**
     * Maps a category nesting row; the child category is read from columns prefixed "category_",
     * and a failed child read yields a NestedCategory holding null rather than dropping the row.
     */
    private fun readNestedCategory(cursor: Cursor): NestedCategory? =
        try {
            NestedCategory(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("ownerId")),
                readCategory(cursor, "category_")
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a tag nesting row by owner; the nested tag is read from columns prefixed "tab_", and if
     * they cannot be read the tag is null.
     */
    private fun readNestedTag(cursor: Cursor): NestedTag? =
        try {
            NestedTag(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("ownerId")),
                readTag(cursor, "tab_")
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a category row, or one embedded under a prefix. orderIndex is read as a Long, external,
     * importProject and showChildren are 1/0 flags, and the last constructor argument is always
     * true.
     */
    private fun readCategory(cursor: Cursor, prefix: String = ""): Category? =
        try {
            Category(
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "id")),
                Icon2(
                    image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "image"))),
                    color = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "color"))
                ),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "title")),
                TypeConverters2.categoryTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "type"))),
                cursor.getLong(cursor.getColumnIndexOrThrow(prefix + "orderIndex")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "memberId")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "originalId")),
                cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "external")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "importProject")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "showChildren")) == 1,
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "parentId")),
                true
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a tag row, or one embedded under a prefix. Older backups may lack tag_list_item_type
     * and parent, so those use getColumnIndex, which returns -1 for a missing column instead of
     * throwing.
     */
    private fun readTag(cursor: Cursor, prefix: String = ""): Tag2? =
        try {
            Tag2(
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "id")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "title")),
                Icon2(
                    image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(prefix + "image"))),
                    color = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "color"))
                ),
                cursor.getLong(cursor.getColumnIndexOrThrow(prefix + "order_index")),
                cursor.getColumnIndex(prefix + "tag_list_item_type").let { columnIndex ->
                    if (columnIndex < 0) {
                        // A missing list-item column means the tag is treated as ENTITY; a NULL
                        // value falls back to ENTITY too, while an unknown name makes valueOf
                        // throw and drops the tag.
                        SeparatorListItemType.ENTITY
                    } else {
                        (if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex))
                            ?.let { SeparatorListItemType.valueOf(it) }
                            ?: SeparatorListItemType.ENTITY
                    }
                },
                cursor.getColumnIndex(prefix + "parent").let { columnIndex ->
                    if (columnIndex < 0 || cursor.isNull(columnIndex)) {
                        // Both a missing parent column and a NULL parent give a tag with no
                        // parent.
                        null
                    } else {
                        cursor.getString(columnIndex)
                    }
                }
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Reads baseCode, quoteCode and price under a prefix; returns null if any column is absent, so
     * optional currency pairs in transactions and operations become null.
     */
    private fun readCurrencyPair(cursor: Cursor, prefix: String = ""): CurrencyPair? =
        try {
            CurrencyPair(
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "baseCode")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "quoteCode")),
                cursor.getString(cursor.getColumnIndexOrThrow(prefix + "price"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps an account's exclusion flag, where only 1 marks the balance as excluded.
     */
    private fun readUnbalanceAccount(cursor: Cursor): UnbalanceAccount? =
        try {
            UnbalanceAccount(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("balanceExcluded")) == 1
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a currency direction with its two codes and its base code, all read as strings.
     */
    private fun readCurrencyDirection(cursor: Cursor): CurrencyDirection? =
        try {
            CurrencyDirection(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("code1")),
                cursor.getString(cursor.getColumnIndexOrThrow("code2")),
                cursor.getString(cursor.getColumnIndexOrThrow("base"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a fund row. The stored amount is a string parsed by AmountParser, and the list item
     * type must convert, otherwise the fund is skipped.
     */
    private fun readFund(cursor: Cursor): Fund? {
        return try {
            val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
            val icon = Icon2(
                image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("icon"))),
                color = cursor.getString(cursor.getColumnIndexOrThrow("color"))
            )
            val amount = cursor.getString(cursor.getColumnIndexOrThrow("amount"))
            val currencyCode = cursor.getString(cursor.getColumnIndexOrThrow("currencyCode"))
            val orderIndex = cursor.getInt(cursor.getColumnIndexOrThrow("orderIndex"))
            // The ?: return null leaves the whole function, so an unknown type skips the fund
            // without logging a warning.
            val separatorListItemType = TypeConverters2.separatorListItemTypeFromString(
                cursor.getString(cursor.getColumnIndexOrThrow("separatorListItemType"))
            ) ?: return null
            val createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("createdAt"))
            // The fund id is logged once all the columns it depends on have been read.
            Logger.debug("fundId: $id")
            Fund(
                id = id,
                icon = icon,
                title = title,
                amount = AmountParser.parse(amount),
                currencyCode = currencyCode,
                separatorListItemType = separatorListItemType,
                orderIndex = orderIndex,
                createdAt = createdAt
            )
        } catch (e: Exception) {
            // Unlike most readers, fund failures are logged as warnings before the row is dropped.
            Logger.warn(e)
            null
        }
    }

    /**
     * Maps a fund-to-member link; both ids are taken as stored strings.
     */
    private fun readFundMember(cursor: Cursor): FundMember? =
        try {
            FundMember(
                cursor.getString(cursor.getColumnIndexOrThrow("fundId")),
                cursor.getString(cursor.getColumnIndexOrThrow("memberId"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a fund operation. Amounts go through AmountParser, while price stays a string, and fund
     * and operation currencies come from the "fund_currency_" and "operation_currency_" column
     * groups.
     */
    private fun readFundOperation(cursor: Cursor): FundOperation? {
        return try {
            val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            // An operation type that does not convert returns null from the function, so that
            // operation is not restored.
            val operationType = TypeConverters2.fundOperationTypeFromString(
                cursor.getString(cursor.getColumnIndexOrThrow("operationType"))
            ) ?: return null
            FundOperation(
                id = id,
                operationType = operationType,
                date = cursor.getLong(cursor.getColumnIndexOrThrow("date")),
                amount = AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("amount"))),
                fundId = cursor.getString(cursor.getColumnIndexOrThrow("fundId")),
                price = cursor.getString(cursor.getColumnIndexOrThrow("price")),
                fundCurrency = readCurrencyPair(cursor, "fund_currency_"),
                operationCurrency = readCurrencyPair(cursor, "operation_currency_"),
                reversed = cursor.getInt(cursor.getColumnIndexOrThrow("reversed")) == 1
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps a replenishment template; its amount string is parsed and the id is logged before the
     * object is built.
     */
    private fun readFundReplenishmentTemplate(cursor: Cursor): FundReplenishmentTemplate? =
        try {
            val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val amount = cursor.getString(cursor.getColumnIndexOrThrow("amount"))
            val currencyCode = cursor.getString(cursor.getColumnIndexOrThrow("currencyCode"))
            val orderIndex = cursor.getInt(cursor.getColumnIndexOrThrow("orderIndex"))
            Logger.debug("templateId: $id")
            FundReplenishmentTemplate(
                id = id,
                amount = AmountParser.parse(amount),
                currencyCode = currencyCode,
                orderIndex = orderIndex
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a template-to-fund share. The portion is stored as a string and parsed, and the three
     * values are logged for each row.
     */
    private fun readReplenishmentTemplateFund(cursor: Cursor): ReplenishmentTemplateFund? =
        try {
            val fundId = cursor.getString(cursor.getColumnIndexOrThrow("fundId"))
            val templateId = cursor.getString(cursor.getColumnIndexOrThrow("templateId"))
            val portion = cursor.getString(cursor.getColumnIndexOrThrow("portion"))
            Logger.debug("fundId: $fundId, templateId: $templateId, portion: $portion")
            ReplenishmentTemplateFund(
                templateId = templateId,
                fundId = fundId,
                portion = AmountParser.parse(portion)
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a stored preference. Both key and type must be enum names, so a preference no longer in
     * Preference or PrefType throws and is dropped.
     */
    private fun readPrefsHolder(cursor: Cursor): PrefsHolder? =
        try {
            PrefsHolder(
                key = Preference.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("key"))),
                value = cursor.getString(cursor.getColumnIndexOrThrow("value")),
                type = PrefType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type")))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps an SMS recognition record. Most fields stay raw strings, createdAt becomes a Date from
     * milliseconds, and createType and messageState are converted through TypeConverters2.
     */
    private fun readRecognizedSmsTips(cursor: Cursor): RecognizedSmsTips? =
        try {
            RecognizedSmsTips(
                cursor.getString(cursor.getColumnIndexOrThrow("transactionId")),
                cursor.getString(cursor.getColumnIndexOrThrow("account")),
                cursor.getString(cursor.getColumnIndexOrThrow("category")),
                cursor.getString(cursor.getColumnIndexOrThrow("date")),
                cursor.getString(cursor.getColumnIndexOrThrow("amount")),
                cursor.getString(cursor.getColumnIndexOrThrow("code")),
                cursor.getString(cursor.getColumnIndexOrThrow("textSms")),
                TypeConverters2.createTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow("createType"))),
                cursor.getString(cursor.getColumnIndexOrThrow("pkg")),
                cursor.getString(cursor.getColumnIndexOrThrow("from")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                Date(cursor.getLong(cursor.getColumnIndexOrThrow("createdAt"))),
                TypeConverters2.messageStateFromString(cursor.getString(cursor.getColumnIndexOrThrow("messageState"))),
                cursor.getString(cursor.getColumnIndexOrThrow("wordException"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a learned title-to-category rule together with its transaction type.
     */
    private fun readRecognizedPurpose(cursor: Cursor): RecognizedPurpose? =
        try {
            RecognizedPurpose(
                recognizedTitle = cursor.getString(cursor.getColumnIndexOrThrow("recognizedTitle")),
                categoryId = cursor.getString(cursor.getColumnIndexOrThrow("categoryId")),
                transactionType = TypeConverters2.transactionTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow("transactionType")))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a self profile, which holds only its id.
     */
    private fun readSelfProfile(cursor: Cursor): SelfProfile? =
        try {
            SelfProfile(
                cursor.getString(cursor.getColumnIndexOrThrow("id"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a learned title-to-account rule with the time it last changed.
     */
    private fun readRecognizedAccount(cursor: Cursor): RecognizedAccount? =
        try {
            RecognizedAccount(
                recognizedTitle = cursor.getString(cursor.getColumnIndexOrThrow("recognizedTitle")),
                accountId = cursor.getString(cursor.getColumnIndexOrThrow("accountId")),
                changedAt = cursor.getLong(cursor.getColumnIndexOrThrow("changedAt"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a member row, whose columns all carry the member_entity_ prefix. The two trailing flags
     * are always false in restored members.
     */
    private fun readMember(cursor: Cursor): Member? =
        try {
            Member(
                cursor.getString(cursor.getColumnIndexOrThrow("member_entity_table_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("member_entity_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("member_entity_name")),
                Icon2(
                    image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("member_entity_iconimage"))),
                    color = cursor.getString(cursor.getColumnIndexOrThrow("member_entity_iconcolor"))
                ),
                cursor.getInt(cursor.getColumnIndexOrThrow("member_entity_is_private_balance")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("member_entity_is_id_synced")) == 1,
                cursor.getLong(cursor.getColumnIndexOrThrow("member_entity_created_at")),
                cursor.getInt(cursor.getColumnIndexOrThrow("member_entity_order_index")),
                false,
                false
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a periodic transaction whose embedded transaction columns use the "transaction_"
     * prefix. The schedule columns are read before the separator check, so a separator row missing
     * any of them also ends as null, through the catch.
     */
    private fun readPeriodicTransaction(cursor: Cursor): PeriodicTransaction? {
        return try {
            // period stays a string until the object is built, then converts through
            // TypeConverters2.periodFromString.
            val period = cursor.getString(cursor.getColumnIndexOrThrow("period"))
            val days = cursor.getInt(cursor.getColumnIndexOrThrow("days"))
            val month = cursor.getInt(cursor.getColumnIndexOrThrow("month"))
            val biweekStart = cursor.getLong(cursor.getColumnIndexOrThrow("biweek_start"))
            val orderIndex = cursor.getLong(cursor.getColumnIndexOrThrow("order_index"))
            // Separator rows carry no transaction
            if (cursor.getString(cursor.getColumnIndexOrThrow("list_item_type")) == "BASE_SEPARATOR") {
                return null
            }
            // If the embedded transaction cannot be read, the periodic entry is skipped as well;
            // its image title is never read, because the prefix is not blank.
            val transaction = readTransaction(cursor, "transaction_") ?: return null
            // Restored entries get a fresh default SeparatorInfo rather than one read from the
            // backup.
            PeriodicTransaction(
                transaction,
                TypeConverters2.periodFromString(period),
                days,
                month,
                biweekStart,
                orderIndex,
                SeparatorInfo()
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps an account sync setting, where notSync is true only for a stored 1.
     */
    private fun readSyncAccount(cursor: Cursor): SyncAccount? =
        try {
            SyncAccount(
                cursor.getString(cursor.getColumnIndexOrThrow("accountId")),
                cursor.getString(cursor.getColumnIndexOrThrow("memberId")),
                cursor.getInt(cursor.getColumnIndexOrThrow("notSync")) == 1
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a budget-to-member sync link.
     */
    private fun readSyncBudget(cursor: Cursor): SyncBudget? =
        try {
            SyncBudget(
                cursor.getString(cursor.getColumnIndexOrThrow("budgetId")),
                cursor.getString(cursor.getColumnIndexOrThrow("memberId"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps the amount a goal execution template assigns to one transaction, parsed from its stored
     * string.
     */
    private fun readExecutionTemplateTransaction(cursor: Cursor): ExecutionTemplateTransaction? =
        try {
            ExecutionTemplateTransaction(
                templateId = cursor.getString(cursor.getColumnIndexOrThrow("templateId")),
                transactionId = cursor.getString(cursor.getColumnIndexOrThrow("transactionId")),
                amount = AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("amount")))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a goal's portion within an execution template, parsed from its stored string.
     */
    private fun readExecutionTemplateGoal(cursor: Cursor): ExecutionTemplateGoal? =
        try {
            ExecutionTemplateGoal(
                goalId = cursor.getString(cursor.getColumnIndexOrThrow("goalId")),
                templateId = cursor.getString(cursor.getColumnIndexOrThrow("templateId")),
                portion = AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("portion")))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a goal execution template with its parsed amount, currency and order.
     */
    private fun readGoalExecutionTemplate(cursor: Cursor): GoalExecutionTemplate? =
        try {
            GoalExecutionTemplate(
                id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                amount = AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("amount"))),
                currencyCode = cursor.getString(cursor.getColumnIndexOrThrow("currencyCode")),
                orderIndex = cursor.getInt(cursor.getColumnIndexOrThrow("orderIndex"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a goal operation; its shape matches readFundOperation, but with goalId and the
     * "goal_currency_" column group.
     */
    private fun readGoalOperation(cursor: Cursor): GoalOperation? {
        return try {
            // The ?: return null inside the constructor call exits the function before the object
            // is built when the operation type does not convert.
            GoalOperation(
                id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                operationType = TypeConverters2.goalOperationTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow("operationType")))
                    ?: return null,
                date = cursor.getLong(cursor.getColumnIndexOrThrow("date")),
                amount = AmountParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("amount"))),
                goalId = cursor.getString(cursor.getColumnIndexOrThrow("goalId")),
                price = cursor.getString(cursor.getColumnIndexOrThrow("price")),
                goalCurrency = readCurrencyPair(cursor, "goal_currency_"),
                operationCurrency = readCurrencyPair(cursor, "operation_currency_"),
                reversed = cursor.getInt(cursor.getColumnIndexOrThrow("reversed")) == 1
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps a change log entry that can hold before and after copies of a transaction and of an
     * account, read from the old_ and new_ column groups. Which copies are required depends on the
     * entry type.
     */
    private fun readChangeLogItem(cursor: Cursor): ChangeLogItem? {
        return try {
            val date = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
            val type = ChangeLogType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type")))
            // All four copies are read for every entry; a group that does not apply simply maps to
            // null, though a failed account read is still logged by readAccount.
            val transaction = readTransaction(cursor, "old_transaction_")
            val transaction1 = readTransaction(cursor, "new_transaction_")
            val account = readAccount(cursor, "old_account_")
            val account1 = readAccount(cursor, "new_account_")

            // Delete and edit entries for transactions need the old transaction, so an entry of
            // that kind whose old copy cannot be read is dropped; other types accept a null here.
            if (type == ChangeLogType.DELETE_TRANSACTION || type == ChangeLogType.EDIT_TRANSACTION) {
                transaction ?: return null
            }
            // In the same way, account delete and edit entries are dropped without a readable old
            // account.
            if (type == ChangeLogType.DELETE_ACCOUNT || type == ChangeLogType.EDIT_ACCOUNT) {
                account ?: return null
            }

            // The same millisecond value feeds both the Instant and the text date produced by
            // DateUtils.fromUnixDate.
            val date2 = DateUtils.fromUnixDate(date)
            // Separator state and period are optional; NULL gives null, while a name not in the
            // enum makes enumValueOf throw and drops the entry.
            val separatorState = cursor.getColumnIndexOrThrow("separator_state").let {
                if (cursor.isNull(it)) null else cursor.getString(it)
            }
            val separatorPeriod = cursor.getColumnIndexOrThrow("separator_period").let {
                if (cursor.isNull(it)) null else cursor.getString(it)
            }
            ChangeLogItem(
                id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                date = Instant.fromEpochMilliseconds(date),
                strDate = date2,
                type = type,
                oldTransaction = transaction,
                newTransaction = transaction1,
                oldAccount = account,
                newAccount = account1,
                separatorState = separatorState?.let { enumValueOf<TransactionSeparatorState>(it) },
                separatorPeriod = separatorPeriod?.let { enumValueOf<Period>(it) }
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps a budget row. The hard-coded false is passed as is, and the list type from
     * TypeConverters2 may be null and is still passed on, while startTime and endTime are read as
     * longs.
     */
    private fun readBudget(cursor: Cursor): Budget? =
        try {
            Budget(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                Icon2(
                    image = IconImage.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("image"))),
                    color = cursor.getString(cursor.getColumnIndexOrThrow("color"))
                ),
                cursor.getString(cursor.getColumnIndexOrThrow("amount")),
                TypeConverters2.periodFromString(cursor.getString(cursor.getColumnIndexOrThrow("period"))),
                cursor.getString(cursor.getColumnIndexOrThrow("currencyCode")),
                TypeConverters2.budgetTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow("budgetType"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("order_index")),
                false,
                TypeConverters2.separatorListItemTypeFromString(cursor.getString(cursor.getColumnIndexOrThrow("budget_list_type"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("startTime")),
                cursor.getLong(cursor.getColumnIndexOrThrow("endTime"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a currency fraction setting; the fraction type must be a FractionType name, otherwise
     * the row is dropped.
     */
    private fun readCurrencyFraction(cursor: Cursor): CurrencyFraction? =
        try {
            CurrencyFraction(
                cursor.getString(cursor.getColumnIndexOrThrow("code")),
                FractionType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("fractionType"))),
                cursor.getInt(cursor.getColumnIndexOrThrow("value"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps currency metadata; a NULL timestamp becomes 0.
     */
    private fun readCurrencyInfo(cursor: Cursor): CurrencyInfo? =
        try {
            CurrencyInfo(
                cursor.getString(cursor.getColumnIndexOrThrow("code")),
                TypeConverters2.stringToCurrencyType(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
                cursor.getString(cursor.getColumnIndexOrThrow("symbol")),
                cursor.getColumnIndexOrThrow("timestamp").let {
                    if (cursor.isNull(it)) null else cursor.getLong(it)
                } ?: 0L
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a tracked currency pair. A NULL fixed value becomes the string "0", while reversed and
     * notify are true only for a stored 1.
     */
    private fun readTrackedCurrencyPair(cursor: Cursor): TrackedCurrencyPairModel? =
        try {
            TrackedCurrencyPairModel(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getColumnIndexOrThrow("fixedValue").let {
                    if (cursor.isNull(it)) null else cursor.getString(it)
                } ?: "0",
                cursor.getString(cursor.getColumnIndexOrThrow("base")),
                cursor.getString(cursor.getColumnIndexOrThrow("quote")),
                cursor.getLong(cursor.getColumnIndexOrThrow("order_index")),
                cursor.getString(cursor.getColumnIndexOrThrow("accountId")),
                cursor.getInt(cursor.getColumnIndexOrThrow("reversed")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("notify")) == 1
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a saved color from the hexcolor_ columns.
     */
    private fun readColorModel(cursor: Cursor): ColorModel? =
        try {
            ColorModel(
                cursor.getString(cursor.getColumnIndexOrThrow("hexcolor_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("hexcolor_color")),
                cursor.getLong(cursor.getColumnIndexOrThrow("hexcolor_order_index"))
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Maps a transaction template whose transaction is kept as JSON in the template column. Gson
     * turns it into a Transaction, and passing that through Transaction.Builder gives an object
     * made by the builder rather than only by Gson's reflection. Gson returns null for a NULL
     * column, and the template is then kept with no transaction.
     */
    private fun readTransactionTemplate(cursor: Cursor): TransactionTemplate? =
        try {
            TransactionTemplate(
                identifier = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                itemType = SeparatorListItemType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
                transaction = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("template")), Transaction::class.java)
                    ?.let { Transaction.Builder(it).build() },
                order = cursor.getInt(cursor.getColumnIndexOrThrow("order_index")),
                separatorTitle = cursor.getString(cursor.getColumnIndexOrThrow("separator_title"))
            )
        } catch (e: Exception) {
            // Template failures, including malformed JSON, are logged before the row is dropped.
            Logger.error(e)
            null
        }

    /**
     * Maps a fixed currency pair and drops it when quote code, base code or price is NULL; the id
     * is not checked.
     */
    private fun readFixedCurrencyPair(cursor: Cursor): FixedCurrencyPair? =
        try {
            val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val quoteCode = cursor.getString(cursor.getColumnIndexOrThrow("quoteCode"))
            val baseCode = cursor.getString(cursor.getColumnIndexOrThrow("baseCode"))
            val price = cursor.getString(cursor.getColumnIndexOrThrow("price"))
            // getString returns null for NULL columns, so this check turns incomplete rows into
            // skipped rows rather than pairs with null fields.
            if (quoteCode != null && baseCode != null && price != null) {
                FixedCurrencyPair(
                    id,
                    baseCode,
                    quoteCode,
                    price
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
}
