/*
 * Persists and reads filter selections for accounts, categories and tags, plus one row of
 * transaction-level switches per filter type, each keyed by an AccountFilterType that
 * TypeConverters2 turns into a string. Writes go through INSERT OR REPLACE insertion adapters or
 * shared DELETE statements built once in the constructor, and every write runs inside its own
 * database transaction. Reads are either blocking one-shot queries or Flow and LiveData streams
 * that rerun their query whenever a table they list changes. Category and tag filter ids are
 * matched against a key made by concatenating a row's title, color and image.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import accounts.AccountItem;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import su.fentelin.paymaster.model.account.SeparatorListItemType;

import categories.CategoryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount3;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.filter.FilterModelCategory3;
import su.fentelin.paymaster.model.filter.FilterModelTag;
import su.fentelin.paymaster.model.filter.FilterTransactionData;

/**
 * Implements FilterDao on a single RoomDatabase; every adapter, statement and query below runs
 * against that one instance, so they share its connection pool and invalidation tracking.
 */
public final class FilterDaoImpl extends FilterDao {
    /**
     * Writes FilterModelAccount3 rows into filter_model_account3, replacing any existing row that
     * conflicts with the new one instead of failing.
     */
    private final EntityInsertionAdapter<FilterModelAccount3> accountInsertionAdapter;
    private final EntityInsertionAdapter<FilterModelCategory3> categoryInsertionAdapter;
    private final RoomDatabase database;
    /**
     * Shared statements keep one compiled statement and hand it out through acquire and release,
     * so every caller must release what it acquired, even on failure, or later callers cannot
     * reuse it.
     */
    private final SharedSQLiteStatement deleteAccountByIdStatement;
    private final SharedSQLiteStatement deleteAccountsByTypeStatement;
    private final SharedSQLiteStatement deleteCategoriesByTypeStatement;
    private final SharedSQLiteStatement deleteCategoryByIdStatement;
    private final SharedSQLiteStatement deleteTagByIdStatement;
    private final SharedSQLiteStatement deleteTagsByTypeStatement;
    /**
     * Tag filter rows go to filter_model_tag; the adapter after it writes the per-type switch row
     * of filter_transaction_data.
     */
    private final EntityInsertionAdapter<FilterModelTag> tagInsertionAdapter;
    private final EntityInsertionAdapter<FilterTransactionData> transactionDataInsertionAdapter;
    /**
     * Each of these update statements sets one boolean column of filter_transaction_data for one
     * filter type; the new value takes placeholder 1 and the type string placeholder 2.
     */
    private final SharedSQLiteStatement updateShowTransferFromStatement;
    private final SharedSQLiteStatement updateShowTransferToStatement;
    private final SharedSQLiteStatement updateWithDeletedAccountsStatement;
    private final SharedSQLiteStatement updateWithDeletedCategoriesStatement;
    private final SharedSQLiteStatement updateWithMembersStatement;

    /**
     * Builds every adapter and statement up front against the given database; the SQL itself is
     * only compiled when a statement is first acquired, so construction touches no tables.
     */
    public FilterDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Account filter adapter: each FilterModelAccount3 becomes one row keyed by id and tagged
        // with its filter type.
        this.accountInsertionAdapter = new EntityInsertionAdapter<FilterModelAccount3>(__db) {
            protected String createQuery() {
                // The column order here fixes the bind positions bindEntity uses: 1 id, 2
                // disabled, 3 filter type.
                return "INSERT OR REPLACE INTO `filter_model_account3` (`id`,`disabled`,`account_filter_type`) VALUES (?,?,?)";
            }

            protected void bindEntity(SupportSQLiteStatement stmt, FilterModelAccount3 entity) {
                // A null id binds SQL NULL rather than throwing, so the stored row then has a NULL
                // id.
                if (entity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.id);
                }
                // SQLite has no boolean type, so disabled is stored as 1 for true and 0 for false;
                // every reader in this class turns any non-zero value back into true.
                stmt.bindLong(2, entity.disabled ? 1L : 0L);
                // The enum goes through the same converter that the delete and select methods use
                // for their WHERE clauses, so stored and queried strings agree; a null result
                // binds NULL.
                String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(entity.accountFilterType);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }

            // Room calls bind for each entity right before executing the insert; it only forwards
            // to bindEntity.
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, FilterModelAccount3 filterModelAccount3) {
                bindEntity(supportSQLiteStatement, filterModelAccount3);
            }
        };
        // Category filter adapter: same first three columns as the account adapter plus a fourth,
        // memberId.
        this.categoryInsertionAdapter = new EntityInsertionAdapter<FilterModelCategory3>(__db) {
            protected String createQuery() {
                // The entity's id field is written into the filterId column, which is the column
                // observeCategoryFilter joins on and deleteCategory matches.
                return "INSERT OR REPLACE INTO `filter_model_category3` (`filterId`,`disabled`,`account_filter_type`,`memberId`) VALUES (?,?,?,?)";
            }

            protected void bindEntity(SupportSQLiteStatement stmt, FilterModelCategory3 entity) {
                if (entity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.id);
                }
                stmt.bindLong(2, entity.disabled ? 1L : 0L);
                String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(entity.accountFilterType);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // memberId fills bind position 4; a null member binds NULL.
                if (entity.memberId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.memberId);
                }
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, FilterModelCategory3 filterModelCategory3) {
                bindEntity(supportSQLiteStatement, filterModelCategory3);
            }
        };
        // Switch-row adapter: this table has no id column, so the row is later located only by its
        // filter_type value.
        this.transactionDataInsertionAdapter = new EntityInsertionAdapter<FilterTransactionData>(__db) {
            protected String createQuery() {
                // filter_type is bound first, followed by five switches in the order with_members,
                // with_deleted_accounts, with_deleted_categories, show_transfer_from,
                // show_transfer_to.
                return "INSERT OR REPLACE INTO `filter_transaction_data` (`filter_type`,`with_members`,`with_deleted_accounts`,`with_deleted_categories`,`show_transfer_from`,`show_transfer_to`) VALUES (?,?,?,?,?,?)";
            }

            protected void bindEntity(SupportSQLiteStatement stmt, FilterTransactionData entity) {
                String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(entity.filterType);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // Each switch becomes 1 or 0; for example withMembers true and all others false
                // binds 1, 0, 0, 0, 0 at positions 2 to 6.
                stmt.bindLong(2, entity.withMembers ? 1L : 0L);
                stmt.bindLong(3, entity.withDeletedAccounts ? 1L : 0L);
                stmt.bindLong(4, entity.withDeletedCategories ? 1L : 0L);
                stmt.bindLong(5, entity.showTransferFrom ? 1L : 0L);
                stmt.bindLong(6, entity.showTransferTo ? 1L : 0L);
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, FilterTransactionData filterTransactionData) {
                bindEntity(supportSQLiteStatement, filterTransactionData);
            }
        };
        // Tag filter adapter with the same id, disabled, filter type layout as the account
        // adapter.
        this.tagInsertionAdapter = new EntityInsertionAdapter<FilterModelTag>(__db) {
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `filter_model_tag` (`id`,`disabled`,`account_filter_type`) VALUES (?,?,?)";
            }

            // The tag entity is read through getters rather than fields, but the null handling and
            // 1/0 encoding are the same.
            protected void bindEntity(SupportSQLiteStatement stmt, FilterModelTag entity) {
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                stmt.bindLong(2, entity.getDisabled() ? 1L : 0L);
                String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(entity.getType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, FilterModelTag filterModelTag) {
                bindEntity(supportSQLiteStatement, filterModelTag);
            }
        };
        // Type-wide deletes: each removes every row of one table whose account_filter_type equals
        // the bound string, leaving rows of other filter types untouched.
        this.deleteCategoriesByTypeStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM filter_model_category3 WHERE account_filter_type == ?";
            }
        };
        this.deleteAccountsByTypeStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM filter_model_account3 WHERE account_filter_type == ?";
            }
        };
        this.deleteTagsByTypeStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM filter_model_tag WHERE account_filter_type == ?";
            }
        };
        this.updateWithMembersStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE filter_transaction_data SET with_members = ? WHERE filter_type = ?";
            }
        };
        this.updateWithDeletedCategoriesStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE filter_transaction_data SET with_deleted_categories = ? WHERE filter_type = ?";
            }
        };
        this.updateWithDeletedAccountsStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE filter_transaction_data SET with_deleted_accounts = ? WHERE filter_type = ?";
            }
        };
        this.updateShowTransferFromStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE filter_transaction_data SET show_transfer_from = ? WHERE filter_type = ?";
            }
        };
        this.updateShowTransferToStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE filter_transaction_data SET show_transfer_to = ? WHERE filter_type = ?";
            }
        };
        // Single-row deletes by key; the category table is matched on filterId, the account and
        // tag tables on id.
        this.deleteAccountByIdStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM filter_model_account3 WHERE id = ? ";
            }
        };
        this.deleteCategoryByIdStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM filter_model_category3 WHERE filterId = ? ";
            }
        };
        this.deleteTagByIdStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM filter_model_tag WHERE id = ? ";
            }
        };
    }

    /**
     * Reports no extra converter classes to Room; TypeConverters2 is used directly through its
     * INSTANCE singleton throughout this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every account filter row of one filter type in a single transaction.
     */
    @Override
    public void clearAccountFilter(AccountFilterType type) {
        // Throws IllegalStateException if a suspending transaction is active, so this blocking
        // call must be made outside one.
        this.database.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a fresh one if another caller holds
        // it; the outer finally releases it so the next call can reuse it.
        SupportSQLiteStatement _stmt = this.deleteAccountsByTypeStatement.acquire();
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        // A null converter result binds NULL, and because account_filter_type == NULL is never
        // true in SQL, the delete then removes nothing.
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        try {
            // The transaction is opened inside the outer try so the statement is still released if
            // beginTransaction itself throws.
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Marking success before endTransaction is what commits; if executeUpdateDelete
                // throws, this line is skipped and endTransaction rolls the delete back.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAccountsByTypeStatement.release(_stmt);
        }
    }

    /**
     * Same acquire, bind, transact and release steps as clearAccountFilter, applied to
     * filter_model_category3.
     */
    @Override
    public void clearCategoryFilter(AccountFilterType type) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteCategoriesByTypeStatement.acquire();
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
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
            this.deleteCategoriesByTypeStatement.release(_stmt);
        }
    }

    /**
     * Same acquire, bind, transact and release steps as clearAccountFilter, applied to
     * filter_model_tag.
     */
    @Override
    public void clearTagFilter(AccountFilterType type) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteTagsByTypeStatement.acquire();
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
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
            this.deleteTagsByTypeStatement.release(_stmt);
        }
    }

    /**
     * Streams categories of one type that occur in TransactionTable but have no same-keyed row of
     * that type in Category, each paired with its disabled flag for the given filter type. A
     * category is identified by title, color and image concatenated: title Food, color red and
     * image cart give the key Foodredcart, which the LEFT JOIN compares with filterId. Rows are
     * grouped by that key plus member id, so one category used under two members yields two
     * entries, sorted by title.
     */
    @Override
    public Flow<List<CategoryEntry>> observeCategoryFilter(final CategoryType type, final AccountFilterType filterType) {
        // Only transactions whose account_account_type is ENTITY and whose type is not DIVIDER
        // count; IFNULL turns a missing member id into an empty string so the key still has a
        // value. If title, color or image is NULL the concatenated key is NULL and matches no
        // filter row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT category_id as id, category_title as title, category_type as type, category_orderIndex as orderIndex ,  category_memberId as memberId, category_originalId as originalId, category_external as external, category_importProject as importProject, category_showChildren as showChildren, category_parentId as parentId, category_image as image, category_color as color, category_indelible as indelible, filter_model_category3.disabled FROM TransactionTable  LEFT JOIN filter_model_category3 ON category_title || category_color || category_image = filter_model_category3.filterId AND filter_model_category3.account_filter_type = ?  WHERE type <> 'DIVIDER' AND category_type = ? AND account_account_type = 'ENTITY' AND (category_title || category_color || category_image || IFNULL(member_id, '') NOT IN (SELECT title || color || image || IFNULL(member_id, '') FROM Category WHERE type == ?)) GROUP BY (category_title || category_color || category_image || IFNULL(member_id, '')) ORDER BY category_title ASC", 3);
        // Placeholder 1 is the filter type in the join condition; placeholders 2 and 3 both
        // receive the category type because the SQL uses it once in the outer WHERE and once in
        // the NOT IN subquery.
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(filterType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        String _tmp2 = TypeConverters2.INSTANCE.categoryTypeToString(type);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        String _tmp3 = TypeConverters2.INSTANCE.categoryTypeToString(type);
        if (_tmp3 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp3);
        }
        // The flow reruns the query whenever TransactionTable, filter_model_category3 or Category
        // changes; false means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TransactionTable", "filter_model_category3", "Category"}, new Callable<List<CategoryEntry>>() {
            // The bound statement is reused on every rerun and only returned to Room's pool when
            // this callable is garbage-collected.
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<CategoryEntry> call() {
                // Each run opens a new cursor over the same bound statement; the finally closes it
                // even if mapping a row throws.
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    // Sized to the row count so the list does not have to grow while being filled.
                    List _result = new ArrayList(_cursor.getCount());
                    // Columns are read by their position in the SELECT list; 13 is the filter's disabled flag
                    while (_cursor.moveToNext()) {
                        Category _tmpValue;
                        // The category is left null only when columns 0 to 12 are all NULL; a
                        // single non-null category column is enough to build a Category.
                        if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(12) && _cursor.isNull(10) && _cursor.isNull(11)) {
                            _tmpValue = null;
                        } else {
                            Icon2 _tmpIcon;
                            // An icon is built when either image or color is present; the missing
                            // half is passed to Icon2 as null.
                            if (_cursor.isNull(10) && _cursor.isNull(11)) {
                                _tmpIcon = null;
                            } else {
                                // The image string is converted to an IconImage, while the color
                                // stays a raw string.
                                IconImage _tmpImage = TypeConverters2.INSTANCE.stringToIconImage(_cursor.isNull(10) ? null : _cursor.getString(10));
                                String _tmpColor = _cursor.isNull(11) ? null : _cursor.getString(11);
                                _tmpIcon = new Icon2(_tmpImage, _tmpColor);
                            }
                            _tmpValue = new Category();
                            _tmpValue.setId(_cursor.isNull(0) ? null : _cursor.getString(0));
                            _tmpValue.setTitle(_cursor.isNull(1) ? null : _cursor.getString(1));
                            _tmpValue.setType(TypeConverters2.INSTANCE.categoryTypeFromString(_cursor.isNull(2) ? null : _cursor.getString(2)));
                            // orderIndex and the three flags below are read without null checks;
                            // on Android's SQLite cursor a NULL there comes back as 0 or false.
                            _tmpValue.setOrderIndex(_cursor.getLong(3));
                            _tmpValue.setMemberId(_cursor.isNull(4) ? null : _cursor.getString(4));
                            _tmpValue.setOriginalId(_cursor.isNull(5) ? null : _cursor.getString(5));
                            _tmpValue.setExternal(_cursor.getInt(6) != 0);
                            _tmpValue.setImportProject(_cursor.getInt(7) != 0);
                            _tmpValue.setShowChildren(_cursor.getInt(8) != 0);
                            _tmpValue.setParentId(_cursor.isNull(9) ? null : _cursor.getString(9));
                            // indelible sits at position 12, after image and color, which is why
                            // it is read out of sequence.
                            _tmpValue.setIndelible(_cursor.getInt(12) != 0);
                            _tmpValue.setIcon(_tmpIcon);
                        }
                        CategoryEntry _item = new CategoryEntry();
                        // When the LEFT JOIN found no filter row for this category and filter
                        // type, column 13 is NULL, which getInt reads as 0, so the entry counts as
                        // enabled.
                        _item.disabled = _cursor.getInt(13) != 0;
                        _item.category = _tmpValue;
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
     * Inserts or replaces one account filter row inside its own transaction; nothing is written if
     * the insert throws.
     */
    @Override
    public void insertAccountFilter(FilterModelAccount3 item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.accountInsertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same single-row transaction as insertAccountFilter, for a category filter row.
     */
    @Override
    public void insertCategoryFilter(FilterModelCategory3 item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.categoryInsertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same single-row transaction as insertAccountFilter, for a tag filter row.
     */
    @Override
    public void insertTagFilter(FilterModelTag item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.tagInsertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes the switch row for data.filterType; with REPLACE, a conflicting existing row is
     * overwritten as a whole, not merged column by column.
     */
    @Override
    public void insertTransactionFilter(FilterTransactionData data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.transactionDataInsertionAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction: either every row is written or, if any insert
     * throws, none are. An empty list commits an empty transaction.
     */
    @Override
    public void insertAccountFilters(List<? extends FilterModelAccount3> filters) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.accountInsertionAdapter.insert(filters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Category counterpart of insertAccountFilters with the same all-or-nothing behavior.
     */
    @Override
    public void insertCategoryFilters(List<? extends FilterModelCategory3> filters) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.categoryInsertionAdapter.insert(filters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the title, color and image key of every Category row in the order SQLite yields
     * them; duplicates are kept and a row with a NULL part gives a null element.
     */
    @Override
    public List<String> getAllFilters() {
        String _sql = "SELECT title || color || image FROM Category";
        // Zero arguments because the query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows of filter_transaction_data whose filter_type is not NULL; COUNT over a column
     * skips NULLs, unlike COUNT(*).
     */
    @Override
    public int getFilterCount() {
        String _sql = "SELECT count(filter_type) FROM filter_transaction_data";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // COUNT always returns one row, so the 0 fallback only covers an empty cursor.
            int _result = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Streams every non-separator account with its disabled flag for the given filter type and its
     * owning member, ordered by orderIndex. Accounts with no filter row come back enabled, and
     * accounts with no matching member come back with a null Member.
     */
    @Override
    public Flow<List<AccountItem>> observeAccountFilter(final AccountFilterType type) {
        // Account.id is aliased to account_id because SELECT * also returns
        // filter_model_account3.id, and two columns named id could not be told apart when looked
        // up by name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Account.id AS account_id, * FROM Account  LEFT JOIN filter_model_account3 ON Account.id = filter_model_account3.id AND filter_model_account3.account_filter_type = ?  LEFT JOIN Member ON Account.member_id = Member.member_entity_id  WHERE Account.account_type != 'BASE_SEPARATOR' ORDER BY orderIndex ASC", 1);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Reruns on any change to Account, filter_model_account3 or Member.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Account", "filter_model_account3", "Member"}, new Callable<List<AccountItem>>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<AccountItem> call() {
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // instead of silently reading the wrong position.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
                    int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "overdraft");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    // disabled comes from filter_model_account3 through the LEFT JOIN; with no
                    // matching row it is NULL and reads as false below.
                    int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
                    int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
                    int _cursorIndexOfIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
                    int _cursorIndexOfIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
                    int _cursorIndexOfOrderIndex2 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
                    int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
                    int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
                    int _cursorIndexOfImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
                    int _cursorIndexOfColor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId2 = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpBalance = _cursor.isNull(_cursorIndexOfBalance) ? null : _cursor.getString(_cursorIndexOfBalance);
                        String _tmpCurrencyCode = _cursor.isNull(_cursorIndexOfCurrencyCode) ? null : _cursor.getString(_cursorIndexOfCurrencyCode);
                        // orderIndex is read as an int with no null check.
                        int _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        String _tmpMemberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
                        String _tmpOverdraft = _cursor.isNull(_cursorIndexOfOverdraft) ? null : _cursor.getString(_cursorIndexOfOverdraft);
                        // account_type is converted to a SeparatorListItemType; BASE_SEPARATOR
                        // rows were already excluded by the WHERE clause.
                        SeparatorListItemType _tmpType = TypeConverters2.INSTANCE.stringToAccountType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                        boolean _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled) != 0;
                        Icon2 _tmpIcon;
                        // The account's own icon is built only if its image or color is present.
                        if (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfColor)) {
                            _tmpIcon = null;
                        } else {
                            IconImage _tmpImage = TypeConverters2.INSTANCE.stringToIconImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                            String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                            _tmpIcon = new Icon2(_tmpImage, _tmpColor);
                        }
                        Member _tmpMember;
                        // A Member is built unless every member column is NULL, which is what the
                        // LEFT JOIN yields when Account.member_id matches no Member row.
                        if (_cursor.isNull(_cursorIndexOfTableId) && _cursor.isNull(_cursorIndexOfId2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsPrivateBalance) && _cursor.isNull(_cursorIndexOfIsIdSynced) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfOrderIndex2) && _cursor.isNull(_cursorIndexOfAutoTransactionsConfirm) && _cursor.isNull(_cursorIndexOfMemberAccountsCollapsed) && _cursor.isNull(_cursorIndexOfImage2) && _cursor.isNull(_cursorIndexOfColor2)) {
                            _tmpMember = null;
                        } else {
                            Icon2 _tmpIcon2;
                            if (_cursor.isNull(_cursorIndexOfImage2) && _cursor.isNull(_cursorIndexOfColor2)) {
                                _tmpIcon2 = null;
                            } else {
                                IconImage _tmpImage2 = TypeConverters2.INSTANCE.stringToIconImage(_cursor.isNull(_cursorIndexOfImage2) ? null : _cursor.getString(_cursorIndexOfImage2));
                                String _tmpColor2 = _cursor.isNull(_cursorIndexOfColor2) ? null : _cursor.getString(_cursorIndexOfColor2);
                                _tmpIcon2 = new Icon2(_tmpImage2, _tmpColor2);
                            }
                            _tmpMember = new Member();
                            _tmpMember.setTableId(_cursor.isNull(_cursorIndexOfTableId) ? null : _cursor.getString(_cursorIndexOfTableId));
                            _tmpMember.setId(_cursor.isNull(_cursorIndexOfId2) ? null : _cursor.getString(_cursorIndexOfId2));
                            _tmpMember.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                            _tmpMember.setPrivateBalance(_cursor.getInt(_cursorIndexOfIsPrivateBalance) != 0);
                            _tmpMember.setIdSynced(_cursor.getInt(_cursorIndexOfIsIdSynced) != 0);
                            // createdAt is read as a long; the flags around it follow the
                            // non-zero-is-true convention.
                            _tmpMember.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
                            _tmpMember.setOrderIndex(_cursor.getInt(_cursorIndexOfOrderIndex2));
                            _tmpMember.setAutoTransactionsConfirm(_cursor.getInt(_cursorIndexOfAutoTransactionsConfirm) != 0);
                            _tmpMember.setMemberAccountsCollapsed(_cursor.getInt(_cursorIndexOfMemberAccountsCollapsed) != 0);
                            _tmpMember.setIcon(_tmpIcon2);
                        }
                        // The last constructor argument is always passed as null here.
                        AccountItem _item = new AccountItem(_tmpId2, _tmpDisabled, _tmpIcon, _tmpTitle, _tmpBalance, _tmpCurrencyCode, _tmpOrderIndex, _tmpMemberId, _tmpOverdraft, _tmpMember, _tmpType, null);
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
     * Streams category filter rows of one filter type; with a null name it returns all of them,
     * otherwise only rows whose filterId equals the title, color and image key of a NestedCategory
     * whose ownerId is name.
     */
    @Override
    public Flow<List<FilterModelCategory3>> observeAccountFilterByName(final AccountFilterType filterType, String name) {
        // The CASE branches on whether placeholder 1 is NULL: for name null and filter type X the
        // WHERE reduces to account_filter_type = X; for name Shop it also requires filterId to be
        // among the NestedCategory keys with ownerId Shop.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filter_model_category3 WHERE CASE   WHEN ? IS NULL THEN account_filter_type = ?    ELSE account_filter_type = ? AND filterId IN (SELECT category_title || category_color || category_image FROM NestedCategory WHERE ownerId = ?)  END", 4);
        // name is bound twice, at positions 1 and 4, and the filter type twice, at 2 and 3,
        // because each placeholder is a separate parameter even when the value repeats.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(filterType);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        String _tmp2 = TypeConverters2.INSTANCE.accountFilterTypeToString(filterType);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp2);
        }
        if (name == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, name);
        }
        // Reruns when filter_model_category3 or NestedCategory changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"filter_model_category3", "NestedCategory"}, new Callable<List<FilterModelCategory3>>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<FilterModelCategory3> call() {
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
                    int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    int _cursorIndexOfAccountFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_filter_type");
                    int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Fields are set directly on a no-argument instance rather than passed to
                        // a constructor.
                        FilterModelCategory3 _item = new FilterModelCategory3();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.disabled = _cursor.getInt(_cursorIndexOfDisabled) != 0;
                        // The stored string is turned back into an AccountFilterType by the same
                        // converter that wrote it.
                        _item.accountFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfAccountFilterType) ? null : _cursor.getString(_cursorIndexOfAccountFilterType));
                        _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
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
     * Streams the rows of filter_model_account3 stored for one filter type, each mapped to a
     * FilterModelAccount3 through its three-argument constructor.
     */
    @Override
    public Flow<List<FilterModelAccount3>> observeTagFilter(final AccountFilterType filterType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filter_model_account3 WHERE account_filter_type = ?", 1);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(filterType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"filter_model_account3"}, new Callable<List<FilterModelAccount3>>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<FilterModelAccount3> call() {
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    int _cursorIndexOfAccountFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_filter_type");
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // z starts false and flips only for a non-zero disabled value; a NULL
                        // disabled reads as 0 and leaves it false.
                        boolean z = false;
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        if (_cursor.getInt(_cursorIndexOfDisabled) != 0) {
                            z = true;
                        }
                        boolean _tmpDisabled = z;
                        AccountFilterType _tmpAccountFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfAccountFilterType) ? null : _cursor.getString(_cursorIndexOfAccountFilterType));
                        FilterModelAccount3 _item = new FilterModelAccount3(_tmpId, _tmpDisabled, _tmpAccountFilterType);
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
     * Streams the filter_model_tag rows stored for one filter type as FilterModelTag objects.
     */
    @Override
    public Flow<List<FilterModelTag>> observeSelectedAccounts(final AccountFilterType filterType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filter_model_tag WHERE account_filter_type = ?", 1);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(filterType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"filter_model_tag"}, new Callable<List<FilterModelTag>>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<FilterModelTag> call() {
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    int _cursorIndexOfAccountFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_filter_type");
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        boolean z = false;
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        if (_cursor.getInt(_cursorIndexOfDisabled) != 0) {
                            z = true;
                        }
                        boolean _tmpDisabled = z;
                        AccountFilterType _tmpAccountFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfAccountFilterType) ? null : _cursor.getString(_cursorIndexOfAccountFilterType));
                        FilterModelTag _item = new FilterModelTag(_tmpId, _tmpDisabled, _tmpAccountFilterType);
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
     * Streams how many enabled tag filter rows of one filter type either match the title, color
     * and image key of some Tag or have an id equal to category. For category null, id = NULL is
     * never true, so only Tag matches are counted.
     */
    @Override
    public Flow<Integer> observeSelectedByName(final AccountFilterType filterType, String category) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM filter_model_tag WHERE account_filter_type = ? AND disabled = 0 AND (id IN (SELECT title || color || image FROM Tag) OR id = ?)", 2);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(filterType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        if (category == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, category);
        }
        // Reruns on any change to filter_model_tag or Tag.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"filter_model_tag", "Tag"}, new Callable<Integer>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    Integer _result = null;
                    // COUNT(*) always produces one non-null row, so a null result is only
                    // reachable through an empty cursor.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same query and mapping as observeFilterData, delivered as LiveData through the invalidation
     * tracker; it emits null while no row exists for the type.
     */
    @Override
    public LiveData<FilterTransactionData> observeFilterLive(final AccountFilterType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filter_transaction_data WHERE filter_type = ? ", 1);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // The tracker watches filter_transaction_data only; false means the query runs without a
        // surrounding transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"filter_transaction_data"}, false, new Callable<FilterTransactionData>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public FilterTransactionData call() {
                FilterTransactionData _result;
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
                    int _cursorIndexOfWithMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "with_members");
                    int _cursorIndexOfWithDeletedAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "with_deleted_accounts");
                    int _cursorIndexOfWithDeletedCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "with_deleted_categories");
                    int _cursorIndexOfShowTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "show_transfer_from");
                    int _cursorIndexOfShowTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_transfer_to");
                    // Only the first row is mapped; any further rows with the same filter_type are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        // Each switch comes back as a non-zero test, mirroring the 1/0 written by
                        // the insertion adapter.
                        AccountFilterType _tmpFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfFilterType) ? null : _cursor.getString(_cursorIndexOfFilterType));
                        boolean _tmpWithMembers = _cursor.getInt(_cursorIndexOfWithMembers) != 0;
                        boolean _tmpWithDeletedAccounts = _cursor.getInt(_cursorIndexOfWithDeletedAccounts) != 0;
                        boolean _tmpWithDeletedCategories = _cursor.getInt(_cursorIndexOfWithDeletedCategories) != 0;
                        boolean _tmpShowTransferFrom = _cursor.getInt(_cursorIndexOfShowTransferFrom) != 0;
                        boolean _tmpShowTransferTo = _cursor.getInt(_cursorIndexOfShowTransferTo) != 0;
                        _result = new FilterTransactionData(_tmpFilterType, _tmpWithMembers, _tmpWithDeletedAccounts, _tmpWithDeletedCategories, _tmpShowTransferFrom, _tmpShowTransferTo);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Flow version of the switch-row lookup; it emits null when no row matches and a new object
     * after every change to filter_transaction_data.
     */
    @Override
    public Flow<FilterTransactionData> observeFilterData(final AccountFilterType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filter_transaction_data WHERE filter_type = ? ", 1);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"filter_transaction_data"}, new Callable<FilterTransactionData>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public FilterTransactionData call() {
                FilterTransactionData _result;
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
                    int _cursorIndexOfWithMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "with_members");
                    int _cursorIndexOfWithDeletedAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "with_deleted_accounts");
                    int _cursorIndexOfWithDeletedCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "with_deleted_categories");
                    int _cursorIndexOfShowTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "show_transfer_from");
                    int _cursorIndexOfShowTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_transfer_to");
                    if (_cursor.moveToFirst()) {
                        AccountFilterType _tmpFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfFilterType) ? null : _cursor.getString(_cursorIndexOfFilterType));
                        boolean _tmpWithMembers = _cursor.getInt(_cursorIndexOfWithMembers) != 0;
                        boolean _tmpWithDeletedAccounts = _cursor.getInt(_cursorIndexOfWithDeletedAccounts) != 0;
                        boolean _tmpWithDeletedCategories = _cursor.getInt(_cursorIndexOfWithDeletedCategories) != 0;
                        boolean _tmpShowTransferFrom = _cursor.getInt(_cursorIndexOfShowTransferFrom) != 0;
                        boolean _tmpShowTransferTo = _cursor.getInt(_cursorIndexOfShowTransferTo) != 0;
                        _result = new FilterTransactionData(_tmpFilterType, _tmpWithMembers, _tmpWithDeletedAccounts, _tmpWithDeletedCategories, _tmpShowTransferFrom, _tmpShowTransferTo);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the keys of the direct children of a category given by its key. For parentCategory
     * Foodredcart it finds the id of every Category whose title, color and image concatenate to
     * that string, then returns the key of every Category whose parentId is one of those ids.
     * Grandchildren are not included, and an unknown key gives an empty list.
     */
    @Override
    public List<String> getTagsByName(String parentCategory) {
        String _sql = "SELECT title || color || image FROM (SELECT * FROM Category WHERE parentId IN (SELECT id FROM (SELECT id, title, color, image From Category WHERE title || color || image = ?)) )";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (parentCategory == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentCategory);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the filter_model_account3 row whose id equals the argument, through the
     * account-by-id statement. A null argument binds NULL, and id = NULL matches nothing.
     */
    @Override
    public void deleteTag(String account) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAccountByIdStatement.acquire();
        if (account == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, account);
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
            this.deleteAccountByIdStatement.release(_stmt);
        }
    }

    /**
     * Deletes every category filter row whose filterId equals the argument, across all filter
     * types and members.
     */
    @Override
    public void deleteCategory(String category) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteCategoryByIdStatement.acquire();
        if (category == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, category);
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
            this.deleteCategoryByIdStatement.release(_stmt);
        }
    }

    /**
     * Streams categories of one type that appear in TransactionTable but have no same-keyed
     * Category row of that type, one per title, color, image and member combination. Unlike
     * observeCategoryFilter it has no account-type condition, no filter join and no ORDER BY, so
     * the order is whatever SQLite's grouping yields.
     */
    @Override
    public Flow<List<Category>> observeCategoryType(final CategoryType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT category_id as id, category_title as title, category_type as type, category_orderIndex as orderIndex ,  category_memberId as memberId, category_originalId as originalId, category_external as external, category_importProject as importProject, category_showChildren as showChildren, category_parentId as parentId, category_image as image, category_color as color, category_indelible as indelible FROM TransactionTable WHERE type <> 'DIVIDER' AND category_type = ? AND category_title || category_color || category_image  || IFNULL(member_id, '') NOT IN (SELECT title || color || image || IFNULL(member_id, '') FROM Category WHERE type == ?) GROUP BY (category_title || category_color || category_image || IFNULL(member_id, ''))", 2);
        // The category type fills both placeholders: the outer WHERE and the NOT IN subquery.
        String _tmp = TypeConverters2.INSTANCE.categoryTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        String _tmp2 = TypeConverters2.INSTANCE.categoryTypeToString(type);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TransactionTable", "Category"}, new Callable<List<Category>>() {
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<Category> call() {
                Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    List _result = new ArrayList(_cursor.getCount());
                    // Columns are read by their position in the SELECT list
                    while (_cursor.moveToNext()) {
                        Icon2 _tmpIcon;
                        // Position 10 is image and 11 is color, matching the aliases in the SELECT
                        // list.
                        if (_cursor.isNull(10) && _cursor.isNull(11)) {
                            _tmpIcon = null;
                        } else {
                            IconImage _tmpImage = TypeConverters2.INSTANCE.stringToIconImage(_cursor.isNull(10) ? null : _cursor.getString(10));
                            String _tmpColor = _cursor.isNull(11) ? null : _cursor.getString(11);
                            _tmpIcon = new Icon2(_tmpImage, _tmpColor);
                        }
                        Category _item = new Category();
                        _item.setId(_cursor.isNull(0) ? null : _cursor.getString(0));
                        _item.setTitle(_cursor.isNull(1) ? null : _cursor.getString(1));
                        _item.setType(TypeConverters2.INSTANCE.categoryTypeFromString(_cursor.isNull(2) ? null : _cursor.getString(2)));
                        _item.setOrderIndex(_cursor.getLong(3));
                        _item.setMemberId(_cursor.isNull(4) ? null : _cursor.getString(4));
                        _item.setOriginalId(_cursor.isNull(5) ? null : _cursor.getString(5));
                        _item.setExternal(_cursor.getInt(6) != 0);
                        _item.setImportProject(_cursor.getInt(7) != 0);
                        _item.setShowChildren(_cursor.getInt(8) != 0);
                        _item.setParentId(_cursor.isNull(9) ? null : _cursor.getString(9));
                        _item.setIndelible(_cursor.getInt(12) != 0);
                        _item.setIcon(_tmpIcon);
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
     * Blocking lookup of the switch row for one filter type; returns null when none exists and
     * maps only the first row otherwise.
     */
    @Override
    public FilterTransactionData getTransactionFilter(AccountFilterType type) {
        String _sql = "SELECT * FROM filter_transaction_data WHERE filter_type = ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String _tmp = TypeConverters2.INSTANCE.accountFilterTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_type");
            int _cursorIndexOfWithMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "with_members");
            int _cursorIndexOfWithDeletedAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "with_deleted_accounts");
            int _cursorIndexOfWithDeletedCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "with_deleted_categories");
            int _cursorIndexOfShowTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "show_transfer_from");
            int _cursorIndexOfShowTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_transfer_to");
            // Starts null so a missing row yields null rather than an exception.
            FilterTransactionData _result = null;
            if (_cursor.moveToFirst()) {
                AccountFilterType _tmpFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfFilterType) ? null : _cursor.getString(_cursorIndexOfFilterType));
                boolean _tmpWithMembers = _cursor.getInt(_cursorIndexOfWithMembers) != 0;
                boolean _tmpWithDeletedAccounts = _cursor.getInt(_cursorIndexOfWithDeletedAccounts) != 0;
                boolean _tmpWithDeletedCategories = _cursor.getInt(_cursorIndexOfWithDeletedCategories) != 0;
                boolean _tmpShowTransferFrom = _cursor.getInt(_cursorIndexOfShowTransferFrom) != 0;
                boolean _tmpShowTransferTo = _cursor.getInt(_cursorIndexOfShowTransferTo) != 0;
                _result = new FilterTransactionData(_tmpFilterType, _tmpWithMembers, _tmpWithDeletedAccounts, _tmpWithDeletedCategories, _tmpShowTransferFrom, _tmpShowTransferTo);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup of every category filter row with the given filterId, whatever its filter
     * type or member; a null argument matches nothing and gives an empty list.
     */
    @Override
    public List<FilterModelCategory3> getTagsByCategory(String category) {
        String _sql = "SELECT * FROM filter_model_category3 WHERE filterId = ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (category == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, category);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
            int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            int _cursorIndexOfAccountFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_filter_type");
            int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FilterModelCategory3 _item = new FilterModelCategory3();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                // disabled is true only for a non-zero stored value; NULL reads as 0 and stays
                // false.
                boolean z = false;
                if (_cursor.getInt(_cursorIndexOfDisabled) != 0) {
                    z = true;
                }
                _item.disabled = z;
                _item.accountFilterType = TypeConverters2.INSTANCE.accountFilterTypeFromString(_cursor.isNull(_cursorIndexOfAccountFilterType) ? null : _cursor.getString(_cursorIndexOfAccountFilterType));
                _item.memberId = _cursor.isNull(_cursorIndexOfMemberId) ? null : _cursor.getString(_cursorIndexOfMemberId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
