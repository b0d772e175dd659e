/*
 * Declares the reads and writes of category rows as abstract methods that return plain values,
 * lists, LiveData or Flow streams. The one method with a body, setShowChildrenInTransaction,
 * writes the showChildren flag through two of the abstract updates in turn. It calls
 * updateShowChildren for the category row first, then updateNestedShowChildren for the nested
 * copies, with the same id and value.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import app.budget.icon.IconImage;
import kotlinx.coroutines.flow.Flow;
import java.util.List;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.category.IdPair;

/**
 * Category rows: lookups by type, parent and owner, ordering, and the showChildren flag that is
 * kept both on Category and on its NestedCategory copies.
 */
public abstract class CategoryDao {
    public abstract void updateList(List<Category> categories);

    public abstract void updateCategories(Category... categories);

    public abstract Flow<List<String>> observeCategoryKeys(CategoryType type);

    public abstract void deleteWithoutMember();

    public abstract int countByTitleColorImage(String title, String color, IconImage image);

    public abstract int countBeforeOrder(CategoryType type, long orderIndex);

    public abstract void insertAll(List<Category> categories);

    public abstract void insert(Category category);

    public abstract LiveData<List<Category>> observeByType(CategoryType type);

    public abstract List<Category> getChildren(String parentId);

    public abstract Flow<List<Category>> observeVisible();

    public abstract Flow<List<Category>> observeForOwner(CategoryType type, String ownerId);

    public abstract List<Category> getAllVisible();

    public abstract List<Category> getByType(CategoryType type);

    public abstract List<Category> getVisibleChildren(String parentId);

    public abstract LiveData<Category> observeById(String id);

    public abstract LiveData<Category> observeByKey(String categoryKey);

    public abstract Category getById(String id);

    public abstract List<IdPair> getIdPairs();

    public abstract Flow<List<Category>> observeExternalByType(CategoryType type);

    public abstract LiveData<List<Category>> observeRootsExcluding(CategoryType type, String excludedId);

    /**
     * Returns a boxed Long, unlike the primitive long of getMaxTagOrderIndex, so a caller that
     * unboxes it needs a null check first.
     */
    public abstract Long getMaxOrderIndex(CategoryType type);

    public abstract long getMaxTagOrderIndex();

    public abstract void delete(Category category);

    public abstract void deleteAll();

    public abstract void updateTitle(String title, String categoryId);

    public abstract void updateShowChildren(String categoryId, boolean showChildren);

    public abstract void updateAllShowChildren(boolean showChildren);

    /**
     * Calls both updates with the same id and value, so a caller that goes through this method
     * changes the flag on the category and on its nested copies together.
     */
    public void setShowChildrenInTransaction(String categoryId, boolean showChildren) {
        updateShowChildren(categoryId, showChildren);
        updateNestedShowChildren(categoryId, showChildren);
    }

    public abstract void updateNestedShowChildren(String categoryId, boolean showChildren);
}
