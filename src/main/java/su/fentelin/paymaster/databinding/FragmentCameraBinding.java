/*
 * Wraps an inflated camera-screen layout and exposes its child views as typed, non-null fields, so
 * callers can reach them without their own id lookups. Callers get an instance either from an
 * inflate method, which inflates the layout and then hands the root to bind, or by calling bind on
 * an already inflated root. bind is the only path to the private constructor, and it succeeds only
 * when every listed child id is found under the root. If any child is missing, the first one
 * missing in lookup order is named in a NullPointerException and no binding is returned.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; it is the same object as the content
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonContinue;

  @NonNull
  public final ImageButton buttonTake;

  @NonNull
  public final ImageButton flashRange;

  @NonNull
  public final ImageButton greenRange;

  @NonNull
  public final ImageButton off;

  @NonNull
  public final ImageButton on;

  @NonNull
  public final ImageButton quest;

  @NonNull
  public final ImageButton redRange;

  @NonNull
  public final ImageButton testTap;

  @NonNull
  public final ImageButton textHtml;

  @NonNull
  public final ImageButton textPlain;

  @NonNull
  public final ImageButton textQr;

  @NonNull
  public final ImageButton textScrap;

  @NonNull
  public final ImageButton textWeb;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so content and rootView
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final View firstGo;

  @NonNull
  public final View firstView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final Group fullPreview;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final SeekBar rangeLineSeekBar;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final View seventhView;

  @NonNull
  public final View sixthView;

  @NonNull
  public final PreviewView textPreview;

  @NonNull
  public final View thirdView;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonContinue, @NonNull ImageButton buttonTake,
      @NonNull ImageButton flashRange, @NonNull ImageButton greenRange, @NonNull ImageButton off,
      @NonNull ImageButton on, @NonNull ImageButton quest, @NonNull ImageButton redRange,
      @NonNull ImageButton testTap, @NonNull ImageButton textHtml, @NonNull ImageButton textPlain,
      @NonNull ImageButton textQr, @NonNull ImageButton textScrap, @NonNull ImageButton textWeb,
      @NonNull ConstraintLayout content, @NonNull FrameLayout first, @NonNull View firstGo,
      @NonNull View firstView, @NonNull View fourthView, @NonNull Group fullPreview,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull SeekBar rangeLineSeekBar, @NonNull TextView rangeText, @NonNull View seventhView,
      @NonNull View sixthView, @NonNull PreviewView textPreview, @NonNull View thirdView) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonTake = buttonTake;
    this.flashRange = flashRange;
    this.greenRange = greenRange;
    this.off = off;
    this.on = on;
    this.quest = quest;
    this.redRange = redRange;
    this.testTap = testTap;
    this.textHtml = textHtml;
    this.textPlain = textPlain;
    this.textQr = textQr;
    this.textScrap = textScrap;
    this.textWeb = textWeb;
    this.content = content;
    this.first = first;
    this.firstGo = firstGo;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.fullPreview = fullPreview;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.rangeLineSeekBar = rangeLineSeekBar;
    this.rangeText = rangeText;
    this.seventhView = seventhView;
    this.sixthView = sixthView;
    this.textPreview = textPreview;
    this.thirdView = thirdView;
  }

  /**
   * Overrides ViewBinding's View return type with ConstraintLayout, because bind has already cast
   * the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from for the root, and the
   * view is not attached anywhere.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means inflate returns the layout's own root
    // rather than the parent, which is the view bind needs. The parent is still passed so the
    // root's layout params are built for it.
    View root = inflater.inflate(LayoutIds.fragmentCamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child id beneath rootView, one after another, inside a labeled block.
   * The first null result jumps out of the block to the error path, and the constructor runs only
   * if every lookup succeeds.
   */
  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still in scope after
    // the break, for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; for
      // example, if both buttonTake and sixthView are absent, only buttonTake is named.
      id = ViewIds.buttonContinue;
      ImageButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = ViewIds.buttonTake;
      ImageButton buttonTake = ViewBindings.findChildViewById(rootView, id);
      if (buttonTake == null) {
        break missingId;
      }

      id = ViewIds.flashRange;
      ImageButton flashRange = ViewBindings.findChildViewById(rootView, id);
      if (flashRange == null) {
        break missingId;
      }

      id = ViewIds.greenRange;
      ImageButton greenRange = ViewBindings.findChildViewById(rootView, id);
      if (greenRange == null) {
        break missingId;
      }

      id = ViewIds.off;
      ImageButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = ViewIds.on;
      ImageButton on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = ViewIds.quest;
      ImageButton quest = ViewBindings.findChildViewById(rootView, id);
      if (quest == null) {
        break missingId;
      }

      id = ViewIds.redRange;
      ImageButton redRange = ViewBindings.findChildViewById(rootView, id);
      if (redRange == null) {
        break missingId;
      }

      id = ViewIds.testTap;
      ImageButton testTap = ViewBindings.findChildViewById(rootView, id);
      if (testTap == null) {
        break missingId;
      }

      id = ViewIds.textHtml;
      ImageButton textHtml = ViewBindings.findChildViewById(rootView, id);
      if (textHtml == null) {
        break missingId;
      }

      id = ViewIds.textPlain;
      ImageButton textPlain = ViewBindings.findChildViewById(rootView, id);
      if (textPlain == null) {
        break missingId;
      }

      id = ViewIds.textQr;
      ImageButton textQr = ViewBindings.findChildViewById(rootView, id);
      if (textQr == null) {
        break missingId;
      }

      id = ViewIds.textScrap;
      ImageButton textScrap = ViewBindings.findChildViewById(rootView, id);
      if (textScrap == null) {
        break missingId;
      }

      id = ViewIds.textWeb;
      ImageButton textWeb = ViewBindings.findChildViewById(rootView, id);
      if (textWeb == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-id message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.first;
      FrameLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.firstGo;
      View firstGo = ViewBindings.findChildViewById(rootView, id);
      if (firstGo == null) {
        break missingId;
      }

      id = ViewIds.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ViewIds.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = ViewIds.seventhView;
      View seventhView = ViewBindings.findChildViewById(rootView, id);
      if (seventhView == null) {
        break missingId;
      }

      id = ViewIds.fullPreview;
      Group fullPreview = ViewBindings.findChildViewById(rootView, id);
      if (fullPreview == null) {
        break missingId;
      }

      id = ViewIds.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = ViewIds.rangeLineSeekBar;
      SeekBar rangeLineSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeLineSeekBar == null) {
        break missingId;
      }

      id = ViewIds.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = ViewIds.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = ViewIds.textPreview;
      PreviewView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = ViewIds.sixthView;
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      // Reached only when no lookup hit a break. The root is cast a second time for the rootView
      // parameter and passed again as content, so both fields hold the same view.
      return new FragmentCameraBinding((ConstraintLayout) rootView, buttonContinue, buttonTake,
          flashRange, greenRange, off, on, quest, redRange, testTap, textHtml, textPlain, textQr,
          textScrap, textWeb, content, first, firstGo, firstView, fourthView, fullPreview,
          linearLayout1, linearLayout2, rangeLineSeekBar, rangeText, seventhView, sixthView,
          textPreview, thirdView);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose here, matching the @NonNull promise that the
    // public fields could not keep.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
