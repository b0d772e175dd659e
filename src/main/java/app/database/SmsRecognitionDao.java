/*
 * Reads every stored backup record with one blocking query and maps each row into a BackupInfo
 * through its setters.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import su.fentelin.paymaster.model.BackupInfo;

/**
 * Room implementation of BackupDao over the BackupInfo table.
 */
public final class SmsRecognitionDao implements BackupDao {
    private final RoomDatabase database;

    public SmsRecognitionDao(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<BackupInfo> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BackupInfo", 0);
        // Room throws here if the call runs inside a suspending transaction, where this blocking
        // query must not be used.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // A missing column throws before any row is read, and an empty table gives an empty
            // list.
            final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final List<BackupInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BackupInfo _item = new BackupInfo();
                // A NULL driveId or title is set as null, while the two dates are read as plain
                // longs.
                _item.setDriveId(_cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId));
                _item.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
                _item.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
