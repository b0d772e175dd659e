/*
 * Declares the binding type for the accounts screen, holding the account list, add button and add
 * frame views plus a protected ActionListener item. Its static inflate and bind helpers all
 * resolve to LayoutIds.layoutAccounts and leave the concrete binding class to the framework.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionListener;

public abstract class LayoutAccountsBinding extends ViewDataBinding {
  @NonNull
public final RecyclerView accountList;
  @NonNull
public final ImageButton addButton;
  @NonNull
public final FrameLayout addFrame;
  protected ActionListener mItem;

  protected LayoutAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountList, ImageButton addButton, FrameLayout addFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountList = accountList;
    this.addButton = addButton;
    this.addFrame = addFrame;
  }

  @NonNull
  public static LayoutAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot
  ) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
  ) {
    // When attachToRoot is true the new view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutAccountsBinding>inflateInternal(inflater, LayoutIds.layoutAccounts, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component
  ) {
    // Passes no parent and false, so the inflated view comes back detached, with no layout
    // parameters from a parent.
    return ViewDataBinding.<LayoutAccountsBinding>inflateInternal(inflater, LayoutIds.layoutAccounts, null, false, component);
  }
  public static LayoutAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (LayoutAccountsBinding)bind(component, view, LayoutIds.layoutAccounts);
  }
}
