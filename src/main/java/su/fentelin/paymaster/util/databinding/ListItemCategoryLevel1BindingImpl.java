/*
 * Turns a CategoryViewModel plus the selected and visible flags into the state of one category
 * row. Setters and observable callbacks mark bits in mDirtyFlags (0x1 category field, 0x2 checked,
 * 0x4 selected, 0x8 visible, 0x10 view model, 0x20 full rebind) and request a rebind.
 * executeBindings takes a snapshot of the bits, computes values only for the groups whose masks
 * match, then writes them to the views. Higher bits are ORed into the local copy during the pass
 * to record which branch a value took, and later steps test them to decide which further category
 * properties to read.
 */
package su.fentelin.paymaster.util.databinding;

import app.res2.ColorIds;

import app.colors.ColorUtilsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.res.ViewIds;

import app.categories.CategoryViewModel;

import charts.CategoryLabel;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public class ListItemCategoryLevel1BindingImpl extends ListItemCategoryLevel1Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Between passes this holds only the low six bits, because the constructor's invalidateAll
   * replaces the initial all-ones value with 0x20; higher bits appear only in the local copy
   * inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The six views listed here are found by id into slots 13 to 18; slots 0 to 12 hold the views
    // with binding expressions, whose layout tags the constructor clears after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.leading_icon, 13);
    sViewsWithIds.put(ViewIds.remove_button, 14);
    sViewsWithIds.put(ViewIds.add_button, 15);
    sViewsWithIds.put(ViewIds.edit_button, 16);
    sViewsWithIds.put(ViewIds.move_button, 17);
    sViewsWithIds.put(ViewIds.delete_button, 18);
  }

  public ListItemCategoryLevel1BindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ListItemCategoryLevel1BindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Slot order comes from mapBindings, not from parameter order: the title view is slot 11 and
    // the subtitle slot 10, and rootLayout, whose visibility follows visible, is slot 2 rather
    // than the container in slot 0.
    super(bindingComponent, root, 2, (PMImageView) bindings[12], (FrameLayout) bindings[0], (LinearLayout) bindings[1], (ImageButton) bindings[16], (ImageButton) bindings[18], (ImageButton) bindings[17], (PMTextView) bindings[10], (PMTextView) bindings[11], (IconView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[5], (ImageButton) bindings[15], (ImageButton) bindings[14], (FrameLayout) bindings[3], (View) bindings[7], (ImageView) bindings[13], (TextView) bindings[9]);
    this.selectedMarker.setTag(null);
    this.container.setTag(null);
    this.itemLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.chevronView.setTag(null);
    this.badgeView.setTag(null);
    this.expandIcon.setTag(null);
    this.rootLayout = (FrameLayout) bindings[2];
    this.rootLayout.setTag(null);
    this.childContainer.setTag(null);
    this.divider.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so changes made during the pass set bits
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final boolean selected = this.selected;
    final boolean visible = this.visible;
    final CategoryViewModel viewModel = this.viewModel;

    int rootLayoutVisibility = 0;
    // 0x28 means visible or a full rebind, so toggling visible touches only rootLayout.
    if ((dirtyFlags & 0x28L) != 0) {
      dirtyFlags |= visible ? 0x8000000L : 0x4000000L;
      rootLayoutVisibility = visible ? View.VISIBLE : View.GONE;
    }

    String viewModelLabelText = null;
    Category category = null;
    boolean categoryImportProject = false;
    int categoryIconColor = 0;
    String categoryTitle = null;
    int categoryIconDrawable = 0;
    int childContainerVisibility = 0;
    int dividerVisibility = 0;
    boolean categoryHasNoChildren = false;
    int badgeViewVisibility = 0;
    int itemLayoutBackgroundColor = 0;
    int selectedMarkerVisibility = 0;
    // 0x37 leaves out only the visible bit, because every group below needs the view model or its
    // category.
    if ((dirtyFlags & 0x37L) != 0) {
      if ((dirtyFlags & 0x35L) != 0) {
        // A null view model yields a null category and leaves the defaults: no title, icon
        // drawable 0, badge shown, child container visible, and both the chevron and the expand
        // icon hidden.
        final ObservableField viewModelCategory = viewModel != null ? viewModel.category : null;
        // Ties local field 0 to this observable, so a later change to it reaches onFieldChange and
        // sets 0x1.
        updateRegistration(0, viewModelCategory);
        category = viewModelCategory != null ? (Category) viewModelCategory.get() : null;
        if (category != null) {
          categoryImportProject = category.isImportProject();
          categoryIconColor = category.getIconColor(getRoot().getContext(), selected);
        }
        // Bit 0x1000000 means the category is not an import project, and it decides whether
        // isExternal is read further down.
        dirtyFlags |= categoryImportProject ? 0x2000000L : 0x1000000L;

        if ((dirtyFlags & 0x31L) != 0) {
          boolean categorySubCategory = false;
          boolean categoryHasChildren = false;
          if (category != null) {
            categoryTitle = category.getTitle();
            categorySubCategory = category.isSubCategory();
            categoryHasChildren = category.isHasChildren();
            categoryIconDrawable = category.getIconDrawable(getRoot().getContext());
          }
          dirtyFlags |= categorySubCategory ? 0x2080L : 0x1040L;
          dirtyFlags |= categoryHasChildren ? 0x80000000L : 0x40000000L;
          childContainerVisibility = categorySubCategory ? View.INVISIBLE : View.VISIBLE;
          dividerVisibility = categorySubCategory ? View.VISIBLE : View.GONE;
          categoryHasNoChildren = !categoryHasChildren;
          badgeViewVisibility = categoryHasChildren ? View.GONE : View.VISIBLE;
          // 0x10400 records that the category has children, the only case in which isShowChildren
          // is read below.
          dirtyFlags |= categoryHasChildren ? 0x10400L : 0x20800L;
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        final ObservableBoolean viewModelChecked = viewModel != null ? viewModel.checked : null;
        updateRegistration(1, viewModelChecked);

        // A missing view model or checked field counts as unchecked, which gives the plain
        // list-item background and a hidden marker.
        final boolean viewModelCheckedGet = viewModelChecked != null ? viewModelChecked.get() : false;
        dirtyFlags |= viewModelCheckedGet ? 0x20200000L : 0x10100000L;
        itemLayoutBackgroundColor = viewModelCheckedGet ? ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItemSelected) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem);
        selectedMarkerVisibility = viewModelCheckedGet ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x30L) != 0) {
        final CategoryLabel viewModelLabel = viewModel != null ? viewModel.getLabel() : null;
        if (viewModelLabel != null) {
          viewModelLabelText = viewModelLabel.getText();
        }
      }
    }

    // the children flag is only read for categories that have children
    boolean categoryShowChildren = false;
    boolean chevronHidden = false;
    // Example: a category with children and showChildren false sets 0x10400, reads false here and
    // so sets chevronHidden to true; the block below then shows the expand icon and hides the
    // chevron, and showChildren true gives the reverse.
    if ((dirtyFlags & 0x10400L) != 0) {
      if (category != null) {
        categoryShowChildren = category.isShowChildren();
      }
      if ((dirtyFlags & 0x10000L) != 0) {
        chevronHidden = !categoryShowChildren;
      }
    }

    // the external flag is only read for categories that are not imported
    boolean categoryExternal = false;
    if ((dirtyFlags & 0x1000000L) != 0) {
      if (category != null) {
        categoryExternal = category.isExternal();
      }
      dirtyFlags |= categoryExternal ? 0x80000L : 0x40000L;
    }

    int expandIconVisibility = 0;
    int chevronViewVisibility = 0;
    if ((dirtyFlags & 0x31L) != 0) {
      // A childless category forces both flags to true, which hides the chevron and the expand
      // icon alike and leaves the badge visible.
      if (categoryHasNoChildren) {
        categoryShowChildren = true;
        chevronHidden = true;
      }
      dirtyFlags |= categoryShowChildren ? 0x200L : 0x100L;
      dirtyFlags |= chevronHidden ? 0x8000L : 0x4000L;
      expandIconVisibility = categoryShowChildren ? View.GONE : View.VISIBLE;
      chevronViewVisibility = chevronHidden ? View.GONE : View.VISIBLE;
    }

    // imported categories, and external ones while selected, get the accent text color
    boolean labelAccented = (dirtyFlags & 0x1000000L) != 0 && categoryExternal && selected;
    int labelViewTextColor = 0;
    if ((dirtyFlags & 0x35L) != 0) {
      // Import projects get the accent color whether or not they are selected; a plain category,
      // or an external one that is not selected, gets the theme's Text1 color.
      if (categoryImportProject) {
        labelAccented = true;
      }
      dirtyFlags |= labelAccented ? 0x800000L : 0x400000L;
      labelViewTextColor = labelAccented ? ViewDataBinding.getColorFromResource(labelView, ColorIds.color07) : ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1);
    }

    // Each view write is guarded by the same mask as the computation of its value, so a pass never
    // overwrites a view with a default it did not recompute.
    if ((dirtyFlags & 0x32L) != 0) {
      this.selectedMarker.setVisibility(selectedMarkerVisibility);
      ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(itemLayoutBackgroundColor));
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, viewModelLabelText);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, categoryTitle);
      this.iconView.setIconDrawable(categoryIconDrawable);
      this.chevronView.setVisibility(chevronViewVisibility);
      this.badgeView.setVisibility(badgeViewVisibility);
      this.expandIcon.setVisibility(expandIconVisibility);
      this.childContainer.setVisibility(childContainerVisibility);
      this.divider.setVisibility(dividerVisibility);
      TextViewBindingAdapter.setText(this.labelView, categoryTitle);
    }
    // 0x35 includes selected (0x4) because both the icon color and the label color depend on it;
    // selecting a row reads the category again but does not rewrite its title.
    if ((dirtyFlags & 0x35L) != 0) {
      this.iconView.setIconColor(categoryIconColor);
      this.labelView.setTextColor(labelViewTextColor);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      this.rootLayout.setVisibility(rootLayoutVisibility);
    }
  }

  @Override
  public void setVisible(final boolean visible) {
    this.visible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(res.BindingVariables.visible);
    super.requestRebind();
  }

  @Override
  public void setSelected(final boolean selected) {
    this.selected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(res.BindingVariables.selected);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable final CategoryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 alone reruns every group except visibility, because every mask other than 0x28
      // includes it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(res.BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x20, which every low-bit mask tested in executeBindings
      // includes.
      mDirtyFlags = 0x20L;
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
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelCategory((ObservableField) object, fieldId);
      case 1:
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCategory(final ObservableField ObservableField, final int fieldId) {
    // Only the all-properties notification marks the category dirty; any other field id returns
    // false and triggers no rebind.
    if (fieldId == res.BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelChecked(final ObservableBoolean ObservableBoolean, final int fieldId) {
    if (fieldId == res.BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    if (res.BindingVariables.selected == variableId) {
      // setSelected and setVisible unbox the cast Boolean, so a null value for either throws
      // NullPointerException; an unknown id returns false.
      setSelected((Boolean) variable);
    } else if (res.BindingVariables.visible == variableId) {
      setVisible((Boolean) variable);
    } else if (res.BindingVariables.viewModel == variableId) {
      setViewModel((CategoryViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
