/*
 * Declares the account incomes/outcomes layout binding. It exposes the layout's views as public
 * final fields, assigned once in the constructor from values the subclass supplies, and holds four
 * bindable values (item, index, count, enabled) for the subclass's binding logic. The static
 * inflate overloads end in inflateInternal with LayoutIds.layout_account_incomes_outcomes, and the
 * bind overloads bind an already inflated view of that layout. Overloads without a component use
 * DataBindingUtil's default.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import entries.CategoryEntry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the account incomes/outcomes layout.
 */
public abstract class LayoutAccountIncomesOutcomesBinding extends ViewDataBinding {
  @NonNull
  public static LayoutAccountIncomesOutcomesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutAccountIncomesOutcomesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is a plain Object; root and attachToRoot are passed straight through.
    return ViewDataBinding.<LayoutAccountIncomesOutcomesBinding>inflateInternal(inflater, LayoutIds.layout_account_incomes_outcomes, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountIncomesOutcomesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutAccountIncomesOutcomesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<LayoutAccountIncomesOutcomesBinding>inflateInternal(inflater, LayoutIds.layout_account_incomes_outcomes, null, false, component);
  }

  public static LayoutAccountIncomesOutcomesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  public static LayoutAccountIncomesOutcomesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout with the given component.
    return (LayoutAccountIncomesOutcomesBinding)bind(component, view, LayoutIds.layout_account_incomes_outcomes);
  }

  /**
   * Defaults to null; setItem is the setter this class declares for it.
   */
  @Bindable
  protected CategoryEntry item;

  /**
   * Boxed, so null is a separate state from zero.
   */
  @Bindable
  protected Integer index;

  /**
   * Boxed Integer, null until something assigns it.
   */
  @Bindable
  protected Integer count;

  /**
   * Boxed Boolean, so null is a third state beside true and false.
   */
  @Bindable
  protected Boolean enabled;

  /**
   * Typed as RelativeLayout, which differs from the ConstraintLayout fields below.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView outcomeText;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final ImageView incomeIcon;

  /**
   * divider and separator are typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView outcomeIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Each view parameter is stored in the field of the same name; the subclass decides which
   * bindings slot feeds which parameter, and nothing here checks for null.
   */
  protected LayoutAccountIncomesOutcomesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, TextView incomeText, TextView outcomeText,
      LinearLayout incomeLayout, ImageView incomeIcon, View divider, View separator,
      ImageView outcomeIcon, TextView dateText, ImageView arrowIcon, TextView balanceText,
      TextView categoryText, LinearLayout detailsLayout, TextView noteText,
      ConstraintLayout contentLayout, LinearLayout headerLayout, LinearLayout footerLayout,
      TextView titleText, TextView subtitleText, LinearLayout chipLayout, TextView totalText,
      ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.incomeText = incomeText;
    this.outcomeText = outcomeText;
    this.incomeLayout = incomeLayout;
    this.incomeIcon = incomeIcon;
    this.divider = divider;
    this.separator = separator;
    this.outcomeIcon = outcomeIcon;
    this.dateText = dateText;
    this.arrowIcon = arrowIcon;
    this.balanceText = balanceText;
    this.categoryText = categoryText;
    this.detailsLayout = detailsLayout;
    this.noteText = noteText;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.chipLayout = chipLayout;
    this.totalText = totalText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * The implementing subclass decides how a new item reaches the views; null is accepted, as the
   * annotation states.
   */
  public abstract void setItem(@Nullable CategoryEntry item);

  /**
   * Same contract for index: a nullable Integer, applied by the subclass.
   */
  public abstract void setIndex(@Nullable Integer index);
}
