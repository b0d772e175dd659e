/*
 * Declares the abstract data-binding type for the word-categories layout. It holds a segmented
 * group of three tabs, a FAB list, a RecyclerView and the view-model variable. Its inflate and
 * bind overloads resolve to ViewDataBinding helpers with this layout's id, using the default
 * component when none is given. A subclass implements setViewModel and the binding passes.
 */
package su.fentelin.paymaster.databinding;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.wordcategory.WordCategoryViewModel;

import su.fentelin.paymaster.widget.fab.FABList;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public abstract class FragmentWordCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final SegmentedGroup tabGroup;

  @NonNull
  public final SegmentedTab firstTab;

  @NonNull
  public final FABList fabList;

  @NonNull
  public final SegmentedTab secondTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SegmentedTab thirdTab;

  /**
   * Set through the subclass's setViewModel; it is protected so that subclass can read it while
   * binding.
   */
  protected WordCategoryViewModel viewModel;

  /**
   * Views arrive in whatever order the subclass passes them from its slot array; this constructor
   * only stores them.
   */
  protected FragmentWordCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SegmentedGroup tabGroup, SegmentedTab firstTab, FABList fabList,
      SegmentedTab secondTab, RecyclerView recyclerView, SegmentedTab thirdTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabGroup = tabGroup;
    this.firstTab = firstTab;
    this.fabList = fabList;
    this.secondTab = secondTab;
    this.recyclerView = recyclerView;
    this.thirdTab = thirdTab;
  }

  public abstract void setViewModel(@Nullable WordCategoryViewModel viewModel);

  @NonNull
  public static FragmentWordCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument inflate creates a tree with no parent and does not attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWordCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the other inflate overloads forward to
    // them with DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentWordCategoriesBinding>inflateInternal(inflater, LayoutIds.fragmentWordCategories, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWordCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWordCategoriesBinding>inflateInternal(inflater, LayoutIds.fragmentWordCategories, null, false, component);
  }

  public static FragmentWordCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWordCategoriesBinding bind(View view, Object component) {
    // Returns the binding for this layout on an already inflated view, cast to this type.
    return (FragmentWordCategoriesBinding)ViewDataBinding.bind(component, view, LayoutIds.fragmentWordCategories);
  }
}
