/*
 * Declares the typed view holder for the add/edit word-category layout. Its public final fields
 * hold the layout's views (tabs, image, text, list, edit text, compose host) and the included
 * entity-nav binding. mViewModel keeps the WordCategoryViewModel that the concrete subclass binds
 * into the edit text. All inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * bind with LayoutIds.fragment_add_edit_word_category, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.wordcategory.WordCategoryViewModel;

import su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding;
import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class FragmentAddEditWordCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LayoutEntityNavBinding entityNavBinding;

  @NonNull
  public final SegmentedGroup segmentedGroup;

  @NonNull
  public final SegmentedTab firstTab;

  @NonNull
  public final View divider;

  @NonNull
  public final SegmentedTab secondTab;

  @NonNull
  public final PMImageView imageView;

  @NonNull
  public final PMTextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SelectableEditText editText;

  @NonNull
  public final LinearLayout container;

  /**
   * This is null until setViewModel runs. While it is null, the edit text is bound to no text and
   * typed text is not stored anywhere.
   */
  protected WordCategoryViewModel mViewModel;

  protected FragmentAddEditWordCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, LayoutEntityNavBinding entityNavBinding,
      SegmentedGroup segmentedGroup, SegmentedTab firstTab, View divider, SegmentedTab secondTab,
      PMImageView imageView, PMTextView textView, RecyclerView recyclerView,
      CoordinatorLayout coordinatorLayout, SelectableEditText editText, LinearLayout container) {
    // _localFieldCount is the number of observable slots the subclass watches. The subclass passes
    // 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.entityNavBinding = entityNavBinding;
    this.segmentedGroup = segmentedGroup;
    this.firstTab = firstTab;
    this.divider = divider;
    this.secondTab = secondTab;
    this.imageView = imageView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.editText = editText;
    this.container = container;
  }

  /**
   * The subclass stores the model, sets its dirty bit, and requests a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable WordCategoryViewModel viewModel);

  @NonNull
  public static FragmentAddEditWordCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddEditWordCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root provides layout params, and attachToRoot decides whether the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditWordCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddEditWordCategoryBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_word_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditWordCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned root is detached, and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<FragmentAddEditWordCategoryBinding>inflateInternal(inflater, LayoutIds.fragment_add_edit_word_category, null, false, component);
  }

  public static FragmentAddEditWordCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddEditWordCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This wraps an already inflated view of this layout. A view from any other layout makes the
    // cast fail.
    return (FragmentAddEditWordCategoryBinding)bind(component, view, LayoutIds.fragment_add_edit_word_category);
  }
}
