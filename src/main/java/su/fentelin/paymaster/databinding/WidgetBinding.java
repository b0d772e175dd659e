/*
 * Binds the widget layout, a FrameLayout root plus ten required children: five ImageViews, two
 * TextViews, two ListViews and an inner FrameLayout. inflate builds the tree and passes it to
 * bind, which looks the children up one by one. It stops at the first absent child and throws a
 * NullPointerException carrying that id's resource name. Several fields are found under ids that
 * differ from the field names.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under ViewIds.widget_icon; title is found under widget_title and frame under
   * widget_frame.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ListView listFirst;

  @NonNull
  public final ListView listSecond;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView counter;

  /**
   * Looked up by id, unlike rootView, which is the layout root itself.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  private WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ListView listFirst, @NonNull ListView listSecond,
      @NonNull ImageView badge, @NonNull TextView counter, @NonNull FrameLayout frame,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
    this.badge = badge;
    this.counter = counter;
    this.frame = frame;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached with parent for layout params; the addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // id tracks the child being looked up; for example, if badge is absent, icon, title and both
    // lists were found and the exception names ViewIds.badge.
    int id;
    missingId: {
      id = ViewIds.widget_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.widget_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.list_first;
      ListView listFirst = ViewBindings.findChildViewById(rootView, id);
      if (listFirst == null) {
        break missingId;
      }

      id = ViewIds.list_second;
      ListView listSecond = ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = ViewIds.widget_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      // rootView is cast only after all ten lookups succeed, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-view exception.
      return new WidgetBinding((FrameLayout) rootView, icon, title, listFirst, listSecond, badge,
          counter, frame, imageFirst, imageSecond, imageThird);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
