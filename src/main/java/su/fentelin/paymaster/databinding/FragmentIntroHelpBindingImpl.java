/*
 * Concrete binding for the intro help layout. mapBindings fills a six-slot array: slot 0 is the
 * root, slot 1 an inner LinearLayout without an id, and slots 2 to 5 the views listed in the
 * static table. Included item roots are wrapped with ListItemIntoHelpBinding.bind before reaching
 * the base class. Dirty state is a synchronized long that executeBindings only resets.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentIntroHelpBindingImpl extends FragmentIntroHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run in reverse of the field order. Item three is slot 2, and item one is slot
    // 4.
    sViewsWithIds.put(ViewIds.intro_help_item_three, 2);
    sViewsWithIds.put(ViewIds.intro_help_item_two, 3);
    sViewsWithIds.put(ViewIds.intro_help_item_one, 4);
    sViewsWithIds.put(ViewIds.intro_help_header_text, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public FragmentIntroHelpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: 0 is the root, 1 is the inner layout, and 2 to 5 are the ids from the static table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentIntroHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[4] != null ? ListItemIntoHelpBinding.bind((View) bindings[4]) : null
        , bindings[3] != null ? ListItemIntoHelpBinding.bind((View) bindings[3]) : null
        , (TextView) bindings[5]
        , bindings[2] != null ? ListItemIntoHelpBinding.bind((View) bindings[2]) : null
        );
    // Slots 0 and 1 are cast to LinearLayout and their tags are cleared. A different root type
    // throws ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resets the dirty flags to a single set bit, so a rebind is pending until executeBindings
      // runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True whenever any dirty bit is set, including the all-ones starting value.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all this does. No view values are assigned.
      this.dirtyFlags = 0;
    }
  }
  /**
   * Field initializers run right after the superclass constructor returns, so the invalidateAll()
   * call at the end of the constructor overwrites this with 0x1L.
   */
  private  long dirtyFlags = 0xffffffffffffffffL;
}
