/*
 * Stores and reads ChangeLogItem rows through Room: each field is turned into a column value by a
 * TypeConverters2 method on write and back on read, with transactions and accounts kept as JSON
 * text that several queries probe with json_extract. Writes block the calling thread inside a
 * transaction, except the two separator-state updates, which suspend through
 * CoroutinesRoom.execute. Two methods return Flows that re-query when watched tables change.
 * Shared statements are acquired before binding and released in a finally block. The filtered flow
 * reads Settings flags and the separator_state of DIVIDER rows, so changing a divider's state
 * alters what it emits.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.ChangeLogItem;
import su.fentelin.paymaster.model.ChangeLogType;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

/**
 * Implements ChangeLogDao against one RoomDatabase. The fixed queries read or write the
 * ChangeLogItem table, and the filtered flow also reads Settings, filter_model_account3,
 * filter_model_category3 and filter_transaction_data. The adapters and statements built in the
 * constructor keep no per-call results, but each shared statement has to be acquired and released
 * around every use.
 */
public final class ChangeLogDaoImpl implements ChangeLogDao {
    /**
     * The database that every adapter and statement is bound to. It supplies the transaction
     * calls, the guard against use from a suspending transaction's context, and the invalidation
     * tracking that drives the two Flows.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole ChangeLogItem entities with INSERT OR REPLACE, so a uniqueness conflict
     * replaces the existing row instead of throwing.
     */
    private final EntityInsertionAdapter<ChangeLogItem> __insertionAdapterOfChangeLogItem;

    /**
     * Deletes one entity by matching only its id column. The other fields of the passed item play
     * no part in choosing which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<ChangeLogItem> __deletionAdapterOfChangeLogItem;

    /**
     * Reusable UPDATE that sets separator_state on rows with a given id; getTemplateCount uses it.
     */
    private final SharedSQLiteStatement __updateSeparatorStateStatement;

    /**
     * Reusable UPDATE that sets separator_state on every row of one separator_period whose state
     * differs from the new one; countTransactions uses it.
     */
    private final SharedSQLiteStatement __updateSeparatorStateByPeriodStatement;

    private final SharedSQLiteStatement __deleteByTransactionStatement;

    /**
     * Reusable DELETE that removes rows of one type whose old_account JSON has a given id;
     * updateChangeLogValue uses it.
     */
    private final SharedSQLiteStatement __deleteByAccountStatement;

    /**
     * Reusable DELETE of all DIVIDER rows, used by clear. All non-divider history stays in the
     * table.
     */
    private final SharedSQLiteStatement __deleteDividersStatement;

    /**
     * Reusable DELETE of every row, used by deleteAll.
     */
    private final SharedSQLiteStatement __deleteAllStatement;

    /**
     * Builds the adapters and shared statements once. Each createQuery only supplies SQL text;
     * Room compiles a statement when it is first acquired and hands the compiled one out again
     * while no other caller holds it.
     */
    public ChangeLogDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChangeLogItem = new EntityInsertionAdapter<ChangeLogItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Ten placeholders, one per column and in this order. The bind method below must
                // fill indices 1 to 10 in the same order, so adding a column means changing both
                // the column list and the bind sequence.
                return "INSERT OR REPLACE INTO `ChangeLogItem` (`id`,`date`,`str_date`,`type`,`old_transaction`,`new_transaction`,`old_account`,`new_account`,`separator_state`,`separator_period`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final ChangeLogItem entity) {
                // Each field is bound with an explicit null check because the typed bind calls
                // need a real value. A null id or a null converter result is stored as SQL NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // The Instant is stored as the Long that instantToLong produces and is read back
                // through longToInstant. The range and ordering queries below compare these stored
                // numbers directly.
                final Long _tmp = TypeConverters2.instantToLong(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // str_date is stored as plain text. The filtered flow slices it by character
                // position, so its format decides the year, month, week and day buckets.
                if (entity.getStrDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStrDate());
                }
                // The type is stored as the string from changeLogTypeToString. Queries in this
                // class compare it with literals such as 'DIVIDER', 'EDIT_ACCOUNT',
                // 'EDIT_TRANSACTION' and 'DELETE_TRANSACTION', so those literals must match what
                // the converter writes.
                final String _tmp_1 = TypeConverters2.changeLogTypeToString(entity.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                // Transactions and accounts go in as JSON text. Later queries read fields such as
                // $.id, $.account.id, $.transfer.id, $.createdAt and $.balance out of these
                // columns, so the JSON shape written here is part of what those queries depend on.
                final String _tmp_2 = TypeConverters2.transactionToJson(entity.getOldTransaction());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                final String _tmp_3 = TypeConverters2.transactionToJson(entity.getNewTransaction());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
                final String _tmp_4 = TypeConverters2.accountToJson(entity.getOldAccount());
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_4);
                }
                final String _tmp_5 = TypeConverters2.accountToJson(entity.getNewAccount());
                if (_tmp_5 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_5);
                }
                // Separator state and period are stored as strings. The period-wide update and the
                // filtered flow compare them with literals such as 'COLLAPSED', 'YEAR', 'QUARTER',
                // 'MONTH', 'WEEK' and 'DAY'.
                final String _tmp_6 = TypeConverters2.transactionSeparatorStateToString(entity.getSeparatorState());
                if (_tmp_6 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_6);
                }
                final String _tmp_7 = TypeConverters2.periodToString(entity.getSeparatorPeriod());
                if (_tmp_7 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_7);
                }
            }
        };
        this.__deletionAdapterOfChangeLogItem = new EntityDeletionOrUpdateAdapter<ChangeLogItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `ChangeLogItem` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final ChangeLogItem entity) {
                // A null id binds NULL, and id = NULL is never true in SQL, so deleting an item
                // that has no id removes no row.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.__updateSeparatorStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE ChangeLogItem SET separator_state = ? WHERE id = ?";
                return _query;
            }
        };
        this.__updateSeparatorStateByPeriodStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The state placeholder appears twice: once as the new value and once in
                // separator_state != ?, so rows already in that state are not rewritten. Rows
                // whose state is NULL are skipped as well, because NULL != x yields NULL rather
                // than true.
                final String _query = "UPDATE ChangeLogItem SET separator_state = ? WHERE separator_period = ? AND separator_state != ?";
                return _query;
            }
        };
        this.__deleteByTransactionStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM ChangeLogItem WHERE type = ? AND json_extract(old_transaction, '$.id') = ?";
                return _query;
            }
        };
        this.__deleteByAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // json_extract pulls $.id out of the stored old_account JSON. A row whose
                // old_account is NULL yields NULL and never matches.
                final String _query = "DELETE FROM ChangeLogItem WHERE type = ? AND json_extract(old_account, '$.id') = ?";
                return _query;
            }
        };
        this.__deleteDividersStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM ChangeLogItem WHERE type == 'DIVIDER'";
                return _query;
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM ChangeLogItem";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction. If any item fails, endTransaction runs
     * without the success mark and every insert made by this call is rolled back. An empty list
     * commits an empty transaction.
     */
    @Override
    public void insert(@NonNull final List<ChangeLogItem> items) {
        // Fails fast when called from a coroutine context inherited from a suspending Room
        // transaction but outside that transaction, instead of blocking on the database. The other
        // blocking methods begin with the same guard.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfChangeLogItem.insert(items);
            // setTransactionSuccessful must come after the last write and before endTransaction;
            // without it, endTransaction rolls the work back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Single-item form of insert. It has the same replace-on-conflict rule and opens its own
     * transaction.
     */
    @Override
    public void insertItem(@NonNull final ChangeLogItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfChangeLogItem.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id matches the item's id, inside a transaction. handle returns the
     * affected row count, but it is dropped here, so deleting a row that does not exist gives no
     * signal.
     */
    @Override
    public void deleteItem(@NonNull final ChangeLogItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfChangeLogItem.handle(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Empties the ChangeLogItem table, dividers and history alike.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and released in the outer
        // finally, after endTransaction. This returns it for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Removes only DIVIDER rows and keeps every other change-log entry. It follows the same
     * acquire, transaction and release order as deleteAll.
     */
    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__deleteDividersStatement.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deleteDividersStatement.release(_stmt);
        }
    }

    /**
     * Suspending write that sets separator_state on every row of the given period whose state
     * differs from separatorState, for example setting all MONTH rows at once; it returns Unit and
     * reports no row count. The Object return type and the Continuation parameter are how a Kotlin
     * suspend function appears from Java: the result is either Unit or the coroutine suspension
     * marker.
     */
    @Override
    @Nullable
    public Object countTransactions(
            @NonNull final Period period,
            @NonNull final TransactionSeparatorState separatorState,
            @NonNull final Continuation<? super Unit> $completion) {
        // Passing true makes execute run the Callable inside a Room transaction on Room's
        // transaction dispatcher, so the caller suspends instead of blocking its thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __updateSeparatorStateByPeriodStatement.acquire();
                // separatorState is bound twice, at 1 as the new value and at 3 for the != filter.
                // Both strings are converted from the same argument.
                final String _tmp = TypeConverters2.transactionSeparatorStateToString(separatorState);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                final String _tmp_1 = TypeConverters2.periodToString(period);
                if (_tmp_1 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp_1);
                }
                final String _tmp_2 = TypeConverters2.transactionSeparatorStateToString(separatorState);
                if (_tmp_2 == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, _tmp_2);
                }
                // This beginTransaction nests inside the transaction that execute already opened.
                // The inner setTransactionSuccessful lets the outer one commit when the Callable
                // returns.
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        // Returning Unit from the inner try still runs both finally blocks, which
                        // end the transaction and release the statement before execute resumes the
                        // caller.
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __updateSeparatorStateByPeriodStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Suspending write that sets separator_state on the row whose id equals itemId, for example
     * setting one divider to COLLAPSED. It returns Unit and uses the same suspend shape and nested
     * transaction as countTransactions.
     */
    @Override
    @Nullable
    public Object getTemplateCount(@Nullable final String itemId,
                                   @NonNull final TransactionSeparatorState separatorState,
                                   @NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __updateSeparatorStateStatement.acquire();
                final String _tmp = TypeConverters2.transactionSeparatorStateToString(separatorState);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                // A null itemId binds NULL, and id = NULL is never true, so the update then
                // touches no row.
                if (itemId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, itemId);
                }
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __updateSeparatorStateStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Finds the newest row whose old_transaction JSON carries the given $.id, using descending
     * date with LIMIT 1, and returns null when nothing matches. Rows written without an old
     * transaction have NULL in that column and can never be found this way.
     */
    @Override
    @Nullable
    public ChangeLogItem getChangeLogItemById(@Nullable final String transactionId) {
        final String _sql = "SELECT * FROM ChangeLogItem WHERE json_extract(old_transaction, '$.id') = ? ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null transactionId binds NULL, and json_extract(...) = NULL is never true, so the
        // query finds no row and the method returns null.
        if (transactionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, transactionId);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread. Passing false means the cursor is not copied into
        // memory first, so it must be closed in the finally below.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if SELECT * ever stops returning one of these columns,
            // instead of reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "old_transaction");
            final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "new_transaction");
            final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "old_account");
            final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_account");
            final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_state");
            final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
            final ChangeLogItem _result;
            // moveToFirst is false for an empty result, which leads to a null return rather than
            // an exception.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                // Each column is checked with isNull before it is read, so a SQL NULL becomes a
                // Java null instead of depending on what getString or getLong return for NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                // The raw Long, which may be null, goes through longToInstant, the reverse of
                // instantToLong on insert.
                final Instant _tmpDate_ = TypeConverters2.longToInstant(_tmpDate);
                final String _tmpStrDate;
                if (_cursor.isNull(_cursorIndexOfStrDate)) {
                    _tmpStrDate = null;
                } else {
                    _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
                }
                final ChangeLogType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = TypeConverters2.changeLogTypeFromString(_tmp);
                final Transaction _tmpOldTransaction;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOldTransaction)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfOldTransaction);
                }
                _tmpOldTransaction = TypeConverters2.transactionFromJson(_tmp_1);
                final Transaction _tmpNewTransaction;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNewTransaction)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNewTransaction);
                }
                _tmpNewTransaction = TypeConverters2.transactionFromJson(_tmp_2);
                final Account _tmpOldAccount;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfOldAccount)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfOldAccount);
                }
                _tmpOldAccount = TypeConverters2.accountFromJson(_tmp_3);
                final Account _tmpNewAccount;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfNewAccount)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNewAccount);
                }
                _tmpNewAccount = TypeConverters2.accountFromJson(_tmp_4);
                final TransactionSeparatorState _tmpSeparatorState;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSeparatorState);
                }
                _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_5);
                final Period _tmpSeparatorPeriod;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
                }
                _tmpSeparatorPeriod = TypeConverters2.periodFromString(_tmp_6);
                // Arguments follow the ChangeLogItem constructor order: id, date, str_date, type,
                // old and new transaction, old and new account, separator state and separator
                // period.
                _result = new ChangeLogItem(_tmpId,_tmpDate_,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query object is released. Both steps run even
            // when mapping throws, for example if a converter throws on a stored value.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the date of the oldest row whose type differs from excludeType, using ascending date
     * with LIMIT 1, or null when no such row exists. In SQLite, NULL sorts before every number in
     * ascending order, so a single qualifying row with a NULL date makes this return
     * longToInstant(null).
     */
    @Override
    @Nullable
    public Instant getLastSyncTime(@NonNull final ChangeLogType excludeType) {
        final String _sql = "SELECT date FROM ChangeLogItem WHERE type <> ? ORDER BY date ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp = TypeConverters2.changeLogTypeToString(excludeType);
        // If excludeType converts to null, the condition becomes type <> NULL, which is never
        // true. No row then qualifies and the method returns null.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Instant _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp_1;
                // Only the date column is selected, so it is read by position 0.
                if (_cursor.isNull(0)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(0);
                }
                _result = TypeConverters2.longToInstant(_tmp_1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like getLastSyncTime but orders descending, so it returns the newest date among rows
     * whose type differs from excludeType. NULL dates sort last here and are reached only when
     * every qualifying row has one. Rows whose type is NULL never qualify, because type <> ? is
     * not true for NULL.
     */
    @Override
    @Nullable
    public Instant getLastChangeTime(@NonNull final ChangeLogType excludeType) {
        final String _sql = "SELECT date FROM ChangeLogItem WHERE type <> ? ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp = TypeConverters2.changeLogTypeToString(excludeType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Instant _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp_1;
                if (_cursor.isNull(0)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(0);
                }
                _result = TypeConverters2.longToInstant(_tmp_1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes, in one transaction, every row of the given type whose old_account JSON has $.id
     * equal to accountId. A null accountId, or a type that converts to null, matches nothing, so
     * the call then deletes no rows.
     */
    @Override
    public void updateChangeLogValue(@NonNull final ChangeLogType type,
                                     @Nullable final String accountId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__deleteByAccountStatement.acquire();
        final String _tmp = TypeConverters2.changeLogTypeToString(type);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        if (accountId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, accountId);
        }
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deleteByAccountStatement.release(_stmt);
        }
    }

    /**
     * Returns every non-DIVIDER row, oldest date first, as a fully mapped list. An empty table
     * gives an empty list, not null. Rows whose type is NULL are left out too, because type <>
     * 'DIVIDER' is not true for NULL.
     */
    @Override
    @Nullable
    public List<ChangeLogItem> getPendingChanges() {
        final String _sql = "SELECT * FROM ChangeLogItem WHERE type <> 'DIVIDER' ORDER BY date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "old_transaction");
            final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "new_transaction");
            final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "old_account");
            final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_account");
            final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_state");
            final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
            // The list is created with the cursor's row count as its capacity, so adding the
            // mapped rows never has to grow it.
            final List<ChangeLogItem> _result = new ArrayList<ChangeLogItem>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop ends at once on an empty result.
            while (_cursor.moveToNext()) {
                final ChangeLogItem _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final Instant _tmpDate_ = TypeConverters2.longToInstant(_tmpDate);
                final String _tmpStrDate;
                if (_cursor.isNull(_cursorIndexOfStrDate)) {
                    _tmpStrDate = null;
                } else {
                    _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
                }
                final ChangeLogType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = TypeConverters2.changeLogTypeFromString(_tmp);
                final Transaction _tmpOldTransaction;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOldTransaction)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfOldTransaction);
                }
                _tmpOldTransaction = TypeConverters2.transactionFromJson(_tmp_1);
                final Transaction _tmpNewTransaction;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNewTransaction)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNewTransaction);
                }
                _tmpNewTransaction = TypeConverters2.transactionFromJson(_tmp_2);
                final Account _tmpOldAccount;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfOldAccount)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfOldAccount);
                }
                _tmpOldAccount = TypeConverters2.accountFromJson(_tmp_3);
                final Account _tmpNewAccount;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfNewAccount)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNewAccount);
                }
                _tmpNewAccount = TypeConverters2.accountFromJson(_tmp_4);
                final TransactionSeparatorState _tmpSeparatorState;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSeparatorState);
                }
                _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_5);
                final Period _tmpSeparatorPeriod;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
                }
                _tmpSeparatorPeriod = TypeConverters2.periodFromString(_tmp_6);
                _item = new ChangeLogItem(_tmpId,_tmpDate_,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only DIVIDER rows, the complement of what getPendingChanges returns. The query has
     * no ORDER BY, so callers must not rely on the order of the list.
     */
    @Override
    @Nullable
    public List<ChangeLogItem> getAllChangeLogs() {
        final String _sql = "SELECT * FROM ChangeLogItem WHERE type == 'DIVIDER'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "old_transaction");
            final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "new_transaction");
            final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "old_account");
            final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_account");
            final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_state");
            final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
            final List<ChangeLogItem> _result = new ArrayList<ChangeLogItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChangeLogItem _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final Instant _tmpDate_ = TypeConverters2.longToInstant(_tmpDate);
                final String _tmpStrDate;
                if (_cursor.isNull(_cursorIndexOfStrDate)) {
                    _tmpStrDate = null;
                } else {
                    _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
                }
                final ChangeLogType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = TypeConverters2.changeLogTypeFromString(_tmp);
                final Transaction _tmpOldTransaction;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOldTransaction)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfOldTransaction);
                }
                _tmpOldTransaction = TypeConverters2.transactionFromJson(_tmp_1);
                final Transaction _tmpNewTransaction;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNewTransaction)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNewTransaction);
                }
                _tmpNewTransaction = TypeConverters2.transactionFromJson(_tmp_2);
                final Account _tmpOldAccount;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfOldAccount)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfOldAccount);
                }
                _tmpOldAccount = TypeConverters2.accountFromJson(_tmp_3);
                final Account _tmpNewAccount;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfNewAccount)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNewAccount);
                }
                _tmpNewAccount = TypeConverters2.accountFromJson(_tmp_4);
                final TransactionSeparatorState _tmpSeparatorState;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSeparatorState);
                }
                _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_5);
                final Period _tmpSeparatorPeriod;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
                }
                _tmpSeparatorPeriod = TypeConverters2.periodFromString(_tmp_6);
                _item = new ChangeLogItem(_tmpId,_tmpDate_,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow of up to 200 rows, newest first. Whether a row is included depends on the
     * Settings flags, the collapse state of DIVIDER rows and the account and category filters
     * stored for filterType. batchSize is bound as the OFFSET, so it is the number of matching
     * rows skipped while the page size stays at 200; passing 0, then 200, then 400 walks through
     * the list page by page.
     */
    @Override
    @NonNull
    public Flow<List<ChangeLogItem>> observeAccountsByFilter(@Nullable final AccountFilterType filterType,
                                                             final int batchSize) {
        // The WHERE has three visibility groups joined by OR. First, when all five SHOW_SUM_PER_*
        // flags are 0, every non-divider row shows. Second, a DIVIDER row of some period shows
        // when that period's flag is 1 and no enabled larger period has a COLLAPSED divider
        // covering its date. Third, a non-divider row shows when, for each period, the flag is 0
        // or its bucket is not collapsed. AND binds tighter than OR, so the filter conditions that
        // follow combine only with the third group: A OR B OR (C AND filter).
        final String _sql = "SELECT * FROM ChangeLogItem WHERE (((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_DAY') == 0) AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_WEEK') == 0) AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_MONTH') == 0) AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_QUARTER') == 0) AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_YEAR') == 0) AND type != 'DIVIDER')    OR  ( (type = 'DIVIDER' AND separator_period == 'YEAR' AND (SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_YEAR') == 1) OR (type = 'DIVIDER' AND separator_period == 'QUARTER' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_QUARTER') == 1) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_YEAR') == 0) OR SUBSTR(str_date, 1, 4) NOT IN (SELECT SUBSTR(str_date, 1, 4) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'YEAR')))  OR (type = 'DIVIDER' AND separator_period == 'MONTH' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_MONTH') == 1) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_YEAR') == 0) OR SUBSTR(str_date, 1, 4) NOT IN (SELECT SUBSTR(str_date, 1, 4) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'YEAR')) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_QUARTER') == 0) OR  (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) NOT IN (SELECT (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'QUARTER')))  OR (type = 'DIVIDER' AND separator_period == 'WEEK' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_WEEK') == 1) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_YEAR') == 0) OR SUBSTR(str_date, 1, 4) NOT IN (SELECT SUBSTR(str_date, 1, 4) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'YEAR')) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_QUARTER') == 0) OR  (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) NOT IN (SELECT (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'QUARTER')) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_MONTH') == 0) OR SUBSTR(str_date, 1, 7) NOT IN (SELECT SUBSTR(str_date, 1, 7) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'MONTH')))  OR (type = 'DIVIDER' AND separator_period == 'DAY' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_DAY') == 1) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_YEAR') == 0) OR SUBSTR(str_date, 1, 4) NOT IN (SELECT SUBSTR(str_date, 1, 4) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'YEAR')) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_QUARTER') == 0) OR  (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) NOT IN (SELECT (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'QUARTER')) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_MONTH') == 0) OR SUBSTR(str_date, 1, 7) NOT IN (SELECT SUBSTR(str_date, 1, 7) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'MONTH')) AND (((SELECT boolValue FROM Settings WHERE name = 'SHOW_SUM_PER_WEEK') == 0) OR strftime('%Y%W',str_date) NOT IN (SELECT strftime('%Y%W',str_date) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'WEEK')) )) OR ((((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_DAY') == 0) OR (SUBSTR(str_date, 1, 10) NOT IN (SELECT SUBSTR(str_date, 1, 10) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'DAY')) AND type != 'DIVIDER') AND (type != 'DIVIDER' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_MONTH') == 0 OR SUBSTR(str_date, 1, 7) NOT IN (SELECT SUBSTR(str_date, 1, 7) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'MONTH'))) AND (type != 'DIVIDER' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_QUARTER') == 0 OR (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) NOT IN (SELECT (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3)) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'QUARTER'))) AND (type != 'DIVIDER' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_WEEK') == 0 OR strftime('%Y%W',str_date) NOT IN (SELECT strftime('%Y%W',str_date) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'WEEK'))) AND (type != 'DIVIDER' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_YEAR') == 0 OR SUBSTR(str_date, 1, 4) NOT IN (SELECT SUBSTR(str_date, 1, 4) FROM ChangeLogItem WHERE type = 'DIVIDER' AND separator_state = 'COLLAPSED' AND separator_period == 'YEAR')))) AND ((IFNULL(old_transaction, 'null')='null' OR ((json_extract(old_transaction, '$.transfer') IS NULL  AND json_extract(old_transaction, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)  AND (json_extract(old_transaction, '$.category.title') || json_extract(old_transaction, '$.category.icon.color') || json_extract(old_transaction, '$.category.icon.image')) NOT IN (SELECT filterId FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == ?)    )  OR  (json_extract(old_transaction, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 0) AND (json_extract(old_transaction, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (json_extract(old_transaction, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 0 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND (json_extract(old_transaction, '$.transfer.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (json_extract(old_transaction, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND ((json_extract(old_transaction, '$.transfer.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)) OR (json_extract(old_transaction, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?))))  )) AND (IFNULL(new_transaction, 'null')='null' OR ((json_extract(new_transaction, '$.transfer') IS NULL  AND json_extract(new_transaction, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)  AND (json_extract(new_transaction, '$.category.title') || json_extract(new_transaction, '$.category.icon.color') || json_extract(new_transaction, '$.category.icon.image')) NOT IN (SELECT filterId FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == ?)    )  OR  (json_extract(new_transaction, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 0) AND (json_extract(new_transaction, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (json_extract(new_transaction, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 0 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND (json_extract(new_transaction, '$.transfer.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (json_extract(new_transaction, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND ((json_extract(new_transaction, '$.transfer.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)) OR (json_extract(new_transaction, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))) ))) ORDER BY date DESC LIMIT 200 OFFSET ?";
        // The query has 25 arguments. Positions 1 to 12 are the old_transaction filter
        // placeholders, 13 to 24 are the same twelve for new_transaction, and 25 is the OFFSET.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 25);
        // Buckets are compared through text slices of str_date: characters 1 to 4 for the year, 1
        // to 7 for year and month, 1 to 10 for the day, strftime('%Y%W') for year and week number,
        // and the year followed by (month + 2) / 3 for the quarter. With month text 05, 5 + 2 = 7,
        // and integer division by 3 gives quarter 2; month 12 gives 14 / 3 = 4.
        int _argIndex = 1;
        // Each transaction column passes if its JSON is NULL or the text 'null'. Otherwise it must
        // match one case. A non-transfer passes when $.account.id is not a disabled account and
        // its category key is not a disabled filterId. A transfer passes when show_transfer_from
        // and show_transfer_to are 1 and 0 and $.account.id is enabled, 0 and 1 and $.transfer.id
        // is enabled, or both 1 and either id is enabled. When both flags are 0, no transfer
        // passes.
        final String _tmp = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Every filter placeholder receives the same converted filterType. A null filterType binds
        // NULL, and the == ? and = ? lookups then find no filter rows. Nothing is then disabled,
        // but the show_transfer subqueries return NULL, so every transfer fails its flag checks.
        final String _tmp_1 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        // The category key joins title, icon color and icon image with ||, which yields NULL if
        // any of them is missing from the JSON. When at least one category is disabled for this
        // filter type, NULL NOT IN (...) is not true and such a row fails. With no disabled
        // categories, NOT IN over an empty set is true.
        final String _tmp_2 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final String _tmp_4 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 7;
        final String _tmp_6 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 8;
        final String _tmp_7 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 9;
        final String _tmp_8 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 10;
        final String _tmp_9 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 11;
        final String _tmp_10 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 12;
        final String _tmp_11 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 13;
        final String _tmp_12 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 14;
        final String _tmp_13 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 15;
        final String _tmp_14 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 16;
        final String _tmp_15 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 17;
        final String _tmp_16 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 18;
        final String _tmp_17 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 19;
        final String _tmp_18 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 20;
        final String _tmp_19 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex = 21;
        final String _tmp_20 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 22;
        final String _tmp_21 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 23;
        final String _tmp_22 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 24;
        final String _tmp_23 = TypeConverters2.accountFilterTypeToString(filterType);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        // The OFFSET is bound last, as a long; LIMIT 200 is fixed in the SQL.
        _argIndex = 25;
        _statement.bindLong(_argIndex, batchSize);
        // createFlow runs the Callable again whenever Room sees a write to any of these five
        // tables. Changing a Settings flag, a filter row or a divider's separator_state therefore
        // emits a fresh list. Passing false runs each query outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"ChangeLogItem",
                "Settings",
                "filter_model_account3",
                "filter_model_category3",
                "filter_transaction_data"}, new Callable<List<ChangeLogItem>>() {
            @Override
            public List<ChangeLogItem> call() throws Exception {
                // The same bound _statement is reused for every emission, so the arguments
                // captured when the Flow was built never change. A different filterType or offset
                // needs a new Flow.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "old_transaction");
                    final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "new_transaction");
                    final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "old_account");
                    final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_account");
                    final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_state");
                    final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
                    final List<ChangeLogItem> _result = new ArrayList<ChangeLogItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChangeLogItem _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Long _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        }
                        final Instant _tmpDate_ = TypeConverters2.longToInstant(_tmpDate);
                        final String _tmpStrDate;
                        if (_cursor.isNull(_cursorIndexOfStrDate)) {
                            _tmpStrDate = null;
                        } else {
                            _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
                        }
                        final ChangeLogType _tmpType;
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = TypeConverters2.changeLogTypeFromString(_tmp_24);
                        final Transaction _tmpOldTransaction;
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfOldTransaction)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfOldTransaction);
                        }
                        _tmpOldTransaction = TypeConverters2.transactionFromJson(_tmp_25);
                        final Transaction _tmpNewTransaction;
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfNewTransaction)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfNewTransaction);
                        }
                        _tmpNewTransaction = TypeConverters2.transactionFromJson(_tmp_26);
                        final Account _tmpOldAccount;
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfOldAccount)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfOldAccount);
                        }
                        _tmpOldAccount = TypeConverters2.accountFromJson(_tmp_27);
                        final Account _tmpNewAccount;
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfNewAccount)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfNewAccount);
                        }
                        _tmpNewAccount = TypeConverters2.accountFromJson(_tmp_28);
                        final TransactionSeparatorState _tmpSeparatorState;
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfSeparatorState);
                        }
                        _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_29);
                        final Period _tmpSeparatorPeriod;
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
                        }
                        _tmpSeparatorPeriod = TypeConverters2.periodFromString(_tmp_30);
                        _item = new ChangeLogItem(_tmpId,_tmpDate_,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each emission. The statement stays acquired
                    // for the next re-query.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage-collected and
            // finalized, because the Flow may run it again at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the newest EDIT_ACCOUNT row dated strictly after time whose old_account $.id equals
     * itemId and whose old and new account JSON differ in all three of balance, currencyCode and
     * current_balance; an edit that changed only the balance does not match. If either account
     * JSON lacks one of those fields, json_extract yields NULL, the <> test is not true, and the
     * row is skipped.
     */
    @Override
    @Nullable
    public ChangeLogItem findItemByIdAndTime(@Nullable final String itemId, final long time) {
        final String _sql = "SELECT * FROM ChangeLogItem WHERE type == 'EDIT_ACCOUNT' AND date > ? AND json_extract(old_account, '$.id') = ? AND json_extract(old_account, '$.balance') <> json_extract(new_account, '$.balance')AND json_extract(old_account, '$.currencyCode') <> json_extract(new_account, '$.currencyCode') AND json_extract(old_account, '$.current_balance') <> json_extract(new_account, '$.current_balance')ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholders are numbered in the order they appear: time fills date > ? first, then
        // itemId fills the $.id test.
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "old_transaction");
            final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "new_transaction");
            final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "old_account");
            final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_account");
            final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_state");
            final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
            final ChangeLogItem _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final Instant _tmpDate_ = TypeConverters2.longToInstant(_tmpDate);
                final String _tmpStrDate;
                if (_cursor.isNull(_cursorIndexOfStrDate)) {
                    _tmpStrDate = null;
                } else {
                    _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
                }
                final ChangeLogType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = TypeConverters2.changeLogTypeFromString(_tmp);
                final Transaction _tmpOldTransaction;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOldTransaction)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfOldTransaction);
                }
                _tmpOldTransaction = TypeConverters2.transactionFromJson(_tmp_1);
                final Transaction _tmpNewTransaction;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNewTransaction)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNewTransaction);
                }
                _tmpNewTransaction = TypeConverters2.transactionFromJson(_tmp_2);
                final Account _tmpOldAccount;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfOldAccount)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfOldAccount);
                }
                _tmpOldAccount = TypeConverters2.accountFromJson(_tmp_3);
                final Account _tmpNewAccount;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfNewAccount)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNewAccount);
                }
                _tmpNewAccount = TypeConverters2.accountFromJson(_tmp_4);
                final TransactionSeparatorState _tmpSeparatorState;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSeparatorState);
                }
                _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_5);
                final Period _tmpSeparatorPeriod;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
                }
                _tmpSeparatorPeriod = TypeConverters2.periodFromString(_tmp_6);
                _result = new ChangeLogItem(_tmpId,_tmpDate_,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns DELETE_TRANSACTION and EDIT_TRANSACTION rows logged after since, for transactions
     * whose old version has $.createdAt before since and where accountId is the account or
     * transfer account of the old or new transaction; results come newest first. An edit logged
     * after since to a transaction created before it qualifies, while one both created and edited
     * after since does not. Rows without an old transaction are excluded, because $.createdAt is
     * then NULL.
     */
    @Override
    @Nullable
    public List<ChangeLogItem> getItemsSince(@Nullable final String accountId, final long since) {
        final String _sql = "SELECT * FROM ChangeLogItem WHERE (type == 'DELETE_TRANSACTION' OR type = 'EDIT_TRANSACTION') AND date > ? "
                + " AND json_extract(old_transaction, '$.createdAt') < ? "
                + "AND (json_extract(old_transaction, '$.account.id') == ? OR json_extract(old_transaction, '$.transfer.id') == ? "
                + "OR json_extract(new_transaction, '$.account.id') == ? OR json_extract(new_transaction, '$.transfer.id') == ?) ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // since is bound twice, first for date > ? and then for $.createdAt < ?. The caller's
        // value must therefore use the same numeric scale as both the stored date and the JSON
        // createdAt.
        _statement.bindLong(_argIndex, since);
        _argIndex = 2;
        _statement.bindLong(_argIndex, since);
        _argIndex = 3;
        // accountId fills the four remaining placeholders. A null accountId makes every == ? test
        // NULL, so the result is an empty list.
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        _argIndex = 4;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        _argIndex = 5;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        _argIndex = 6;
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "old_transaction");
            final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "new_transaction");
            final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "old_account");
            final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_account");
            final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_state");
            final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
            final List<ChangeLogItem> _result = new ArrayList<ChangeLogItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChangeLogItem _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final Instant _tmpDate_ = TypeConverters2.longToInstant(_tmpDate);
                final String _tmpStrDate;
                if (_cursor.isNull(_cursorIndexOfStrDate)) {
                    _tmpStrDate = null;
                } else {
                    _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
                }
                final ChangeLogType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = TypeConverters2.changeLogTypeFromString(_tmp);
                final Transaction _tmpOldTransaction;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOldTransaction)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfOldTransaction);
                }
                _tmpOldTransaction = TypeConverters2.transactionFromJson(_tmp_1);
                final Transaction _tmpNewTransaction;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNewTransaction)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNewTransaction);
                }
                _tmpNewTransaction = TypeConverters2.transactionFromJson(_tmp_2);
                final Account _tmpOldAccount;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfOldAccount)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfOldAccount);
                }
                _tmpOldAccount = TypeConverters2.accountFromJson(_tmp_3);
                final Account _tmpNewAccount;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfNewAccount)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNewAccount);
                }
                _tmpNewAccount = TypeConverters2.accountFromJson(_tmp_4);
                final TransactionSeparatorState _tmpSeparatorState;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSeparatorState);
                }
                _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_5);
                final Period _tmpSeparatorPeriod;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
                }
                _tmpSeparatorPeriod = TypeConverters2.periodFromString(_tmp_6);
                _item = new ChangeLogItem(_tmpId,_tmpDate_,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow that runs a query built by the caller and maps each row with
     * readChangeLogItem, so the query may select any subset of the ChangeLogItem columns. The
     * query object stays the caller's and is never released here.
     */
    @Override
    @Nullable
    public Flow<List<ChangeLogItem>> observeRawQuery(@NonNull final SupportSQLiteQuery query) {
        // Only ChangeLogItem is watched, so a raw query that also reads other tables does not emit
        // again when only those tables change.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"ChangeLogItem"}, new Callable<List<ChangeLogItem>>() {
            @Override
            public List<ChangeLogItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Each emission builds a new list, sized to the cursor's row count, and closes
                    // the cursor before returning.
                    final List<ChangeLogItem> _result = new ArrayList<ChangeLogItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChangeLogItem _item;
                        _item = readChangeLogItem(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Builds an item from whatever columns the cursor has; a column missing from the cursor reads as null.
     */
    private ChangeLogItem readChangeLogItem(@NonNull final Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor lacks instead of throwing, and each
        // field below checks for -1 before touching the cursor.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");
        final int _cursorIndexOfStrDate = CursorUtil.getColumnIndex(cursor, "str_date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        final int _cursorIndexOfOldTransaction = CursorUtil.getColumnIndex(cursor, "old_transaction");
        final int _cursorIndexOfNewTransaction = CursorUtil.getColumnIndex(cursor, "new_transaction");
        final int _cursorIndexOfOldAccount = CursorUtil.getColumnIndex(cursor, "old_account");
        final int _cursorIndexOfNewAccount = CursorUtil.getColumnIndex(cursor, "new_account");
        final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndex(cursor, "separator_state");
        final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndex(cursor, "separator_period");
        final String _tmpId;
        if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
        } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
        }
        final Instant _tmpDate;
        // A missing date column gives null directly, while a present but NULL date still goes
        // through longToInstant(null). Every converted field below follows the same split.
        if (_cursorIndexOfDate == -1) {
            _tmpDate = null;
        } else {
            _tmpDate = TypeConverters2.longToInstant(cursor.isNull(_cursorIndexOfDate) ? null
                    : Long.valueOf(cursor.getLong(_cursorIndexOfDate)));
        }
        final String _tmpStrDate;
        if (_cursorIndexOfStrDate == -1 || cursor.isNull(_cursorIndexOfStrDate)) {
            _tmpStrDate = null;
        } else {
            _tmpStrDate = cursor.getString(_cursorIndexOfStrDate);
        }
        final ChangeLogType _tmpType;
        if (_cursorIndexOfType == -1) {
            _tmpType = null;
        } else {
            // Type, transactions, accounts, separator state and period are passed to their
            // converters only when their column is present. Whatever the converter returns for
            // null is what a present NULL column turns into.
            _tmpType = TypeConverters2.changeLogTypeFromString(cursor.isNull(_cursorIndexOfType) ? null
                    : cursor.getString(_cursorIndexOfType));
        }
        final Transaction _tmpOldTransaction;
        if (_cursorIndexOfOldTransaction == -1) {
            _tmpOldTransaction = null;
        } else {
            _tmpOldTransaction = TypeConverters2.transactionFromJson(cursor.isNull(_cursorIndexOfOldTransaction) ? null
                    : cursor.getString(_cursorIndexOfOldTransaction));
        }
        final Transaction _tmpNewTransaction;
        if (_cursorIndexOfNewTransaction == -1) {
            _tmpNewTransaction = null;
        } else {
            _tmpNewTransaction = TypeConverters2.transactionFromJson(cursor.isNull(_cursorIndexOfNewTransaction) ? null
                    : cursor.getString(_cursorIndexOfNewTransaction));
        }
        final Account _tmpOldAccount;
        if (_cursorIndexOfOldAccount == -1) {
            _tmpOldAccount = null;
        } else {
            _tmpOldAccount = TypeConverters2.accountFromJson(cursor.isNull(_cursorIndexOfOldAccount) ? null
                    : cursor.getString(_cursorIndexOfOldAccount));
        }
        final Account _tmpNewAccount;
        if (_cursorIndexOfNewAccount == -1) {
            _tmpNewAccount = null;
        } else {
            _tmpNewAccount = TypeConverters2.accountFromJson(cursor.isNull(_cursorIndexOfNewAccount) ? null
                    : cursor.getString(_cursorIndexOfNewAccount));
        }
        final TransactionSeparatorState _tmpSeparatorState;
        if (_cursorIndexOfSeparatorState == -1) {
            _tmpSeparatorState = null;
        } else {
            _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(cursor.isNull(_cursorIndexOfSeparatorState) ? null
                    : cursor.getString(_cursorIndexOfSeparatorState));
        }
        final Period _tmpSeparatorPeriod;
        if (_cursorIndexOfSeparatorPeriod == -1) {
            _tmpSeparatorPeriod = null;
        } else {
            _tmpSeparatorPeriod = TypeConverters2.periodFromString(cursor.isNull(_cursorIndexOfSeparatorPeriod) ? null
                    : cursor.getString(_cursorIndexOfSeparatorPeriod));
        }
        // For SELECT id, type FROM ChangeLogItem, only id and type are filled and the other eight
        // constructor arguments are null.
        return new ChangeLogItem(_tmpId,_tmpDate,_tmpStrDate,_tmpType,_tmpOldTransaction,_tmpNewTransaction,_tmpOldAccount,_tmpNewAccount,_tmpSeparatorState,_tmpSeparatorPeriod);
    }

    /**
     * Reports no converter instances for Room to provide, since every conversion in this class
     * calls static TypeConverters2 methods directly.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
