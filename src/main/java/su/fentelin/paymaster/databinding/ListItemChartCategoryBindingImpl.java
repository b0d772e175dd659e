/*
 * Fills a chart category row from a CategoryChartListItem and forwards taps on the row's container
 * to a callback. setItem sets dirty bit 0x1, setListener sets 0x2, and invalidateAll sets 0x4;
 * each then requests a rebind. executeBindings takes and clears those bits under the lock and
 * refreshes only the views they cover. Taps reach _internalCallbackOnClick through a ClickHandler,
 * which reads the current item and listener at the moment of the tap.
 */
package su.fentelin.paymaster.databinding;

import app.budget.icon.AppColor;
import app.budget.icon.Icon2;
import app.ui.common.CategoryItemColorKt;
import app.ui.common.GoalColors;

import callback.ClickHandler;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import charts.ChartCategoriesAdapter;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CategoryChartListItem;
import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.PMTextView;

public class ListItemChartCategoryBindingImpl extends ListItemChartCategoryBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no included layouts and no id table, all six views are located through their binding
    // tags alone.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout frame;

  /**
   * Icon view for the category's icon; mboundView4 shows its title and mboundView5 shows the
   * colour swatch.
   */
  @NonNull
  private final IconView mboundView3;

  @NonNull
  private final PMTextView mboundView4;

  @NonNull
  private final ImageView mboundView5;

  /**
   * The single click callback, attached to the container on full rebinds.
   */
  @Nullable
  private final View.OnClickListener mCallback3;

  // long field to indicate which properties are dirty
  private long mDirtyFlags = -1L;

  public ListItemChartCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a six-slot array, and the indices below match the casts: 0 frame, 1
    // container, 2 divider, 3 icon, 4 title, 5 swatch.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListItemChartCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observables are tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (View) bindings[2]
        );
    this.container.setTag(null);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    this.mboundView3 = (IconView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (PMTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.divider.setTag(null);
    // Stores this binding on the root view so that bind() on the same view can find it again.
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    // Runs last, after every view field is set, because the rebind it schedules touches all of
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier flags, including the initial -1, with the full-rebind bit only.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 and 6 are the variable ids for item and listener; any other id returns false, which tells
    // the caller the variable does not belong to this layout.
    if (23 == variableId) {
      setItem((CategoryChartListItem) variable);
    }
    else if (6 == variableId) {
      setListener((ChartCategoriesAdapter.ChartCategoryCallback) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setItem(@Nullable CategoryChartListItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ChartCategoriesAdapter.ChartCategoryCallback Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and clearing the flags under the lock means a setter call made during this pass
    // marks a fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String categoryTitle = null;
    int VISIBLEViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxColor = 0;
    Icon2 categoryIconIcon = null;
    Drawable colorDrawable = null;
    Category category = null;
    AppColor colorColor = null;
    boolean isSubCategory = false;
    CategoryChartListItem item = mItem;

    // The mask 0x5 matches an item change (0x1) or a full rebind (0x4). A change to the listener
    // alone (0x2) updates no views, because the listener is read only when a tap happens.
    if ((dirtyFlags & 0x5L) != 0) {



        if (item != null) {
          // read item.color
          colorColor = item.getColor();
          // read item.category
          category = item.getCategory();
          // read item.isSubCategory()
          isSubCategory = item.isSubCategory();
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(isSubCategory) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }


        // read CategoryItemColorKt.getItemColor(item, context)
        androidxDatabindingViewDataBindingSafeUnboxColor = CategoryItemColorKt.getItemColor(item, getRoot().getContext());
        // read GoalColors.getColorDrawable(color, context)
        colorDrawable = GoalColors.getColorDrawable(colorColor, getRoot().getContext());
        // read isSubCategory ? View.VISIBLE : View.GONE
        VISIBLEViewGONEViewVISIBLE = ((isSubCategory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read category.getIcon()
        if (category != null) {
          categoryIconIcon = category.getIcon();
          // read category.getTitle()
          categoryTitle = category.getTitle();
        }
    }

    if ((dirtyFlags & 0x5L) != 0) {

      // The int colour is wrapped in a ColorDrawable so it can be set as the container background.
      ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxColor));
      this.mboundView3.setIcon(categoryIconIcon);
      TextViewBindingAdapter.setText(this.mboundView4, categoryTitle);
      ViewBindingAdapter.setBackground(this.mboundView5, colorDrawable);
      this.divider.setVisibility(VISIBLEViewGONEViewVISIBLE);
    }
    // Only invalidateAll sets 0x4, and mCallback3 never changes, so attaching the listener on full
    // rebinds is enough.
    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(mCallback3);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // item
    CategoryChartListItem item = mItem;
    // listener
    ChartCategoriesAdapter.ChartCategoryCallback listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // With no listener the tap is ignored; a null item is still handed to onItemClicked unchanged.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {




      listener.onItemClicked(item);
    }
  }
}
