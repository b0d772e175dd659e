package app.dao;

import android.database.Cursor;

import java.util.List;

import su.fentelin.paymaster.data.db.SystemDb;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.NestedCategory;
import su.fentelin.paymaster.model.budget.SyncBudget;
import su.fentelin.paymaster.model.period.NestedTag;

/**
 * Budgets with the categories and tags nested under them and their family sync rows; also the
 * account inserts of the first start and the demo, and the cursors the content providers serve.
 */
public abstract class BudgetDao {
    public abstract void insertAccount(Account account);

    /**
     * Inserts the account and logs it to the system database like {@link AccountDao#insertAccounts}.
     */
    public void insert(Account account, SystemDb systemDb) {
        insertAccount(account);
        AccountDao.logChange(systemDb, null, account);
    }

    /**
     * Deletes the budgets the user made, leaving the goals.
     */
    public abstract void deleteBudgets();

    public abstract void deleteAllBudgets();

    public abstract void insertBudgets(List<Budget> budgets);

    public abstract void deleteAllNestedCategories();

    public abstract void insertNestedCategories(List<NestedCategory> nestedCategories);

    public abstract void deleteAllNestedTags();

    public abstract void insertNestedTags(List<NestedTag> nestedTags);

    public abstract void deleteAllSyncBudgets();

    public abstract void insertSyncBudgets(List<SyncBudget> syncBudgets);

    /**
     * The caller owns the returned cursor and must close it.
     */
    public abstract Cursor recognizedAccountCursor();

    /**
     * The accounts a home-screen widget can show. The caller owns the cursor.
     */
    public abstract Cursor widgetAccountCursor();
}
