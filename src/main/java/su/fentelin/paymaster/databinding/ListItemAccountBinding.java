/*
 * Declares typed references to fifteen views of the account list item and four bindable variables.
 * It also provides static factories that inflate or bind that layout through the data-binding
 * machinery. A subclass supplies the binding logic. Each view field is final and assigned once in
 * the constructor.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.accounts.Presenter;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final PMImageView logoImage;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final PMTextView balanceText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final FrameLayout container;

  /**
   * The boxed Boolean and Integer types let each variable be null until a value is given.
   */
  protected Presenter accountItem;

  protected Boolean selected;

  protected Integer iconRes;

  protected Integer colorRes;

  /**
   * Each view is stored under the name of the parameter it arrives in, so the subclass must pass
   * the views in this parameter order.
   */
  protected ListItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout infoLayout, ImageView accountIcon,
      PMImageView logoImage, RelativeLayout itemLayout, ImageButton editButton,
      ImageButton deleteButton, ImageView statusIcon, LinearLayout actionsLayout,
      PMTextView balanceText, ImageView arrowIcon, ImageButton menuButton, ImageView chevronIcon,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.accountIcon = accountIcon;
    this.logoImage = logoImage;
    this.itemLayout = itemLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.statusIcon = statusIcon;
    this.actionsLayout = actionsLayout;
    this.balanceText = balanceText;
    this.arrowIcon = arrowIcon;
    this.menuButton = menuButton;
    this.chevronIcon = chevronIcon;
    this.container = container;
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.listItemAccount and returns its binding; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<ListItemAccountBinding>inflateInternal(inflater, LayoutIds.listItemAccount, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a view with no parent.
    return ViewDataBinding.<ListItemAccountBinding>inflateInternal(inflater, LayoutIds.listItemAccount, null, false, component);
  }

  public static ListItemAccountBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from LayoutIds.listItemAccount.
    return (ListItemAccountBinding) bind(component, view, LayoutIds.listItemAccount);
  }
}
