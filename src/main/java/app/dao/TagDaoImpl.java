/*
 * Stores and reads Tag2 rows in the Tag table through Room. Reads run a SELECT * and map rows with
 * readTags. Single-row writes go through the three entity adapters, and bulk changes reuse the
 * SharedSQLiteStatement fields prepared once in the constructor. A row's kind is the text in
 * tag_list_item_type, converted from SeparatorListItemType by TypeConverters2; methods taking a
 * raw entityKey string compare it directly with that column. observeByKey, observeByName and
 * getPagingAll return sources tied to the Tag table.
 */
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import tag.Tag2;

import static app.dao.DaoSupport.acquire;
import static app.dao.DaoSupport.bindIcon;
import static app.dao.DaoSupport.bindText;
import static app.dao.DaoSupport.execute;
import static app.dao.DaoSupport.handle;
import static app.dao.DaoSupport.icon;
import static app.dao.DaoSupport.insert;
import static app.dao.DaoSupport.placeholders;
import static app.dao.DaoSupport.read;
import static app.dao.DaoSupport.statement;
import static app.dao.DaoSupport.text;
import static app.dao.DaoSupport.update;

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
                // OR REPLACE makes an insert whose key collides with a stored row replace that row
                // instead of failing. In SQLite the replacement is a new row, so the tag can end
                // up with a new rowid.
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
                // OR ABORT stops this statement on a constraint violation, leaving the table as it
                // was before the statement.
                return "UPDATE OR ABORT `Tag` SET `id` = ?,`title` = ?,`order_index` = ?,`tag_list_item_type` = ?,`parent` = ?,`image` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Tag2 entity) {
                bindTag(statement, entity);
                // Parameter 8 is the WHERE id and parameter 1 the SET id, both from
                // entity.getId(). This update therefore finds the row by its current id and can
                // never change an id; updateNameById changes only the title.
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
                // Only the id is bound, so the other fields of the passed tag play no part in
                // which row is deleted.
                statement.bindString(1, entity.getId());
            }
        };
        // These statements are compiled once and reused on each call; the order of their ?
        // placeholders fixes the order of the arguments given to execute.
        this.updateKeyByNameStatement = statement(database, "UPDATE Tag SET tag_list_item_type = ? WHERE title = ?");
        this.updateNameByIdStatement = statement(database, "UPDATE Tag SET title = ? WHERE id = ?");
        // The new type is the first parameter and the old one the second, which is why updateKeys
        // passes to before from.
        this.updateKeysStatement = statement(database, "UPDATE Tag SET tag_list_item_type = ? WHERE tag_list_item_type = ?");
        this.collapseSeparatorsStatement = statement(database, "UPDATE Tag SET tag_list_item_type = 'SEPARATOR_COLLAPSED' WHERE tag_list_item_type = 'SEPARATOR_EXPANDED'");
        // Removes only ENTITY rows and keeps every separator, unlike clearAll, which empties the
        // table.
        this.deleteAllEntriesStatement = statement(database, "DELETE FROM Tag WHERE tag_list_item_type = 'ENTITY'");
        this.clearAllStatement = statement(database, "DELETE FROM Tag");
    }

    /**
     * Empty because the type column is converted by hand through TypeConverters2 in bindTag and
     * readTags.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * id goes through bindString, which rejects null on Android, so every stored tag needs an id.
     * Title, type and parent go through bindText, and the icon through bindIcon.
     */
    private static void bindTag(SupportSQLiteStatement statement, Tag2 entity) {
        statement.bindString(1, entity.getId());
        bindText(statement, 2, entity.getTitle());
        statement.bindLong(3, entity.getOrderIndex());
        bindText(statement, 4, TypeConverters2.accountTypeToString(entity.getTagListItemType()));
        bindText(statement, 5, entity.getParent());
        bindIcon(statement, 6, entity.getIcon());
    }

    /**
     * Columns are found by name, so their order in SELECT * does not matter, but a query missing
     * any of the seven columns throws. The list is sized from the cursor's row count, and an empty
     * result gives an empty list. Image and color are merged into one icon, and the constructor
     * takes the fields in a different order than the table.
     */
    private static List<Tag2> readTags(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
        final int _cursorIndexOfTagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_list_item_type");
        final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final List<Tag2> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new Tag2(_cursor.getString(_cursorIndexOfId), text(_cursor, _cursorIndexOfTitle),
                    icon(text(_cursor, _cursorIndexOfImage), text(_cursor, _cursorIndexOfColor)),
                    _cursor.getLong(_cursorIndexOfOrderIndex),
                    TypeConverters2.stringToAccountType(text(_cursor, _cursorIndexOfTagListItemType)),
                    text(_cursor, _cursorIndexOfParent)));
        }
        return _result;
    }

    private List<Tag2> query(String sql, Object... args) {
        return DaoSupport.query(database, acquire(sql, args), TagDaoImpl::readTags);
    }

    /**
     * Passes Tag as the table behind the LiveData, with one string argument bound to the query.
     */
    private LiveData<List<Tag2>> observe(String sql, String arg) {
        return DaoSupport.observe(database, new String[]{"Tag"}, acquire(sql, arg), TagDaoImpl::readTags);
    }

    /**
     * A null result becomes 0, so callers get a plain long and cannot tell null from a stored 0.
     */
    private long queryLong(String sql, Object... args) {
        final Long _value = DaoSupport.queryLong(database, acquire(sql, args));
        return _value == null ? 0L : _value;
    }

    @Override
    public List getAllSorted() {
        return query("SELECT * FROM Tag ORDER BY order_index ASC");
    }

    @Override
    public List getAllEntities() {
        return query("SELECT * FROM Tag WHERE tag_list_item_type = 'ENTITY' ORDER BY order_index ASC");
    }

    @Override
    public LiveData observeByKey(String entityKey) {
        return observe("SELECT * FROM Tag WHERE tag_list_item_type = ? ORDER BY order_index ASC", entityKey);
    }

    /**
     * rowid is unique, so the list holds at most one tag, and an unknown id gives an empty list.
     */
    @Override
    public List getById(long id) {
        return query("SELECT * FROM Tag WHERE rowid = ?", id);
    }

    @Override
    public List getByKey(String entityKey) {
        return query("SELECT * FROM Tag WHERE tag_list_item_type = ? ORDER BY order_index ASC", entityKey);
    }

    @Override
    public void insertEntity(Tag2 tag) {
        insert(database, insertAdapter, Collections.singletonList(tag));
    }

    @Override
    public void insertAllEntities(List tagList) {
        insert(database, insertAdapter, (List<Tag2>) tagList);
    }

    @Override
    public Object saveAll(final Collection values, Continuation continuation) {
        // The explicit begin, setTransactionSuccessful and end make the whole collection one
        // transaction. If any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row of this call.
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
        // Room runs this callable again each time the Tag table changes, and each run reuses the
        // statement acquired once above.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Tag"}, new Callable<List<Tag2>>() {
            @Override
            public List<Tag2> call() {
                return read(database, _statement, TagDaoImpl::readTags);
            }

            @Override
            protected void finalize() {
                // The shared statement is released only when the callable itself is finalized, not
                // after each run.
                _statement.release();
            }
        });
    }

    /**
     * The separator rows still open (expanded), which closing the period collapses.
     */
    @Override
    public List getAllPending() {
        return query("SELECT * FROM Tag WHERE tag_list_item_type = 'SEPARATOR_EXPANDED' ORDER BY order_index ASC");
    }

    @Override
    public void prepareForClosingPeriod() {
        // Turns every expanded separator into a collapsed one, so getAllPending returns an empty
        // list right after this call.
        execute(database, collapseSeparatorsStatement);
    }

    @Override
    public void updateKeyByName(String name, SeparatorListItemType entityKey) {
        // Every row whose title equals name gets the new type, however many there are; countByName
        // gives that number beforehand.
        execute(database, updateKeyByNameStatement, TypeConverters2.accountTypeToString(entityKey), name);
    }

    @Override
    public void updateNameById(String id, String name) {
        execute(database, updateNameByIdStatement, name, id);
    }

    @Override
    public void deleteAllEntries() {
        execute(database, deleteAllEntriesStatement);
    }

    @Override
    public void deleteAllByIds(List ids) {
        // The SQL is built on each call because the length of the IN list follows ids.size(). The
        // ids go in as bind arguments, not as part of the SQL text.
        update(database, "DELETE FROM Tag WHERE id IN (" + placeholders(ids.size()) + ")", ids.toArray());
    }

    @Override
    public void updateKeys(SeparatorListItemType from, SeparatorListItemType to) {
        execute(database, updateKeysStatement, TypeConverters2.accountTypeToString(to), TypeConverters2.accountTypeToString(from));
    }

    @Override
    public int count() {
        // Counts every row, separators included, not only ENTITY tags.
        return (int) queryLong("SELECT COUNT(*) FROM Tag");
    }

    @Override
    public void clearAll() {
        execute(database, clearAllStatement);
    }

    @Override
    public void deleteEntity(Tag2 v) {
        // Deletes by id only, like the delete adapter's query.
        handle(database, deleteAdapter, v);
    }

    @Override
    public LiveData observeByName(String name) {
        return observe("SELECT * FROM Tag WHERE title = ? ORDER BY order_index ASC", name);
    }

    @Override
    public void updateEntity(Tag2 tag) {
        handle(database, updateAdapter, tag);
    }

    @Override
    public int countByName(String name) {
        return (int) queryLong("SELECT COUNT(*) FROM Tag WHERE title = ?", name);
    }

    @Override
    public long getLatestIdByName(String name) {
        // Takes the newest row by rowid: with two tags of the same title at rowid 3 and 7, it
        // returns 7.
        return queryLong("SELECT rowid FROM Tag WHERE title = ? ORDER BY rowid DESC LIMIT 1", name);
    }
}
