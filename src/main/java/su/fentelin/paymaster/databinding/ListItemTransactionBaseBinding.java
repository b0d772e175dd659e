/*
 * Declares the typed binding for a transaction list row. It exposes thirteen views: title, amount,
 * date, status, subtitle, note and comment texts, plus icons, an avatar, a badge, the content
 * layout and an extra layout. It holds the transaction item, a callback handler and the
 * selection-mode and deletable flags. All four setters are abstract, so a concrete subclass
 * decides how each variable reaches the views. The static inflate and bind overloads resolve to
 * listItemTransactionBase, using the given component or the default one from DataBindingUtil.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.transactions.TransactionListAdapter;

import su.fentelin.paymaster.model.transaction.TransactionItem;
import su.fentelin.paymaster.widget.IconView;
import su.fentelin.paymaster.widget.PMImageView;

public abstract class ListItemTransactionBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PMImageView avatarImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final IconView categoryIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView commentText;

  /**
   * Row callback supplied by the list adapter; subclasses read it when wiring the row's events.
   */
  protected TransactionListAdapter.TransactionCallback mHandler;

  /**
   * Boxed so the flag can be unset (null) as well as true or false; subclasses read it when
   * binding.
   */
  protected Boolean mSelectionMode;

  protected Boolean mDeletable;

  protected TransactionItem mItem;

  /**
   * Views arrive in the order the subclass casts them, and each is stored into the public final
   * field of the same name.
   */
  protected ListItemTransactionBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView amountText, ImageView iconImage,
      PMImageView avatarImage, TextView dateText, ConstraintLayout contentLayout,
      TextView statusText, IconView categoryIcon, ImageView badgeImage, TextView subtitleText,
      LinearLayout extraLayout, TextView noteText, TextView commentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.categoryIcon = categoryIcon;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    this.extraLayout = extraLayout;
    this.noteText = noteText;
    this.commentText = commentText;
  }

  /**
   * Abstract, so each concrete binding chooses which views react to the handler.
   */
  public abstract void setHandler(@Nullable TransactionListAdapter.TransactionCallback handler);

  public abstract void setSelectionMode(@Nullable Boolean selectionMode);

  public abstract void setDeletable(@Nullable Boolean deletable);

  @NonNull
  public static ListItemTransactionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete binding for listItemTransactionBase and optionally attaches it to the
    // given parent.
    return ViewDataBinding.<ListItemTransactionBaseBinding>inflateInternal(inflater, LayoutIds.listItemTransactionBase, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTransactionBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the root detached for the caller to add.
    return ViewDataBinding.<ListItemTransactionBaseBinding>inflateInternal(inflater, LayoutIds.listItemTransactionBase, null, false, component);
  }

  public static ListItemTransactionBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemTransactionBaseBinding bind(View view, Object component) {
    // The view is expected to be the root of this layout; the result is cast to this binding type.
    return (ListItemTransactionBaseBinding)bind(component, view, LayoutIds.listItemTransactionBase);
  }

  /**
   * Abstract setter for the transaction item. It is declared after the factories but, like the
   * others, must be implemented by the subclass.
   */
  public abstract void setItem(@Nullable TransactionItem item);

}
