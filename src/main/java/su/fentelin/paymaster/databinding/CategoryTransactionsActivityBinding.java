/*
 * Declares the view fields and factory methods for the category_transactions_activity data-binding
 * layout. The layout mixes classic views, a floating action button and a Compose host view, and
 * holds a LayoutAccountIncomesOutcomesBinding for the account summary. The two variables sit in
 * protected fields for the subclass. Inflate overloads call ViewDataBinding.inflateInternal with
 * this layout's ID and bind overloads call ViewDataBinding.bind. Forms without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.MenuSection;

import categories.CategoryViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.widget.PMToolbar;

/**
 * Binds category_transactions_activity with two variables, a CategoryViewModel and a
 * MenuSection. The concrete subclass implements both setters.
 */
public abstract class CategoryTransactionsActivityBinding extends ViewDataBinding {
  /**
   * Typed as a binding rather than a view; reach the summary's views through its own fields.
   */
  @NonNull
  public final LayoutAccountIncomesOutcomesBinding accountSummary;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Hosts Compose content inside this view-based layout; it shows nothing until content is set on
   * it.
   */
  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PMToolbar toolbar;

  protected CategoryViewModel mCategoryViewModel;

  /**
   * Typed MenuSection despite its name; setTransactionViewModel takes the same type.
   */
  protected MenuSection mTransactionViewModel;

  protected CategoryTransactionsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAccountIncomesOutcomesBinding accountSummary,
      FloatingActionButton addButton, LinearLayout contentLayout, ComposeView composeContainer,
      EditText searchInput, TextView titleText, PMToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSummary = accountSummary;
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.composeContainer = composeContainer;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setCategoryViewModel(@Nullable CategoryViewModel categoryViewModel);

  public abstract void setTransactionViewModel(@Nullable MenuSection transactionViewModel);

  @NonNull
  public static CategoryTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated four-argument form accepts an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryTransactionsActivityBinding>inflateInternal(inflater, LayoutIds.category_transactions_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryTransactionsActivityBinding>inflateInternal(inflater, LayoutIds.category_transactions_activity, null, false, component);
  }

  public static CategoryTransactionsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryTransactionsActivityBinding bind(View view, Object component) {
    // The cast assumes the runtime returns a binding for category_transactions_activity, the
    // layout ID passed in.
    return (CategoryTransactionsActivityBinding)ViewDataBinding.bind(component, view, LayoutIds.category_transactions_activity);
  }
}
