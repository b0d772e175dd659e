/*
 * Declares the abstract data-binding class for a selectable tag list item. It holds fourteen view
 * references plus protected slots for a selection handler, two Boolean flags and a tag entry.
 * Every inflate overload delegates to ViewDataBinding.inflateInternal with this layout's id, and
 * the overloads without a component use DataBindingUtil's default component. bind likewise
 * delegates to ViewDataBinding.bind and casts the result. The two variable setters are abstract,
 * so a concrete subclass must implement them.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import app.categories.ProjectEntry;
import app.categories.TagSelection;

public abstract class ListItemTagSelectableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final FrameLayout extraLayout;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Protected so a subclass can read it; it stays null until set.
   */
  protected TagSelection.SelectionHandler mSelectionHandler;

  /**
   * A boxed Boolean, so an unset value is null rather than false.
   */
  protected Boolean mSelection;

  protected Boolean mEnable;

  /**
   * Holds the entry passed to setTagData in an implementing subclass; it is null before that call.
   */
  protected ProjectEntry mTagData;

  @NonNull
  public static ListItemTagSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTagSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // Data binding performs inflation, attachment and binding in one step. Unlike plain view
    // bindings, there is no explicit addView or child lookup here.
    return ViewDataBinding.<ListItemTagSelectableBinding>inflateInternal(inflater,
        LayoutIds.listItemTagSelectable, root, attachToRoot, component);

  }

  @NonNull
  public static ListItemTagSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always inflates detached, since the delegate passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTagSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {

    // This matches the overload above with a null parent and no attaching.
    return ViewDataBinding.<ListItemTagSelectableBinding>inflateInternal(inflater,
        LayoutIds.listItemTagSelectable, null, false, component);
  }

  /**
   * root is the inflated view given to ViewDataBinding, while rootLayout is passed separately.
   * localFieldCount goes straight to the superclass along with the component.
   */
  protected ListItemTagSelectableBinding(Object bindingComponent, View root, int localFieldCount,
      @NonNull FrameLayout rootLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageButton closeButton, @NonNull ImageButton editButton,
      @NonNull ImageButton deleteButton, @NonNull TextView titleText,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull ImageView badgeIcon, @NonNull ImageView checkIcon,
      @NonNull ImageButton moreButton, @NonNull FrameLayout extraLayout,
      @NonNull View dividerView, @NonNull ImageView thumbnail) {
    // The superclass must be initialized first, as Java requires, before any view field is
    // assigned.
    super(bindingComponent, root, localFieldCount);
    this.badgeIcon = badgeIcon;
    this.closeButton = closeButton;
    this.dividerView = dividerView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.extraLayout = extraLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.moreButton = moreButton;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.checkIcon = checkIcon;
  }

  public abstract void setSelectionHandler(TagSelection.SelectionHandler selectionHandler);

  public abstract void setTagData(ProjectEntry tagData);

  public static ListItemTagSelectableBinding bind(@NonNull View root) {
    // Uses the default component, as the parameterless inflate does.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemTagSelectableBinding bind(View root, Object component) {

    // The result is cast to this type, so the layout id passed must match this binding's layout.
    return (ListItemTagSelectableBinding)bind(component, root, LayoutIds.listItemTagSelectable);
  }
}
