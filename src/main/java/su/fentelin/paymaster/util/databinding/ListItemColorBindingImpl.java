/*
 * Concrete binding for the color row. The constructor maps seven views of the inflated tree into
 * an array, passes the typed entries to the parent and schedules a first full bind. State lives in
 * mDirtyFlags, which is guarded by synchronized(this): setModel ORs in 0x1, and invalidateAll
 * resets the flags to 0x2. executeBindings takes and clears the flags, then pushes
 * model.getColor() into the hex editor text and the color container background. The flags are read
 * and zeroed under the lock first, so a setModel that arrives during a bind marks a new rebind
 * instead of being lost.
 */
package su.fentelin.paymaster.util.databinding;

import app.binding.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BindingVariables;
import app.res.ViewIds;

import su.fentelin.paymaster.model.colors.ColorModel;

public class ListItemColorBindingImpl extends ListItemColorBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view IDs to array slots 3 to 6. Slots 0 to 2 are the views whose tags the constructor
    // clears, so they are found through layout tags instead of this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.thumbnail, 3);
    sViewsWithIds.put(ViewIds.thirdButton, 4);
    sViewsWithIds.put(ViewIds.secondButton, 5);
    sViewsWithIds.put(ViewIds.firstButton, 6);
  }

  // 0x1: model changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ListItemColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the size of the bindings array: slots 0 to 6, as indexed in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListItemColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (su.fentelin.paymaster.widget.colors.HexEditText) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        );
    this.hexEdit.setTag(null);
    this.colorContainer.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first full bind. The model is still null at this point, so both adapters first
    // receive a null color.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending flags instead of ORing into them; 0x2 alone still passes the 0x3
        // mask in executeBindings.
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
    // Only the model variable is recognised. Any other ID returns false, so the caller can tell
    // the value was not applied.
    if (BindingVariables.model == variableId) {
      setModel((su.fentelin.paymaster.model.colors.ColorModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable su.fentelin.paymaster.model.colors.ColorModel Model) {
    this.model = Model;
    synchronized(this) {
      // Sets only the model bit; executeBindings refreshes both views when either 0x1 or 0x2 is
      // set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.model);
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
    ColorModel model = this.model;
    String modelColor = null;

    // Mask 0x3 covers both the model bit and the full-rebind bit. For example, flags 0x2 after
    // invalidateAll and flags 0x1 after setModel both pass.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null model leaves modelColor null, and that null is still passed to both adapters
        // below.
        if (model != null) {
          // read model.color
          modelColor = model.getColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setHexText(this.hexEdit, modelColor);
      BindingAdapters.setBackgroundColor(this.colorContainer, modelColor);
    }
  }
}
