/*
 * Declares the view fields of the account list item and the static entry points that inflate
 * LayoutIds.list_item_account or bind an existing view through the data binding base class. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one explicitly. ListItemAccountBindingImpl in this package extends this
 * class and supplies the views.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ListItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final FrameLayout rootFrame;

  protected ListItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftContainer, RelativeLayout rowLayout, ImageButton firstButton,
      ImageButton secondButton, FrameLayout rootFrame) {
    // _localFieldCount is the number of observable slots a subclass may register; the account
    // item's implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rowLayout = rowLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed as this
    // class.
    return ViewDataBinding.<ListItemAccountBinding>inflateInternal(inflater, LayoutIds.list_item_account, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the new view is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ListItemAccountBinding>inflateInternal(inflater, LayoutIds.list_item_account, null, false, component);
  }

  public static ListItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for the view, and the result is
    // cast to this abstract type.
    return (ListItemAccountBinding) ViewDataBinding.bind(component, view, LayoutIds.list_item_account);
  }
}
