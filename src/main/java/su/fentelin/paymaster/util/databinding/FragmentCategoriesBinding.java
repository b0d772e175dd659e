/*
 * Declares the views and the two bound variables of the categories screen's layout;
 * FragmentCategoriesBindingImpl fills the fields and reacts to the setters. inflate and bind both
 * go through the default binding component with the fragment_categories layout id, so either one
 * gives back the binding object the library creates for that layout.
 */
package su.fentelin.paymaster.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.categories.CategoriesViewState;
import app.categories.CategoryViewModel;
import app.res.LayoutIds;

import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

/**
 * Binding of the categories list screen: the search bar, the expense/income switch, the list and
 * its buttons, bound to the screen's view model and its current state.
 */
public abstract class FragmentCategoriesBinding extends ViewDataBinding {

    /**
     * The seven view fields are set once in the constructor and never reassigned.
     */
    @NonNull
    public final FloatingActionButton emptyFab;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final SegmentedTab incomeTab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final SegmentedGroup segmentedGroup;

    @NonNull
    public final FloatingActionButton undoFab;

    /**
     * Written by the subclass's setState; getState returns it as is, and it is null until a state
     * is set.
     */
    @Bindable
    protected CategoriesViewState mState;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it, and it is null until set.
     */
    @Bindable
    protected CategoryViewModel mViewModel;

    /**
     * The views arrive in the order the subclass reads them from its bindings array, and
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton emptyFab, FloatingActionButton fab, SegmentedTab incomeTab,
        RecyclerView recyclerView, EditText searchBar, SegmentedGroup segmentedGroup,
        FloatingActionButton undoFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyFab = emptyFab;
        this.fab = fab;
        this.incomeTab = incomeTab;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.segmentedGroup = segmentedGroup;
        this.undoFab = undoFab;
    }

    /**
     * The implementation also marks the state dirty and asks for a rebind.
     */
    public abstract void setState(@Nullable CategoriesViewState state);

    @Nullable
    public CategoriesViewState getState() {
        return mState;
    }

    public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

    @Nullable
    public CategoryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the new view is added to root, as with LayoutInflater.
     */
    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, LayoutIds.fragment_categories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from fragment_categories.
     */
    public static FragmentCategoriesBinding bind(@NonNull View view) {
        return (FragmentCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_categories);
    }
}
