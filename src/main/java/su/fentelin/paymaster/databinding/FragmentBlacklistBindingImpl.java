/*
 * Binds the blacklist screen's floating action list to a view model. Each rebind after a model
 * change shows or hides the list according to shouldShowAddButton. A full invalidation also
 * attaches the click handler and gives the list the recycler view. A click goes through
 * ClickHandler to _internalCallbackOnClick, which calls onAddClick on the current model. No
 * observables are registered, so shouldShowAddButton is read again only after setViewModel or
 * invalidateAll.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BaseViewModel;

import ui.messages.blacklist.WordsViewModel;

public class FragmentBlacklistBindingImpl extends FragmentBlacklistBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. Slot 0 is the root, slot 1 is the action list, and slot 2 is
    // the recycler view found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recyclerView, 2);
  }
  /**
   * Bit 0x1 means a new model and 0x2 means full invalidation, and both start set.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public FragmentBlacklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentBlacklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so this binding watches no observable fields.
    super(bindingComponent, root, 0
      , (su.fentelin.paymaster.widget.fab.FABList) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.fabList.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The id 1 comes back as __internalArrayIndex. The callback is created before invalidateAll so
    // the first pass can attach it.
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (50 == variableId) {
      setViewModel((WordsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WordsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This always returns false, since no local fields exist to report changes.
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelShouldShowAddButton = false;
    // The model is held as BaseViewModel, which supplies shouldShowAddButton and onAddClick.
    BaseViewModel viewModel = mViewModel;

    // Mask 0x3 covers a new model or full invalidation.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
            // read viewModel.shouldShowAddButton()
            viewModelShouldShowAddButton = viewModel.shouldShowAddButton();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= viewModelShouldShowAddButton ? 0x8L : 0x4L;
        }
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // The listener and recycler view are set only on full invalidation, because neither
        // depends on the model.
        this.fabList.setOnClickListener(mCallback1);
        this.fabList.setRecyclerView(recyclerView);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // 0 is View.VISIBLE. With a null model the flag stays false, so the list is GONE.
        this.fabList.setVisibility(((viewModelShouldShowAddButton) ? (0) : (android.view.View.GONE)));
    }
  }
  // Forwards the add button click to the view model.
  @Override
  public final void _internalCallbackOnClick(int __internalArrayIndex, android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    BaseViewModel viewModel = mViewModel;

    // A click that arrives while no model is set is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.onAddClick(callbackArg_0);
    }
  }
}
