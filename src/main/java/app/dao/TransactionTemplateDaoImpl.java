/*
 * Stores TransactionTemplate rows through Room as an ordered list whose items carry a type, a
 * transaction serialized to JSON and an optional separator title. Each write borrows a prepared
 * statement or adapter and runs it in its own transaction, and enum and transaction values pass
 * through TypeConverters2 on the way in and out. Reads come in two kinds: coroutine Flows that
 * re-query whenever the TransactionTemplate table changes, and blocking one-shot queries that
 * release their statement at once. Ordered reads sort by order_index, which getLast also uses to
 * find the final item.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.transaction.TransactionTemplate;

public final class TransactionTemplateDaoImpl implements TransactionTemplateDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<TransactionTemplate> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<TransactionTemplate> deletionOrUpdateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement updateTypeByIdStatement;
    private final SharedSQLiteStatement updateTypeByTypeStatement;
    private final SharedSQLiteStatement deleteDividersStatement;

    public TransactionTemplateDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is deleted and
        // the new one written, so this adapter serves both insert and updateTemplate.
        this.insertionAdapter = new EntityInsertionAdapter<TransactionTemplate>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `TransactionTemplate` (`id`,`type`,`template`,`order_index`,`separator_title`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TransactionTemplate entity) {
                bindValues(statement, entity);
            }

            protected void bindValues(SupportSQLiteStatement stmt, TransactionTemplate value) {
                if (value.getIdentifier() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdentifier());
                }
                TypeConverters2 converters = TypeConverters2.INSTANCE;
                // The item type is stored as its string form in the type column, and the
                // transaction as a JSON string in template; if either converter returns null, SQL
                // NULL is stored.
                String _tmp = TypeConverters2.accountTypeToString(value.getItemType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp2 = TypeConverters2.transactionToJson(value.getTransaction());
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp2);
                }
                // order_index has no null branch, and it is the column that every ordered read and
                // getLast sort by.
                stmt.bindLong(4, value.getOrder());
                if (value.getSeparatorTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSeparatorTitle());
                }
            }
        };
        // Only the id is bound, so deletion matches by id alone and the other fields of the entity
        // passed in are ignored.
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<TransactionTemplate>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `TransactionTemplate` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TransactionTemplate entity) {
                bindValues(statement, entity);
            }

            protected void bindValues(SupportSQLiteStatement stmt, TransactionTemplate value) {
                if (value.getIdentifier() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdentifier());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM TransactionTemplate";
                return _query;
            }
        };
        // Rewrites the type of rows chosen by id; updateTemplateName uses it.
        this.updateTypeByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE TransactionTemplate SET type = ? WHERE id = ?";
                return _query;
            }
        };
        // Rewrites the type of rows chosen by their current type; swapTemplates uses it.
        this.updateTypeByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE TransactionTemplate SET type = ? WHERE type = ?";
                return _query;
            }
        };
        // The type is matched as the literal string DIVIDER, so it must equal exactly the text the
        // type converter writes for that type.
        this.deleteDividersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM TransactionTemplate WHERE type == 'DIVIDER'";
                return _query;
            }
        };
    }

    /**
     * Lists no converter classes, because the TypeConverters2 methods are called directly as
     * static helpers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final List<TransactionTemplate> items) {
        // Throws if a suspending (coroutine) transaction is active, because this blocking write
        // must not run inside one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any item rolls back the
            // items before it.
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteTemplate(final TransactionTemplate item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the item's id into the DELETE; an id with no matching row simply
            // deletes nothing.
            this.deletionOrUpdateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateTemplate(final TransactionTemplate item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The item is written through the insertion adapter, so an item whose key already
            // exists replaces the stored row wholesale, including order_index and separator_title,
            // and a new key adds a row.
            this.insertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and returned in the outer finally, even if the
        // delete or the transaction fails.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            // A failing delete skips setTransactionSuccessful, so endTransaction rolls it back and
            // the table is left unchanged.
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * By its SQL, this sets the type of the templates whose id equals templateName to newName's
     * string form; if no row has that id, nothing changes.
     */
    @Override
    public void updateTemplateName(final String templateName, final SeparatorListItemType newName) {
        this.database.assertNotSuspendingTransaction();
        // Both parameters are bound before the transaction opens: position 1 takes the new type
        // and position 2 the id.
        SupportSQLiteStatement _stmt = this.updateTypeByIdStatement.acquire();
        String _tmp = TypeConverters2.accountTypeToString(newName);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        if (templateName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, templateName);
        }
        try {
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows changed, which this method
                // discards, so callers cannot tell whether the id existed.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateTypeByIdStatement.release(_stmt);
        }
    }

    /**
     * Runs SET type = ? WHERE type = ? with fromTemplateType bound first and toTemplate second, so
     * every row whose type is toTemplate is rewritten to fromTemplateType. For example, with from
     * A and to B, rows of type B become A and rows of type A stay as they are. If a converter
     * yields null, the WHERE compares against NULL and matches nothing.
     */
    @Override
    public void swapTemplates(final SeparatorListItemType fromTemplateType, final SeparatorListItemType toTemplate) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateTypeByTypeStatement.acquire();
        String _tmp = TypeConverters2.accountTypeToString(fromTemplateType);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        String _tmp2 = TypeConverters2.accountTypeToString(toTemplate);
        if (_tmp2 == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, _tmp2);
        }
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateTypeByTypeStatement.release(_stmt);
        }
    }

    /**
     * Removes only rows of type DIVIDER, using the statement built in the constructor; every other
     * template is kept.
     */
    @Override
    public void clearTemplates() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteDividersStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteDividersStatement.release(_stmt);
        }
    }

    @Override
    public Flow<List<TransactionTemplate>> getAllPaging() {
        // The statement is acquired once and reused on each re-run of the Flow, so it is released
        // only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TransactionTemplate ORDER BY order_index", 0);
        // false means the query does not run in a transaction; the Flow re-emits the full ordered
        // list whenever the TransactionTemplate table is invalidated.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TransactionTemplate"}, new Callable<List<TransactionTemplate>>() {
            @Override
            public List<TransactionTemplate> call() {
                Cursor _cursor = DBUtil.query(TransactionTemplateDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
                    int _cursorIndexOfSeparatorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_title");
                    // getCount presizes the list, and an empty table yields an empty list rather
                    // than null.
                    List<TransactionTemplate> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns map back in constructor order: id, then type via
                        // stringToAccountType, the JSON via transactionFromJson, order_index and
                        // separator_title. SQL NULL in a text column becomes null before any
                        // conversion.
                        TransactionTemplate _item = new TransactionTemplate(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId), TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfItemType) ? null : _cursor.getString(_cursorIndexOfItemType)), TypeConverters2.transactionFromJson(_cursor.isNull(_cursorIndexOfTransaction) ? null : _cursor.getString(_cursorIndexOfTransaction)), _cursor.getInt(_cursorIndexOfOrder), _cursor.isNull(_cursorIndexOfSeparatorTitle) ? null : _cursor.getString(_cursorIndexOfSeparatorTitle));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<TransactionTemplate> getPagingByName(final String templateName) {
        // templateName is bound once here, before the Flow exists, so the flow always tracks that
        // one id. A null name binds NULL, which no id = ? comparison matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TransactionTemplate WHERE id = ?", 1);
        if (templateName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, templateName);
        }
        // The query re-runs on any change to the table, not only on changes to the watched row.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TransactionTemplate"}, new Callable<TransactionTemplate>() {
            @Override
            public TransactionTemplate call() {
                TransactionTemplate _result = null;
                Cursor cursor = DBUtil.query(TransactionTemplateDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(cursor, "template");
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
                    int _cursorIndexOfSeparatorTitle = CursorUtil.getColumnIndexOrThrow(cursor, "separator_title");
                    // Only the first matching row is used, and when there is none the flow emits
                    // null.
                    if (cursor.moveToFirst()) {
                        _result = new TransactionTemplate(cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId), TypeConverters2.stringToAccountType(cursor.isNull(_cursorIndexOfItemType) ? null : cursor.getString(_cursorIndexOfItemType)), TypeConverters2.transactionFromJson(cursor.isNull(_cursorIndexOfTransaction) ? null : cursor.getString(_cursorIndexOfTransaction)), cursor.getInt(_cursorIndexOfOrder), cursor.isNull(_cursorIndexOfSeparatorTitle) ? null : cursor.getString(_cursorIndexOfSeparatorTitle));
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<TransactionTemplate> getAllTemplates() {
        // Runs the same ordered query as getAllPaging, but blocking and one-shot: the statement is
        // released in the finally, right after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TransactionTemplate ORDER BY order_index", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
            int _cursorIndexOfSeparatorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_title");
            List<TransactionTemplate> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                TransactionTemplate _item = new TransactionTemplate(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId), TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfItemType) ? null : _cursor.getString(_cursorIndexOfItemType)), TypeConverters2.transactionFromJson(_cursor.isNull(_cursorIndexOfTransaction) ? null : _cursor.getString(_cursorIndexOfTransaction)), _cursor.getInt(_cursorIndexOfOrder), _cursor.isNull(_cursorIndexOfSeparatorTitle) ? null : _cursor.getString(_cursorIndexOfSeparatorTitle));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countTemplates(final SeparatorListItemType accountType) {
        int _result;
        // COUNT(*) always returns one row, so the else branch that yields 0 is only a guard. A
        // type whose converter gives null binds NULL and counts 0, since type = NULL is never true
        // in SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TransactionTemplate WHERE type = ?", 1);
        String _tmp = TypeConverters2.accountTypeToString(accountType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TransactionTemplate getLast() {
        TransactionTemplate _result = null;
        // Sorting by order_index descending and taking one row gives the item with the highest
        // order, and an empty table returns null. The query does not pin down which row wins a
        // tie.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TransactionTemplate ORDER BY order_index DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
            int _cursorIndexOfSeparatorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_title");
            if (_cursor.moveToFirst()) {
                String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                SeparatorListItemType itemType = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfItemType) ? null : _cursor.getString(_cursorIndexOfItemType));
                _result = new TransactionTemplate(id, itemType, TypeConverters2.transactionFromJson(_cursor.isNull(_cursorIndexOfTransaction) ? null : _cursor.getString(_cursorIndexOfTransaction)), _cursor.getInt(_cursorIndexOfOrder), _cursor.isNull(_cursorIndexOfSeparatorTitle) ? null : _cursor.getString(_cursorIndexOfSeparatorTitle));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
