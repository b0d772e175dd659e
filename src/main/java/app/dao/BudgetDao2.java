package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.data.db.SystemDb;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.NestedCategory;
import su.fentelin.paymaster.model.budget.SyncBudget;
import su.fentelin.paymaster.model.period.NestedTag;
import tag.Tag2;

/**
 * Room implementation of BudgetDao.
 */
public final class BudgetDao2 extends BudgetDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Account> insertAccountAdapter;
    private final EntityInsertionAdapter<Budget> insertBudgetAdapter;
    private final EntityInsertionAdapter<NestedCategory> insertNestedCategoryAdapter;
    private final EntityInsertionAdapter<NestedTag> insertNestedTagAdapter;
    private final EntityInsertionAdapter<SyncBudget> insertSyncBudgetAdapter;
    private final SharedSQLiteStatement deleteBudgetsStatement;
    private final SharedSQLiteStatement deleteAllBudgetsStatement;
    private final SharedSQLiteStatement deleteAllNestedCategoriesStatement;
    private final SharedSQLiteStatement deleteAllNestedTagsStatement;
    private final SharedSQLiteStatement deleteAllSyncBudgetsStatement;

    public BudgetDao2(RoomDatabase database) {
        this.database = database;
        this.insertAccountAdapter = new EntityInsertionAdapter<Account>(database) {
            @Override
            protected String createQuery() {
                return AccountDaoImpl.accountInsertQuery();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Account entity) {
                AccountDaoImpl.bindAccount(statement, entity);
            }
        };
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
                statement.bindLong(10, entity.isShowNotifications() ? 1L : 0L);
                bindText(statement, 11, TypeConverters2.separatorListItemTypeToString(entity.getBudgetListSeparatorType()));
                final Icon2 _icon = entity.getIcon();
                bindText(statement, 12, _icon == null ? null : TypeConverters2.iconImageToString(_icon.image));
                bindText(statement, 13, _icon == null ? null : _icon.color);
            }
        };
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
                final Icon2 _icon = _category.getIcon();
                bindText(statement, 14, _icon == null ? null : TypeConverters2.iconImageToString(_icon.image));
                bindText(statement, 15, _icon == null ? null : _icon.color);
            }
        };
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
                final Icon2 _icon = _tag.getIcon();
                bindText(statement, 8, _icon == null ? null : TypeConverters2.iconImageToString(_icon.image));
                bindText(statement, 9, _icon == null ? null : _icon.color);
            }
        };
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
        this.deleteBudgetsStatement = deleteStatement(database, "DELETE FROM Budget WHERE IFNULL(budgetType, '') <> 'GOAL'");
        this.deleteAllBudgetsStatement = deleteStatement(database, "DELETE FROM Budget");
        this.deleteAllNestedCategoriesStatement = deleteStatement(database, "DELETE FROM NestedCategory");
        this.deleteAllNestedTagsStatement = deleteStatement(database, "DELETE FROM NestedTag");
        this.deleteAllSyncBudgetsStatement = deleteStatement(database, "DELETE FROM sync_budget");
    }

    private static SharedSQLiteStatement deleteStatement(RoomDatabase database, final String query) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return query;
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private <T> void insertInTransaction(EntityInsertionAdapter<T> adapter, Iterable<? extends T> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void execute(SharedSQLiteStatement statement) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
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
    public void insertAccount(Account account) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAccountAdapter.insert(account);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(Account account, SystemDb systemDb) {
        database.beginTransaction();
        try {
            super.insert(account, systemDb);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteBudgets() {
        execute(deleteBudgetsStatement);
    }

    @Override
    public void deleteAllBudgets() {
        execute(deleteAllBudgetsStatement);
    }

    @Override
    public void insertBudgets(List<Budget> budgets) {
        insertInTransaction(insertBudgetAdapter, budgets);
    }

    @Override
    public void deleteAllNestedCategories() {
        execute(deleteAllNestedCategoriesStatement);
    }

    @Override
    public void insertNestedCategories(List<NestedCategory> nestedCategories) {
        insertInTransaction(insertNestedCategoryAdapter, nestedCategories);
    }

    @Override
    public void deleteAllNestedTags() {
        execute(deleteAllNestedTagsStatement);
    }

    @Override
    public void insertNestedTags(List<NestedTag> nestedTags) {
        insertInTransaction(insertNestedTagAdapter, nestedTags);
    }

    @Override
    public void deleteAllSyncBudgets() {
        execute(deleteAllSyncBudgetsStatement);
    }

    @Override
    public void insertSyncBudgets(List<SyncBudget> syncBudgets) {
        insertInTransaction(insertSyncBudgetAdapter, syncBudgets);
    }

    @Override
    public Cursor recognizedAccountCursor() {
        return database.query(RoomSQLiteQuery.acquire("SELECT * FROM RecognizedAccount", 0));
    }

    @Override
    public Cursor widgetAccountCursor() {
        return database.query(RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE account_type = 'ENTITY' ORDER BY orderIndex ASC", 0));
    }
}
