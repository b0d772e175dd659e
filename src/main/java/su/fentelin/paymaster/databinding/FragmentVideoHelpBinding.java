/*
 * Wraps an inflated help-screen layout in typed fields: a FrameLayout root holding a toolbar,
 * title text, a ViewPager2 and pager dots. inflate builds the view tree, and bind looks up each
 * required child by id, throwing on the first one that is missing.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;
import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.PMToolbar;
import su.fentelin.paymaster.widget.PagerDotsView;

/**
 * Bindings for "Help" screen.
 */
public final class FragmentVideoHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PagerDotsView pagerDots;

  /**
   * This is the same object as rootView, because bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PMToolbar toolbar;

  @NonNull
  public final PMTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  private FragmentVideoHelpBinding(@NonNull FrameLayout rootView,
      @NonNull PagerDotsView pagerDots, @NonNull FrameLayout contentFrame,
      @NonNull PMToolbar toolbar, @NonNull PMTextView titleText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pagerDots = pagerDots;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. The view is
    // then added by hand when requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentVideoHelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of the labeled block leaves id naming
    // the view that was not found.
    missingId: {
      id = ViewIds.pagerDots;
      PagerDotsView pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.toolbar;
      PMToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentVideoHelpBinding((FrameLayout) rootView, pagerDots,
          contentFrame, toolbar, titleText, pager);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
