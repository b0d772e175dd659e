/*
 * Holds typed references to a time picker layout: a RelativeLayout root, a nested keyboard header
 * binding, three RecyclerViews and a title text. inflate creates the layout, adds it to the parent
 * only on request, and hands it to bind. bind checks each required child by id in a fixed order.
 * It wraps the header in its own binding and throws naming the first id it cannot find.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LayoutKeyboardHeaderBinding keyboardHeader;

  @NonNull
  public final RecyclerView hourList;

  @NonNull
  public final RecyclerView minuteList;

  @NonNull
  public final RecyclerView periodList;

  @NonNull
  public final TextView titleText;

  private TimePickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LayoutKeyboardHeaderBinding keyboardHeader,
      @NonNull RecyclerView hourList, @NonNull RecyclerView minuteList,
      @NonNull RecyclerView periodList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.keyboardHeader = keyboardHeader;
    this.hourList = hourList;
    this.minuteList = minuteList;
    this.periodList = periodList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself. Attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before any
      // child is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.header;
      View keyboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHeader == null) {
        break missingId;
      }
      // The found header view is wrapped in its own binding type. This happens before the list
      // lookups, so anything that binding raises comes ahead of a missing list.
      LayoutKeyboardHeaderBinding binding_keyboardHeader = LayoutKeyboardHeaderBinding.bind(keyboardHeader);

      // The hour, minute and period lists are checked in that order, and id always holds the one
      // being looked up.
      id = ViewIds.hour_list;
      RecyclerView hourList = ViewBindings.findChildViewById(rootView, id);
      if (hourList == null) {
        break missingId;
      }

      id = ViewIds.minute_list;
      RecyclerView minuteList = ViewBindings.findChildViewById(rootView, id);
      if (minuteList == null) {
        break missingId;
      }

      id = ViewIds.period_list;
      RecyclerView periodList = ViewBindings.findChildViewById(rootView, id);
      if (periodList == null) {
        break missingId;
      }

      // The title is looked up last, so it is reported only when every earlier view was found.
      id = ViewIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TimePickerLayoutBinding((RelativeLayout) rootView, container,
          binding_keyboardHeader, hourList, minuteList, periodList, titleText);
    }
    // The id of the failed lookup becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
