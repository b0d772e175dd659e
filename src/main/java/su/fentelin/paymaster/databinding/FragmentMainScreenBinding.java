/*
 * Gives typed access to the views of the main-screen layout and holds the MainViewModel they are
 * bound to. Every static inflate and bind method ends in ViewDataBinding, which returns the
 * concrete binding class registered for LayoutIds.fragmentMainScreen. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). Callers then hand over the
 * model through setViewModel, which the concrete subclass implements and uses to refresh the
 * views.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mainscreen.MainViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

/**
 * Each public field is final and is assigned exactly once in the constructor, from whatever view
 * the subclass passes, so the subclass's index mapping decides which view lands in which field.
 */
public abstract class FragmentMainScreenBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final ComposeView composeView;

  public final ConstraintLayout rootConstraintLayout;

  public final Space spacer;

  public final PMTextView titleText;

  public final PMImageView leftIcon;

  public final FrameLayout frameContainer;

  public final PMImageView rightIcon;

  public final FloatingActionButton fabPrimary;

  public final FloatingActionButton fabSecond;

  public final FloatingActionButton fabThird;

  public final FloatingActionButton fabFourth;

  public final FloatingActionButton fabFifth;

  public final CardView topCard;

  public final PMImageView actionIcon;

  public final EditText inputFirst;

  public final EditText inputSecond;

  public final CardView bottomCard;

  public final View dividerView;

  public final LinearLayout footerLayout;

  public final RecyclerView recyclerList;

  public final LinearLayout headerLayout;

  public final PMTextView amountText;

  /**
   * Null until setViewModel is called; FragmentMainScreenBindingImpl reads it again on every
   * rebind and at every click, so a replaced model takes effect without rebuilding the views.
   */
  protected MainViewModel mViewModel;

  /**
   * localFieldCount sizes ViewDataBinding's table of observed fields;
   * FragmentMainScreenBindingImpl passes 8, matching the slots 0 to 7 handled in its
   * onFieldChange.
   */
  protected FragmentMainScreenBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout contentLayout, ComposeView composeView, ConstraintLayout rootConstraintLayout,
      Space spacer, PMTextView titleText, PMImageView leftIcon, FrameLayout frameContainer,
      PMImageView rightIcon, FloatingActionButton fabPrimary, FloatingActionButton fabSecond,
      FloatingActionButton fabThird, FloatingActionButton fabFourth, FloatingActionButton fabFifth,
      CardView topCard, PMImageView actionIcon, EditText inputFirst, EditText inputSecond,
      CardView bottomCard, View dividerView, LinearLayout footerLayout, RecyclerView recyclerList,
      LinearLayout headerLayout, PMTextView amountText) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.spacer = spacer;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.frameContainer = frameContainer;
    this.rightIcon = rightIcon;
    this.fabPrimary = fabPrimary;
    this.fabSecond = fabSecond;
    this.fabThird = fabThird;
    this.fabFourth = fabFourth;
    this.fabFifth = fabFifth;
    this.topCard = topCard;
    this.actionIcon = actionIcon;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.bottomCard = bottomCard;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
    this.recyclerList = recyclerList;
    this.headerLayout = headerLayout;
    this.amountText = amountText;
  }

  /**
   * Passing null is allowed: every read in FragmentMainScreenBindingImpl checks for a null model,
   * so the next rebind fills the views with null, false and zero values.
   */
  public abstract void setViewModel(MainViewModel viewModel);

  /**
   * Inflates without a parent (root null, attachToRoot false), so the layout params of the
   * layout's top element are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainScreenBinding>inflateInternal(inflater, LayoutIds.fragmentMainScreen, null, false, component);
  }

  /**
   * With attachToRoot true the inflated layout is added to root at once; with false, root only
   * supplies the layout params.
   */
  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainScreenBinding>inflateInternal(inflater, LayoutIds.fragmentMainScreen, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree already inflated from LayoutIds.fragmentMainScreen instead of inflating a
   * new one.
   */
  public static FragmentMainScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding returning the binding class registered for
   * LayoutIds.fragmentMainScreen.
   */
  public static FragmentMainScreenBinding bind(View view, Object component) {
    return (FragmentMainScreenBinding)ViewDataBinding.bind(component, view, LayoutIds.fragmentMainScreen);
  }
}
