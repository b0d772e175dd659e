/*
 * Reads one named switch from the Settings table through DaoSupport. The query is bound to the
 * name, the four columns are mapped into a Settings value, and null is returned when no row
 * matches.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import java.util.Collections;
import java.util.List;

import su.fentelin.paymaster.model.divider.Settings;

/**
 * Room implementation of SettingsDao over the Settings table.
 */
public final class SettingsDaoImpl implements SettingsDao {
    private final RoomDatabase database;

    public SettingsDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Settings getSettings(String name) {
        // Column indexes are resolved before moveToFirst, so a missing column throws even when no
        // row matches. When several rows share the name, only the first is read.
        return DaoSupport.query(database, DaoSupport.acquire("SELECT * FROM Settings WHERE name = ?", name), _cursor -> {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBoolValue = CursorUtil.getColumnIndexOrThrow(_cursor, "boolValue");
            final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
            final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // boolValue is stored as an integer: any nonzero value reads as true and 0 as false.
            return new Settings(_cursor.getString(_cursorIndexOfName),
                    _cursor.getInt(_cursorIndexOfBoolValue) != 0,
                    _cursor.getLong(_cursorIndexOfLongValue),
                    DaoSupport.text(_cursor, _cursorIndexOfStringValue));
        });
    }
}
