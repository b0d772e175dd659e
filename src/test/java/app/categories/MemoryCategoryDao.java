package app.categories;

import androidx.lifecycle.LiveData;
import app.budget.icon.IconImage;
import app.dao.CategoryDao;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.model.category.IdPair;

/** Test double: the category rows in memory, for the reads and writes the categories screen uses. */
class MemoryCategoryDao extends CategoryDao {
    final MutableStateFlow<List<Category>> rows = StateFlowKt.MutableStateFlow(new ArrayList<>());

    @Override
    public void updateList(List<Category> categories) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCategories(Category... categories) {
        List<Category> list = new ArrayList<>(rows.getValue());
        for (Category category : categories) {
            list.replaceAll(row -> row.getId().equals(category.getId()) ? category : row);
        }
        rows.setValue(list);
    }

    @Override
    public Flow<List<String>> observeCategoryKeys(CategoryType type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteWithoutMember() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int countByTitleColorImage(String title, String color, IconImage image) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int countBeforeOrder(CategoryType type, long orderIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertAll(List<Category> categories) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insert(Category category) {
        java.util.List<Category> list = new java.util.ArrayList<>(rows.getValue()); list.add(category); rows.setValue(list);
    }

    @Override
    public LiveData<List<Category>> observeByType(CategoryType type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Category> getChildren(String parentId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Flow<List<Category>> observeVisible() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Flow<List<Category>> observeForOwner(CategoryType type, String ownerId) {
        return FlowKt.map(rows, (list, continuation) -> {
            List<Category> ofType = new ArrayList<>();
            for (Category category : list) {
                if (category.getType() == type) {
                    ofType.add(category);
                }
            }
            return ofType;
        });
    }

    @Override
    public List<Category> getAllVisible() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Category> getByType(CategoryType type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Category> getVisibleChildren(String parentId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LiveData<Category> observeById(String id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LiveData<Category> observeByKey(String categoryKey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Category getById(String id) {
        for (Category category : rows.getValue()) {
            if (category.getId().equals(id)) {
                return category;
            }
        }
        return null;
    }

    @Override
    public List<IdPair> getIdPairs() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Flow<List<Category>> observeExternalByType(CategoryType type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LiveData<List<Category>> observeRootsExcluding(CategoryType type, String excludedId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long getMaxOrderIndex(CategoryType type) {
        Long max = null;
        for (Category category : rows.getValue()) {
            if (category.getType() == type && (max == null || category.getOrderIndex() > max)) {
                max = category.getOrderIndex();
            }
        }
        return max;
    }

    @Override
    public long getMaxTagOrderIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete(Category category) {
        java.util.List<Category> list = new java.util.ArrayList<>(rows.getValue()); list.remove(category); rows.setValue(list);
    }

    @Override
    public void deleteAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateTitle(String title, String categoryId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateShowChildren(String categoryId, boolean showChildren) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAllShowChildren(boolean showChildren) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNestedShowChildren(String categoryId, boolean showChildren) {
        throw new UnsupportedOperationException();
    }
}
