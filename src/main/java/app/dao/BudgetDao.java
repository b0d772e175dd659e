package app.dao;

import android.database.Cursor;

import java.util.List;

import androidx.lifecycle.LiveData;

import su.fentelin.paymaster.data.db.SystemDb;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.BudgetType;
import su.fentelin.paymaster.model.CategoryBudget;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.TagBudget;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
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

    public abstract LiveData<Budget> loadBudgetLive(String id);

    public abstract LiveData<List<Budget>> loadAllBudgetsLive();

    public abstract void updateBudget(Budget budget);

    /** Deletes the budget with its categories, tags and sync rows. */
    public abstract void delete(Budget budget);

    /** The highest position among budgets of [type]; 0 when there are none. */
    public abstract long maxPosition(BudgetType type);

    public abstract void insertBudgetWithCategories(Budget budget, List<NestedCategory> categories);

    public abstract void insertBudgetWithTags(Budget budget, List<NestedTag> tags);

    /** Category budgets of [period], in their order. */
    public abstract List<CategoryBudget> loadCategoryBudgets(Period period);

    /** Category budgets of [period] whose notifications are set to [showNotifications]. */
    public abstract List<CategoryBudget> loadActiveCategoryBudgets(Period period, boolean showNotifications);

    /** Category budgets of every period. */
    public abstract List<CategoryBudget> loadAllCategoryBudgets();

    public abstract CategoryBudget loadCategoryBudget(String id);

    public abstract List<CategoryBudget> loadOneTimeBudgets();

    public abstract List<CategoryBudget> loadGoals();

    /** Budgets of [type]; one-time budgets whatever their period, the others of [period]. */
    public abstract LiveData<List<CategoryBudget>> loadBudgetsLive(Period period, BudgetType type);

    public abstract List<TagBudget> loadTagBudgets();

    public abstract List<TagBudget> loadTagBudgetOwners();

    public abstract List<TagBudget> loadActiveTagBudgets(boolean showNotifications);

    public abstract LiveData<List<TagBudget>> loadTagBudgetsLive();

    /** Gives [type] to every budget row that is a separator. */
    public abstract void updateSeparatorType(SeparatorListItemType type);

    public abstract List<NestedCategory> loadBudgetCategories(String budgetId);

    public abstract List<NestedCategory> loadNestedCategories(List<String> budgetIds);

    public abstract void deleteNestedCategories(String budgetId);

    public abstract List<NestedTag> loadBudgetTags(String budgetId);

    public abstract List<NestedTag> loadNestedTags(List<String> budgetIds);

    /** The tag budget [budgetId] with its tags; null while there is none. */
    public abstract LiveData<TagBudget> loadNestedTagsLive(String budgetId);

    public abstract void deleteNestedTags(String budgetId);

    public abstract List<SyncBudget> loadBudgetSyncs(String budgetId);

    public abstract LiveData<List<SyncBudget>> loadSyncBudgetsLive(String budgetId);

    public abstract void insertSyncBudget(SyncBudget syncBudget);

    public abstract void deleteSyncBudgets(String budgetId);
}
