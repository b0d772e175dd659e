/*
 * Declares the typed handle for the project list row. It holds public final references to the
 * row's views and four bindable inputs: the ProjectDetailed shown, two nullable visibility flags
 * and a ProjectsAdapter.ProjectCallback for clicks. Each input has an abstract setter that a
 * subclass implements by storing into the matching protected field and requesting a rebind. The
 * static factories inflate or attach list_item_project; those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which alone call the base
 * class with the layout id.
 */
package su.fentelin.paymaster.databinding;

import ui.projects.ProjectsAdapter;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.project.ProjectDetailed;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemProjectBinding extends ViewDataBinding {
  @NonNull
  public final PMTextView balanceText;

  @NonNull
  public final PMTextView expensesText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton secondaryButton;

  @NonNull
  public final RelativeLayout rowLayout;

  /**
   * Null until setProject runs; subclasses read it on each rebind and again when the row is
   * clicked.
   */
  protected ProjectDetailed mProject;

  /**
   * Boxed so it can be null; the subclass unboxes null as false.
   */
  protected Boolean mExpensesVisible;

  protected Boolean mIncomesVisible;

  protected ProjectsAdapter.ProjectCallback mClickHandler;

  /**
   * The parameter order differs from the field order, and subclasses pass views by position.
   * Swapping two parameters of one type, such as the three ImageButtons, would wire the wrong
   * views with no compile error.
   */
  protected ListItemProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PMTextView balanceText, FrameLayout frame, RelativeLayout rowLayout, ImageButton actionButton,
      ImageButton secondaryButton, ImageButton deleteButton, ImageView iconImage,
      FrameLayout iconContainer, PMTextView expensesText, View divider, ImageButton menuButton,
      ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.frame = frame;
    this.rowLayout = rowLayout;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.iconContainer = iconContainer;
    this.expensesText = expensesText;
    this.divider = divider;
    this.menuButton = menuButton;
    this.arrowImage = arrowImage;
  }

  public abstract void setProject(@Nullable ProjectDetailed project);

  public abstract void setExpensesVisible(@Nullable Boolean expensesVisible);

  public abstract void setIncomesVisible(@Nullable Boolean incomesVisible);

  /**
   * The callback is read when a click arrives, so it may be set before or after the project.
   */
  public abstract void setClickHandler(@Nullable ProjectsAdapter.ProjectCallback clickHandler);

  @NonNull
  public static ListItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemProjectBinding>inflateInternal(inflater, LayoutIds.list_item_project, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the row is returned detached, and the inflater builds no layout
    // params for its root view.
    return ViewDataBinding.<ListItemProjectBinding>inflateInternal(inflater, LayoutIds.list_item_project, null, false, component);
  }

  public static ListItemProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemProjectBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from list_item_project, the id passed here.
    return (ListItemProjectBinding)bind(component, view, LayoutIds.list_item_project);
  }
}
