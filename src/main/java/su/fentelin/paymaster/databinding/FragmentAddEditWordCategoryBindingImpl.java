/*
 * Keeps the word-category edit text in two-way sync with the view model's textLive LiveData, and
 * drives the included entity-nav binding. Changes are recorded as bits in mDirtyFlags by
 * setViewModel, by LiveData callbacks and by invalidateAll, each of which then requests a rebind.
 * executeBindings takes a snapshot of the bits and clears them, re-reads textLive, re-registers
 * its observer, writes the value into the edit text, and on full invalidation installs the text
 * watcher. Edits flow back through the inverse listener into textLive. The constructor calls
 * invalidateAll last, so the first pass binds everything.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.wordcategory.WordCategoryViewModel;

import utilres.UtilLayoutIds;

public class FragmentAddEditWordCategoryBindingImpl extends FragmentAddEditWordCategoryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twelve slots: 0 is the root, 1 is the edit text, 2 is the included entity nav, and 3 to 11
    // are the views found by id in the order listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The include hangs off the root (slot 0) and its binding fills slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"layout_entity_nav"},
            new int[] {2},
            new int[] {UtilLayoutIds.layout_entity_nav});
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the indices the private constructor reads from the bindings
    // array.
    sViewsWithIds.put(ViewIds.divider, 3);
    sViewsWithIds.put(ViewIds.container, 4);
    sViewsWithIds.put(ViewIds.imageView, 5);
    sViewsWithIds.put(ViewIds.textView, 6);
    sViewsWithIds.put(ViewIds.segmentedGroup, 7);
    sViewsWithIds.put(ViewIds.firstTab, 8);
    sViewsWithIds.put(ViewIds.secondTab, 9);
    sViewsWithIds.put(ViewIds.recyclerView, 10);
    sViewsWithIds.put(ViewIds.categoryComposeView, 11);
  }
  // Writes the edited text back into the view model's text live data.
  private InverseBindingListener viewtextLiveAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        // The current text is read up front. If the model or its textLive is null, the edit is
        // silently dropped.
        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
        // viewModel.textLive
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextLive = null;
        // viewModel
        WordCategoryViewModel viewModel = mViewModel;
        // viewModel.textLive != null
        boolean viewModelTextLiveJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelTextLive = viewModel.getTextLive();

            viewModelTextLiveJavaLangObjectNull = (viewModelTextLive) != (null);
            if (viewModelTextLiveJavaLangObjectNull) {

                // LiveData.setValue requires the main thread, which holds because this runs from
                // the edit text's watcher.
                viewModelTextLive.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    }
  };
  /**
   * Every bit starts set, so hasPendingBindings is true before the first rebind. Bit 0x1 means
   * textLive changed, 0x2 means the entity nav changed, 0x4 means a new model, and 0x8 means full
   * invalidation.
   */
  private long mDirtyFlags = -1L;

  public FragmentAddEditWordCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentAddEditWordCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 2: slot 0 is textLive and slot 1 is the included binding.
    super(bindingComponent, root, 2
      , (androidx.compose.ui.platform.ComposeView) bindings[11]
      , (su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) bindings[2]
      , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[7]
      , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[8]
      , (android.view.View) bindings[3]
      , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[9]
      , (su.fentelin.paymaster.widget.PMImageView) bindings[5]
      , (su.fentelin.paymaster.widget.PMTextView) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
      , (su.fentelin.paymaster.widget.SelectableEditText) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      );
    // Rebind requests from the included binding are routed through this binding.
    setContainedBinding(this.entityNavBinding);
    // This clears the tags mapBindings used to locate these views.
    this.coordinatorLayout.setTag(null);
    this.editText.setTag(null);
    setRootTag(root);
    // This sets bit 0x8 so the first executeBindings also attaches the watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces any other bits, since 0x8 alone satisfies both masks tested in
        // executeBindings.
        mDirtyFlags = 0x8L;
    }
    // This also invalidates the included binding, so it redoes all of its views on the next pass.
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
    // The included binding's pending work counts here because executeBindings runs it.
    if (entityNavBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 50 is the variable id routed to setViewModel. For any other id the method returns false,
    // meaning the variable was not accepted.
    if (50 == variableId) {
      setViewModel((WordCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WordCategoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls inside mask 0xd, so the next pass reads textLive from the new model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is textLive as registered by updateLiveDataRegistration, and slot 1 is the included
    // binding. A true result makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTextLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeEntityNav((su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextLive, int fieldId) {
    // A LiveData reports its changes with field id 0, and other ids are ignored.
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
    // The owner is passed down so LiveData observed by the included binding can update it.
    entityNavBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot under the lock means bits set during this pass survive for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextLive = null;
    java.lang.String viewModelTextLiveGetValue = null;
    WordCategoryViewModel viewModel = mViewModel;

    // The mask 0xd equals 0x1 | 0x4 | 0x8. For example, after a textLive change the flags are 0x1,
    // and 0x1 & 0xd = 0x1, so textLive is read again.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
            // read viewModel.textLive
            viewModelTextLive = viewModel.getTextLive();
        }
        // This always runs, even with null, so a replaced or cleared model unhooks the previous
        // LiveData.
        updateLiveDataRegistration(0, viewModelTextLive);

        if (viewModelTextLive != null) {
            // read viewModel.textLive.getValue()
            viewModelTextLiveGetValue = viewModelTextLive.getValue();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Null shows as empty text. The adapter leaves matching text alone, so the inverse
        // listener's own write does not move the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTextLiveGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The watcher is added only on full invalidation. The listener looks up mViewModel on
        // every edit, so a model swap needs no new watcher.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, viewtextLiveAttrChanged);
    }
    // The included binding's pending bindings run after this binding's own work.
    executeBindingsOn(entityNavBinding);
  }
}
