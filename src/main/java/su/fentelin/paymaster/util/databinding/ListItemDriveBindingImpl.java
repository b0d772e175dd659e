/*
 * Concrete binding for the backup-drive row. The constructor maps three views, passes the root
 * frame and the LinearLayout to the parent and keeps the PMTextView for the title. It also creates
 * a ClickHandler that routes clicks back to _internalCallbackOnClick. mDirtyFlags, guarded by
 * synchronized(this), records backupInfo changes (0x1), listener changes (0x2) and full rebinds
 * (0x4). executeBindings takes and clears the flags, sets the title when 0x1 or 0x4 is set and
 * installs the click listener only on a full rebind. A click reads the current listener and
 * backupInfo fields, so later setter calls take effect without a rebind.
 */
package su.fentelin.paymaster.util.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import backup.BackupListener;

import callback.ClickHandler;

import res.BindingVariables;

public class ListItemDriveBindingImpl extends ListItemDriveBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final su.fentelin.paymaster.widget.PMTextView mboundView1;
  // listeners
  private final android.view.View.OnClickListener mCallback3;

  // 0x1: backupInfo changed, 0x2: listener changed, 0x4: full rebind requested
  private long mDirtyFlags = -1L;

  public ListItemDriveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListItemDriveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the LinearLayout that receives clicks, and bindings[0] is the root frame,
    // which becomes driveFrame.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        );
    this.mboundView1 = (su.fentelin.paymaster.widget.PMTextView) bindings[2];
    this.mboundView1.setTag(null);
    this.rootLayout.setTag(null);
    this.driveFrame.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending flags with the full-rebind bit, which passes both the 0x5 and the
        // 0x4 masks.
        mDirtyFlags = 0x4L;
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
    if (BindingVariables.backupInfo == variableId) {
      setBackupInfo((su.fentelin.paymaster.model.BackupInfo) variable);
    }
    else if (BindingVariables.listener == variableId) {
      setListener((BackupListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable BackupListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      // Only records the change. No view reads the listener while binding, so flags of 0x2 alone
      // make executeBindings do nothing.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.listener);
    super.requestRebind();
  }
  @Override
  public void setBackupInfo(@Nullable su.fentelin.paymaster.model.BackupInfo BackupInfo) {
    this.backupInfo = BackupInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.backupInfo);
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
    java.lang.String backupInfoTitle = null;
    su.fentelin.paymaster.model.BackupInfo backupInfo = this.backupInfo;

    // Mask 0x5 refreshes the title for a new backupInfo (0x1) or a full rebind (0x4); flags of 0x2
    // from setListener alone skip it.
    if ((dirtyFlags & 0x5L) != 0) {

        if (backupInfo != null) {
          // read backupInfo.title
          backupInfoTitle = backupInfo.getTitle();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, backupInfoTitle);
    }
    // The click listener object never changes, so installing it on the full rebind is enough; a
    // new BackupListener is picked up when the click happens.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(mCallback3);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // listener
    BackupListener listener = this.listener;
    // backupInfo
    su.fentelin.paymaster.model.BackupInfo backupInfo = this.backupInfo;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    // A null listener makes the click a no-op; a null backupInfo is still passed through
    // unchanged.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

      listener.onBackup(backupInfo);
    }
  }
}
