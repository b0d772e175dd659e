/*
 * Plain view binding for the date picker layout, with no observable state. inflate loads the
 * layout, and bind resolves each required child by id into final fields. The root itself serves as
 * both rootView and containerLayout, and the keyboard header child is passed to
 * LayoutKeyboardHeaderBinding.bind and kept as that binding.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final LayoutKeyboardHeaderBinding keyboardHeader;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final RecyclerView tertiaryList;

  private DatePickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView primaryList,
      @NonNull LayoutKeyboardHeaderBinding keyboardHeader, @NonNull RecyclerView secondaryList,
      @NonNull RecyclerView tertiaryList) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.primaryList = primaryList;
    this.keyboardHeader = keyboardHeader;
    this.secondaryList = secondaryList;
    this.tertiaryList = tertiaryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent's layout params apply without attaching, then
   * adds the view only when asked. attachToParent true needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.datePickerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. The first child not found breaks out of this
    // block with id still holding that value, so the thrown message names its resource. Lookups
    // run in the order primaryList, keyboardHeader, secondaryList, tertiaryList.
    missingId: {
      // The root must be a RelativeLayout; any other view type fails this cast with
      // ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = ViewIds.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = ViewIds.keyboardHeader;
      View keyboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHeader == null) {
        break missingId;
      }
      LayoutKeyboardHeaderBinding binding_keyboardHeader = LayoutKeyboardHeaderBinding.bind(keyboardHeader);

      id = ViewIds.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ViewIds.tertiaryList;
      RecyclerView tertiaryList = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryList == null) {
        break missingId;
      }

      return new DatePickerLayoutBinding((RelativeLayout) rootView, containerLayout, primaryList,
          binding_keyboardHeader, secondaryList, tertiaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
