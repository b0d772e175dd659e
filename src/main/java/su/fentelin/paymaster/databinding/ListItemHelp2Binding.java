/*
 * Declares the abstract data binding for one help list row, which holds a single question text
 * view and two bound variables, a FAQ item and a help article. The subclass implements the
 * abstract setters and decides how each value reaches the view. The static inflate and bind
 * methods reach that subclass through ViewDataBinding and DataBindingUtil for the help2 layout id.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import app.ui.faq.HelpArticle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.ui.help.faq.FaqContent;
import su.fentelin.paymaster.widget.PMTextView;

public abstract class ListItemHelp2Binding extends ViewDataBinding {
  @NonNull
  public final PMTextView questionText;

  /**
   * Held for the subclass, which writes it in setFaqItem.
   */
  protected FaqContent.FaqItem mFaqItem;

  /**
   * Held for the subclass, which writes it in setHelpModel.
   */
  protected HelpArticle mHelpModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected ListItemHelp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PMTextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
  }

  public abstract void setFaqItem(@Nullable FaqContent.FaqItem faqItem);

  public abstract void setHelpModel(@Nullable HelpArticle helpModel);

  @NonNull
  public static ListItemHelp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, using the given component.
    return ViewDataBinding.<ListItemHelp2Binding>inflateInternal(inflater, LayoutIds.list_item_help2, null, false, component);
  }

  @NonNull
  public static ListItemHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHelp2Binding>inflateInternal(inflater, LayoutIds.list_item_help2, root, attachToRoot, component);
  }

  public static ListItemHelp2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemHelp2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for the help2 layout id, and the cast narrows the result to
    // this type.
    return (ListItemHelp2Binding)bind(component, view, LayoutIds.list_item_help2);
  }
}
