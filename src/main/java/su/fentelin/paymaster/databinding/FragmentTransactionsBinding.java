/*
 * Typed holder for the transactions layout, built on ViewDataBinding. Fifteen final fields
 * reference the layout's child views, one of them a nested binding for an included part. Six
 * abstract setters feed the layout's variables: a query, a title, three Boolean flags and a
 * TransactionViewModel. Static factories either inflate layoutFragmentTransactions through
 * inflateInternal or bind an existing view, filling in DataBindingUtil's default component when
 * none is given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.transactions.TransactionViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.ui.common.Divider;
import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

public abstract class FragmentTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final FloatingActionButton editFab;

  @NonNull
  public final FloatingActionButton deleteFab;

  @NonNull
  public final FloatingActionButton shareFab;

  @NonNull
  public final FloatingActionButton filterFab;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as LayoutPeriodBinding rather than as a view, so the views of that part are reached
   * through this object, not directly through this class.
   */
  @NonNull
  public final LayoutPeriodBinding periodPicker;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Divider divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView transactionList;

  /**
   * The protected m-fields hold the layout's variables for the implementing subclass. The flags
   * are boxed Boolean, so null is a distinct state from false, and unboxing one without a null
   * check throws NullPointerException.
   */
  protected String mQuery;

  protected String mTitle;

  protected Boolean mLoading;

  protected TransactionViewModel mViewModel;

  protected Boolean mRefreshing;

  protected Boolean mEmpty;

  /**
   * Views arrive in the order of the fields and are stored as given. _localFieldCount is passed to
   * the base class for tracking observable fields.
   */
  protected FragmentTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView summaryCard, FloatingActionButton addFab, FloatingActionButton editFab,
      FloatingActionButton deleteFab, FloatingActionButton shareFab, FloatingActionButton filterFab,
      ConstraintLayout constraintLayout, TextView titleText, LayoutPeriodBinding periodPicker,
      EditText searchEdit, LinearLayout filterLayout, TextView emptyText, Divider divider,
      LinearLayout footerLayout, RecyclerView transactionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCard = summaryCard;
    this.addFab = addFab;
    this.editFab = editFab;
    this.deleteFab = deleteFab;
    this.shareFab = shareFab;
    this.filterFab = filterFab;
    this.constraintLayout = constraintLayout;
    this.titleText = titleText;
    this.periodPicker = periodPicker;
    this.searchEdit = searchEdit;
    this.filterLayout = filterLayout;
    this.emptyText = emptyText;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.transactionList = transactionList;
  }

  public abstract void setQuery(@Nullable String query);

  public abstract void setTitle(@Nullable String title);

  /**
   * Takes a nullable Boolean, matching mLoading; setRefreshing and setEmpty follow the same
   * pattern.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setViewModel(@Nullable TransactionViewModel viewModel);

  public abstract void setRefreshing(@Nullable Boolean refreshing);

  public abstract void setEmpty(@Nullable Boolean empty);

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layoutFragmentTransactions through the data binding library and returns the binding
    // typed as this class. A true attachToRoot adds the view to root.
    return ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(inflater, LayoutIds.layoutFragmentTransactions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(inflater, LayoutIds.layoutFragmentTransactions, null, false, component);
  }

  public static FragmentTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layoutFragmentTransactions and narrows the
    // ViewDataBinding result to this class.
    return (FragmentTransactionsBinding) bind(component, view, LayoutIds.layoutFragmentTransactions);
  }
}
