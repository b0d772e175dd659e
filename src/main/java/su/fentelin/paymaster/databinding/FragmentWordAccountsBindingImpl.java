/*
 * Implements the word-accounts binding. It maps the root CoordinatorLayout, the FAB list and the
 * RecyclerView into slots, and on each pass shows or hides the FAB list according to the view
 * model's shouldShowAddButton(). No observable fields are registered, so visibility only changes
 * when setViewModel or invalidateAll schedules a pass. The first pass also hands the RecyclerView
 * to the FAB list.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import accounts.WordAccountsViewModel;

import app.binding.BaseViewModel;

import su.fentelin.paymaster.widget.fab.FABList;

public class FragmentWordAccountsBindingImpl extends FragmentWordAccountsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only the RecyclerView is mapped by id, to slot 2; the
        // root (slot 0) and the FAB list (slot 1) are mapped without an id entry.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recyclerView, 2);
    }
    @NonNull
    private final CoordinatorLayout rootLayout;

    public FragmentWordAccountsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWordAccountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (FABList) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.fabList.setTag(null);
        // The root is kept in a private field here; the base class does not expose it.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-binding bit is set, and it falls in both masks tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the only variable id this layout accepts. Other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (50 == variableId) {
            setViewModel((WordAccountsViewModel) variable);
        }
        else {
            return false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WordAccountsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is used through its BaseViewModel type, which is all that
        // shouldShowAddButton() needs.
        BaseViewModel viewModel = this.viewModel;
        // showAddButton ? VISIBLE : GONE
        int showAddButtonViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Called once per pass and never observed. Example: a null view model gives false,
                // so the FAB list is GONE. A view model returning true leaves the value at 0,
                // which is View.VISIBLE.
                boolean viewModelShouldShowAddButton = ((viewModel) != (null)) ? (viewModel.shouldShowAddButton()) : (false);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShouldShowAddButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if (!viewModelShouldShowAddButton) {
                    showAddButtonViewVISIBLEViewGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The RecyclerView is linked only on the initial pass; a later setViewModel does not
            // repeat it.
            this.fabList.setRecyclerView(recyclerView);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.fabList.setVisibility(showAddButtonViewVISIBLEViewGONE);
        }
    }
    /**
     * The constructor's invalidateAll replaces the all-ones start with 0x2. Bits 2 and 3 are only
     * set on the local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
        flag 2 (0x4L): viewModel.shouldShowAddButton() false
        flag 3 (0x8L): viewModel.shouldShowAddButton() true
    flag mapping end*/
}
