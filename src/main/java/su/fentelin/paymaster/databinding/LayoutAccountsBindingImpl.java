/*
 * Concrete binding for the accounts screen that nests an included add-item binding inside a frame
 * and passes it a click handler and a label. Setting the item raises bit 0x1, while invalidateAll
 * raises 0x2 and also invalidates the nested binding. executeBindings pushes the handler on either
 * bit and the label text only on a full rebind. It then flushes the nested binding so both update
 * in the same pass.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import app.res2.StringIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ActionListener;

import app.res.LayoutIds;

import su.fentelin.paymaster.util.databinding.LayoutItemAddBinding;

public class LayoutAccountsBindingImpl extends LayoutAccountsBinding  {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    // Six binding slots; slot 1, the frame, includes layout_item_add, and that layout's binding
    // goes into slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts.setIncludes(1, 
            new String[] {"layout_item_add"},
            new int[] {2},
            new int[] {LayoutIds.layoutItemAdd});
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put( ViewIds.addFrame, 3);
    viewsWithIds.put( ViewIds.addButton, 4);
    viewsWithIds.put( ViewIds.accountList, 5);
  }
  /**
   * Starts with all bits set so a rebind is pending before the constructor narrows it to 0x2.
   */
  private long dirtyFlags = -1;
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final LayoutItemAddBinding mboundView01;

  public LayoutAccountsBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private LayoutAccountsBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings
  ) {
    super(
        bindingComponent,
        root,
        0,
        (androidx.recyclerview.widget.RecyclerView) bindings[ 5],
        (android.widget.ImageButton) bindings[ 4],
        (android.widget.FrameLayout) bindings[ 3]
    );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[ 0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[ 1];
    this.mboundView1.setTag(null);
    this.mboundView01 = (LayoutItemAddBinding) bindings[ 2];
    // Registers the included binding as contained by this one.
    this.setContainedBinding(this.mboundView01);
    setRootTag(root);
    // Sets 0x2, so the first pass also writes the label text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Invalidates the child too, so a full rebind here also redoes every binding in the included
    // layout.
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work when the child has some, even if this binding's own flags are clear.
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (2 == variableId) {
        setItem((ActionListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable ActionListener Item) {
    // Bit 0x1 only refreshes the handler; the label is left alone because it does not depend on
    // the item.
    this.mItem = Item;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same lifecycle as this one.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId
  ) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ActionListener item = mItem;

    // Mask 0x3 covers both a new item and a full rebind; a null item is passed unchanged to the
    // child.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView01.setHandler(item);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Read from resources only on a full rebind, since it depends on no variable.
        this.mboundView01.setText(getRoot().getResources().getString(StringIds.addAccountText));
    }
    // Runs the child's pending bindings now, after its handler and text were set, rather than
    // waiting for a separate pass.
    executeBindingsOn(mboundView01);
  }
}
