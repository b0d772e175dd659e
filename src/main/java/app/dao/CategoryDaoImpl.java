/*
 * Stores and loads Category rows through a RoomDatabase, converting each Category to and from the
 * thirteen columns id, title, type, orderIndex, memberId, originalId, external, importProject,
 * showChildren, parentId, indelible, image and color. The constructor creates one insert adapter,
 * one update adapter, one delete adapter and six reusable SQL statements. The write methods borrow
 * these inside a database transaction, so a failure rolls the write back. Blocking reads run one
 * query and map the cursor right away, while the observe methods return a LiveData or Flow that
 * reruns the query whenever a listed table changes. Several queries use the concatenation title ||
 * color || image as a key for a category, and many reads keep only rows with external = 0.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.category.IdPair;

/**
 * Extends CategoryDao with SQL-backed implementations. One instance holds the adapters and
 * statements for a single database and reuses them on every call, so it is meant to live as long
 * as that database.
 */
public final class CategoryDaoImpl extends CategoryDao {
    /**
     * Database that every adapter and statement is bound to. It also supplies the transactions
     * used by the write methods and the invalidation tracker behind the LiveData results.
     */
    private final RoomDatabase db;
    /**
     * Deletes a row by matching only its id column. The other fields of the Category passed in
     * play no part.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Empties the Category table with no WHERE clause, leaving NestedCategory and Tag untouched.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Removes rows whose memberId is NULL or the empty string. It is the exact complement of the
     * member test used by observeExternalByType.
     */
    private final SharedSQLiteStatement deleteNoMemberStatement;
    /**
     * Writes all thirteen columns with INSERT OR REPLACE, so an id that is already present
     * replaces the existing row instead of failing.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Rewrites all thirteen columns of the row whose id equals the Category's id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Sets showChildren on every row of Category in one statement.
     */
    private final SharedSQLiteStatement updateAllShowChildrenStatement;
    /**
     * Sets category_showChildren on the NestedCategory rows that point at one category id, which
     * keeps that table's copy of the flag in step with Category.
     */
    private final SharedSQLiteStatement updateNestedShowChildrenStatement;
    /**
     * Sets showChildren on the single Category row with a given id.
     */
    private final SharedSQLiteStatement updateShowChildrenStatement;
    /**
     * Changes only the title of one row, located by id.
     */
    private final SharedSQLiteStatement updateTitleStatement;

    /**
     * Only stores the database and creates the adapter and statement objects. No SQL runs here;
     * each statement runs when a method below uses it.
     */
    public CategoryDaoImpl(RoomDatabase __db) {
        this.db = __db;
        // Parameter positions 1 to 13 in bind follow the column list in createQuery exactly, so
        // adding or reordering a column means changing both places together.
        this.insertAdapter = new EntityInsertionAdapter<Category>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, Category value) {
                // Nullable strings are bound with bindNull instead of bindString, so a Java null
                // is stored as SQL NULL in the column.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                // The enum is stored as the string TypeConverters2 produces for it. A null from
                // the converter is stored as NULL, and rows with a NULL type never match the type
                // = ? filters used by the reads.
                String _tmp = TypeConverters2.categoryTypeToString(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // orderIndex comes from a primitive getter, so it is always bound and never NULL.
                stmt.bindLong(4, value.getOrderIndex());
                if (value.getMemberId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMemberId());
                }
                if (value.getOriginalId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOriginalId());
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                stmt.bindLong(7, value.isExternal() ? 1L : 0L);
                stmt.bindLong(8, value.isImportProject() ? 1L : 0L);
                stmt.bindLong(9, value.isShowChildren() ? 1L : 0L);
                if (value.getParentId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getParentId());
                }
                stmt.bindLong(11, value.isIndelible() ? 1L : 0L);
                // The icon object is split over two columns, image and color. A null icon leaves
                // both columns NULL.
                Icon2 _tmpIcon = value.getIcon();
                if (_tmpIcon != null) {
                    String _tmp2 = TypeConverters2.iconImageToString(_tmpIcon.image);
                    if (_tmp2 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp2);
                    }
                    if (_tmpIcon.color == null) {
                        stmt.bindNull(13);
                        // Returning right after color is bound skips the two trailing bindNull
                        // calls, which are meant only for the null-icon case.
                        return;
                    } else {
                        stmt.bindString(13, _tmpIcon.color);
                        return;
                    }
                }
                // Reached only when the icon is null. On reading, a row with both columns NULL is
                // turned back into a null icon, so a null icon survives the round trip.
                stmt.bindNull(12);
                stmt.bindNull(13);
            }

            @Override
            protected String createQuery() {
                // OR REPLACE makes inserting an existing id delete the old row and write the new
                // one. insert and insertAll therefore also overwrite existing categories.
                return "INSERT OR REPLACE INTO `Category` (`id`,`title`,`type`,`orderIndex`,`memberId`,`originalId`,`external`,`importProject`,`showChildren`,`parentId`,`indelible`,`image`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete adapter keyed by id. handle returns through the library the number of rows
        // removed, which is zero when no row has that id.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Category` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Category value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // The update adapter binds the same thirteen columns as the insert adapter, plus a
        // fourteenth parameter for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation stop the statement with an exception. In
                // updateList that exception skips setTransactionSuccessful, so the whole batch is
                // rolled back.
                return "UPDATE OR ABORT `Category` SET `id` = ?,`title` = ?,`type` = ?,`orderIndex` = ?,`memberId` = ?,`originalId` = ?,`external` = ?,`importProject` = ?,`showChildren` = ?,`parentId` = ?,`indelible` = ?,`image` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Category value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                String _tmp = TypeConverters2.categoryTypeToString(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getOrderIndex());
                if (value.getMemberId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMemberId());
                }
                if (value.getOriginalId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOriginalId());
                }
                stmt.bindLong(7, value.isExternal() ? 1L : 0L);
                stmt.bindLong(8, value.isImportProject() ? 1L : 0L);
                stmt.bindLong(9, value.isShowChildren() ? 1L : 0L);
                if (value.getParentId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getParentId());
                }
                stmt.bindLong(11, value.isIndelible() ? 1L : 0L);
                Icon2 _tmpIcon = value.getIcon();
                if (_tmpIcon != null) {
                    String _tmp2 = TypeConverters2.iconImageToString(_tmpIcon.image);
                    if (_tmp2 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp2);
                    }
                    if (_tmpIcon.color == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpIcon.color);
                    }
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                // Parameter 14 is the WHERE id, bound from the same getter as parameter 1, so the
                // row keeps its key. A Category whose id is not in the table updates nothing and
                // raises no error.
                if (value.getId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getId());
                }
            }
        };
        // Parameter 1 is the new title and parameter 2 is the id. updateTitle binds them in that
        // order.
        this.updateTitleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Category SET title = ? WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every Category row is removed, including external ones.
                return "DELETE FROM Category ";
            }
        };
        this.deleteNoMemberStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IFNULL maps NULL to the empty string, so one comparison matches both cases. For
                // example, memberId NULL gives '' = '' (deleted), memberId '' is deleted too, and
                // memberId 'm' gives 'm' = '' (kept).
                return "DELETE FROM Category WHERE IFNULL(memberId, '') = ''";
            }
        };
        this.updateShowChildrenStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Category SET showChildren = ? WHERE id = ?";
            }
        };
        this.updateAllShowChildrenStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so the one bound flag is written to every Category row.
                return "UPDATE Category SET showChildren = ?";
            }
        };
        this.updateNestedShowChildrenStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Targets the NestedCategory table, whose columns carry a category_ prefix.
                // Category rows are not touched by this statement.
                return "UPDATE NestedCategory SET category_showChildren = ? WHERE category_id = ?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateList(final List<Category> categories) {
        // Blocking database calls must not run inside a suspending coroutine transaction, and this
        // check throws if one is active on the current thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Rows whose id does not exist are skipped by the UPDATE without an error, so callers
            // cannot tell an update from a no-op here.
            this.updateAdapter.handleMultiple(categories);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateCategories(final Category... categories) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(categories);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Flow<List<String>> observeCategoryKeys(CategoryType type) {
        // Worked example with title 'A', color 'c' and stored image 'i': memberId NULL gives
        // 'Aci', memberId 'm' gives 'Acim', and color NULL gives NULL whatever the member is.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT title || color || image || IFNULL(memberId, '') FROM Category WHERE type = ?", 1);
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // The Flow reruns the callable after every change to the Category table and emits the new
        // list. The false argument means the query does not run inside a transaction.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Category"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    // getCount presizes the list to the number of rows, so adding rows never
                    // forces a resize.
                    List<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is the only column. A null key is added as a null element
                        // instead of being skipped, so the list length always equals the row
                        // count.
                        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is reused on every emission, so it can only be returned to the
            // RoomSQLiteQuery pool once the callable itself is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteWithoutMember() {
        this.db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and given back in the outer finally. That
        // way it returns to the shared slot even when beginTransaction or the delete throws.
        SupportSQLiteStatement _stmt = this.deleteNoMemberStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteNoMemberStatement.release(_stmt);
        }
    }

    @Override
    public int countByTitleColorImage(String title, String color, IconImage image) {
        int count;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM Category WHERE title = ? AND color = ? AND image = ? AND external = 0", 3);
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        if (color == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, color);
        }
        // image is compared as the string TypeConverters2 writes for it, the same conversion the
        // insert and update adapters use for the column.
        String _tmp = TypeConverters2.iconImageToString(image);
        if (_tmp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // COUNT always returns exactly one row. The else branch covers only a cursor that
            // yields no row at all.
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countBeforeOrder(CategoryType type, long orderIndex) {
        int count;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM Category WHERE type = ? AND external = 0 AND orderIndex < ?", 2);
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // orderIndex is bound as a long, matching how the adapters store the column, so the
        // comparison is numeric and not textual.
        _statement.bindLong(2, orderIndex);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<Category> categories) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(categories);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(final Category category) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The generated row id that insert can return is not used; the Category keeps its own
            // string id.
            this.insertAdapter.insert(category);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Category>> observeByType(CategoryType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE type = ? AND external = 0 ORDER BY orderIndex ASC", 1);
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // The table list names only Category, so changes to other tables do not refresh this
        // LiveData.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                String _tmpId;
                String _tmpParentId;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    // Columns are looked up by name because the query uses SELECT *.
                    // getColumnIndexOrThrow throws if the table lacks any of the thirteen columns.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    // The list is presized from the row count, and rows are added in cursor order,
                    // which is the ORDER BY order.
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Icon2 icon2 = null;
                        // An Icon2 is built only when image or color is present. A row with both
                        // NULL gets a null icon, mirroring how the adapters store a null icon. For
                        // example, image NULL with color 'c' gives an Icon2 with the converted
                        // null image and color 'c'.
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        Category category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        // type is read back through the inverse converter of the one used for
                        // binding, with NULL passed as null.
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        // Any nonzero external value becomes true. With this query's external = 0
                        // filter, every mapped row gets false.
                        boolean z = true;
                        if (_cursor.getInt(_cursorIndexOfExternal) == 0) {
                            z = false;
                        }
                        category.setExternal(z);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            String _tmpParentId2 = _cursor.getString(_cursorIndexOfParentId);
                            _tmpParentId = _tmpParentId2;
                        }
                        category.setParentId(_tmpParentId);
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                        _result.add(category);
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
    public List<Category> getChildren(String parentId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE parentId = ? ORDER BY orderIndex ASC", 1);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentId);
        }
        // The query runs synchronously on the calling thread, which is why the
        // suspending-transaction check comes first.
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
            int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
            int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
            int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Icon2 icon2 = null;
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                    icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                }
                Category category = new Category();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                category.setId(_tmpId);
                category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                category.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                category.setIcon(icon2);
                _result.add(category);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both happen in finally. Because a
            // blocking read uses the query only once, it can release it right away, unlike the
            // observe methods.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<Category>> observeVisible() {
        // Takes no arguments, so the query is acquired with zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE external = 0 ORDER BY orderIndex ASC", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Category"}, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                String _tmpId;
                String _tmpParentId;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Icon2 icon2 = null;
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        Category category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        boolean z = true;
                        if (_cursor.getInt(_cursorIndexOfExternal) == 0) {
                            z = false;
                        }
                        category.setExternal(z);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            String _tmpParentId2 = _cursor.getString(_cursorIndexOfParentId);
                            _tmpParentId = _tmpParentId2;
                        }
                        category.setParentId(_tmpParentId);
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                        _result.add(category);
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
    public Flow<List<Category>> observeForOwner(CategoryType type, String ownerId) {
        // Example: ownerId 'o' keeps a Category with key 'Aci' only if some NestedCategory row for
        // 'o' concatenates to 'Aci'. A category with a NULL color has a NULL key, so it can never
        // pass the owner branch.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE external = 0 AND  CASE    WHEN ? IS NULL THEN category.type = ?    ELSE category.type = ? AND title || color || image IN (SELECT category_title || category_color || category_image FROM NestedCategory WHERE ownerId = ?)  END ORDER BY orderIndex ASC", 4);
        // The four placeholders are bound positionally, so ownerId goes in slots 1 and 4 and the
        // type string in slots 2 and 3. Reordering the SQL means reordering these binds.
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        String _tmp2 = TypeConverters2.categoryTypeToString(type);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp2);
        }
        if (ownerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, ownerId);
        }
        // Both Category and NestedCategory are observed, so adding or removing nested entries for
        // an owner also produces a new emission.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Category", "NestedCategory"}, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                String _tmpId;
                String _tmpParentId;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Icon2 icon2 = null;
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        Category category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        boolean z = true;
                        if (_cursor.getInt(_cursorIndexOfExternal) == 0) {
                            z = false;
                        }
                        category.setExternal(z);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            String _tmpParentId2 = _cursor.getString(_cursorIndexOfParentId);
                            _tmpParentId = _tmpParentId2;
                        }
                        category.setParentId(_tmpParentId);
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                        _result.add(category);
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
    public List<Category> getAllVisible() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE external = 0 ORDER BY orderIndex ASC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
            int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
            int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
            int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Icon2 icon2 = null;
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                    icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                }
                Category category = new Category();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                category.setId(_tmpId);
                category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                category.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                category.setIcon(icon2);
                _result.add(category);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Category> getByType(CategoryType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE type = ? AND external = 0 ORDER BY orderIndex ASC", 1);
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
            int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
            int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
            int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Icon2 icon2 = null;
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                    icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                }
                Category category = new Category();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                category.setId(_tmpId);
                category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                category.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                category.setIcon(icon2);
                _result.add(category);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Category> getVisibleChildren(String parentId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE parentId = ? AND external = 0 ORDER BY orderIndex ASC", 1);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentId);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
            int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
            int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
            int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Icon2 icon2 = null;
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                    icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                }
                Category category = new Category();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                category.setId(_tmpId);
                category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                category.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                category.setIcon(icon2);
                _result.add(category);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Category> observeById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE id = ? AND external = 0", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<Category>() {
            @Override
            public Category call() throws Exception {
                String _tmpId;
                Category category;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    Icon2 icon2 = null;
                    // Only the first row is mapped, and any further rows the cursor holds are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        category.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                    } else {
                        // A missing row is emitted as null, not as an empty Category, so observers
                        // must handle null.
                        category = null;
                    }
                    return category;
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
    public LiveData<Category> observeByKey(String categoryKey) {
        // A row with a NULL title, color or image has a NULL key and can never match. A null
        // categoryKey matches nothing either.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE title || color || image = ? AND external = 0", 1);
        if (categoryKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryKey);
        }
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<Category>() {
            @Override
            public Category call() throws Exception {
                String _tmpId;
                Category category;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    Icon2 icon2 = null;
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        category.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                    } else {
                        category = null;
                    }
                    return category;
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
    public Category getById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE id = ? AND external = 0", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
            int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
            int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
            int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // category stays null unless the cursor has a first row, and that null is what reaches
            // the caller.
            Category category = null;
            Icon2 icon2 = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                    icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                }
                Category _result = new Category();
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _result.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                _result.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                _result.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                _result.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                _result.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                _result.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                _result.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                _result.setParentId(_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId));
                _result.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                _result.setIcon(icon2);
                category = _result;
            }
            return category;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<IdPair> getIdPairs() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id as first, title || color || image as second  FROM Category", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // IdPair is filled from fixed positions: position 0 is the id and position 1 is the
            // key, in the SELECT's column order.
            List<IdPair> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpFirst = _cursor.isNull(0) ? null : _cursor.getString(0);
                String _tmpSecond = _cursor.isNull(1) ? null : _cursor.getString(1);
                _result.add(new IdPair(_tmpFirst, _tmpSecond));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<Category>> observeExternalByType(CategoryType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE external = 1 AND (memberId IS NOT NULL AND memberId <> '') AND type = ?", 1);
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Category"}, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                String _tmpId;
                String _tmpParentId;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Icon2 icon2 = null;
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        Category category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        boolean z = true;
                        if (_cursor.getInt(_cursorIndexOfExternal) == 0) {
                            z = false;
                        }
                        category.setExternal(z);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            String _tmpParentId2 = _cursor.getString(_cursorIndexOfParentId);
                            _tmpParentId = _tmpParentId2;
                        }
                        category.setParentId(_tmpParentId);
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                        _result.add(category);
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
    public LiveData<List<Category>> observeRootsExcluding(CategoryType type, String excludedId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE type = ? AND external = 0 AND parentId IS NULL AND id <> ? ORDER BY orderIndex ASC", 2);
        String _tmp = TypeConverters2.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        if (excludedId == null) {
            _statement.bindNull(2);
        } else {
            // The excluded id is bound as slot 2, after the type, following the placeholder order
            // in the SQL.
            _statement.bindString(2, excludedId);
        }
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                String _tmpId;
                String _tmpParentId;
                Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
                    int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "external");
                    int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "importProject");
                    int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "showChildren");
                    int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "indelible");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    List<Category> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Icon2 icon2 = null;
                        if (!_cursor.isNull(_cursorIndexOfImage) || !_cursor.isNull(_cursorIndexOfColor)) {
                            icon2 = new Icon2(TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage)), _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
                        }
                        Category category = new Category();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            String _tmpId2 = _cursor.getString(_cursorIndexOfId);
                            _tmpId = _tmpId2;
                        }
                        category.setId(_tmpId);
                        category.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        category.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                        category.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                        category.setMemberId(_cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId));
                        category.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : _cursor.getString(_cursorIndexOfOriginalId));
                        category.setExternal(_cursor.getInt(_cursorIndexOfExternal) != 0);
                        category.setImportProject(_cursor.getInt(_cursorIndexOfImportProject) != 0);
                        category.setShowChildren(_cursor.getInt(_cursorIndexOfShowChildren) != 0);
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            String _tmpParentId2 = _cursor.getString(_cursorIndexOfParentId);
                            _tmpParentId = _tmpParentId2;
                        }
                        category.setParentId(_tmpParentId);
                        category.setIndelible(_cursor.getInt(_cursorIndexOfIndelible) != 0);
                        category.setIcon(icon2);
                        _result.add(category);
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
    public Long getMaxOrderIndex(CategoryType type) {
        Long _tmp;
        Long _result;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(orderIndex) FROM Category WHERE type = ?", 1);
        String _tmp2 = TypeConverters2.categoryTypeToString(type);
        if (_tmp2 == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp2);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // The isNull check is what turns the NULL from an empty type into a null Long.
                // Without it, getLong would produce a number instead.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = Long.valueOf(_cursor.getLong(0));
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getMaxTagOrderIndex() {
        long _result;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(order_index) FROM Tag ", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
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
    public void delete(final Category category) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deleteAdapter.handle(category);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void updateTitle(String title, String categoryId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateTitleStatement.acquire();
        if (title == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, title);
        }
        if (categoryId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, categoryId);
        }
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateTitleStatement.release(_stmt);
        }
    }

    @Override
    public void updateShowChildren(String categoryId, boolean showChildren) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateShowChildrenStatement.acquire();
        // The flag is bound as 1 or 0, the same encoding the adapters use, so the readers' nonzero
        // test sees it correctly.
        _stmt.bindLong(1, showChildren ? 1L : 0L);
        if (categoryId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, categoryId);
        }
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateShowChildrenStatement.release(_stmt);
        }
    }

    @Override
    public void updateAllShowChildren(boolean showChildren) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateAllShowChildrenStatement.acquire();
        _stmt.bindLong(1, showChildren ? 1L : 0L);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateAllShowChildrenStatement.release(_stmt);
        }
    }

    @Override
    public void setShowChildrenInTransaction(String categoryId, boolean showChildren) {
        this.db.beginTransaction();
        try {
            super.setShowChildrenInTransaction(categoryId, showChildren);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateNestedShowChildren(String categoryId, boolean showChildren) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateNestedShowChildrenStatement.acquire();
        _stmt.bindLong(1, showChildren ? 1L : 0L);
        if (categoryId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, categoryId);
        }
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateNestedShowChildrenStatement.release(_stmt);
        }
    }
}
