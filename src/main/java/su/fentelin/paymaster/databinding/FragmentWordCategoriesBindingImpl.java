/*
 * Binds a word-category screen to a WordCategoryViewModel. The constructor resolves seven views
 * from the inflated layout, passes six of them to the superclass, and schedules a full first pass
 * through invalidateAll. Setting the view model sets bit 0x1 in mDirtyFlags and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings then uses those bits to show or hide fabList
 * and, on a full pass, to link it to the recycler view. mDirtyFlags is shared by the setters and
 * executeBindings and is only read or written under the instance lock.
 */
package su.fentelin.paymaster.databinding;

import app.binding.BaseViewModel;
import app.res.ViewIds;
import app.wordcategory.WordCategoryViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWordCategoriesBindingImpl extends FragmentWordCategoriesBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 (root and fabList) are not
        // listed here and are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tabs, 2);
        sViewsWithIds.put(ViewIds.incomeButton, 3);
        sViewsWithIds.put(ViewIds.outcomeButton, 4);
        sViewsWithIds.put(ViewIds.moveAddButton, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentWordCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 and 1 are found by tag, and 2 to 6 by the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWordCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the views follow the superclass constructor's parameter
        // order, not slot order, so slot 1 arrives third.
        super(bindingComponent, root, 0
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[2]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[3]
            , (su.fentelin.paymaster.widget.fab.FABList) bindings[1]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[5]
            );
        // Clears the tag that marked this view for mapBindings.
        this.fabList.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, which also passes the 0x3 mask, so the
        // first pass does both the full-pass work and the view-model work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: a pending 0x1 is covered anyway, because 0x2
                // also passes the 0x3 mask.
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
        // 50 is the id this binding accepts for the view model; any other id returns false, so the
        // caller knows this layout lacks that variable.
        if (50 == variableId) {
            setViewModel((WordCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WordCategoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass marks a fresh change for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShouldShowAddButtonViewVISIBLEViewGONE = 0;
        boolean viewModelShouldShowAddButton = false;
        BaseViewModel viewModel = this.viewModel;

        // Runs for a view-model change (0x1) or a full pass (0x2). Example: after setViewModel
        // alone the flags are 0x1, so visibility is recomputed but the recycler link below is
        // skipped (0x1 & 0x2 == 0).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the flag false, so fabList becomes GONE.
                if (viewModel != null) {
                    // read viewModel.shouldShowAddButton()
                    viewModelShouldShowAddButton = viewModel.shouldShowAddButton();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShouldShowAddButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.shouldShowAddButton() ? View.VISIBLE : View.GONE
                viewModelShouldShowAddButtonViewVISIBLEViewGONE = ((viewModelShouldShowAddButton) ? (View.VISIBLE) : (View.GONE));
        }

        // Only a full pass, such as the first one after construction, links fabList to
        // recyclerView.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fabList.setRecyclerView(this.recyclerView);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.fabList.setVisibility(viewModelShouldShowAddButtonViewVISIBLEViewGONE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
