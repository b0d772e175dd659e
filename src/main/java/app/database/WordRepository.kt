package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import accountlink.AccountLink
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dao.CategoryDao
import app.dao.CategoryDao2
import app.coding.CharsetCoder
import app.dao.TypeConverters2
import app.wordcategory.WordCategory
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.RecognizedAccount
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.WordException
import ui.messages.blacklist.WordsItem

/**
 * What SMS recognition learns from the user: the words that mark a message as no transaction,
 * the senders (addresses) to read and their account, and the category a recognized title goes to.
 */
class WordRepository(
    private val db: PaymasterDb,
    private val categories: CategoryDao,
    private val purposes: CategoryDao2,
) {
    fun getWordExceptions(): LiveData<List<WordException>> =
        db.invalidationTracker.createLiveData(arrayOf(WORDS), false) {
            query("SELECT word, isFromServer FROM $WORDS ORDER BY word") { WordException(it.getString(0), it.getInt(1) != 0) }
        }

    suspend fun saveWord(item: WordsItem) = withContext(Dispatchers.IO) {
        val word = item.text ?: return@withContext
        replace(WORDS, ContentValues().apply {
            put("word", word)
            put("isFromServer", 0)
        })
    }

    suspend fun deleteWord(word: String) = withContext(Dispatchers.IO) {
        delete(WORDS, "word = ?", word)
    }

    suspend fun loadSenders(): List<MessageSender> = withContext(Dispatchers.IO) {
        query("SELECT $SENDER_COLUMNS FROM $SENDERS ORDER BY address", emptyArray(), ::sender)
    }

    /** The senders as stored, again after each change. */
    fun sendersFlow(): Flow<List<MessageSender>> = CoroutinesRoom.createFlow(db, false, arrayOf(SENDERS), Callable {
        query("SELECT $SENDER_COLUMNS FROM $SENDERS ORDER BY address", emptyArray(), ::sender)
    })

    suspend fun loadSender(address: String): MessageSender? = withContext(Dispatchers.IO) {
        query("SELECT $SENDER_COLUMNS FROM $SENDERS WHERE address = ?", arrayOf(address), ::sender).firstOrNull()
    }

    suspend fun deleteSender(address: String) = withContext(Dispatchers.IO) {
        delete(SENDERS, "address = ?", address)
    }

    /**
     * Stores the sender; when its address was changed the old one goes. Gives the row id.
     */
    suspend fun saveSender(sender: MessageSender, input: MessageSender?): Int = withContext(Dispatchers.IO) {
        if (input != null && input.address != sender.address) {
            delete(SENDERS, "address = ?", input.address)
        }
        replace(SENDERS, ContentValues().apply {
            put("address", sender.address)
            put("accountId", sender.accountId)
            put("type", TypeConverters2.senderTypeToString(sender.type))
            put("isFromServer", if (sender.isFromServer) 1 else 0)
            put("isActive", if (sender.isActive) 1 else 0)
            put("whiteList", TypeConverters2.joinList(sender.whiteList))
        }).toInt()
    }

    fun categoriesOf(type: CategoryType): LiveData<List<Category>> = categories.observeByType(type)

    /**
     * The word→category rules, each with its category (its account for transfers), again after
     * each change.
     */
    fun wordCategories(): LiveData<List<WordCategory>> =
        db.invalidationTracker.createLiveData(arrayOf(PURPOSES), false) {
            purposes.getAllChartItems().map { purpose ->
                val id = purpose.categoryId
                if (purpose.transactionType == TransactionType.TRANSFER) {
                    WordCategory(purpose, null, id?.let { db.transactionDao().findById(it) })
                } else {
                    WordCategory(purpose, id?.let { categories.getById(it) }, null)
                }
            }
        }

    /**
     * Remembers the category the recognized title goes to.
     */
    suspend fun insert(word: WordCategory) = withContext(Dispatchers.IO) {
        purposes.insertRecognizedPurpose(word.recognizedPurpose)
    }

    /**
     * The word→account rule whose title is the query, with its account; null when there is none.
     */
    suspend fun findByQuery(query: String): CharsetCoder? = withContext(Dispatchers.IO) {
        query("SELECT recognizedTitle, accountId, changedAt FROM $ACCOUNT_RULES WHERE recognizedTitle = ?", arrayOf(query)) {
            RecognizedAccount(it.getString(0), it.getString(1), it.getLong(2))
        }.firstOrNull()?.let { rule -> CharsetCoder(rule, rule.accountId?.let { db.transactionDao().findById(it) }) }
    }

    /** The word→account rules, each with its account, again after each change. */
    fun accountLinks(): LiveData<List<AccountLink>> =
        db.invalidationTracker.createLiveData(arrayOf(ACCOUNT_RULES), false) {
            query("SELECT recognizedTitle, accountId, changedAt FROM $ACCOUNT_RULES ORDER BY recognizedTitle") {
                RecognizedAccount(it.getString(0), it.getString(1), it.getLong(2))
            }.map { rule -> AccountLink(rule.accountId?.let { db.transactionDao().findById(it) }, rule) }
        }

    /**
     * Stores the rule: messages titled [title] go to the account; when the rule being edited
     * ([input]) had another title, that one goes.
     */
    suspend fun saveAccount(input: RecognizedAccount?, title: String, accountId: String) = withContext(Dispatchers.IO) {
        if (input != null && input.recognizedTitle != title) {
            delete(ACCOUNT_RULES, "recognizedTitle = ?", input.recognizedTitle)
        }
        val rule = RecognizedAccount(title, accountId)
        replace(ACCOUNT_RULES, ContentValues().apply {
            put("recognizedTitle", rule.recognizedTitle)
            put("accountId", rule.accountId)
            put("changedAt", rule.changedAt)
        })
    }

    private fun sender(cursor: Cursor) = MessageSender(
        cursor.getString(0),
        cursor.getString(1),
        TypeConverters2.senderTypeFromString(cursor.getString(2))!!,
        cursor.getInt(3) != 0,
        cursor.getInt(4) != 0,
        TypeConverters2.stringToList(cursor.getString(5)).orEmpty().filterNotNull().filter { it.isNotEmpty() },
    )

    private fun <T> query(sql: String, args: Array<Any?> = emptyArray(), read: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val list = ArrayList<T>()
            while (cursor.moveToNext()) list.add(read(cursor))
            list
        }

    // Written in Room's transactions, so that the lists observing the tables hear of the change.
    private fun replace(table: String, values: ContentValues): Long = db.runInTransaction<Long> {
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    private fun delete(table: String, where: String, vararg args: String) = db.runInTransaction {
        db.openHelper.writableDatabase.delete(table, where, args)
    }

    companion object {
        private const val WORDS = "WordException"
        private const val SENDERS = "SmsAddress"
        private const val ACCOUNT_RULES = "RecognizedAccount"
        private const val PURPOSES = "RecognizedPurpose"
        private const val SENDER_COLUMNS = "address, accountId, type, isFromServer, isActive, whiteList"
    }
}
