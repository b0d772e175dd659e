/*
 * Declares the category queries as abstract methods for a subclass to supply. Synchronous lookups
 * return lists, single entities, an index or a raw cursor, while the observe methods return
 * coroutine Flows selected by a CategoryType. Writes cover chart-item state, category edits and
 * new recognized-purpose rules.
 */
package app.dao;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import app.budget.icon.AppColor;
import app.budget.icon.IconImage;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryChartItemState;
import su.fentelin.paymaster.model.CategoryChartListItem;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.RecognizedPurpose;

public abstract class CategoryDao2 {
    public abstract Cursor selectAllCursor();

    public abstract List<Category> getAllCategories();

    public abstract List<Category> getCategoriesByParent(String parentId);

    public abstract List<RecognizedPurpose> getAllChartItems();

    public abstract Category getCategoryByCode(String code);

    public abstract Category getCategoryByName(String name);

    public abstract Flow<List<CategoryChartListItem>> observeChartItems(CategoryType type);

    public abstract Flow<List<String>> observeUnmatchedContentIds(CategoryType type);

    public abstract Flow<List<CategoryChartListItem>> observeChartItemsWithMembers(CategoryType type);

    public abstract Flow<List<AppColor>> observeChartColors(CategoryType type);

    public abstract List<AppColor> getChartColors(CategoryType type);

    public abstract Integer getIndexById(String id);

    public abstract void updateChartItemState(CategoryChartItemState categoryChartItemState);

    /**
     * The first three parameters carry the category's current id, icon and name, and the last
     * three carry the values to replace them with.
     */
    public abstract void updateCategory(String id, IconImage icon, String name, String newId, IconImage newIcon, String newName);

    public abstract void insertRecognizedPurpose(RecognizedPurpose recognizedPurpose);
}
