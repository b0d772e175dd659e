/*
 * Declares the views and variables of the word exception list row, and the static ways to obtain
 * that binding. The inflate overloads create the listItemWordException layout, and bind wraps an
 * already inflated view of it. Both paths go through the data binding library and return the
 * concrete subclass. View fields are fixed at construction, while the two variables live in
 * protected fields that subclasses fill through the abstract setters.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import ui.messages.blacklist.WordsItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.ui.messages.blacklist.BlacklistCallbacks;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableTextView2;

public abstract class ListItemWordExceptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageButton moveUpButton;

  /**
   * Editable word field. The subclass shows it only while the item is focused, in place of label.
   */
  @NonNull
  public final SelectableEditText wordInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Read-only text of the same word, shown while the item is not focused.
   */
  @NonNull
  public final SelectableTextView2 label;

  /**
   * The row's item. The subclass reads its text and its editable, focused and selected states.
   */
  protected WordsItem mException;

  /**
   * Callback object set through setViewModel.
   */
  protected BlacklistCallbacks mViewModel;

  /**
   * Receives views already located in the layout. _localFieldCount is how many observable fields
   * the subclass tracks.
   */
  protected ListItemWordExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout container, ImageButton removeButton, ImageButton moveUpButton,
                                         SelectableEditText wordInput, ImageButton clearButton, ImageView icon,
                                         FrameLayout contentFrame, SelectableTextView2 label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.removeButton = removeButton;
    this.moveUpButton = moveUpButton;
    this.wordInput = wordInput;
    this.clearButton = clearButton;
    this.icon = icon;
    this.contentFrame = contentFrame;
    this.label = label;
  }

  public abstract void setException(WordsItem exception);

  /**
   * Returns whatever the last setException stored, or null before any call.
   */
  public WordsItem getException() {
    return mException;
  }

  public abstract void setViewModel(BlacklistCallbacks viewModel);

  /**
   * Inflates with the default binding component and no parent.
   */
  @NonNull
  public static ListItemWordExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout params. attachToRoot decides whether the row is added to it.
   */
  @NonNull
  public static ListItemWordExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWordExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates listItemWordException with no parent, using the given component.
    return ViewDataBinding.<ListItemWordExceptionBinding>inflateInternal(inflater, LayoutIds.listItemWordException, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ListItemWordExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemWordExceptionBinding>inflateInternal(inflater, LayoutIds.listItemWordException, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ListItemWordExceptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemWordExceptionBinding bind(View view, Object component) {
    // Binds by layout id and casts the result to this type.
    return (ListItemWordExceptionBinding)bind(component, view, LayoutIds.listItemWordException);
  }
}
