/*
 * Binds the root_charts_fragment layout: inflate builds the view tree and hands it to bind, which
 * resolves each required child by id and wraps them with the root in an immutable holder. The
 * lookups run in a fixed order and stop at the first absent view, whose resource name goes into a
 * NullPointerException. The content field and getRoot() refer to the same LinearLayout.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

public final class RootChartsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PMImageView headerImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PMImageView footerImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final PMTextView titleText;

  private RootChartsFragmentBinding(@NonNull LinearLayout rootView, @NonNull PMImageView headerImage,
      @NonNull ViewPager2 pager, @NonNull PMImageView footerImage,
      @NonNull FrameLayout container, @NonNull LinearLayout content,
      @NonNull PMTextView titleText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.pager = pager;
    this.footerImage = footerImage;
    this.container = container;
    this.content = content;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootChartsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootChartsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached so the addView below is the only attach step.
    View root = inflater.inflate(LayoutIds.root_charts_fragment, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null and
    // false, so its view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootChartsFragmentBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a break fires it still holds the id that was not
    // found; for example, a missing pager leaves id equal to ViewIds.pager.
    int id;
    missingId: {
      id = ViewIds.header_image;
      PMImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.footer_image;
      PMImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // content is not looked up but is the root itself, so this cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = ViewIds.title_text;
      PMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RootChartsFragmentBinding((LinearLayout) rootView, headerImage, pager,
          footerImage, container, content, titleText);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
