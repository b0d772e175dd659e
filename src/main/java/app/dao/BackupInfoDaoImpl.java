/*
 * Stores and reads BackupInfo rows through Room. Writes go through a reusable insert adapter or a
 * shared delete statement, each run inside its own transaction. Reads come back as LiveData that
 * re-queries the BackupInfo table whenever Room's invalidation tracker reports a change to it.
 * replaceAll wraps the inherited delete-then-insert sequence in an outer transaction, so the
 * nested transactions of deleteAll and insertAll commit together or not at all. The cursor method
 * hands a raw query over the RecognizedPurpose table straight to the caller.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.model.BackupInfo;

public final class BackupInfoDaoImpl extends BackupInfoDao {
    /**
     * Every statement here runs on this one database, and transactions begun on it nest, which
     * replaceAll depends on.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BackupInfo> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByDriveIdStatement;

    public BackupInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The insert is compiled once and rebound for each entity. With OR ABORT, a constraint
        // conflict on any row throws, and because insertAll runs the batch in one transaction that
        // then never gets marked successful, the rows inserted before it are rolled back too.
        this.insertionAdapter = new EntityInsertionAdapter<BackupInfo>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `BackupInfo` (`driveId`,`dateCreated`,`dateModified`,`title`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BackupInfo entity) {
                bindValues(statement, entity);
            }

            protected void bindValues(SupportSQLiteStatement stmt, BackupInfo value) {
                if (value.getDriveId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDriveId());
                }
                // The two dates are bound as plain longs with no null branch, unlike driveId and
                // title, which may be stored as NULL.
                stmt.bindLong(2, value.getDateCreated());
                stmt.bindLong(3, value.getDateModified());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "delete from BackupInfo";
                return _query;
            }
        };
        this.deleteByDriveIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM BackupInfo WHERE driveId = ?";
                return _query;
            }
        };
    }

    /**
     * Reports that this DAO needs no type converter classes, since every column maps to a string
     * or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<BackupInfo> backups) {
        // Throws if a suspending (coroutine) transaction is active, since this blocking path must
        // not run inside one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(backups);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and handed back in the outer finally, so it
        // returns for reuse even when the delete or the transaction throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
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

    @Override
    public LiveData<List<BackupInfo>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from BackupInfo", 0);
        // The query does not run in a transaction (false), and the callable re-runs on each
        // invalidation of the BackupInfo table while the LiveData is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BackupInfo"}, false, new Callable<List<BackupInfo>>() {
            @Override
            public List<BackupInfo> call() {
                Cursor _cursor = DBUtil.query(BackupInfoDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
                    int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    List<BackupInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        BackupInfo _item = new BackupInfo();
                        // Text columns map SQL NULL to null, while the two date columns are read
                        // without that check.
                        _item.setDriveId(_cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId));
                        _item.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
                        _item.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
                        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every re-run reuses the acquired query, so it can only be released once the callable
            // itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void replaceAll(final List<BackupInfo> backups) {
        // The outer transaction makes the inherited deleteAll-then-insertAll atomic. If insertAll
        // throws, setTransactionSuccessful is skipped and the delete is rolled back with it,
        // leaving the old backups in place.
        this.database.beginTransaction();
        try {
            super.replaceAll(backups);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Cursor recognizedCategoryCursor() {
        return this.database.query(RoomSQLiteQuery.acquire("SELECT * FROM RecognizedPurpose", 0));
    }
}
