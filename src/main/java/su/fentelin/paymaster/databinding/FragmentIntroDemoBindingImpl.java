/*
 * Concrete binding for the intro demo layout. The static table maps four view ids to slots 1 to 4
 * of the array built by mapBindings, and slot 0 holds the CoordinatorLayout root. The constructor
 * hands those slots to the base class, marks the binding dirty and requests a rebind. Pending work
 * is a long of dirty bits guarded by synchronized(this), which executeBindings clears without
 * writing any view.
 */
package su.fentelin.paymaster.databinding;

import app.settings.SettingsViewModel2;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentIntroDemoBindingImpl extends FragmentIntroDemoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot index in the bindings array. For example, a view with id
    // intro_demo_title_text ends up in bindings[3].
    sViewsWithIds.put(ViewIds.intro_demo_container_one, 1);
    sViewsWithIds.put(ViewIds.intro_demo_container_two, 2);
    sViewsWithIds.put(ViewIds.intro_demo_title_text, 3);
    sViewsWithIds.put(ViewIds.intro_demo_subtitle_text, 4);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public FragmentIntroDemoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array size: slot 0 for the root and slots 1 to 4 for the ids in the static table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentIntroDemoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: bindings[3] (the title text) is passed second, and
    // bindings[2] (the second container) third.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[4]
        );
    // Slot 0 is the root, which must be a CoordinatorLayout or this cast throws.
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Clears the root's tag, which the data-binding library uses while mapping views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces every earlier dirty bit with bit 1 alone, so hasPendingBindings() reports true
      // until executeBindings runs.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pending rebind, so after executeBindings resets the flags to 0 this
      // returns false.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 is the generated variable id of the view model
    if (23 == variableId) {
      // The value is stored but no dirty bit is set. Ids other than 23 leave it untouched, and the
      // method returns false.
      setViewModel((SettingsViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SettingsViewModel2 ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flags are reset. No view is written here.
      this.dirtyFlags = 0;
    }
  }
  /**
   * The initializer runs right after the superclass constructor returns, so invalidateAll() at the
   * end of this class's constructor then overwrites it with 0x2L.
   */
  private  long dirtyFlags = 0xffffffffffffffffL;
}
