/*
 * Declares the data-binding view for a backup-drive row. It exposes the row's root LinearLayout
 * and a FrameLayout, and holds a BackupListener and a BackupInfo that the subclass binds to views.
 * Instances come from inflating list_item_drive through ViewDataBinding.inflateInternal, or from
 * bind on an existing view. Overloads without a component use DataBindingUtil's default. Both
 * variables are set through abstract setters whose implementation schedules the refresh.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import backup.BackupListener;

import app.res.LayoutIds;

import su.fentelin.paymaster.model.BackupInfo;

public abstract class ListItemDriveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The implementation fills this with the layout's root frame, the view at slot 0.
   */
  @NonNull
  public final FrameLayout driveFrame;

  /**
   * Receives row clicks in the implementation; when it is null, a click does nothing.
   */
  protected BackupListener listener;

  /**
   * Supplies the title shown in the row and is handed to the listener on click; may be null.
   */
  protected BackupInfo backupInfo;

  protected ListItemDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout driveFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.driveFrame = driveFrame;
  }

  public abstract void setListener(@Nullable BackupListener listener);

  public abstract void setBackupInfo(@Nullable BackupInfo backupInfo);

  @NonNull
  public static ListItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDriveBinding>inflateInternal(inflater, LayoutIds.list_item_drive, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the row without a parent; the caller must add it to
    // one.
    return ViewDataBinding.<ListItemDriveBinding>inflateInternal(inflater, LayoutIds.list_item_drive, null, false, component);
  }

  public static ListItemDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDriveBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of the list_item_drive layout on this view and casts
    // the result to this type.
    return (ListItemDriveBinding)bind(component, view, LayoutIds.list_item_drive);
  }
}
