/*
 * Declares the views of the add/edit goal layout as final fields and keeps the GoalViewModel they
 * display. setViewModel and the actual binding logic are left to a concrete subclass. Every static
 * factory ends in ViewDataBinding, either inflateInternal for a fresh layout or bind for an
 * existing view, always with the fragment_add_edit_goal layout id. Overloads without a component
 * fill in DataBindingUtil's default component, and the value the base returns is used as this
 * type.
 */
package su.fentelin.paymaster.databinding;

import app.goal.model.GoalViewModel;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.AmountSelectableTextView;
import su.fentelin.paymaster.widget.CalculatorLayout;
import su.fentelin.paymaster.widget.PMCardView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;
import su.fentelin.paymaster.widget.SelectableTextView;

public abstract class FragmentAddEditGoalBinding extends ViewDataBinding {
  @NonNull
  public final AmountSelectableTextView amountSummary;

  @NonNull
  public final AmountSelectableTextView amountView;

  @NonNull
  public final PMCardView amountCard;

  @NonNull
  public final CalculatorLayout calculator;

  @NonNull
  public final SelectableTextView currencyText;

  @NonNull
  public final PMTextView currencyLabel;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final PMCardView iconCard;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final LinearLayout iconRow;

  @NonNull
  public final SelectableLinearLayout iconSelector;

  @NonNull
  public final LayoutEntityNavBinding navBinding;

  @NonNull
  public final SelectableEditText goalNameInput;

  @NonNull
  public final PMTextView goalNameLabel;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final PMToolbar toolbar;

  /**
   * Read by the subclass when it refreshes views. It stays null until setViewModel is called, and
   * the bindings then pass null values to the views.
   */
  protected GoalViewModel mViewModel;

  /**
   * The parameter order differs from the field order, so callers must match arguments by position.
   * _localFieldCount tells the base class how many observables the subclass may register.
   */
  protected FragmentAddEditGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmountSelectableTextView amountView, PMTextView currencyLabel, LinearLayout iconContainer,
      PMCardView amountCard, RelativeLayout relativeContainer, PMCardView iconCard,
      AmountSelectableTextView amountSummary, PMTextView goalNameLabel, LinearLayout iconRow,
      LayoutEntityNavBinding navBinding, CalculatorLayout calculator, SelectableTextView currencyText,
      SelectableLinearLayout iconSelector, CoordinatorLayout coordinator, PMTextView titleText,
      SelectableEditText goalNameInput, PMToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.currencyLabel = currencyLabel;
    this.iconContainer = iconContainer;
    this.amountCard = amountCard;
    this.relativeContainer = relativeContainer;
    this.iconCard = iconCard;
    this.amountSummary = amountSummary;
    this.goalNameLabel = goalNameLabel;
    this.iconRow = iconRow;
    this.navBinding = navBinding;
    this.calculator = calculator;
    this.currencyText = currencyText;
    this.iconSelector = iconSelector;
    this.coordinator = coordinator;
    this.titleText = titleText;
    this.goalNameInput = goalNameInput;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable GoalViewModel viewModel);

  @NonNull
  public static FragmentAddEditGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding creation to ViewDataBinding with this layout id;
    // attachToRoot is applied there.
    return ViewDataBinding.<FragmentAddEditGoalBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_goal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddEditGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentAddEditGoalBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_goal, null, false, component);
  }

  public static FragmentAddEditGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddEditGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_add_edit_goal layout. The base lookup is keyed by
    // that layout id, and its result is cast here.
    return (FragmentAddEditGoalBinding)bind(component, view, LayoutIds.fragment_add_edit_goal);
  }
}
