/*
 * Declares the typed view holder for the add/edit word-account layout. Its public final fields
 * give direct references to the layout's views and to the included entity-nav binding, and
 * mViewModel holds the AccountSyncViewModel that the concrete subclass reads on each rebind. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * LayoutIds.fragment_add_edit_word_account, which builds that subclass. The shorter overloads fill
 * in DataBindingUtil.getDefaultComponent() as the component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.accountsync.AccountSyncViewModel;

import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.SelectableEditText;

public abstract class FragmentAddEditWordAccountBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEntityNavBinding entityNavBinding;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SelectableEditText editText;

  @NonNull
  public final LinearLayout container;

  /**
   * The subclass reads this on every rebind and in its text listener. It stays null until
   * setViewModel runs, and while it is null the edit text is bound to no text.
   */
  protected AccountSyncViewModel mViewModel;

  protected FragmentAddEditWordAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutEntityNavBinding entityNavBinding, ComposeView composeView,
      View overlayView, CoordinatorLayout coordinatorLayout, SelectableEditText editText,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entityNavBinding = entityNavBinding;
    this.composeView = composeView;
    this.overlayView = overlayView;
    this.coordinatorLayout = coordinatorLayout;
    this.editText = editText;
    this.container = container;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AccountSyncViewModel viewModel);

  @NonNull
  public static FragmentAddEditWordAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddEditWordAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is used for layout params. With attachToRoot false, the inflated tree comes back
    // without being added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditWordAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddEditWordAccountBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_word_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditWordAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the returned root is detached and its layout params are not
    // resolved against a container.
    return ViewDataBinding.<FragmentAddEditWordAccountBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_word_account, null, false, component);
  }

  public static FragmentAddEditWordAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddEditWordAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This wraps a view that was already inflated from this layout. Passing a view from any other
    // layout makes the cast fail.
    return (FragmentAddEditWordAccountBinding)bind(component, view, LayoutIds.fragment_add_edit_word_account);
  }
}
