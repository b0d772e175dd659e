/*
 * Declares the data-binding base for one goal separator row: twelve view references plus the Goal
 * the row shows. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which create the concrete binding registered for the separator layout id. The
 * concrete subclass's constructor fills the view fields. The overloads without a component
 * argument pass DataBindingUtil's default component to the overloads that take one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.goal.Goal;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemGoalSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout separatorRow;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final PMTextView subtitleText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final PMTextView valueText;

  /**
   * The row's root view, which arrives in slot 0 of the mapped views.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final PMTextView footerText;

  /**
   * Written by the subclass's setGoal when the Goal variable is set.
   */
  protected Goal mGoal;

  /**
   * The subclass supplies the mapped views in this parameter order. _localFieldCount is the number
   * of observable fields the base tracks.
   */
  protected ListItemGoalSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout separatorRow, RelativeLayout headerLayout, PMTextView titleText,
      ImageButton editButton, ImageButton deleteButton, PMTextView subtitleText, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, PMTextView valueText, FrameLayout rootContainer,
      PMTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorRow = separatorRow;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.subtitleText = subtitleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.valueText = valueText;
    this.rootContainer = rootContainer;
    this.footerText = footerText;
  }

  @NonNull
  public static ListItemGoalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGoalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, using the given component.
    return ViewDataBinding.<ListItemGoalSeparatorBinding>inflateInternal(inflater, LayoutIds.list_item_goal_separator, null, false, component);
  }

  @NonNull
  public static ListItemGoalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGoalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching, when attachToRoot is true, is left to inflateInternal rather than done here.
    return ViewDataBinding.<ListItemGoalSeparatorBinding>inflateInternal(inflater, LayoutIds.list_item_goal_separator, root, attachToRoot, component);
  }

  public static ListItemGoalSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemGoalSeparatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the binding for this layout id, and the cast narrows it to this
    // type.
    return (ListItemGoalSeparatorBinding)bind(component, view, LayoutIds.list_item_goal_separator);
  }
}
