/*
 * Concrete binding for budget_dialog_layout that renders the current Transaction through an
 * included list_item_transaction row. setTransaction sets dirty bit 0x2 and requests a rebind, and
 * invalidateAll sets 0x4. executeBindings takes and clears the mask under the lock and calls
 * setItem on the row when either bit is set. There are no observed fields, so onFieldChange always
 * returns false.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.model.BudgetExpenses;
import su.fentelin.paymaster.model.Transaction;

public class BudgetDialogLayoutBindingImpl extends BudgetDialogLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root FrameLayout and 1 the LinearLayout that contains the include. Slot
    // 2 is the included row's binding, and slots 3 and 4 are the recycler view and action button,
    // both found by ID.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"list_item_transaction"},
        new int[] {2},
        new int[] {LayoutIds.list_item_transaction});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recyclerView, 3);
    sViewsWithIds.put(ViewIds.actionButton, 4);
  }
  private final FrameLayout mboundView0;
  private final LinearLayout mboundView1;
  private final ListItemTransactionBinding mboundView2;

  private long mDirtyFlags = -1L;
  public BudgetDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BudgetDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: this binding observes nothing, so no field change can mark it dirty.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[3]
      , (Button) bindings[4]
      );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ListItemTransactionBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable ID 4 routes to setBudgetExpenses and 46 to setTransaction; any other ID returns
    // false.
    if (4 == variableId) {
      setBudgetExpenses((BudgetExpenses) variable);
    }
    else if (46 == variableId) {
      setTransaction((Transaction) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTransaction(Transaction Transaction) {
    this.mTransaction = Transaction;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  /**
   * Stores the reference only: unlike setTransaction, it sets no dirty bit and requests no rebind.
   */
  public void setBudgetExpenses(BudgetExpenses BudgetExpenses) {
    this.mBudgetExpenses = BudgetExpenses;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Transaction viewModel = mTransaction;

    // Example: after setTransaction the mask is 0x2, and 0x2 & 0x6 is nonzero, so the row gets the
    // new item. executeBindingsOn then runs the row's own pending bindings either way.
    if ((dirtyFlags & 0x6L) != 0) {
      mboundView2.setItem(viewModel);
    }
    executeBindingsOn(mboundView2);
  }
}
