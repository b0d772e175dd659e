/*
 * Declares storage operations for filter selections over accounts, categories, tags and
 * transaction data, most of them scoped by an AccountFilterType value. Writes insert one model or
 * a list, the clear methods each take only a type, and reads come either as a single snapshot or
 * as a Flow or LiveData stream for observers. The class holds no state and leaves every method to
 * a subclass.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount3;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.filter.FilterModelCategory3;
import su.fentelin.paymaster.model.filter.FilterModelTag;
import su.fentelin.paymaster.model.filter.FilterTransactionData;
import accounts.AccountItem;
import categories.CategoryEntry;
import su.fentelin.paymaster.model.Category;

public abstract class FilterDao {

    public abstract void insertAccountFilter(FilterModelAccount3 item);

    public abstract void insertAccountFilters(List<? extends FilterModelAccount3> items);

    public abstract void insertCategoryFilter(FilterModelCategory3 item);

    public abstract void insertCategoryFilters(List<? extends FilterModelCategory3> items);

    public abstract void insertTagFilter(FilterModelTag item);

    public abstract void insertTransactionFilter(FilterTransactionData item);

    /**
     * Returns one snapshot for the given type; observeFilterData and observeFilterLive take the
     * same key and return the same model type, as a Flow and as LiveData.
     */
    public abstract FilterTransactionData getTransactionFilter(AccountFilterType type);

    public abstract void clearAccountFilter(AccountFilterType type);

    public abstract void clearTagFilter(AccountFilterType type);

    public abstract void clearCategoryFilter(AccountFilterType type);

    public abstract List<String> getAllFilters();

    public abstract int getFilterCount();



    public abstract Flow<FilterTransactionData> observeFilterData(AccountFilterType type);

    public abstract Flow<List<FilterModelAccount3>> observeTagFilter(AccountFilterType type);

    public abstract Flow<List<FilterModelTag>> observeSelectedAccounts(AccountFilterType type);

    public abstract Flow<Integer> observeSelectedByName(AccountFilterType type, String name);

    public abstract Flow<List<AccountItem>> observeAccountFilter(AccountFilterType type);

    public abstract Flow<List<FilterModelCategory3>> observeAccountFilterByName(AccountFilterType type, String name);

    /**
     * Takes two different enums: a CategoryType and, separately, the AccountFilterType that scopes
     * the filter.
     */
    public abstract Flow<List<CategoryEntry>> observeCategoryFilter(CategoryType type, AccountFilterType filterType);

    public abstract LiveData<FilterTransactionData> observeFilterLive(AccountFilterType type);


    public abstract List<FilterModelCategory3> getTagsByCategory(String type);

    public abstract List<String> getTagsByName(String name);

    /**
     * deleteTag and deleteCategory take only a name string, with no AccountFilterType argument.
     */
    public abstract void deleteTag(String tag);

    public abstract void deleteCategory(String category);

    public abstract Flow<List<Category>> observeCategoryType(CategoryType type);
}
