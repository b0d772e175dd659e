/*
 * Concrete binding for the import row. The constructor maps two views, clears the root's binding
 * tag, creates a ClickHandler and schedules a full bind. mDirtyFlags, guarded by
 * synchronized(this), holds 0x1 for listener changes and 0x2 for full rebinds. executeBindings
 * acts only on 0x2: it sets the root background from the theme's ListItem color and installs the
 * click listener. Clicks pass through the ClickHandler to _internalCallbackOnClick, which reads
 * the listener at that moment, so setListener needs no view update.
 */
package su.fentelin.paymaster.util.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickHandler;

import app.categories.CategoryAdapter2;

import app.colors.ColorUtilsKt;

import ksa.paymaster.shared.ui.theme.ColorType;

import res.BindingVariables;
import app.res.ViewIds;

public class ListItemImportCategoriesBindingImpl extends ListItemImportCategoriesBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the title is found by ID. The root at slot 0 is found by its tag, which the constructor
    // then clears.
    sViewsWithIds.put(ViewIds.importTitle, 1);
  }

  // listeners
  private final android.view.View.OnClickListener mCallback2;

  // 0x1: listener changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ListItemImportCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root frame and 1 for the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemImportCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]
        , (su.fentelin.paymaster.widget.PMTextView) bindings[1]
        );
    this.rootView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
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
    if (BindingVariables.listener == variableId) {
      setListener((CategoryAdapter2.CategoryCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable CategoryAdapter2.CategoryCallback Listener) {
    this.listener = Listener;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings, so this rebind leaves the views unchanged.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.listener);
    super.requestRebind();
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
    // The color is resolved from the current context at bind time, so a theme change shows only
    // after another full rebind, such as one from invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setBackground(this.rootView,
          Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
      this.rootView.setOnClickListener(mCallback2);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // listener
    CategoryAdapter2.CategoryCallback listener = this.listener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    // A null listener makes the click a no-op.
    if (listenerJavaLangObjectNull) {

      listener.onImport();
    }
  }
}
