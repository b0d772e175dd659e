package app.dao;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import app.budget.icon.IconImage;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryChartItemState;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.RecognizedPurpose;

/**
 * Category queries split between blocking calls and Flow observers. Implementations must keep the
 * blocking ones off the main thread.
 */
public abstract class CategoryDao2 {
    /**
     * The caller owns the returned cursor and must close it.
     */
    public abstract Cursor selectAllCursor();

    public abstract List<Category> getAllCategories();

    public abstract Flow<Integer> observeCountByType(CategoryType categoryType);

    public abstract Flow<List<Category>> observeCategoriesByType(CategoryType categoryType);

    public abstract List<Category> getCategoriesByParent(String parentId);

    public abstract List<CategoryChartItemState> getAllChartItems();

    public abstract Flow<Long> observeTotalByType(CategoryType categoryType);

    public abstract Category getCategoryByCode(String code);

    public abstract Category getCategoryByName(String name);

    public abstract List<Category> getCategoriesByType(CategoryType categoryType);

    public abstract Flow<RecognizedPurpose> observeByType(CategoryType categoryType);

    /**
     * The return type is boxed, so callers must be ready for a null result.
     */
    public abstract Integer getIndexById(String id);

    public abstract void updateChartItemState(CategoryChartItemState categoryChartItemState);

    /**
     * Takes both the current values (id, icon, name) and their replacements, so a row can be found
     * by its old values while being changed.
     */
    public abstract void updateCategory(String id, IconImage icon, String name, String newId, IconImage newIcon, String newName);

    public abstract void insertRecognizedPurpose(RecognizedPurpose recognizedPurpose);
}
