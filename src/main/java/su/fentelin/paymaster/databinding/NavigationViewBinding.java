/*
 * Gives typed, non-null references to the views of one large inflated layout whose root is a
 * NestedScrollView. Most of these views are PMRadioButton, PMTextView, TextView and Space views,
 * plus a few container layouts. inflate turns the layout resource into a view tree and passes its
 * root to bind. bind looks up each view by ID in a fixed order; it jumps out at the first ID that
 * is absent and throws with that ID's resource name, and otherwise hands every reference to the
 * private constructor. The root itself is also exposed as a public field, and instances hold only
 * these final references and no other state.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import su.fentelin.paymaster.widget.PMRadioButton;
import su.fentelin.paymaster.widget.PMTextView;

public final class NavigationViewBinding implements ViewBinding {
  /**
   * The same object as nestedScrollTwo, since bind takes both from the root passed in; getRoot and
   * that field therefore return one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and set once by the constructor, and bind rejects a null lookup
   * before the constructor runs, so callers can use these fields without null checks for the life
   * of the binding.
   */
  @NonNull
  public final PMRadioButton radioFirst;

  @NonNull
  public final Space spacerA;

  @NonNull
  public final PMRadioButton radioSecond;

  @NonNull
  public final PMRadioButton radioThird;

  @NonNull
  public final PMRadioButton radioFourth;

  @NonNull
  public final PMRadioButton radioFifth;

  /**
   * A framework TextView, so any TextView or subclass found under this ID passes the assignment in
   * bind.
   */
  @NonNull
  public final TextView headerLabelOne;

  @NonNull
  public final PMRadioButton radioSixth;

  @NonNull
  public final PMRadioButton radioSeventh;

  @NonNull
  public final PMRadioButton radioEighth;

  @NonNull
  public final TextView headerLabelTwo;

  @NonNull
  public final PMRadioButton radioNinth;

  @NonNull
  public final PMRadioButton radioTenth;

  @NonNull
  public final PMRadioButton radioEleventh;

  /**
   * Typed as PMTextView, so the view under this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PMTextView itemTextOne;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PMTextView itemTextTwo;

  @NonNull
  public final PMTextView itemTextThree;

  @NonNull
  public final Space spacerB;

  @NonNull
  public final Space spacerC;

  @NonNull
  public final PMTextView itemTextFour;

  @NonNull
  public final PMTextView itemTextFive;

  @NonNull
  public final PMTextView itemTextSix;

  @NonNull
  public final Space spacerD;

  @NonNull
  public final Space spacerE;

  @NonNull
  public final PMTextView itemTextSeven;

  @NonNull
  public final Space spacerF;

  @NonNull
  public final LinearLayout sectionLayoutOne;

  @NonNull
  public final Space spacerG;

  @NonNull
  public final Space spacerH;

  @NonNull
  public final Space spacerI;

  @NonNull
  public final PMTextView itemTextEight;

  @NonNull
  public final PMTextView itemTextNine;

  @NonNull
  public final Space spacerJ;

  @NonNull
  public final PMTextView itemTextTen;

  @NonNull
  public final PMTextView itemTextEleven;

  @NonNull
  public final PMTextView itemTextTwelve;

  @NonNull
  public final PMTextView itemTextThirteen;

  @NonNull
  public final Space spacerK;

  @NonNull
  public final PMRadioButton radioTwelfth;

  @NonNull
  public final PMRadioButton radioThirteenth;

  @NonNull
  public final PMRadioButton radioFourteenth;

  @NonNull
  public final LinearLayout sectionLayoutTwo;

  @NonNull
  public final PMRadioButton radioFifteenth;

  @NonNull
  public final PMRadioButton radioSixteenth;

  /**
   * Not found by an ID lookup: bind casts the root itself into this field, because the child
   * search never returns the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollTwo;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final PMRadioButton radioSeventeenth;

  @NonNull
  public final PMRadioButton radioEighteenth;

  @NonNull
  public final PMRadioButton radioNineteenth;

  /**
   * The only radio field typed as the framework RadioButton, so the view under this ID need not be
   * a PMRadioButton.
   */
  @NonNull
  public final RadioButton plainRadio;

  @NonNull
  public final PMRadioButton radioTwenty;

  @NonNull
  public final LinearLayout sectionLayoutThree;

  @NonNull
  public final PMRadioButton radioTwentyOne;

  @NonNull
  public final PMRadioButton radioTwentyTwo;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final PMRadioButton radioTwentyThree;

  @NonNull
  public final PMRadioButton radioTwentyFour;

  @NonNull
  public final PMRadioButton radioTwentyFive;

  /**
   * Private and called only from bind, with parameters in the same order as the field
   * declarations. Many parameters share a type, so two swapped arguments of the same type would
   * still compile and store the wrong view in each field.
   */
  private NavigationViewBinding(@NonNull NestedScrollView rootView,
      @NonNull PMRadioButton radioFirst, @NonNull Space spacerA,
      @NonNull PMRadioButton radioSecond, @NonNull PMRadioButton radioThird,
      @NonNull PMRadioButton radioFourth, @NonNull PMRadioButton radioFifth,
      @NonNull TextView headerLabelOne, @NonNull PMRadioButton radioSixth,
      @NonNull PMRadioButton radioSeventh, @NonNull PMRadioButton radioEighth,
      @NonNull TextView headerLabelTwo, @NonNull PMRadioButton radioNinth,
      @NonNull PMRadioButton radioTenth, @NonNull PMRadioButton radioEleventh,
      @NonNull PMTextView itemTextOne, @NonNull ImageView iconImage,
      @NonNull PMTextView itemTextTwo, @NonNull PMTextView itemTextThree, @NonNull Space spacerB,
      @NonNull Space spacerC, @NonNull PMTextView itemTextFour, @NonNull PMTextView itemTextFive,
      @NonNull PMTextView itemTextSix, @NonNull Space spacerD, @NonNull Space spacerE,
      @NonNull PMTextView itemTextSeven, @NonNull Space spacerF,
      @NonNull LinearLayout sectionLayoutOne, @NonNull Space spacerG, @NonNull Space spacerH,
      @NonNull Space spacerI, @NonNull PMTextView itemTextEight, @NonNull PMTextView itemTextNine,
      @NonNull Space spacerJ, @NonNull PMTextView itemTextTen, @NonNull PMTextView itemTextEleven,
      @NonNull PMTextView itemTextTwelve, @NonNull PMTextView itemTextThirteen,
      @NonNull Space spacerK, @NonNull PMRadioButton radioTwelfth,
      @NonNull PMRadioButton radioThirteenth, @NonNull PMRadioButton radioFourteenth,
      @NonNull LinearLayout sectionLayoutTwo, @NonNull PMRadioButton radioFifteenth,
      @NonNull PMRadioButton radioSixteenth, @NonNull NestedScrollView nestedScrollTwo,
      @NonNull ConstraintLayout constraintContainer, @NonNull PMRadioButton radioSeventeenth,
      @NonNull PMRadioButton radioEighteenth, @NonNull PMRadioButton radioNineteenth,
      @NonNull RadioButton plainRadio, @NonNull PMRadioButton radioTwenty,
      @NonNull LinearLayout sectionLayoutThree, @NonNull PMRadioButton radioTwentyOne,
      @NonNull PMRadioButton radioTwentyTwo, @NonNull TextView footerLabel,
      @NonNull PMRadioButton radioTwentyThree, @NonNull PMRadioButton radioTwentyFour,
      @NonNull PMRadioButton radioTwentyFive) {
    // Plain reference stores with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.spacerA = spacerA;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioFourth = radioFourth;
    this.radioFifth = radioFifth;
    this.headerLabelOne = headerLabelOne;
    this.radioSixth = radioSixth;
    this.radioSeventh = radioSeventh;
    this.radioEighth = radioEighth;
    this.headerLabelTwo = headerLabelTwo;
    this.radioNinth = radioNinth;
    this.radioTenth = radioTenth;
    this.radioEleventh = radioEleventh;
    this.itemTextOne = itemTextOne;
    this.iconImage = iconImage;
    this.itemTextTwo = itemTextTwo;
    this.itemTextThree = itemTextThree;
    this.spacerB = spacerB;
    this.spacerC = spacerC;
    this.itemTextFour = itemTextFour;
    this.itemTextFive = itemTextFive;
    this.itemTextSix = itemTextSix;
    this.spacerD = spacerD;
    this.spacerE = spacerE;
    this.itemTextSeven = itemTextSeven;
    this.spacerF = spacerF;
    this.sectionLayoutOne = sectionLayoutOne;
    this.spacerG = spacerG;
    this.spacerH = spacerH;
    this.spacerI = spacerI;
    this.itemTextEight = itemTextEight;
    this.itemTextNine = itemTextNine;
    this.spacerJ = spacerJ;
    this.itemTextTen = itemTextTen;
    this.itemTextEleven = itemTextEleven;
    this.itemTextTwelve = itemTextTwelve;
    this.itemTextThirteen = itemTextThirteen;
    this.spacerK = spacerK;
    this.radioTwelfth = radioTwelfth;
    this.radioThirteenth = radioThirteenth;
    this.radioFourteenth = radioFourteenth;
    this.sectionLayoutTwo = sectionLayoutTwo;
    this.radioFifteenth = radioFifteenth;
    this.radioSixteenth = radioSixteenth;
    this.nestedScrollTwo = nestedScrollTwo;
    this.constraintContainer = constraintContainer;
    this.radioSeventeenth = radioSeventeenth;
    this.radioEighteenth = radioEighteenth;
    this.radioNineteenth = radioNineteenth;
    this.plainRadio = plainRadio;
    this.radioTwenty = radioTwenty;
    this.sectionLayoutThree = sectionLayoutThree;
    this.radioTwentyOne = radioTwentyOne;
    this.radioTwentyTwo = radioTwentyTwo;
    this.footerLabel = footerLabel;
    this.radioTwentyThree = radioTwentyThree;
    this.radioTwentyFour = radioTwentyFour;
    this.radioTwentyFive = radioTwentyFive;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView through a covariant override, so
   * callers get scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root gets no layout parameters from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent then only shapes the root's
    // layout parameters, and the call returns the new root instead of the parent, which bind
    // needs. With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.navigationView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, and only the first missing ID is reported; later IDs are
   * not checked. Once that view is restored, the next missing one surfaces on the following call.
   */
  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. If the view under this ID is not a PMRadioButton, this line throws
      // ClassCastException rather than reaching the missing-ID message. For example, a TextView
      // carrying radioFirst's ID makes bind fail at this first step.
      id = ViewIds.radioFirst;
      PMRadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      // A Space only takes up room, yet a missing one aborts the whole bind just like any other
      // view.
      id = ViewIds.spacerA;
      Space spacerA = ViewBindings.findChildViewById(rootView, id);
      if (spacerA == null) {
        break missingId;
      }

      id = ViewIds.radioSecond;
      PMRadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = ViewIds.radioThird;
      PMRadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = ViewIds.radioFourth;
      PMRadioButton radioFourth = ViewBindings.findChildViewById(rootView, id);
      if (radioFourth == null) {
        break missingId;
      }

      id = ViewIds.radioFifth;
      PMRadioButton radioFifth = ViewBindings.findChildViewById(rootView, id);
      if (radioFifth == null) {
        break missingId;
      }

      // Any TextView or subclass under this ID passes; a missing one stops the sequence before
      // radioSixth is looked up.
      id = ViewIds.headerLabelOne;
      TextView headerLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelOne == null) {
        break missingId;
      }

      id = ViewIds.radioSixth;
      PMRadioButton radioSixth = ViewBindings.findChildViewById(rootView, id);
      if (radioSixth == null) {
        break missingId;
      }

      id = ViewIds.radioSeventh;
      PMRadioButton radioSeventh = ViewBindings.findChildViewById(rootView, id);
      if (radioSeventh == null) {
        break missingId;
      }

      id = ViewIds.radioEighth;
      PMRadioButton radioEighth = ViewBindings.findChildViewById(rootView, id);
      if (radioEighth == null) {
        break missingId;
      }

      id = ViewIds.headerLabelTwo;
      TextView headerLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelTwo == null) {
        break missingId;
      }

      id = ViewIds.radioNinth;
      PMRadioButton radioNinth = ViewBindings.findChildViewById(rootView, id);
      if (radioNinth == null) {
        break missingId;
      }

      id = ViewIds.radioTenth;
      PMRadioButton radioTenth = ViewBindings.findChildViewById(rootView, id);
      if (radioTenth == null) {
        break missingId;
      }

      id = ViewIds.radioEleventh;
      PMRadioButton radioEleventh = ViewBindings.findChildViewById(rootView, id);
      if (radioEleventh == null) {
        break missingId;
      }

      id = ViewIds.itemTextOne;
      PMTextView itemTextOne = ViewBindings.findChildViewById(rootView, id);
      if (itemTextOne == null) {
        break missingId;
      }

      // An ImageView or subclass is accepted here; the lookups before it all had to succeed for
      // this line to run.
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.itemTextTwo;
      PMTextView itemTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTwo == null) {
        break missingId;
      }

      id = ViewIds.itemTextThree;
      PMTextView itemTextThree = ViewBindings.findChildViewById(rootView, id);
      if (itemTextThree == null) {
        break missingId;
      }

      id = ViewIds.spacerB;
      Space spacerB = ViewBindings.findChildViewById(rootView, id);
      if (spacerB == null) {
        break missingId;
      }

      id = ViewIds.spacerC;
      Space spacerC = ViewBindings.findChildViewById(rootView, id);
      if (spacerC == null) {
        break missingId;
      }

      id = ViewIds.itemTextFour;
      PMTextView itemTextFour = ViewBindings.findChildViewById(rootView, id);
      if (itemTextFour == null) {
        break missingId;
      }

      id = ViewIds.itemTextFive;
      PMTextView itemTextFive = ViewBindings.findChildViewById(rootView, id);
      if (itemTextFive == null) {
        break missingId;
      }

      id = ViewIds.itemTextSix;
      PMTextView itemTextSix = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSix == null) {
        break missingId;
      }

      id = ViewIds.spacerD;
      Space spacerD = ViewBindings.findChildViewById(rootView, id);
      if (spacerD == null) {
        break missingId;
      }

      id = ViewIds.spacerE;
      Space spacerE = ViewBindings.findChildViewById(rootView, id);
      if (spacerE == null) {
        break missingId;
      }

      id = ViewIds.itemTextSeven;
      PMTextView itemTextSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSeven == null) {
        break missingId;
      }

      id = ViewIds.spacerF;
      Space spacerF = ViewBindings.findChildViewById(rootView, id);
      if (spacerF == null) {
        break missingId;
      }

      // A LinearLayout found here is a descendant of the root, never the root itself, because
      // findChildViewById searches only beneath rootView.
      id = ViewIds.sectionLayoutOne;
      LinearLayout sectionLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutOne == null) {
        break missingId;
      }

      id = ViewIds.spacerG;
      Space spacerG = ViewBindings.findChildViewById(rootView, id);
      if (spacerG == null) {
        break missingId;
      }

      id = ViewIds.spacerH;
      Space spacerH = ViewBindings.findChildViewById(rootView, id);
      if (spacerH == null) {
        break missingId;
      }

      id = ViewIds.spacerI;
      Space spacerI = ViewBindings.findChildViewById(rootView, id);
      if (spacerI == null) {
        break missingId;
      }

      id = ViewIds.itemTextEight;
      PMTextView itemTextEight = ViewBindings.findChildViewById(rootView, id);
      if (itemTextEight == null) {
        break missingId;
      }

      id = ViewIds.itemTextNine;
      PMTextView itemTextNine = ViewBindings.findChildViewById(rootView, id);
      if (itemTextNine == null) {
        break missingId;
      }

      id = ViewIds.spacerJ;
      Space spacerJ = ViewBindings.findChildViewById(rootView, id);
      if (spacerJ == null) {
        break missingId;
      }

      id = ViewIds.itemTextTen;
      PMTextView itemTextTen = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTen == null) {
        break missingId;
      }

      id = ViewIds.itemTextEleven;
      PMTextView itemTextEleven = ViewBindings.findChildViewById(rootView, id);
      if (itemTextEleven == null) {
        break missingId;
      }

      id = ViewIds.itemTextTwelve;
      PMTextView itemTextTwelve = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTwelve == null) {
        break missingId;
      }

      id = ViewIds.itemTextThirteen;
      PMTextView itemTextThirteen = ViewBindings.findChildViewById(rootView, id);
      if (itemTextThirteen == null) {
        break missingId;
      }

      id = ViewIds.spacerK;
      Space spacerK = ViewBindings.findChildViewById(rootView, id);
      if (spacerK == null) {
        break missingId;
      }

      id = ViewIds.radioTwelfth;
      PMRadioButton radioTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (radioTwelfth == null) {
        break missingId;
      }

      id = ViewIds.radioThirteenth;
      PMRadioButton radioThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (radioThirteenth == null) {
        break missingId;
      }

      id = ViewIds.radioFourteenth;
      PMRadioButton radioFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (radioFourteenth == null) {
        break missingId;
      }

      // Lookups search the whole subtree under the root, so bind checks only that each view is
      // present and of the declared type, not where it sits. If two views share an ID, the one
      // under the earlier child of the root is returned.
      id = ViewIds.sectionLayoutTwo;
      LinearLayout sectionLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.radioFifteenth;
      PMRadioButton radioFifteenth = ViewBindings.findChildViewById(rootView, id);
      if (radioFifteenth == null) {
        break missingId;
      }

      id = ViewIds.radioSixteenth;
      PMRadioButton radioSixteenth = ViewBindings.findChildViewById(rootView, id);
      if (radioSixteenth == null) {
        break missingId;
      }

      // Unlike every other reference, this one is the root itself, taken by a cast because the
      // child search cannot return rootView. The cast sits mid-sequence: if the root is of another
      // type, the 45 earlier lookups succeed and this line throws ClassCastException before
      // constraintContainer is looked up.
      NestedScrollView nestedScrollTwo = (NestedScrollView) rootView;

      id = ViewIds.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ViewIds.radioSeventeenth;
      PMRadioButton radioSeventeenth = ViewBindings.findChildViewById(rootView, id);
      if (radioSeventeenth == null) {
        break missingId;
      }

      id = ViewIds.radioEighteenth;
      PMRadioButton radioEighteenth = ViewBindings.findChildViewById(rootView, id);
      if (radioEighteenth == null) {
        break missingId;
      }

      id = ViewIds.radioNineteenth;
      PMRadioButton radioNineteenth = ViewBindings.findChildViewById(rootView, id);
      if (radioNineteenth == null) {
        break missingId;
      }

      // The assignment here only needs a RadioButton or subclass, unlike the PMRadioButton lookups
      // around it.
      id = ViewIds.plainRadio;
      RadioButton plainRadio = ViewBindings.findChildViewById(rootView, id);
      if (plainRadio == null) {
        break missingId;
      }

      id = ViewIds.radioTwenty;
      PMRadioButton radioTwenty = ViewBindings.findChildViewById(rootView, id);
      if (radioTwenty == null) {
        break missingId;
      }

      // Another nested container; finding it says nothing about whether the radio buttons after it
      // are inside it.
      id = ViewIds.sectionLayoutThree;
      LinearLayout sectionLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutThree == null) {
        break missingId;
      }

      id = ViewIds.radioTwentyOne;
      PMRadioButton radioTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (radioTwentyOne == null) {
        break missingId;
      }

      id = ViewIds.radioTwentyTwo;
      PMRadioButton radioTwentyTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwentyTwo == null) {
        break missingId;
      }

      id = ViewIds.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ViewIds.radioTwentyThree;
      PMRadioButton radioTwentyThree = ViewBindings.findChildViewById(rootView, id);
      if (radioTwentyThree == null) {
        break missingId;
      }

      id = ViewIds.radioTwentyFour;
      PMRadioButton radioTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (radioTwentyFour == null) {
        break missingId;
      }

      // The last of 58 lookups; reaching the return means every one found a view of its declared
      // type.
      id = ViewIds.radioTwentyFive;
      PMRadioButton radioTwentyFive = ViewBindings.findChildViewById(rootView, id);
      if (radioTwentyFive == null) {
        break missingId;
      }

      // The cast repeats the one made for nestedScrollTwo, so the first argument and
      // nestedScrollTwo are one object. Arguments must follow the constructor's parameter order
      // exactly, since same-typed neighbours could be swapped without a compile error.
      return new NavigationViewBinding((NestedScrollView) rootView, radioFirst, spacerA,
          radioSecond, radioThird, radioFourth, radioFifth, headerLabelOne, radioSixth,
          radioSeventh, radioEighth, headerLabelTwo, radioNinth, radioTenth, radioEleventh,
          itemTextOne, iconImage, itemTextTwo, itemTextThree, spacerB, spacerC, itemTextFour,
          itemTextFive, itemTextSix, spacerD, spacerE, itemTextSeven, spacerF, sectionLayoutOne,
          spacerG, spacerH, spacerI, itemTextEight, itemTextNine, spacerJ, itemTextTen,
          itemTextEleven, itemTextTwelve, itemTextThirteen, spacerK, radioTwelfth, radioThirteenth,
          radioFourteenth, sectionLayoutTwo, radioFifteenth, radioSixteenth, nestedScrollTwo,
          constraintContainer, radioSeventeenth, radioEighteenth, radioNineteenth, plainRadio,
          radioTwenty, sectionLayoutThree, radioTwentyOne, radioTwentyTwo, footerLabel,
          radioTwentyThree, radioTwentyFour, radioTwentyFive);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null, and
    // getResourceName renders it as package:type/entry for the message. For example, if spacerC is
    // absent, id equals ViewIds.spacerC, the message names that entry, and the 19 views already
    // found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
