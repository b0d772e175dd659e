/*
 * Declares the binding for a recognition message row, exposing the outer frame, a popup container,
 * time, message and status texts, an avatar image and a retry button as public fields. It keeps
 * the RecognitionMessage and MessageCallbacks that a subclass binds through the two abstract
 * setters. inflate overloads build the row from list_item_message, substituting DataBindingUtil's
 * default component when none is passed, and bind overloads attach to a view already laid out from
 * that layout.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import su.fentelin.paymaster.model.recognize.RecognitionMessage;
import su.fentelin.paymaster.ui.messages.history.MessageCallbacks;
import su.fentelin.paymaster.widget.popup.PopupLayout;

public abstract class ListItemMessageBinding extends ViewDataBinding {
  public final FrameLayout rootView;

  public final PopupLayout popupLayout;

  public final TextView timeView;

  public final TextView messageText;

  public final ImageView avatarView;

  public final ImageButton retryButton;

  public final TextView statusView;

  protected RecognitionMessage message;

  protected MessageCallbacks listener;

  protected ListItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView, PopupLayout popupLayout, TextView timeView, TextView messageText,
      ImageView avatarView, ImageButton retryButton, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.popupLayout = popupLayout;
    this.timeView = timeView;
    this.messageText = messageText;
    this.avatarView = avatarView;
    this.retryButton = retryButton;
    this.statusView = statusView;
  }

  /**
   * Abstract, so the subclass decides which views react to a new message.
   */
  public abstract void setMessage(RecognitionMessage message);

  public abstract void setListener(MessageCallbacks listener);

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the four-argument form inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageBinding>inflateInternal(inflater, LayoutIds.list_item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is created unattached and without parent layout params.
    return ViewDataBinding.<ListItemMessageBinding>inflateInternal(inflater, LayoutIds.list_item_message, null, false, component);
  }

  public static ListItemMessageBinding bind(@NonNull View view) {
    // Uses the default component, the same one inflate uses when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMessageBinding bind(View view, Object component) {
    // The cast expects a view laid out from list_item_message.
    return (ListItemMessageBinding)bind(component, view, LayoutIds.list_item_message);
  }
}
