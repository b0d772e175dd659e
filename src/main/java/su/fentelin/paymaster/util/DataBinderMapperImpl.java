/*
 * Maps layout resources to data binding classes for fifteen layouts of the app. A static table
 * turns each layout resource id into a local index from 1 to 15. getDataBinder switches on that
 * index, checks the root view's tag against the expected tag string and builds the matching
 * BindingImpl. LayoutTagMap goes the other way, from tag to resource id, for getLayoutId.
 * BrIdNameMap turns bindable property ids back into names. collectDependencies returns the data
 * binding library's base adapters mapper as the only dependency.
 */
package su.fentelin.paymaster.util;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutIds;

import su.fentelin.paymaster.util.databinding.ActivityNewCategoryBindingImpl;
import su.fentelin.paymaster.util.databinding.ActivityNewTagBindingImpl;
import su.fentelin.paymaster.util.databinding.FragmentCategoriesBindingImpl;
import su.fentelin.paymaster.util.databinding.FragmentTagsBindingImpl;
import su.fentelin.paymaster.util.databinding.IconColorActivityBindingImpl;
import su.fentelin.paymaster.util.databinding.LayoutEntityNavBindingImpl;
import su.fentelin.paymaster.util.databinding.LayoutItemAddBindingImpl;
import su.fentelin.paymaster.util.databinding.LayoutPeriodBindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemAccountBindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemAddBindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1BindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemColorBindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemDriveBindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemImportCategoriesBindingImpl;
import su.fentelin.paymaster.util.databinding.ListItemTagSelectableBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are local indexes; SparseIntArray.get returns 0 for
     * an absent key, so 0 is never used as an index and callers test for a value above 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // Each index here must match its case number in getDataBinder; swapping two puts would
        // build the wrong binding class for both layouts.
        layoutIds.put(LayoutIds.activityNewCategory, 1);
        layoutIds.put(LayoutIds.activityNewTag, 2);
        layoutIds.put(LayoutIds.fragmentCategories, 3);
        layoutIds.put(LayoutIds.fragmentTags, 4);
        layoutIds.put(LayoutIds.iconColorActivity, 5);
        layoutIds.put(LayoutIds.layoutEntityNav, 6);
        layoutIds.put(LayoutIds.layoutItemAdd, 7);
        layoutIds.put(LayoutIds.layoutPeriod, 8);
        layoutIds.put(LayoutIds.listItemAccount, 9);
        layoutIds.put(LayoutIds.listItemAdd, 10);
        layoutIds.put(LayoutIds.listItemCategoryLevel1, 11);
        layoutIds.put(LayoutIds.listItemColor, 12);
        layoutIds.put(LayoutIds.listItemDrive, 13);
        layoutIds.put(LayoutIds.listItemImportCategories, 14);
        layoutIds.put(LayoutIds.listItemTagSelectable, 15);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layout id yields 0 here, skips the switch and falls through to the null
        // return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag names the layout variant that was inflated and is compared with
            // the expected string in each case below.
            Object tag = view.getTag();
            if (tag == null) {
                // A registered layout whose root has no tag is an error rather than a null result.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag; for example index 1 paired with the tag
            // "layout/activity_new_tag_0" throws instead of building a binding of the wrong class.
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/activity_new_category_0".equals(tag)) {
                        return new ActivityNewCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_category is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_new_tag_0".equals(tag)) {
                        return new ActivityNewTagBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_tag is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_categories_0".equals(tag)) {
                        return new FragmentCategoriesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_tags_0".equals(tag)) {
                        return new FragmentTagsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tags is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/icon_color_activity_0".equals(tag)) {
                        return new IconColorActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for icon_color_activity is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/layout_entity_nav_0".equals(tag)) {
                        return new LayoutEntityNavBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_entity_nav is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/layout_item_add_0".equals(tag)) {
                        return new LayoutItemAddBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_add is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/layout_period_0".equals(tag)) {
                        return new LayoutPeriodBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_period is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/list_item_account_0".equals(tag)) {
                        return new ListItemAccountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_account is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/list_item_add_0".equals(tag)) {
                        return new ListItemAddBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_add is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/list_item_category_level_1_0".equals(tag)) {
                        return new ListItemCategoryLevel1BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_category_level_1 is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/list_item_color_0".equals(tag)) {
                        return new ListItemColorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_color is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/list_item_drive_0".equals(tag)) {
                        return new ListItemDriveBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_drive is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/list_item_import_categories_0".equals(tag)) {
                        return new ListItemImportCategoriesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_import_categories is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/list_item_tag_selectable_0".equals(tag)) {
                        return new ListItemTagSelectableBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_tag_selectable is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty root arrays give null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a registered id only the first root's tag is checked; no binding is built from
        // several roots, so every path ends in null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        // Capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an unknown id, so an id outside 0 to 16 yields a null
        // name.
        return (String) BrIdNameMap.brNames.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is treated like an unknown tag: 0 means no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        // The null check keeps an unknown tag from failing on unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class; its static block fills brNames on first access to the field rather than when
     * the outer class loads, and being abstract it is never instantiated.
     */
    private static abstract class BrIdNameMap {
        /**
         * Index 0 is "_all" and ids 1 to 16 are the bindable property names.
         */
        static final SparseArray brNames = new SparseArray(17);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "addAccountCallback");
            brNames.put(2, "callback");
            brNames.put(3, "color");
            brNames.put(4, "hideDivider");
            brNames.put(5, "hidePeriod");
            brNames.put(6, "largePadding");
            brNames.put(7, "lock");
            brNames.put(8, "model");
            brNames.put(9, "showExpandButton");
            brNames.put(10, "showExpenses");
            brNames.put(11, "showExternal");
            brNames.put(12, "showIncome");
            brNames.put(13, "state");
            brNames.put(14, "tag");
            brNames.put(15, "text");
            brNames.put(16, "viewModel");
        }
    }

    /**
     * Reverse of the tag strings checked in getDataBinder; a tag accepted there needs an entry
     * here for getLayoutId to resolve it, otherwise that method returns 0.
     */
    private static abstract class LayoutTagMap {
        static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(15);

        static {
            layoutTags.put("layout/activity_new_category_0", LayoutIds.activityNewCategory);
            layoutTags.put("layout/activity_new_tag_0", LayoutIds.activityNewTag);
            layoutTags.put("layout/fragment_categories_0", LayoutIds.fragmentCategories);
            layoutTags.put("layout/fragment_tags_0", LayoutIds.fragmentTags);
            layoutTags.put("layout/icon_color_activity_0", LayoutIds.iconColorActivity);
            layoutTags.put("layout/layout_entity_nav_0", LayoutIds.layoutEntityNav);
            layoutTags.put("layout/layout_item_add_0", LayoutIds.layoutItemAdd);
            layoutTags.put("layout/layout_period_0", LayoutIds.layoutPeriod);
            layoutTags.put("layout/list_item_account_0", LayoutIds.listItemAccount);
            layoutTags.put("layout/list_item_add_0", LayoutIds.listItemAdd);
            layoutTags.put("layout/list_item_category_level_1_0", LayoutIds.listItemCategoryLevel1);
            layoutTags.put("layout/list_item_color_0", LayoutIds.listItemColor);
            layoutTags.put("layout/list_item_drive_0", LayoutIds.listItemDrive);
            layoutTags.put("layout/list_item_import_categories_0", LayoutIds.listItemImportCategories);
            layoutTags.put("layout/list_item_tag_selectable_0", LayoutIds.listItemTagSelectable);
        }
    }
}
