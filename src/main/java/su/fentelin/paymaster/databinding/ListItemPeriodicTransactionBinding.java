/*
 * Declares the typed handle for the periodic-transaction list row. It holds public final
 * references to each view in list_item_periodic_transaction, a slot for the PeriodicTransaction
 * shown, and static factories that inflate or attach that layout. Callers get an instance through
 * inflate or bind, then hand it data through setPeriodicTransaction, which a subclass implements.
 * The factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, and only those overloads call the base class with the layout id.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.PeriodicTransaction;
import su.fentelin.paymaster.widget.LResizeTextView;

public abstract class ListItemPeriodicTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountInfoText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageButton copyButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Custom text view that takes a title and a comment as separate texts, plus a project flag.
   */
  @NonNull
  public final LResizeTextView mainText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView transferAccountText;

  @NonNull
  public final TextView transferArrowText;

  /**
   * Last value given to setPeriodicTransaction, and null until then; the subclass reads it on each
   * rebind.
   */
  protected PeriodicTransaction mPeriodicTransaction;

  /**
   * The parameter order differs from the field order, and subclasses pass views by position.
   * Reordering two parameters of one type, such as editButton and deleteButton (both ImageButton),
   * would wire the wrong views with no compile error.
   */
  protected ListItemPeriodicTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountInfoText, TextView amountText, ImageView statusIcon,
      LResizeTextView mainText, FrameLayout container, RelativeLayout rowLayout,
      ImageButton editButton, ImageButton deleteButton, TextView dateText, ImageButton moreButton,
      ImageButton copyButton, View divider, ImageButton menuButton, ImageView typeIcon,
      TextView transferAccountText, TextView transferArrowText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoText = accountInfoText;
    this.amountText = amountText;
    this.statusIcon = statusIcon;
    this.mainText = mainText;
    this.container = container;
    this.rowLayout = rowLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.dateText = dateText;
    this.moreButton = moreButton;
    this.copyButton = copyButton;
    this.divider = divider;
    this.menuButton = menuButton;
    this.typeIcon = typeIcon;
    this.transferAccountText = transferAccountText;
    this.transferArrowText = transferArrowText;
  }

  /**
   * Implementations store the value and request a rebind; null is allowed and leaves every
   * data-driven view empty.
   */
  public abstract void setPeriodicTransaction(@Nullable PeriodicTransaction periodicTransaction);

  @NonNull
  public static ListItemPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the base class inflates this exact layout and returns its binding.
    // When root is given and attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<ListItemPeriodicTransactionBinding>inflateInternal(inflater, LayoutIds.list_item_periodic_transaction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemPeriodicTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the row is not attached, and the inflater builds no layout
    // params for the row's root view.
    return ViewDataBinding.<ListItemPeriodicTransactionBinding>inflateInternal(inflater, LayoutIds.list_item_periodic_transaction, null, false, component);
  }

  public static ListItemPeriodicTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemPeriodicTransactionBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from list_item_periodic_transaction, the id
    // passed here.
    return (ListItemPeriodicTransactionBinding)bind(component, view, LayoutIds.list_item_periodic_transaction);
  }
}
