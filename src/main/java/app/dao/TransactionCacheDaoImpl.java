/*
 * Stores transaction history rows in the transaction_cache table of a RoomDatabase and reads them
 * back. Each row keeps filterable columns (project flag, type, date string, edit time, category
 * title, separator state and period) beside the whole item serialized to JSON in data. Every read
 * returns only data, decoded through TypeConverters2. Writes reuse statements built once in the
 * constructor, and each write runs in its own database transaction. Separator state is held both
 * in its column and inside the JSON, and both update methods write the two together, so getAll's
 * filter and the decoded items agree.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.transaction.TransactionCacheEntity;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

public final class TransactionCacheDaoImpl implements TransactionCacheDao {
  private final RoomDatabase __db;

  /**
   * The query uses INSERT OR REPLACE, so inserting an entity whose id already has a row replaces
   * that row instead of failing, and insert therefore also works as an upsert.
   */
  private final EntityInsertionAdapter<TransactionCacheEntity> __insertionAdapterOfTransactionCacheEntity;

  /**
   * Each shared statement is compiled once; a caller takes it with acquire and must hand it back
   * with release, which every method here does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSeparatorState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSeparatorStateForPeriod;

  public TransactionCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransactionCacheEntity = new EntityInsertionAdapter<TransactionCacheEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `transaction_cache` (`id`,`project`,`type`,`strDate`,`editedAt`,`categoryTitle`,`separatorState`,`separatorPeriod`,`data`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TransactionCacheEntity value) {
        // Nullable strings are bound as SQL NULL because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // The boolean project flag is stored as 1 or 0; getAll keeps every row with project = 1,
        // so this encoding must not change.
        _tmp = value.getProject() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1 = TypeConverters2.INSTANCE.transactionTypeToString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getStrDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrDate());
        }
        stmt.bindLong(5, value.getEditedAt());
        if (value.getCategoryTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryTitle());
        }
        // Separator state and period are stored as converter strings, and the queries compare them
        // with literals such as 'COLLAPSED', 'DAY' and 'EMPTY', so the converter output must match
        // those spellings.
        final String _tmp_2 = TypeConverters2.transactionSeparatorStateToString(value.getSeparatorState());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = TypeConverters2.periodToString(value.getSeparatorPeriod());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = TypeConverters2.transactionToJson(value.getData());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transaction_cache";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeparatorState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same converted state is bound both to the column and to the JSON path
        // $.separator.separatorState inside data, which keeps the column and the decoded item in
        // step for the one row matched by id.
        final String _query = "UPDATE transaction_cache SET separatorState = ?, data = (SELECT json_set(data, '$.separator.separatorState', ?)) WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeparatorStateForPeriod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows of the given period are touched, and rows in state 'EMPTY' keep it; a row with
        // a NULL separatorState is skipped as well, because NULL != 'EMPTY' is not true in SQL.
        final String _query = "UPDATE transaction_cache SET  separatorState = ?, data = (SELECT json_set(data, '$.separator.separatorState', ?)) WHERE separatorPeriod = ? AND separatorState != 'EMPTY'";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TransactionCacheEntity transaction) {
    // This is a blocking call, and Room rejects it when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionCacheEntity.insert(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSeparatorState(final TransactionSeparatorState separatorState, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeparatorState.acquire();
    // Arguments are bound in placeholder order: the column state, the JSON state, then the id; any
    // change to the query's placeholders must be mirrored in this binding order.
    int _argIndex = 1;
    final String _tmp = TypeConverters2.transactionSeparatorStateToString(separatorState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = TypeConverters2.transactionSeparatorStateToString(separatorState);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The release sits in the outer finally, so the shared statement is returned even if the
    // update or the transaction fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSeparatorState.release(_stmt);
    }
  }

  @Override
  public void updateSeparatorStateForPeriod(final TransactionSeparatorState separatorState,
      final Period separatorPeriod) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeparatorStateForPeriod.acquire();
    int _argIndex = 1;
    final String _tmp = TypeConverters2.transactionSeparatorStateToString(separatorState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = TypeConverters2.transactionSeparatorStateToString(separatorState);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = TypeConverters2.periodToString(separatorPeriod);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSeparatorStateForPeriod.release(_stmt);
    }
  }

  @Override
  public List getDividers() {
    // Returns every divider row whatever its separator state; a NULL data value reaches
    // transactionFromJson as null, and whatever it returns is added to the list.
    final String _sql = "SELECT data FROM transaction_cache WHERE type = 'DIVIDER'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Object _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item = TypeConverters2.transactionFromJson(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released after this single read, unlike getAll,
      // whose statement is held until its Callable is finalized.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow getAll() {
    // The innermost select orders the rows, and five wrapping filters, from DAY out to YEAR, each
    // hide non-divider rows that fall in a bucket owned by a COLLAPSED divider of that period.
    // Buckets are the first 10 characters of strDate for a day, strftime('%Y%W') for a week, the
    // first 7 characters for a month, a quarter number joined to the year, and the first 4
    // characters for a year, so strDate must begin in year-month-day form. Each layer also hides
    // finer-period dividers in collapsed buckets but keeps its own period's dividers, and rows
    // with project = 1 pass every layer.
    final String _sql = "SELECT data FROM (  SELECT * FROM (    SELECT * FROM (      SELECT * FROM (        SELECT * FROM transaction_cache          ORDER BY             project DESC,             strDate DESC,             editedAt DESC,             type ASC,             categoryTitle DESC,            separatorPeriod DESC        ) WHERE           (            (SUBSTR(strDate, 1, 10) NOT IN (              SELECT SUBSTR(strDate, 1, 10)               FROM transaction_cache               WHERE type = 'DIVIDER'               AND separatorState = 'COLLAPSED'               AND separatorPeriod = 'DAY'            ))             AND type != 'DIVIDER'          )           OR (type = 'DIVIDER')          OR (project = 1)      )      WHERE         (          (strftime('%Y%W', strDate) NOT IN (            SELECT strftime('%Y%W', strDate)            FROM transaction_cache             WHERE type = 'DIVIDER'             AND separatorState = 'COLLAPSED'             AND separatorPeriod = 'WEEK'          ))          AND (type != 'DIVIDER' OR separatorPeriod = 'DAY')        )        OR (type = 'DIVIDER' AND (separatorPeriod = 'WEEK' OR separatorPeriod != 'WEEK' AND separatorPeriod != 'DAY'))        OR (project = 1)    )    WHERE       (        (SUBSTR(strDate, 1, 7) NOT IN (          SELECT SUBSTR(strDate, 1, 7)          FROM transaction_cache           WHERE type = 'DIVIDER'           AND separatorState = 'COLLAPSED'           AND separatorPeriod = 'MONTH'        ))        AND (type != 'DIVIDER' OR separatorPeriod = 'DAY' OR separatorPeriod = 'WEEK')      )      OR (type = 'DIVIDER' AND (separatorPeriod = 'MONTH' OR separatorPeriod != 'MONTH' AND separatorPeriod != 'DAY' AND separatorPeriod != 'WEEK'))      OR (project = 1)  )  WHERE     (      ((cast((cast(strftime('%m', strDate) as integer) + 2) / 3 as text) || SUBSTR(strDate, 1, 4)) NOT IN (        SELECT (cast((cast(strftime('%m', strDate) as integer) + 2) / 3 as text) || SUBSTR(strDate, 1, 4))        FROM transaction_cache         WHERE type = 'DIVIDER'         AND separatorState = 'COLLAPSED'         AND separatorPeriod = 'QUARTER'      ))      AND (type != 'DIVIDER' OR separatorPeriod = 'MONTH' OR separatorPeriod = 'DAY' OR separatorPeriod = 'WEEK')    )    OR (type = 'DIVIDER' AND (separatorPeriod = 'QUARTER' OR separatorPeriod != 'MONTH' AND separatorPeriod != 'DAY' AND separatorPeriod != 'QUARTER' AND separatorPeriod != 'WEEK'))    OR (project = 1))WHERE   (    (SUBSTR(strDate, 1, 4) NOT IN (      SELECT SUBSTR(strDate, 1, 4)      FROM transaction_cache       WHERE type = 'DIVIDER'       AND separatorState = 'COLLAPSED'       AND separatorPeriod = 'YEAR'    ))    AND (type != 'DIVIDER' OR separatorPeriod = 'MONTH' OR separatorPeriod = 'DAY' OR separatorPeriod = 'QUARTER' OR separatorPeriod = 'WEEK')  )  OR (type = 'DIVIDER' AND separatorPeriod = 'YEAR')  OR (project = 1)";
    // Quarter key example: month 5 gives (5 + 2) / 3 = 2 by integer division, so its key is 2
    // followed by the year digits; months 1 to 3 give 1 and months 10 to 12 give 4. Only the
    // innermost subquery has an ORDER BY, and the filters above it add none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the Callable and emits a fresh list whenever transaction_cache is written,
    // so inserts, separator updates and deleteAll all reach collectors; false means the read is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"transaction_cache"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List _result = new ArrayList(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Object _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _item = TypeConverters2.transactionFromJson(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of call shares the one query statement, so it is released only when this
      // Callable is finalized rather than after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
