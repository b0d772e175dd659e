/*
 * Implements the budget DAO over a Room database with hand-written SQL. Insert adapters and shared
 * delete statements are built once in the constructor; reads go through one generic query helper
 * that maps each row with a per-type reader looking columns up by name. Category and tag budgets
 * are assembled from a Budget row, its NestedCategory or NestedTag rows by ownerId, and its
 * sync_budget rows joined in Java to members, all within one transaction per load. Live variants
 * wrap the same loaders in Room's invalidation tracker, watching the tables each loader reads.
 * Writes of several steps run in runInTransaction so they commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.data.db.SystemDb;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.CategoryBudget;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.TagBudget;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.budget.SyncBudgetWithMembers;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.NestedCategory;
import su.fentelin.paymaster.model.budget.SyncBudget;
import su.fentelin.paymaster.model.period.NestedTag;
import tag.Tag2;

import static app.dao.DaoSupport.acquire;
import static app.dao.DaoSupport.bindIcon;
import static app.dao.DaoSupport.bindText;
import static app.dao.DaoSupport.execute;
import static app.dao.DaoSupport.placeholders;
import static app.dao.DaoSupport.queryLong;
import static app.dao.DaoSupport.statement;
import static app.dao.DaoSupport.update;

/**
 * Room implementation of BudgetDao.
 */
public final class BudgetDao2 extends BudgetDao {
    /**
     * The Room database that every adapter, statement, query and transaction in this class is
     * bound to.
     */
    private final RoomDatabase database;
    /**
     * Taken from AccountDaoImpl, so accounts are written here with the same column binding as
     * there.
     */
    private final EntityInsertionAdapter<Account> insertAccountAdapter;
    private final EntityInsertionAdapter<Budget> insertBudgetAdapter;
    private final EntityInsertionAdapter<NestedCategory> insertNestedCategoryAdapter;
    private final EntityInsertionAdapter<NestedTag> insertNestedTagAdapter;
    private final EntityInsertionAdapter<SyncBudget> insertSyncBudgetAdapter;
    /**
     * Compiled once here and reused on each execute call; none of these delete statements takes an
     * argument.
     */
    private final SharedSQLiteStatement deleteBudgetsStatement;
    private final SharedSQLiteStatement deleteAllBudgetsStatement;
    private final SharedSQLiteStatement deleteAllNestedCategoriesStatement;
    private final SharedSQLiteStatement deleteAllNestedTagsStatement;
    private final SharedSQLiteStatement deleteAllSyncBudgetsStatement;

    public BudgetDao2(RoomDatabase database) {
        this.database = database;
        this.insertAccountAdapter = AccountDaoImpl.insertAdapter(database);
        // Writes all thirteen Budget columns; INSERT OR REPLACE means a row whose id already
        // exists is deleted and written anew rather than updated in place.
        this.insertBudgetAdapter = new EntityInsertionAdapter<Budget>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Budget` (`id`,`title`,`amount`,`period`,`startTime`,`endTime`,`currencyCode`,`budgetType`,`order_index`,`showNotifications`,`budget_list_type`,`image`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Budget entity) {
                statement.bindString(1, entity.getId());
                bindText(statement, 2, entity.getTitle());
                bindText(statement, 3, entity.getAmount());
                bindText(statement, 4, TypeConverters2.periodToString(entity.getPeriod()));
                statement.bindLong(5, entity.getStartTime());
                statement.bindLong(6, entity.getEndTime());
                bindText(statement, 7, entity.getCurrencyCode());
                bindText(statement, 8, TypeConverters2.budgetTypeToString(entity.getBudgetType()));
                statement.bindLong(9, entity.getOrder());
                // Booleans are stored as 1 or 0, and BUDGET_READER turns them back with a nonzero
                // test.
                statement.bindLong(10, entity.isShowNotifications() ? 1L : 0L);
                bindText(statement, 11, TypeConverters2.separatorListItemTypeToString(entity.getBudgetListSeparatorType()));
                // image and color are the last two columns, 12 and 13, and bindIcon is handed the
                // first of them.
                bindIcon(statement, 12, entity.getIcon());
            }
        };
        // Writes a NestedCategory with its Category flattened into the category_ prefixed columns
        // 3 to 15.
        this.insertNestedCategoryAdapter = new EntityInsertionAdapter<NestedCategory>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `NestedCategory` (`id`,`ownerId`,`category_id`,`category_title`,`category_type`,`category_orderIndex`,`category_memberId`,`category_originalId`,`category_external`,`category_importProject`,`category_showChildren`,`category_parentId`,`category_indelible`,`category_image`,`category_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NestedCategory entity) {
                statement.bindString(1, entity.getId());
                bindText(statement, 2, entity.getOwnerId());
                final Category _category = entity.getCategory();
                // All thirteen embedded slots are bound even with no category, so no value from an
                // entity bound earlier on the reused statement stays in them.
                if (_category == null) {
                    // All embedded columns NULL is how a read tells that there is no category.
                    for (int _index = 3; _index <= 15; _index++) {
                        statement.bindNull(_index);
                    }
                    return;
                }
                bindText(statement, 3, _category.getId());
                bindText(statement, 4, _category.getTitle());
                bindText(statement, 5, TypeConverters2.categoryTypeToString(_category.getType()));
                statement.bindLong(6, _category.getOrderIndex());
                bindText(statement, 7, _category.getMemberId());
                bindText(statement, 8, _category.getOriginalId());
                statement.bindLong(9, _category.isExternal() ? 1L : 0L);
                statement.bindLong(10, _category.isImportProject() ? 1L : 0L);
                statement.bindLong(11, _category.isShowChildren() ? 1L : 0L);
                bindText(statement, 12, _category.getParentId());
                statement.bindLong(13, _category.isIndelible() ? 1L : 0L);
                // category_image and category_color are columns 14 and 15, the last two of the
                // statement.
                bindIcon(statement, 14, _category.getIcon());
            }
        };
        // Writes a NestedTag with its Tag2 flattened into the tab_ prefixed columns 3 to 9; the
        // tag's list item type goes through the account type converter.
        this.insertNestedTagAdapter = new EntityInsertionAdapter<NestedTag>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `NestedTag` (`id`,`ownerId`,`tab_id`,`tab_title`,`tab_order_index`,`tab_tag_list_item_type`,`tab_parent`,`tab_image`,`tab_color`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NestedTag entity) {
                statement.bindString(1, entity.getId());
                bindText(statement, 2, entity.getOwnerId());
                final Tag2 _tag = entity.getTag();
                // As for categories, all seven tab_ slots become NULL, and NESTED_TAG_READER reads
                // a NULL tab_id as no tag.
                if (_tag == null) {
                    for (int _index = 3; _index <= 9; _index++) {
                        statement.bindNull(_index);
                    }
                    return;
                }
                bindText(statement, 3, _tag.getId());
                bindText(statement, 4, _tag.getTitle());
                statement.bindLong(5, _tag.getOrderIndex());
                bindText(statement, 6, TypeConverters2.accountTypeToString(_tag.getTagListItemType()));
                bindText(statement, 7, _tag.getParent());
                bindIcon(statement, 8, _tag.getIcon());
            }
        };
        // Links one budget to one family member; both ids are bound as strings.
        this.insertSyncBudgetAdapter = new EntityInsertionAdapter<SyncBudget>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `sync_budget` (`budgetId`,`memberId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SyncBudget entity) {
                statement.bindString(1, entity.getBudgetId());
                statement.bindString(2, entity.getMemberId());
            }
        };
        // IFNULL keeps rows with a NULL budgetType in the delete: NULL <> 'GOAL' yields NULL and
        // would not match, while '' <> 'GOAL' is true. So GOAL rows stay and rows of any other
        // type, or none, are removed.
        this.deleteBudgetsStatement = statement(database, "DELETE FROM Budget WHERE IFNULL(budgetType, '') <> 'GOAL'");
        this.deleteAllBudgetsStatement = statement(database, "DELETE FROM Budget");
        this.deleteAllNestedCategoriesStatement = statement(database, "DELETE FROM NestedCategory");
        this.deleteAllNestedTagsStatement = statement(database, "DELETE FROM NestedTag");
        this.deleteAllSyncBudgetsStatement = statement(database, "DELETE FROM sync_budget");
    }

    /**
     * Empty, because every value conversion in this class is written out as a TypeConverters2
     * call.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAccount(Account account) {
        // A single account goes through the shared adapter as a one-element list.
        DaoSupport.insert(database, insertAccountAdapter, Collections.singletonList(account));
    }

    @Override
    public void insert(Account account, SystemDb systemDb) {
        // Wraps the base insert-and-log in a Room transaction: if logging throws, runInTransaction
        // ends without marking success and the account insert is rolled back.
        database.runInTransaction(() -> super.insert(account, systemDb));
    }

    @Override
    public void deleteBudgets() {
        execute(database, deleteBudgetsStatement);
    }

    @Override
    public void deleteAllBudgets() {
        execute(database, deleteAllBudgetsStatement);
    }

    @Override
    public void insertBudgets(List<Budget> budgets) {
        DaoSupport.insert(database, insertBudgetAdapter, budgets);
    }

    @Override
    public void deleteAllNestedCategories() {
        execute(database, deleteAllNestedCategoriesStatement);
    }

    @Override
    public void insertNestedCategories(List<NestedCategory> nestedCategories) {
        DaoSupport.insert(database, insertNestedCategoryAdapter, nestedCategories);
    }

    @Override
    public void deleteAllNestedTags() {
        execute(database, deleteAllNestedTagsStatement);
    }

    @Override
    public void insertNestedTags(List<NestedTag> nestedTags) {
        DaoSupport.insert(database, insertNestedTagAdapter, nestedTags);
    }

    @Override
    public void deleteAllSyncBudgets() {
        execute(database, deleteAllSyncBudgetsStatement);
    }

    @Override
    public void insertSyncBudgets(List<SyncBudget> syncBudgets) {
        DaoSupport.insert(database, insertSyncBudgetAdapter, syncBudgets);
    }

    @Override
    public Cursor recognizedAccountCursor() {
        // An unparameterized query, so acquire gets zero arguments; the cursor is returned open to
        // the caller.
        return database.query(RoomSQLiteQuery.acquire("SELECT * FROM RecognizedAccount", 0));
    }

    @Override
    public Cursor widgetAccountCursor() {
        // Only accounts whose account_type is ENTITY, in ascending orderIndex.
        return database.query(RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE account_type = 'ENTITY' ORDER BY orderIndex ASC", 0));
    }

    /**
     * Maps the cursor's current row to one object; it must not move the cursor, since query
     * advances it and a moved cursor would skip rows.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * Columns are found by name, so readers work with SELECT * whatever the column order, and a
     * missing column throws IllegalArgumentException instead of reading a wrong index.
     */
    private static String text(Cursor cursor, String column) {
        return DaoSupport.text(cursor, cursor.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Reads the prefix+image and prefix+color columns: an empty prefix gives image and color on
     * Budget, and category_ gives category_image and category_color.
     */
    private static Icon2 icon(Cursor cursor, String prefix) {
        return DaoSupport.icon(text(cursor, prefix + "image"), text(cursor, prefix + "color"));
    }

    /**
     * Builds a Budget from one Budget row; showNotifications is true for any nonzero value.
     */
    private static final RowReader<Budget> BUDGET_READER = new RowReader<Budget>() {
        @Override
        public Budget read(Cursor cursor) {
            return new Budget(text(cursor, "id"), text(cursor, "title"), icon(cursor, ""), text(cursor, "amount"),
                    TypeConverters2.periodFromString(text(cursor, "period")), text(cursor, "currencyCode"),
                    TypeConverters2.budgetTypeFromString(text(cursor, "budgetType")), number(cursor, "order_index"),
                    number(cursor, "showNotifications") != 0,
                    TypeConverters2.separatorListItemTypeFromString(text(cursor, "budget_list_type")),
                    number(cursor, "startTime"), number(cursor, "endTime"));
        }
    };

    /**
     * A NULL category_id yields a NestedCategory whose category is null, matching the all-NULL
     * binding of the insert adapter.
     */
    private static final RowReader<NestedCategory> NESTED_CATEGORY_READER = new RowReader<NestedCategory>() {
        @Override
        public NestedCategory read(Cursor cursor) {
            Category _category = null;
            if (text(cursor, "category_id") != null) {
                _category = new Category();
                _category.setId(text(cursor, "category_id"));
                _category.setTitle(text(cursor, "category_title"));
                _category.setType(TypeConverters2.categoryTypeFromString(text(cursor, "category_type")));
                _category.setOrderIndex(number(cursor, "category_orderIndex"));
                _category.setMemberId(text(cursor, "category_memberId"));
                _category.setOriginalId(text(cursor, "category_originalId"));
                _category.setExternal(number(cursor, "category_external") != 0);
                _category.setImportProject(number(cursor, "category_importProject") != 0);
                _category.setShowChildren(number(cursor, "category_showChildren") != 0);
                _category.setParentId(text(cursor, "category_parentId"));
                _category.setIndelible(number(cursor, "category_indelible") != 0);
                _category.setIcon(icon(cursor, "category_"));
            }
            return new NestedCategory(text(cursor, "id"), text(cursor, "ownerId"), _category);
        }
    };

    /**
     * The same rule keyed on tab_id; the list item type is read with stringToAccountType, the
     * counterpart of accountTypeToString used when writing.
     */
    private static final RowReader<NestedTag> NESTED_TAG_READER = new RowReader<NestedTag>() {
        @Override
        public NestedTag read(Cursor cursor) {
            Tag2 _tag = null;
            if (text(cursor, "tab_id") != null) {
                _tag = new Tag2(text(cursor, "tab_id"), text(cursor, "tab_title"), icon(cursor, "tab_"),
                        number(cursor, "tab_order_index"),
                        TypeConverters2.stringToAccountType(text(cursor, "tab_tag_list_item_type")), text(cursor, "tab_parent"));
            }
            return new NestedTag(text(cursor, "id"), text(cursor, "ownerId"), _tag);
        }
    };

    private static final RowReader<SyncBudget> SYNC_BUDGET_READER = new RowReader<SyncBudget>() {
        @Override
        public SyncBudget read(Cursor cursor) {
            return new SyncBudget(text(cursor, "budgetId"), text(cursor, "memberId"));
        }
    };

    /**
     * Binds args into sql and reads every row with reader in cursor order; the list is presized to
     * the row count and is empty when nothing matches.
     */
    private <T> List<T> query(RowReader<T> reader, String sql, Object... args) {
        return DaoSupport.query(database, acquire(sql, args), _cursor -> {
            final List<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(reader.read(_cursor));
            }
            return _result;
        });
    }

    /**
     * Room reruns callable whenever one of tables is invalidated while the LiveData is observed;
     * false tells Room not to wrap the callable in a transaction of its own.
     */
    private <T> LiveData<T> live(String[] tables, Callable<T> callable) {
        return database.getInvalidationTracker().createLiveData(tables, false, callable);
    }

    /**
     * Yields one entry per sync_budget row of the budget, holding a one-element member list when
     * the member id is found and an empty list otherwise. Each row costs one member lookup, so a
     * budget with three syncs makes four queries.
     */
    private List<SyncBudgetWithMembers> syncsWithMembers(String budgetId) {
        final RoomMemberDao _members = new RoomMemberDao(database);
        final List<SyncBudgetWithMembers> _result = new ArrayList<SyncBudgetWithMembers>();
        for (SyncBudget _sync : loadBudgetSyncs(budgetId)) {
            final SyncBudgetWithMembers _item = new SyncBudgetWithMembers();
            _item.syncBudget = _sync;
            _item.members = new ArrayList<Member>();
            final Member _member = _members.findMemberById(_sync.getMemberId());
            if (_member != null) {
                _item.members.add(_member);
            }
            _result.add(_item);
        }
        return _result;
    }

    /** The budgets matching where, each made an owner by owner, read in one transaction. */
    private <T> List<T> budgets(Function<Budget, T> owner, String where, Object... args) {
        // The transaction makes the Budget rows and every nested read done by owner see one state
        // of the database; where is pasted into the SQL text, so values reach it only through
        // args.
        return database.runInTransaction(() -> {
            final List<T> _result = new ArrayList<T>();
            // Rows come back by order_index, and each category and tag list keeps that order.
            for (Budget _budget : query(BUDGET_READER, "SELECT * FROM Budget WHERE " + where + " ORDER BY order_index", args)) {
                _result.add(owner.apply(_budget));
            }
            return _result;
        });
    }

    /**
     * Example: two matching budgets take one Budget query, then per budget one NestedCategory
     * query plus its sync and member reads.
     */
    private List<CategoryBudget> categoryBudgets(String where, Object... args) {
        return budgets(_budget -> {
            final CategoryBudget _item = new CategoryBudget(_budget, loadBudgetCategories(_budget.getId()));
            _item.setMembers(syncsWithMembers(_budget.getId()));
            return _item;
        }, where, args);
    }

    /**
     * The same shape as categoryBudgets, with NestedTag rows as the children.
     */
    private List<TagBudget> tagBudgets(String where, Object... args) {
        return budgets(_budget -> {
            final TagBudget _item = new TagBudget(_budget, loadBudgetTags(_budget.getId()));
            _item.setMembers(syncsWithMembers(_budget.getId()));
            return _item;
        }, where, args);
    }

    /**
     * The tables the composed budget loaders read; Member is listed because syncsWithMembers reads
     * members, so a change to a member also refreshes these live lists.
     */
    private static final String[] BUDGET_TABLES = {"Budget", "NestedCategory", "NestedTag", "sync_budget", "Member"};

    @Override
    public LiveData<Budget> loadBudgetLive(final String id) {
        // Watches only Budget, since the result has no nested rows; emits null when no row has
        // this id.
        return live(new String[]{"Budget"}, new Callable<Budget>() {
            @Override
            public Budget call() {
                final List<Budget> _list = query(BUDGET_READER, "SELECT * FROM Budget WHERE id = ?", id);
                return _list.isEmpty() ? null : _list.get(0);
            }
        });
    }

    @Override
    public LiveData<List<Budget>> loadAllBudgetsLive() {
        // Plain Budget rows by order_index, recomputed on any change to Budget.
        return live(new String[]{"Budget"}, new Callable<List<Budget>>() {
            @Override
            public List<Budget> call() {
                return query(BUDGET_READER, "SELECT * FROM Budget ORDER BY order_index");
            }
        });
    }

    @Override
    public void updateBudget(Budget budget) {
        // An update in place (a new budget is inserted): replacing the row would cascade-delete a
        // goal's operations.
        final Icon2 icon = budget.getIcon();
        // update returns the number of changed rows. The icon is split into image text and color,
        // both NULL when there is no icon, matching the last two columns of the insert adapter.
        final int changed = update(database, "UPDATE Budget SET title = ?, amount = ?, period = ?, startTime = ?, endTime = ?, currencyCode = ?, budgetType = ?, "
                        + "order_index = ?, showNotifications = ?, budget_list_type = ?, image = ?, color = ? WHERE id = ?",
                budget.getTitle(), budget.getAmount(), TypeConverters2.periodToString(budget.getPeriod()), budget.getStartTime(),
                budget.getEndTime(), budget.getCurrencyCode(), TypeConverters2.budgetTypeToString(budget.getBudgetType()),
                budget.getOrder(), budget.isShowNotifications(),
                TypeConverters2.separatorListItemTypeToString(budget.getBudgetListSeparatorType()),
                icon == null ? null : TypeConverters2.iconImageToString(icon.image), icon == null ? null : icon.color, budget.getId());
        // Zero changed rows means no budget has this id yet, so it is inserted, and the REPLACE in
        // the adapter finds nothing to replace.
        if (changed == 0) {
            DaoSupport.insert(database, insertBudgetAdapter, Collections.singletonList(budget));
        }
    }

    @Override
    public void delete(Budget budget) {
        // Children are deleted before the Budget row, all in one transaction, so the budget and
        // all its categories, tags and syncs go together or not at all.
        database.runInTransaction(() -> {
            deleteNestedCategories(budget.getId());
            deleteNestedTags(budget.getId());
            deleteSyncBudgets(budget.getId());
            update(database, "DELETE FROM Budget WHERE id = ?", budget.getId());
        });
    }

    @Override
    public long maxPosition(BudgetType type) {
        // MAX over no rows yields one NULL, which comes back as a null Long and is returned as 0;
        // with positions 2, 5 and 7 the result is 7.
        final Long _max = queryLong(database, acquire("SELECT MAX(order_index) FROM Budget WHERE budgetType = ?",
                TypeConverters2.budgetTypeToString(type)));
        return _max == null ? 0L : _max;
    }

    @Override
    public void insertBudgetWithCategories(Budget budget, List<NestedCategory> categories) {
        // Budget and categories commit together; the adapter's REPLACE rewrites an existing budget
        // id as a whole row, unlike updateBudget.
        database.runInTransaction(() -> {
            insertBudgetAdapter.insert(budget);
            insertNestedCategoryAdapter.insert(categories);
        });
    }

    @Override
    public void insertBudgetWithTags(Budget budget, List<NestedTag> tags) {
        // The same as insertBudgetWithCategories, with tag rows in place of category rows.
        database.runInTransaction(() -> {
            insertBudgetAdapter.insert(budget);
            insertNestedTagAdapter.insert(tags);
        });
    }

    @Override
    public List<CategoryBudget> loadCategoryBudgets(Period period) {
        // The period is matched by its string form from TypeConverters2.
        return categoryBudgets("budgetType = 'CATEGORY_BUDGET' AND period = ?", TypeConverters2.periodToString(period));
    }

    @Override
    public List<CategoryBudget> loadActiveCategoryBudgets(Period period, boolean showNotifications) {
        // Filters on both period and the notification flag; passing false selects the category
        // budgets whose notifications are off.
        return categoryBudgets("budgetType = 'CATEGORY_BUDGET' AND period = ? AND showNotifications = ?",
                TypeConverters2.periodToString(period), showNotifications);
    }

    @Override
    public List<CategoryBudget> loadAllCategoryBudgets() {
        // Every period, ordered by order_index across all of them.
        return categoryBudgets("budgetType = 'CATEGORY_BUDGET'");
    }

    @Override
    public CategoryBudget loadCategoryBudget(String id) {
        // Goes through the list path, so the one budget also gets its categories and members; null
        // when no row has this id.
        final List<CategoryBudget> _list = categoryBudgets("id = ?", id);
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<CategoryBudget> loadOneTimeBudgets() {
        return categoryBudgets("budgetType = 'ONE_TIME_BUDGET'");
    }

    @Override
    public List<CategoryBudget> loadGoals() {
        return categoryBudgets("budgetType = 'GOAL'");
    }

    @Override
    public LiveData<List<CategoryBudget>> loadBudgetsLive(final Period period, final BudgetType type) {
        return live(BUDGET_TABLES, new Callable<List<CategoryBudget>>() {
            @Override
            public List<CategoryBudget> call() {
                // Example: with type ONE_TIME_BUDGET every one-time budget matches whatever period
                // is given, while with any other type a row's period must equal period.
                return categoryBudgets("budgetType = ? AND (period = ? OR budgetType = 'ONE_TIME_BUDGET')",
                        TypeConverters2.budgetTypeToString(type), TypeConverters2.periodToString(period));
            }
        });
    }

    @Override
    public List<TagBudget> loadTagBudgets() {
        return tagBudgets("budgetType = 'TAG_BUDGET'");
    }

    @Override
    public List<TagBudget> loadTagBudgetOwners() {
        // The same query and result as loadTagBudgets.
        return loadTagBudgets();
    }

    @Override
    public List<TagBudget> loadActiveTagBudgets(boolean showNotifications) {
        // No period filter: tag budgets of every period whose notification flag equals
        // showNotifications.
        return tagBudgets("budgetType = 'TAG_BUDGET' AND showNotifications = ?", showNotifications);
    }

    @Override
    public LiveData<List<TagBudget>> loadTagBudgetsLive() {
        // Recomputed on a change to any of BUDGET_TABLES.
        return live(BUDGET_TABLES, new Callable<List<TagBudget>>() {
            @Override
            public List<TagBudget> call() {
                return loadTagBudgets();
            }
        });
    }

    @Override
    public void updateSeparatorType(SeparatorListItemType type) {
        // Only rows already SEPARATOR_EXPANDED or SEPARATOR_COLLAPSED change, so every separator
        // takes type at once and other budgets keep theirs.
        update(database, "UPDATE Budget SET budget_list_type = ? WHERE budget_list_type IN ('SEPARATOR_EXPANDED', 'SEPARATOR_COLLAPSED')",
                TypeConverters2.separatorListItemTypeToString(type));
    }

    @Override
    public List<NestedCategory> loadBudgetCategories(String budgetId) {
        return query(NESTED_CATEGORY_READER, "SELECT * FROM NestedCategory WHERE ownerId = ?", budgetId);
    }

    @Override
    public List<NestedCategory> loadNestedCategories(List<String> budgetIds) {
        // One placeholder per id, bound in list order; with no ORDER BY, rows come in no set
        // order.
        return query(NESTED_CATEGORY_READER, "SELECT * FROM NestedCategory WHERE ownerId IN (" + placeholders(budgetIds.size()) + ")",
                budgetIds.toArray());
    }

    @Override
    public void deleteNestedCategories(String budgetId) {
        // Removes every category row owned by the budget; the budget row itself stays.
        update(database, "DELETE FROM NestedCategory WHERE ownerId = ?", budgetId);
    }

    @Override
    public List<NestedTag> loadBudgetTags(String budgetId) {
        return query(NESTED_TAG_READER, "SELECT * FROM NestedTag WHERE ownerId = ?", budgetId);
    }

    @Override
    public List<NestedTag> loadNestedTags(List<String> budgetIds) {
        return query(NESTED_TAG_READER, "SELECT * FROM NestedTag WHERE ownerId IN (" + placeholders(budgetIds.size()) + ")",
                budgetIds.toArray());
    }

    @Override
    public LiveData<TagBudget> loadNestedTagsLive(final String budgetId) {
        return live(BUDGET_TABLES, new Callable<TagBudget>() {
            @Override
            public TagBudget call() {
                // Returns the whole tag budget with its tags and members, or null when no budget
                // has this id.
                final List<TagBudget> _list = tagBudgets("id = ?", budgetId);
                return _list.isEmpty() ? null : _list.get(0);
            }
        });
    }

    @Override
    public void deleteNestedTags(String budgetId) {
        update(database, "DELETE FROM NestedTag WHERE ownerId = ?", budgetId);
    }

    @Override
    public List<SyncBudget> loadBudgetSyncs(String budgetId) {
        // With no ORDER BY, the sync rows come back in no set order.
        return query(SYNC_BUDGET_READER, "SELECT * FROM sync_budget WHERE budgetId = ?", budgetId);
    }

    @Override
    public LiveData<List<SyncBudget>> loadSyncBudgetsLive(final String budgetId) {
        // Watches sync_budget only, so a change to a member does not refresh it.
        return live(new String[]{"sync_budget"}, new Callable<List<SyncBudget>>() {
            @Override
            public List<SyncBudget> call() {
                return loadBudgetSyncs(budgetId);
            }
        });
    }

    @Override
    public void insertSyncBudget(SyncBudget syncBudget) {
        // A single link goes through the shared adapter as a one-element list.
        DaoSupport.insert(database, insertSyncBudgetAdapter, Collections.singletonList(syncBudget));
    }

    @Override
    public void deleteSyncBudgets(String budgetId) {
        // Removes every member link of the budget; the budget and its nested rows stay.
        update(database, "DELETE FROM sync_budget WHERE budgetId = ?", budgetId);
    }
}
