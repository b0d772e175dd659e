/*
 * Keeps the word-account edit text in two-way sync with the view model's searchQuery LiveData, and
 * passes lifecycle and rebind work on to the included entity-nav binding. The shared state is the
 * mDirtyFlags bit set. setViewModel, LiveData change callbacks and invalidateAll each set a bit
 * and request a rebind. executeBindings later takes a snapshot of the bits, clears them, re-reads
 * searchQuery, re-registers the observer and pushes the value into the edit text. Typing runs the
 * inverse listener, which writes the text back into the same LiveData. The constructor ends with
 * invalidateAll, so the first rebind installs the text watcher.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import utilres.UtilLayoutIds;

import app.accountsync.AccountSyncViewModel;

public class FragmentAddEditWordAccountBindingImpl extends FragmentAddEditWordAccountBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The six slots match the array mapBindings fills: 0 is the root coordinator layout, 1 is the
    // edit text, 2 is the included entity nav, and 3 to 5 are the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits under the root (slot 0), and its binding lands in slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"layout_entity_nav"},
            new int[] {2},
            new int[] {UtilLayoutIds.layout_entity_nav});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.divider, 3);
    sViewsWithIds.put(ViewIds.container, 4);
    sViewsWithIds.put(ViewIds.composeView, 5);
  }
  // Writes the edited text back into the view model's search query.
  private InverseBindingListener viewsearchQueryAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // The text is read first. If the model or its LiveData is null, the edit is dropped
        // without error.
        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
        // viewModel.searchQuery
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchQuery = null;
        // viewModel
        AccountSyncViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.searchQuery != null
        boolean viewModelSearchQueryJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelSearchQuery = viewModel.getSearchQuery();

            viewModelSearchQueryJavaLangObjectNull = (viewModelSearchQuery) != (null);
            if (viewModelSearchQueryJavaLangObjectNull) {

                // LiveData.setValue has to run on the main thread. That holds here because this
                // listener fires from the edit text's text watcher.
                viewModelSearchQuery.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    }
  };
  /**
   * All bits start set, so hasPendingBindings reports work before the first rebind. Bit 0x1 means
   * searchQuery changed, 0x2 means the entity nav changed, 0x4 means a new view model, and 0x8
   * means full invalidation.
   */
  private long mDirtyFlags = -1L;

  public FragmentAddEditWordAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentAddEditWordAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 2: slot 0 watches the searchQuery LiveData and slot 1 the included
    // binding.
    super(bindingComponent, root, 2
      , (su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) bindings[2]
      , (androidx.compose.ui.platform.ComposeView) bindings[5]
      , (android.view.View) bindings[3]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
      , (su.fentelin.paymaster.widget.SelectableEditText) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      );
    // This makes rebind requests from the included binding go through this binding.
    setContainedBinding(this.entityNavBinding);
    this.coordinatorLayout.setTag(null);
    this.editText.setTag(null);
    setRootTag(root);
    // This sets bit 0x8 so the first executeBindings both fills the text and attaches the watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, because 0x8 alone is in both branch masks used by
        // executeBindings (0xd and 0x8).
        mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so its next pass redoes all of its views.
    entityNavBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts here, because executeBindings runs it.
    if (entityNavBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 50 is the variable id this binding maps to setViewModel. Any other id returns false, which
    // tells the caller the variable was not handled.
    if (50 == variableId) {
      setViewModel((AccountSyncViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AccountSyncViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is inside mask 0xd, so the next rebind re-reads searchQuery from the new model and
      // re-registers the observer.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The localFieldId is the slot the watched object was registered under. Returning true makes
    // the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSearchQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeEntityNav((su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSearchQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchQuery, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEntityNav(su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding EntityNav, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding needs the owner as well, or the LiveData it observes would not update
    // it.
    entityNavBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and clear happen under the lock, so a change that arrives mid-rebind sets
      // fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelSearchQueryGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchQuery = null;
    AccountSyncViewModel viewModel = mViewModel;

    // 0xd is 0x1 | 0x4 | 0x8. For example, setViewModel alone leaves 0x4, and 0x4 & 0xd = 0x4, so
    // this branch runs.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
            // read viewModel.searchQuery
            viewModelSearchQuery = viewModel.getSearchQuery();
        }
        // The observer is re-registered even when the value is null, so swapping or clearing the
        // model stops the old LiveData from triggering rebinds.
        updateLiveDataRegistration(0, viewModelSearchQuery);

        if (viewModelSearchQuery != null) {
            // read viewModel.searchQuery.getValue()
            viewModelSearchQueryGetValue = viewModelSearchQuery.getValue();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // A null model or an empty LiveData passes null, which shows as empty text. The adapter
        // skips unchanged text, so echoes from the inverse listener do not reset the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelSearchQueryGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The watcher is installed only on full invalidation. A model swap needs no new watcher
        // because the listener reads mViewModel on each change.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, viewsearchQueryAttrChanged);
    }
    // The included binding's pending work runs after this binding's own work.
    executeBindingsOn(entityNavBinding);
  }
}
