package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.budget.icon.Icon2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import tag.Tag2;

/**
 * Room implementation of EntryCacheDao over the Tag table. The entity key is the row's
 * tag_list_item_type: ENTITY rows are tags, the others list separators. The long ids are the rows'
 * rowids.
 */
public final class TagDaoImpl extends EntryCacheDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Tag2> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<Tag2> updateAdapter;
    private final EntityDeletionOrUpdateAdapter<Tag2> deleteAdapter;
    private final SharedSQLiteStatement updateKeyByNameStatement;
    private final SharedSQLiteStatement updateNameByIdStatement;
    private final SharedSQLiteStatement updateKeysStatement;
    private final SharedSQLiteStatement collapseSeparatorsStatement;
    private final SharedSQLiteStatement deleteAllEntriesStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public TagDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Tag2>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Tag` (`id`,`title`,`order_index`,`tag_list_item_type`,`parent`,`image`,`color`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Tag2 entity) {
                bindTag(statement, entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Tag2>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `Tag` SET `id` = ?,`title` = ?,`order_index` = ?,`tag_list_item_type` = ?,`parent` = ?,`image` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Tag2 entity) {
                bindTag(statement, entity);
                statement.bindString(8, entity.getId());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Tag2>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Tag` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Tag2 entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.updateKeyByNameStatement = statement(database, "UPDATE Tag SET tag_list_item_type = ? WHERE title = ?");
        this.updateNameByIdStatement = statement(database, "UPDATE Tag SET title = ? WHERE id = ?");
        this.updateKeysStatement = statement(database, "UPDATE Tag SET tag_list_item_type = ? WHERE tag_list_item_type = ?");
        this.collapseSeparatorsStatement = statement(database, "UPDATE Tag SET tag_list_item_type = 'SEPARATOR_COLLAPSED' WHERE tag_list_item_type = 'SEPARATOR_EXPANDED'");
        this.deleteAllEntriesStatement = statement(database, "DELETE FROM Tag WHERE tag_list_item_type = 'ENTITY'");
        this.clearAllStatement = statement(database, "DELETE FROM Tag");
    }

    private static SharedSQLiteStatement statement(RoomDatabase database, final String query) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindTag(SupportSQLiteStatement statement, Tag2 entity) {
        statement.bindString(1, entity.getId());
        bindText(statement, 2, entity.getTitle());
        statement.bindLong(3, entity.getOrderIndex());
        bindText(statement, 4, TypeConverters2.accountTypeToString(entity.getTagListItemType()));
        bindText(statement, 5, entity.getParent());
        final Icon2 _icon = entity.getIcon();
        bindText(statement, 6, _icon == null ? null : TypeConverters2.iconImageToString(_icon.image));
        bindText(statement, 7, _icon == null ? null : _icon.color);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private List<Tag2> readTags(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
            final int _cursorIndexOfTagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_list_item_type");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final List<Tag2> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Icon2 _icon;
                if (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfColor)) {
                    _icon = null;
                } else {
                    _icon = new Icon2(TypeConverters2.stringToIconImage(text(_cursor, _cursorIndexOfImage)), text(_cursor, _cursorIndexOfColor));
                }
                _result.add(new Tag2(_cursor.getString(_cursorIndexOfId), text(_cursor, _cursorIndexOfTitle), _icon,
                        _cursor.getLong(_cursorIndexOfOrderIndex),
                        TypeConverters2.stringToAccountType(text(_cursor, _cursorIndexOfTagListItemType)),
                        text(_cursor, _cursorIndexOfParent)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private List<Tag2> query(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        try {
            return readTags(statement);
        } finally {
            statement.release();
        }
    }

    private LiveData<List<Tag2>> observe(final RoomSQLiteQuery statement) {
        return database.getInvalidationTracker().createLiveData(new String[]{"Tag"}, false, new Callable<List<Tag2>>() {
            @Override
            public List<Tag2> call() {
                return readTags(statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    private long queryLong(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    private static RoomSQLiteQuery withText(String sql, String value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
        return _statement;
    }

    private void execute(SharedSQLiteStatement statement, String... args) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int _i = 0; _i < args.length; _i++) {
            bindText(_stmt, _i + 1, args[_i]);
        }
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    @Override
    public List getAllSorted() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM Tag ORDER BY order_index ASC", 0));
    }

    @Override
    public List getAllEntities() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE tag_list_item_type = 'ENTITY' ORDER BY order_index ASC", 0));
    }

    @Override
    public LiveData observeByKey(String entityKey) {
        return observe(withText("SELECT * FROM Tag WHERE tag_list_item_type = ? ORDER BY order_index ASC", entityKey));
    }

    @Override
    public List getById(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE rowid = ?", 1);
        _statement.bindLong(1, id);
        return query(_statement);
    }

    @Override
    public List getByKey(String entityKey) {
        return query(withText("SELECT * FROM Tag WHERE tag_list_item_type = ? ORDER BY order_index ASC", entityKey));
    }

    @Override
    public void insertEntity(Tag2 tag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAllEntities(List tagList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert((List<Tag2>) tagList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object saveAll(final Collection values, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert((Collection<Tag2>) values);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getPagingAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag ORDER BY order_index ASC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"Tag"}, new Callable<List<Tag2>>() {
            @Override
            public List<Tag2> call() {
                return readTags(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The separator rows still open (expanded), which closing the period collapses.
     */
    @Override
    public List getAllPending() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE tag_list_item_type = 'SEPARATOR_EXPANDED' ORDER BY order_index ASC", 0));
    }

    @Override
    public void prepareForClosingPeriod() {
        execute(collapseSeparatorsStatement);
    }

    @Override
    public void updateKeyByName(String name, SeparatorListItemType entityKey) {
        execute(updateKeyByNameStatement, TypeConverters2.accountTypeToString(entityKey), name);
    }

    @Override
    public void updateNameById(String id, String name) {
        execute(updateNameByIdStatement, name, id);
    }

    @Override
    public void deleteAllEntries() {
        execute(deleteAllEntriesStatement);
    }

    @Override
    public void deleteAllByIds(List ids) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("DELETE FROM Tag WHERE id IN (");
        StringUtil.appendPlaceholders(_sb, ids.size());
        _sb.append(")");
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sb.toString());
        int _argIndex = 1;
        for (Object _id : ids) {
            bindText(_stmt, _argIndex++, _id == null ? null : _id.toString());
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateKeys(SeparatorListItemType from, SeparatorListItemType to) {
        execute(updateKeysStatement, TypeConverters2.accountTypeToString(to), TypeConverters2.accountTypeToString(from));
    }

    @Override
    public int count() {
        return (int) queryLong(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Tag", 0));
    }

    @Override
    public void clearAll() {
        execute(clearAllStatement);
    }

    @Override
    public void deleteEntity(Tag2 v) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(v);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData observeByName(String name) {
        return observe(withText("SELECT * FROM Tag WHERE title = ? ORDER BY order_index ASC", name));
    }

    @Override
    public void updateEntity(Tag2 tag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int countByName(String name) {
        return (int) queryLong(withText("SELECT COUNT(*) FROM Tag WHERE title = ?", name));
    }

    @Override
    public long getLatestIdByName(String name) {
        return queryLong(withText("SELECT rowid FROM Tag WHERE title = ? ORDER BY rowid DESC LIMIT 1", name));
    }
}
