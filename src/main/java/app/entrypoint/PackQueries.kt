/*
 * Stores and reads rows of the Pack table through an SQLDelight driver, turning each entity column
 * to and from its stored form with the adapters held in PackAdapter. insert binds 42 values
 * through bindInsertParams and replaces any conflicting row. The trigger from createInsertTrigger
 * stamps timeStamp on each new row and purges rows stamped more than a month back, so inserted
 * rows only get a timeStamp once that trigger exists. selectAll reads 43 columns back through
 * mapPackRow, and every write notifies the "Pack" key so live selectAll queries are told to
 * reload.
 */
package app.entrypoint

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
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
 * Encoding on write and decoding on read both go through the same PackAdapter instance, so each
 * column's adapter pair must round-trip for a stored row to read back equal to what was inserted.
 */
class PackQueries(
    driver: SqlDriver,
    private val PackAdapter: TableAdapters,
) : TransacterImpl(driver) {

    // Reads each column once, decodes it through its adapter and hands the row to the mapper
    private fun <T : Any> mapPackRow(
        mapper: (
            id: Long,
            createdAt: Long,
            type: PackTaskType,
            userId: String,
            memberId: String,
            accounts: List<Account>?,
            transaction: Transaction?,
            transactionId: String?,
            account: Account?,
            transferFromAccount: Account?,
            transferToAccount: Account?,
            category: Category?,
            amount: Double?,
            date: Long?,
            dateString: String?,
            formattedDate: String?,
            editedAt: Long?,
            timezone: String?,
            receiverId: String?,
            project: Boolean?,
            creationType: Int?,
            currencyData: CurrencyData?,
            comment: String?,
            tag: Tag?,
            tag2: Tag?,
            tag3: Tag?,
            tag4: Tag?,
            tag5: Tag?,
            categories: List<Category>?,
            transactions: List<SyncTransactions>?,
            hash: List<PeriodHash>?,
            replaceAccount: ReplaceAccount?,
            replaceCategory: ReplaceCategory?,
            categoryBudgets: List<CategoryBudget>?,
            tagBudgets: List<TagBudget>?,
            oneTimeBudgets: List<CategoryBudget>?,
            tags: List<Tag>?,
            version: Int,
            timeStamp: String?,
            currency: String?,
            replaceTag: ReplaceTag?,
            recognizeTip: String?,
            syncId: String?,
        ) -> T,
        queries: PackQueries,
        cursor: SqlCursor,
    ): T =
        mapper(
            queries.PackAdapter.idAdapter.decode(cursor.getLong(0)!!),
            queries.PackAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
            queries.PackAdapter.typeAdapter.decode(cursor.getString(2)!!),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)?.let { queries.PackAdapter.accountsAdapter.decode(it) },
            cursor.getString(6)?.let { queries.PackAdapter.transaction_Adapter.decode(it) },
            cursor.getString(7),
            cursor.getString(8)?.let { queries.PackAdapter.accountAdapter.decode(it) },
            cursor.getString(9)?.let { queries.PackAdapter.transferFromAccountAdapter.decode(it) },
            cursor.getString(10)?.let { queries.PackAdapter.transferToAccountAdapter.decode(it) },
            cursor.getString(11)?.let { queries.PackAdapter.categoryAdapter.decode(it) },
            cursor.getDouble(12),
            cursor.getLong(13),
            cursor.getString(14),
            cursor.getString(15),
            cursor.getLong(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getBoolean(19),
            cursor.getLong(20)?.let { queries.PackAdapter.creationTypeAdapter.decode(it) },
            cursor.getString(21)?.let { queries.PackAdapter.currencyDataAdapter.decode(it) },
            cursor.getString(22),
            cursor.getString(23)?.let { queries.PackAdapter.tagAdapter.decode(it) },
            cursor.getString(24)?.let { queries.PackAdapter.tag2Adapter.decode(it) },
            cursor.getString(25)?.let { queries.PackAdapter.tag3Adapter.decode(it) },
            cursor.getString(26)?.let { queries.PackAdapter.tag4Adapter.decode(it) },
            cursor.getString(27)?.let { queries.PackAdapter.tag5Adapter.decode(it) },
            cursor.getString(28)?.let { queries.PackAdapter.categoriesAdapter.decode(it) },
            cursor.getString(29)?.let { queries.PackAdapter.transactionsAdapter.decode(it) },
            cursor.getString(30)?.let { queries.PackAdapter.hashAdapter.decode(it) },
            cursor.getString(31)?.let { queries.PackAdapter.replaceAccountAdapter.decode(it) },
            cursor.getString(32)?.let { queries.PackAdapter.replaceCategoryAdapter.decode(it) },
            cursor.getString(33)?.let { queries.PackAdapter.categoryBudgetsAdapter.decode(it) },
            cursor.getString(34)?.let { queries.PackAdapter.tagBudgetsAdapter.decode(it) },
            cursor.getString(35)?.let { queries.PackAdapter.oneTimeBudgetsAdapter.decode(it) },
            cursor.getString(36)?.let { queries.PackAdapter.tagsAdapter.decode(it) },
            queries.PackAdapter.versionAdapter.decode(cursor.getLong(37)!!),
            cursor.getString(38),
            cursor.getString(39),
            cursor.getString(40)?.let { queries.PackAdapter.replaceTagAdapter.decode(it) },
            cursor.getString(41),
            cursor.getString(42),
        )

    /**
     * Binds the 42 insert values at indexes 0 to 41 in the column order of the INSERT statement.
     * timeStamp has no slot here, so index 38 is currency, while the same position in a selected
     * row is timeStamp and currency sits at 39. Nullable entity values are encoded only when
     * present; otherwise null is bound and the column stays NULL.
     */
    private fun bindInsertParams(
        statement: SqlPreparedStatement,
        id: Long?,
        createdAt: Long,
        type: PackTaskType,
        userId: String,
        memberId: String,
        accounts: List<Account>?,
        transaction: Transaction?,
        transactionId: String?,
        account: Account?,
        transferFromAccount: Account?,
        transferToAccount: Account?,
        category: Category?,
        amount: Double?,
        date: Long?,
        dateString: String?,
        formattedDate: String?,
        editedAt: Long?,
        timezone: String?,
        receiverId: String?,
        project: Boolean?,
        creationType: Int?,
        currencyData: CurrencyData?,
        comment: String?,
        tag: Tag?,
        tag2: Tag?,
        tag3: Tag?,
        tag4: Tag?,
        tag5: Tag?,
        categories: List<Category>?,
        transactions: List<SyncTransactions>?,
        hash: List<PeriodHash>?,
        replaceAccount: ReplaceAccount?,
        replaceCategory: ReplaceCategory?,
        categoryBudgets: List<CategoryBudget>?,
        tagBudgets: List<TagBudget>?,
        oneTimeBudgets: List<CategoryBudget>?,
        tags: List<Tag>?,
        version: Int,
        currency: String?,
        replaceTag: ReplaceTag?,
        recognizeTip: String?,
        syncId: String?,
    ) {
        // A null id binds SQL NULL instead of an encoded value.
        statement.bindLong(0, id?.let { PackAdapter.idAdapter.encode(it) })
        statement.bindLong(1, PackAdapter.createdAtAdapter.encode(createdAt))
        // The task type is stored as the string its adapter produces, and mapPackRow decodes it
        // back from column 2.
        statement.bindString(2, PackAdapter.typeAdapter.encode(type))
        statement.bindString(3, userId)
        statement.bindString(4, memberId)
        // Lists are serialized into one string column by their adapter; an empty list is still
        // encoded, while only null leaves the column NULL.
        statement.bindString(5, accounts?.let { PackAdapter.accountsAdapter.encode(it) })
        statement.bindString(6, transaction?.let { PackAdapter.transaction_Adapter.encode(it) })
        statement.bindString(7, transactionId)
        statement.bindString(8, account?.let { PackAdapter.accountAdapter.encode(it) })
        statement.bindString(9, transferFromAccount?.let { PackAdapter.transferFromAccountAdapter.encode(it) })
        statement.bindString(10, transferToAccount?.let { PackAdapter.transferToAccountAdapter.encode(it) })
        statement.bindString(11, category?.let { PackAdapter.categoryAdapter.encode(it) })
        // Plain nullable scalars bypass adapters and are bound directly, so a null becomes SQL
        // NULL.
        statement.bindDouble(12, amount)
        statement.bindLong(13, date)
        statement.bindString(14, dateString)
        statement.bindString(15, formattedDate)
        statement.bindLong(16, editedAt)
        statement.bindString(17, timezone)
        statement.bindString(18, receiverId)
        statement.bindBoolean(19, project)
        // creationType is an Int in Kotlin but goes through creationTypeAdapter into a long
        // column, mirroring the getLong decode at index 20 in mapPackRow.
        statement.bindLong(20, creationType?.let { PackAdapter.creationTypeAdapter.encode(it) })
        statement.bindString(21, currencyData?.let { PackAdapter.currencyDataAdapter.encode(it) })
        statement.bindString(22, comment)
        statement.bindString(23, tag?.let { PackAdapter.tagAdapter.encode(it) })
        statement.bindString(24, tag2?.let { PackAdapter.tag2Adapter.encode(it) })
        statement.bindString(25, tag3?.let { PackAdapter.tag3Adapter.encode(it) })
        statement.bindString(26, tag4?.let { PackAdapter.tag4Adapter.encode(it) })
        statement.bindString(27, tag5?.let { PackAdapter.tag5Adapter.encode(it) })
        statement.bindString(28, categories?.let { PackAdapter.categoriesAdapter.encode(it) })
        statement.bindString(29, transactions?.let { PackAdapter.transactionsAdapter.encode(it) })
        statement.bindString(30, hash?.let { PackAdapter.hashAdapter.encode(it) })
        statement.bindString(31, replaceAccount?.let { PackAdapter.replaceAccountAdapter.encode(it) })
        statement.bindString(32, replaceCategory?.let { PackAdapter.replaceCategoryAdapter.encode(it) })
        statement.bindString(33, categoryBudgets?.let { PackAdapter.categoryBudgetsAdapter.encode(it) })
        statement.bindString(34, tagBudgets?.let { PackAdapter.tagBudgetsAdapter.encode(it) })
        statement.bindString(35, oneTimeBudgets?.let { PackAdapter.oneTimeBudgetsAdapter.encode(it) })
        statement.bindString(36, tags?.let { PackAdapter.tagsAdapter.encode(it) })
        // version is non-null and always encoded, which keeps the non-null getLong(37)!! read in
        // mapPackRow from throwing on inserted rows.
        statement.bindLong(37, PackAdapter.versionAdapter.encode(version))
        statement.bindString(38, currency)
        statement.bindString(39, replaceTag?.let { PackAdapter.replaceTagAdapter.encode(it) })
        statement.bindString(40, recognizeTip)
        // syncId takes the last placeholder, index 41, which matches parameters = 42 in insert.
        statement.bindString(41, syncId)
    }

    /**
     * Emits the table key that notifyQueries passes to listeners after an insert.
     */
    private fun notifyPackCreated(emit: (String) -> Unit) {
        emit("Pack")
    }

    /**
     * Writes one Pack row from its individual fields. Callers pass every column except timeStamp,
     * which the insert trigger fills.
     */
    fun insert(
        id: Long?,
        createdAt: Long,
        type: PackTaskType,
        userId: String,
        memberId: String,
        accounts: List<Account>?,
        transaction: Transaction?,
        transactionId: String?,
        account: Account?,
        transferFromAccount: Account?,
        transferToAccount: Account?,
        category: Category?,
        amount: Double?,
        date: Long?,
        dateString: String?,
        formattedDate: String?,
        editedAt: Long?,
        timezone: String?,
        receiverId: String?,
        project: Boolean?,
        creationType: Int?,
        currencyData: CurrencyData?,
        comment: String?,
        tag: Tag?,
        tag2: Tag?,
        tag3: Tag?,
        tag4: Tag?,
        tag5: Tag?,
        categories: List<Category>?,
        transactions: List<SyncTransactions>?,
        hash: List<PeriodHash>?,
        replaceAccount: ReplaceAccount?,
        replaceCategory: ReplaceCategory?,
        categoryBudgets: List<CategoryBudget>?,
        tagBudgets: List<TagBudget>?,
        oneTimeBudgets: List<CategoryBudget>?,
        tags: List<Tag>?,
        version: Int,
        currency: String?,
        replaceTag: ReplaceTag?,
        recognizeTip: String?,
        syncId: String?,
    ) {
        // INSERT OR REPLACE deletes a row that conflicts on a unique or primary key and stores the
        // new row in its place, so the insert does not fail on a conflict.
        driver.execute(
            identifier = -1507560986,
            sql = """INSERT OR REPLACE INTO Pack(id, createdAt,type,userId,memberId, accounts, transaction_,transactionId,
            |account, transferFromAccount, transferToAccount, category, amount, date, dateString, formattedDate,
            |editedAt, timezone, receiverId, project, creationType,currencyData, comment, tag, tag2, tag3, tag4, tag5,
            |categories,transactions,hash,replaceAccount,replaceCategory,categoryBudgets,tagBudgets,oneTimeBudgets,tags,version, currency, replaceTag, recognizeTip, syncId)
            |VALUES(?,?,?,?,?,?,?,?,?,
            |?,?,?,?,?,?,?,
            |?,?,?,?,?,?,?,?,
            |?,?,?,?,?,?,?,?,?,
            |?,?,?,?,?, ?, ?, ?,?)
            """.trimMargin(),
            parameters = 42,
        ) {
            // The lambda runs with the prepared statement as its receiver, so this is passed on as
            // the statement to bind.
            bindInsertParams(
                statement = this,
                id = id,
                createdAt = createdAt,
                type = type,
                userId = userId,
                memberId = memberId,
                accounts = accounts,
                transaction = transaction,
                transactionId = transactionId,
                account = account,
                transferFromAccount = transferFromAccount,
                transferToAccount = transferToAccount,
                category = category,
                amount = amount,
                date = date,
                dateString = dateString,
                formattedDate = formattedDate,
                editedAt = editedAt,
                timezone = timezone,
                receiverId = receiverId,
                project = project,
                creationType = creationType,
                currencyData = currencyData,
                comment = comment,
                tag = tag,
                tag2 = tag2,
                tag3 = tag3,
                tag4 = tag4,
                tag5 = tag5,
                categories = categories,
                transactions = transactions,
                hash = hash,
                replaceAccount = replaceAccount,
                replaceCategory = replaceCategory,
                categoryBudgets = categoryBudgets,
                tagBudgets = tagBudgets,
                oneTimeBudgets = oneTimeBudgets,
                tags = tags,
                version = version,
                currency = currency,
                replaceTag = replaceTag,
                recognizeTip = recognizeTip,
                syncId = syncId,
            )
        }
        // Notification runs only after execute returns, so Pack listeners re-query once the row is
        // written; if execute throws, no notification is sent.
        notifyQueries(-1507560986) { emit -> notifyPackCreated(emit) }
    }

    /**
     * IF NOT EXISTS lets this be called repeatedly without error, but rows inserted before the
     * first call never get a timeStamp.
     */
    fun createInsertTrigger() {
        // Each insert sets timeStamp to CURRENT_TIMESTAMP, text shaped YYYY-MM-DD HH:MM:SS, and
        // then deletes rows whose stamp is at or before date('now', '-1 month'), a bare
        // YYYY-MM-DD. Compared as text, a stamp from that same day with any time sorts after the
        // bare date and is kept, so only earlier days are purged. Rows with a NULL timeStamp never
        // satisfy <= and stay.
        driver.execute(
            identifier = -1487974253,
            sql = """CREATE TRIGGER IF NOT EXISTS on_pack_insert_trigger
            |AFTER INSERT
            |ON Pack
            |BEGIN
            |    UPDATE Pack SET timeStamp = CURRENT_TIMESTAMP WHERE new.id = id;
            |    DELETE FROM Pack WHERE timeStamp <= date('now', '-1 month');
            |END""".trimMargin(),
            parameters = 0,
        )
    }

    /**
     * Binds each id to its placeholder in iteration order. The cast accepts any Number, so
     * listOf(5, 9L) binds 5 and 9 as longs at indexes 0 and 1. A null or non-number element makes
     * the cast throw.
     */
    private fun bindIds(statement: SqlPreparedStatement, ids: Collection<*>) {
        ids.forEachIndexed { index, id ->
            val _id = (id as kotlin.Number).toLong()
            // Ids pass through idAdapter, so they are compared in the same form insert writes.
            val _idAdapter = PackAdapter.idAdapter.encode(_id)
            statement.bindLong(index, _idAdapter)
        }
    }

    /**
     * Emits the key used after a delete by ids.
     */
    private fun notifyPackDeleted(emit: (String) -> Unit) {
        emit("Pack")
    }

    /**
     * Deletes every row whose id is in ids and then notifies Pack listeners.
     */
    fun deleteByIds(ids: Collection<*>) {
        // createArguments builds one placeholder per id, so three ids give a parenthesized list of
        // three question marks and the SQL text varies with the size.
        val idsIndexes = createArguments(count = ids.size)
        // The SQL changes with ids.size and no identifier is given. The parameter count equals
        // ids.size, so bindIds fills every placeholder.
        driver.execute(null, "DELETE FROM Pack WHERE id IN $idsIndexes", ids.size) {
            bindIds(this, ids)
        }
        // Listeners are told only after the delete has run.
        notifyQueries(1759762634) { emit -> notifyPackDeleted(emit) }
    }

    /**
     * Binds the single placeholder of the member delete.
     */
    private fun bindMemberId(statement: SqlPreparedStatement, memberId: String) {
        statement.bindString(0, memberId)
    }

    private fun notifyPackSelected(emit: (String) -> Unit) {
        emit("Pack")
    }

    /**
     * Removes every Pack row of one member. If no rows match, this is not an error, and listeners
     * are still notified.
     */
    fun deleteByMemberId(memberId: String) {
        driver.execute(-2041814588, "DELETE FROM Pack WHERE memberId = ?", 1) {
            bindMemberId(this, memberId)
        }
        // notifyPackSelected emits the same Pack key as the other notifiers, so this delete also
        // refreshes selectAll queries.
        notifyQueries(-2041814588) { emit -> notifyPackSelected(emit) }
    }

    /**
     * Builds a live query of at most four rows, oldest createdAt first, and maps each row's 43
     * columns through mapPackRow. Because queryKeys is Pack, the notifyQueries calls in insert and
     * both deletes reach its listeners.
     */
    fun <T : Any> selectAll(
        mapper: (
            id: Long,
            createdAt: Long,
            type: PackTaskType,
            userId: String,
            memberId: String,
            accounts: List<Account>?,
            transaction: Transaction?,
            transactionId: String?,
            account: Account?,
            transferFromAccount: Account?,
            transferToAccount: Account?,
            category: Category?,
            amount: Double?,
            date: Long?,
            dateString: String?,
            formattedDate: String?,
            editedAt: Long?,
            timezone: String?,
            receiverId: String?,
            project: Boolean?,
            creationType: Int?,
            currencyData: CurrencyData?,
            comment: String?,
            tag: Tag?,
            tag2: Tag?,
            tag3: Tag?,
            tag4: Tag?,
            tag5: Tag?,
            categories: List<Category>?,
            transactions: List<SyncTransactions>?,
            hash: List<PeriodHash>?,
            replaceAccount: ReplaceAccount?,
            replaceCategory: ReplaceCategory?,
            categoryBudgets: List<CategoryBudget>?,
            tagBudgets: List<TagBudget>?,
            oneTimeBudgets: List<CategoryBudget>?,
            tags: List<Tag>?,
            version: Int,
            timeStamp: String?,
            currency: String?,
            replaceTag: ReplaceTag?,
            recognizeTip: String?,
            syncId: String?,
        ) -> T,
    ): Query<T> = Query(
        identifier = 1994865563,
        queryKeys = arrayOf("Pack"),
        driver = driver,
        fileName = "Pack.sq",
        label = "findAll",
        query = """SELECT Pack.id, Pack.createdAt, Pack.type, Pack.userId, Pack.memberId, Pack.accounts, Pack.transaction_, Pack.transactionId, Pack.account, Pack.transferFromAccount, Pack.transferToAccount, Pack.category, Pack.amount, Pack.date, Pack.dateString, Pack.formattedDate, Pack.editedAt, Pack.timezone, Pack.receiverId, Pack.project, Pack.creationType, Pack.currencyData, Pack.comment, Pack.tag, Pack.tag2, Pack.tag3, Pack.tag4, Pack.tag5, Pack.categories, Pack.transactions, Pack.hash, Pack.replaceAccount, Pack.replaceCategory, Pack.categoryBudgets, Pack.tagBudgets, Pack.oneTimeBudgets, Pack.tags, Pack.version, Pack.timeStamp, Pack.currency, Pack.replaceTag, Pack.recognizeTip, Pack.syncId FROM Pack ORDER BY createdAt LIMIT 4""",
        mapper = { cursor ->
            mapPackRow(mapper, this, cursor)
        },
    )
}
