/*
 * Gives typed access to the help screen's views: two custom radio buttons, their RadioGroup and a
 * ViewPager2 under a LinearLayout root. inflate loads LayoutIds.fragment_help, optionally adds it
 * to the parent, and hands the root to bind. bind resolves each child by id and throws as soon as
 * one is missing.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import su.fentelin.paymaster.widget.CustomRadioButton;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButton firstRadioButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CustomRadioButton secondRadioButton;

  /**
   * Looked up after both buttons, so if the group and a button are both absent, the error names
   * the button.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private FragmentHelpBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioButton firstRadioButton, @NonNull ViewPager2 viewPager,
      @NonNull CustomRadioButton secondRadioButton, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.viewPager = viewPager;
    this.secondRadioButton = secondRadioButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent. The caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because false stops the inflater from attaching.
    // With attachToParent true, parent must be non-null or addView below throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so the error message after a break names the view that
      // failed.
      id = ViewIds.help_first_radio_button;
      CustomRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = ViewIds.help_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.help_second_radio_button;
      CustomRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = ViewIds.help_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A layout with another root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentHelpBinding((LinearLayout) rootView, firstRadioButton, viewPager,
          secondRadioButton, radioGroup);
    }
    // The numeric id is resolved to its resource name. For example, a missing pager would be
    // reported by its "help_view_pager" entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
