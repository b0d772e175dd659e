/*
 * Binds the interval-selection layout: a RelativeLayout holding a divider, start and end
 * DatePickerView children, and an included keyboard header that gets its own nested
 * LayoutKeyboardHeaderBinding. inflate builds the view tree and hands it to bind. bind resolves
 * the children in the order divider, start picker, keyboard header, end picker and keeps them in
 * final fields. A missing child stops the lookup and throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.util.databinding.LayoutKeyboardHeaderBinding;
import su.fentelin.paymaster.widget.DatePickerView;

public final class LayoutIntervalSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final LayoutKeyboardHeaderBinding keyboardHeader;

  @NonNull
  public final DatePickerView startPicker;

  @NonNull
  public final DatePickerView endPicker;

  /**
   * The constructor takes startPicker before keyboardHeader, unlike the field order, so callers
   * must follow this parameter list and not the field list.
   */
  private LayoutIntervalSelectionBinding(@NonNull RelativeLayout root, @NonNull View divider,
      @NonNull DatePickerView startPicker, @NonNull LayoutKeyboardHeaderBinding keyboardHeader,
      @NonNull DatePickerView endPicker) {
    this.root = root;
    this.divider = divider;
    this.startPicker = startPicker;
    this.keyboardHeader = keyboardHeader;
    this.endPicker = endPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutIntervalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_interval_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.startPicker;
      DatePickerView startPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPicker == null) {
        break missingId;
      }

      id = ViewIds.keyboardHeader;
      // The header is found as a plain View and then handed to its own binding class. Any
      // exception thrown inside that nested bind propagates out of this method unchanged.
      View keyboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHeader == null) {
        break missingId;
      }
      LayoutKeyboardHeaderBinding binding_keyboardHeader = LayoutKeyboardHeaderBinding.bind(keyboardHeader);

      id = ViewIds.endPicker;
      DatePickerView endPicker = ViewBindings.findChildViewById(rootView, id);
      if (endPicker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutIntervalSelectionBinding((RelativeLayout) rootView, divider, startPicker,
          binding_keyboardHeader, endPicker);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
