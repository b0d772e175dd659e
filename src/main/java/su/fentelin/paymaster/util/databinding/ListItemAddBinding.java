/*
 * Declares the data-binding contract for the list_item_add layout: one PMTextView plus text, item,
 * enabled and highlighted variables that a generated subclass turns into view updates. Every
 * static inflate and bind overload hands the same layout id to ViewDataBinding, so callers get the
 * concrete binding chosen by the binding component. Overloads without a component pass
 * DataBindingUtil's default one.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ActionListener;

import app.res.LayoutIds;

import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemAddBinding extends ViewDataBinding {
  public final PMTextView textView;

  protected String text;

  protected ActionListener item;

  protected Boolean enabled;

  protected Boolean highlighted;

  @NonNull
  public static ListItemAddBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAddBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Creates the view from list_item_add and its binding in one step; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ListItemAddBinding>inflateInternal(inflater, LayoutIds.list_item_add, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAddBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<ListItemAddBinding>inflateInternal(inflater, LayoutIds.list_item_add, null, false, component);
  }

  public static ListItemAddBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemAddBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps an already inflated view, and the cast expects that view to come from list_item_add.
    return (ListItemAddBinding)bind(component, view, LayoutIds.list_item_add);
  }

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; ListItemAddBindingImpl
   * passes 0.
   */
  protected ListItemAddBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final PMTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable final String text);

  public abstract void setItem(@Nullable final ActionListener item);
}
