/*
 * Declares the views and variables of a server request list row, and the static ways to obtain
 * that binding. The inflate overloads create the listServerRequestItem layout, and bind wraps an
 * existing view of it through the data binding library. The request shown is held in mListener,
 * and the click actions in mItem. Both are filled by the subclass through the abstract setters.
 */
package su.fentelin.paymaster.databinding;

import app.requests.RequestItemActions;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.requests.ServerRequestItem;

public abstract class ListServerRequestItemlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * The clickable area; the subclass attaches its click callback here.
   */
  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ImageButton acceptButton;

  @NonNull
  public final ImageButton rejectButton;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The request the row shows. The subclass reads its date, response and success flags and hands
   * it to the text adapters.
   */
  protected ServerRequestItem mListener;

  /**
   * Click target. On a detailContainer click, the subclass passes the current mListener to its
   * onItemClick.
   */
  protected RequestItemActions mItem;

  /**
   * Receives views already located in the layout. _localFieldCount is the number of observed
   * fields.
   */
  protected ListServerRequestItemlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout container, LinearLayout detailContainer, ImageButton acceptButton,
                                          ImageButton rejectButton, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detailContainer = detailContainer;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.contentFrame = contentFrame;
  }

  public abstract void setListener(ServerRequestItem listener);

  public abstract void setItem(RequestItemActions item);

  /**
   * Default component, no parent.
   */
  @NonNull
  public static ListServerRequestItemlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListServerRequestItemlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListServerRequestItemlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates listServerRequestItem without a parent, using the given component.
    return ViewDataBinding.<ListServerRequestItemlBinding>inflateInternal(inflater, LayoutIds.listServerRequestItem, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ListServerRequestItemlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListServerRequestItemlBinding>inflateInternal(inflater, LayoutIds.listServerRequestItem, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ListServerRequestItemlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListServerRequestItemlBinding bind(View view, Object component) {
    return (ListServerRequestItemlBinding)bind(component, view, LayoutIds.listServerRequestItem);
  }
}
