/*
 * Supplies expense categories to the seven-cell grid widget. loadItems lists top-level categories
 * in their natural order and gives each a state from the stored selection. It then writes the
 * selected parent's children over nearby top-level entries, at slots chosen by
 * findPaintOverPositions, which ranks indexes with getPatternIndex. bindCell puts shortened titles
 * and icons into RemoteViews cells with click extras for id, child presence and state. bindCells
 * paints the always-shown preview, fading deselected backgrounds. These indexes are into the flat
 * item list, before the base class arranges it into rows.
 */
package app.widget;

import app.dao.CategoryDao;

import app.res.SettingsStore;

import app.res2.ColorIds;

import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import su.fentelin.paymaster.data.db.PaymasterDb;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryType;

public class CategoryWidgetViewsFactory extends AbstractWidgetViewsFactory
{
    private static final Random random = new Random();
    /**
     * Yields the CategoryDao that loadItems gets through fixedCurrencyPairDao.
     */
    private final PaymasterDb db;
    private final SettingsStore store;


    @Override
    public void onDestroy() {
    }

    @Override
    public void onDataSetChanged() {
        super.onDataSetChanged();
    }


    private static int getViewIdentifier(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }

    // ранг позиции по остатку от деления на 5
    private int getPatternIndex(int index) {
        int mod = index % 5;
        // Remainders 0, 1, 2, 3, 4 rank 1, 3, 5, 2, 4, so index 7 ranks 5. A negative index ranks
        // 1 when divisible by 5 and 2 otherwise, since Java keeps the sign in %.
        return mod != 0 ? mod != 1 ? mod != 2 ? mod != 4 ? 2 : 4 : 5 : 3 : 1;
    }


    /**
     * Preview counterpart of bindCell: a null item hides its cell. Otherwise the title is cleared,
     * the shortened name is drawn in opaque white (-1), the icon is tinted color15 and the lock
     * view is hidden.
     */
    @Override
    public void bindCells(List itemList, View rootView) {
        Context context = getContext();
        int loopInt = 0;
        while (loopInt < itemList.size()) {
            WidgetItem widgetItem = (WidgetItem) itemList.get(loopInt);
            int i = loopInt + 1;
            if (widgetItem == null) {
                rootView.findViewById(getViewIdentifier(context, "cell_" + i)).setVisibility(8);
            } else {
                rootView.findViewById(getViewIdentifier(context, "cell_" + i)).setVisibility(0);
                ((TextView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_title"))).setText(null);
                ((TextView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_text"))).setText(shortenTitle(((Category) widgetItem.getData()).getTitle()));
                ((TextView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_text"))).setTextColor(-1);
                ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_icon"))).setImageResource(((Category) widgetItem.getData()).getIcon().getIconRes(context));
                ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_icon"))).setColorFilter(ContextCompat.getColor(context, ColorIds.color15));
                // DESELECTED backgrounds blend the category colour 80% toward white; other states
                // use it unchanged.
                if (widgetItem.getState() == WidgetItem.SelectionState.DESELECTED) {
                    ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_background"))).setColorFilter(ColorUtils.blendARGB(((Category) widgetItem.getData()).getIcon().color(), -1, 0.8f));
                } else {
                    ((ImageView) rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_background"))).setColorFilter(((Category) widgetItem.getData()).getIcon().color());
                }
                rootView.findViewById(getViewIdentifier(context, "cell_" + i + "_lock")).setVisibility(8);
            }
            loopInt = i;
        }
    }

    public CategoryWidgetViewsFactory(Context context, Intent intent, PaymasterDb paymasterDb, SettingsStore settingsStore) {
        super(context, intent);
        this.db = paymasterDb;
        this.store = settingsStore;
    }

    @Override
    public void bindCell(WidgetItem item, CellRemoteViews cell, int position) {
        if (item != null) {
            Category category = (Category) item.getData();
            cell.setCell(getContext(), position, null, shortenTitle(category.getTitle()), category.getIcon(), 0);
            Intent intent = new Intent();
            // True for GROUP_SELECTED and DESELECTED, false otherwise, which for the states
            // loadItems produces means SELECTED.
            if (item.getState() == WidgetItem.SelectionState.GROUP_SELECTED || item.getState() == WidgetItem.SelectionState.DESELECTED) {
                intent.putExtra("category_state", true);
            } else {
                intent.putExtra("category_state", false);
            }
            intent.putExtra("category_id", category.getId());
            // Set true in loadItems for top-level categories that some loaded category names as
            // parent.
            intent.putExtra("category_has_children", category.isHasChildren());
            cell.setCellClickIntent(getContext(), position, intent);
            return;
        }
        cell.setCell(getContext(), position, null, null, null, 8);
    }

    @Override
    public List loadItems() {
        // Only EXPENSE categories are loaded.
        CategoryDao categoryDao = this.db.fixedCurrencyPairDao();
        List<Category> categories = categoryDao.getByType(CategoryType.EXPENSE);
        HashMap categoryMap = new HashMap();
        Set parentCategories = new HashSet();
        List sortedCategories = new ArrayList();
        List sortedCategoryIds = new ArrayList();
        // One pass fills the id map, the set of ids used as a parent, and the top-level list
        // without duplicates. sortedCategoryIds keeps load order and serves only membership tests.
        for (Category category : categories) {
            if (category.getParentId() == null && !sortedCategories.contains(category)) {
                sortedCategories.add(category);
                sortedCategoryIds.add(category.getId());
            }
            if (category.getParentId() != null) {
                parentCategories.add(category.getParentId());
            }
            categoryMap.put(category.getId(), category);
        }
        // arrayList is built in this sorted order, so an index into sortedCategories is also that
        // entry's index into arrayList, which both overlay branches rely on.
        Collections.sort(sortedCategories);
        WidgetSettings wSettings = WidgetSettings.load(getContext(), this.store);
        boolean childSelected = wSettings.isChildSelected();
        String str = wSettings.getSelectedCategoryId();
        ArrayList arrayList = new ArrayList();
        // True when some loaded category names the selected id as its parent.
        boolean selectedCategoryHasSubCategories = parentCategories.contains(str);
        Category selectedCategory = null;
        for (Category category2 : (List<Category>) sortedCategories) {
            if (parentCategories.contains(category2.getId())) {
                category2.setHasChildren(true);
            }
            // With no selection every top-level category is SELECTED.
            if (str == null) {
                arrayList.add(new WidgetItem(category2, WidgetItem.SelectionState.SELECTED));
            } else if (category2.getId().equals(str)) {
                arrayList.add(new WidgetItem(category2, WidgetItem.SelectionState.SELECTED));
                selectedCategory = category2;
            } else if (!selectedCategoryHasSubCategories) {
                if (sortedCategoryIds.contains(str)) {
                    arrayList.add(new WidgetItem(category2, WidgetItem.SelectionState.GROUP_SELECTED));
                } else {
                    arrayList.add(new WidgetItem(category2, WidgetItem.SelectionState.DESELECTED));
                }
            } else {
                arrayList.add(new WidgetItem(category2, WidgetItem.SelectionState.DESELECTED));
            }
        }
        int index = 0;
        // A selected top-level category gets its children written, in the DAO's order, over the
        // positions found around its index. They are GROUP_SELECTED when the child-selected flag
        // is set, else SELECTED. With no children painOverSize is 0 and nothing changes.
        if (selectedCategory != null) {
            List<Category> childCategories = categoryDao.getChildren(selectedCategory.getId());
            int indexOf = sortedCategories.indexOf(selectedCategory);
            // At most childCategories.size() positions come back, so the get below stays in range.
            for (Integer position : (List<Integer>) findPaintOverPositions(indexOf, childCategories.size(), arrayList.size())) {
                Category category3 = childCategories.get(index);
                arrayList.set(position.intValue(), new WidgetItem(category3, childSelected ? WidgetItem.SelectionState.GROUP_SELECTED : WidgetItem.SelectionState.SELECTED));
                index++;
            }
        } else if (childSelected) {
            Logger.log("selectedCategory: %s", str);
            Category category = (Category) categoryMap.get(str);
            Category category5 = (Category) categoryMap.get(category.getParentId());
            List<Category> children = categoryDao.getChildren(category5.getId());

            int indexOf = sortedCategories.indexOf(category5);
            // родительской категории может не быть в списке верхнего уровня
            if (indexOf >= 0) {
                // The parent becomes GROUP_SELECTED and its children are painted around it, with
                // only the selected one marked SELECTED.
                arrayList.set(indexOf, new WidgetItem(category5, WidgetItem.SelectionState.GROUP_SELECTED));

                for (Integer selectedIndex : (List<Integer>) findPaintOverPositions(indexOf, children.size(), arrayList.size())) {
                    Category category4 = children.get(index);
                    boolean is_selected = category4.getId().equals(category.getId());
                    arrayList.set(selectedIndex.intValue(), new WidgetItem(category4, is_selected ? WidgetItem.SelectionState.SELECTED : WidgetItem.SelectionState.GROUP_SELECTED));
                    index += 1;
                }
            }
        }
        return arrayList;
    }

    @Override
    public boolean showsPreview() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    /**
     * @param position     позиция для рисовки
     * @param painOverSize размер секции которую нужно закрасить
     * @param listSize     размер всего списка
     * @return список позиций
     */
    public List findPaintOverPositions(int position, int painOverSize, int listSize) {
        // Returns up to painOverSize distinct indexes from 0 to listSize-1 near position, possibly
        // fewer, and none for a size of 0. Round i first sweeps up from position-5i in steps of 3
        // to below position+i, then from position+i+2 in steps of 2 to below position+5i, keeping
        // indexes ranked at least position's rank. It then sweeps down from position+5i in steps
        // of 3 and from position+i-4 in steps of 2, keeping indexes ranked at most that rank.
        List positions = new ArrayList();

        int patternIndex = getPatternIndex(position);

        Log.d("paintOverPositions", "position - " + patternIndex);
        // After listSize + 10 rounds every reachable position in the list has been visited.
        for (int i = 1; positions.size() < painOverSize && i <= listSize + 10; i++) {
            int leftThreshHold = position - (i * 5);
            int rightThreshHold = position + i;
            int rightFarThreshHold = position + (i * 5);

            for (int pos = leftThreshHold; pos < rightThreshHold; pos += 3) {
                // Take position 0, two slots and a list of 10, where rank(0) is 1. Round 1's first
                // sweep visits -5 and -2, which are out of range. The second takes 3 (rank 2), and
                // the third takes 5 (rank 1) and returns [3, 5].
                if (!positions.contains(pos) && getPatternIndex(pos) >= patternIndex && pos < listSize && pos >= 0) {
                    positions.add(pos);
                    if (positions.size() == painOverSize) {
                        return positions;
                    }
                }
            }
            for (int pos = rightThreshHold + 2; pos < rightFarThreshHold; pos += 2) {
                if (!positions.contains(pos) && getPatternIndex(pos) >= patternIndex && pos < listSize && pos >= 0) {
                    positions.add(pos);
                    if (positions.size() == painOverSize) {
                        return positions;
                    }
                }
            }
            for (int pos = rightFarThreshHold; pos > rightThreshHold; pos -= 3) {
                if (!positions.contains(pos) && getPatternIndex(pos) <= patternIndex && pos < listSize && pos >= 0) {
                    positions.add(pos);
                    if (positions.size() == painOverSize) {
                        return positions;
                    }
                }
            }
            for (int pos = rightThreshHold - 4; pos > leftThreshHold; pos -= 2) {
                if (!positions.contains(pos) && getPatternIndex(pos) <= patternIndex && pos < listSize && pos >= 0) {
                    positions.add(pos);
                    if (positions.size() == painOverSize) {
                        return positions;
                    }
                }
            }
        }
        return positions;
    }
}
