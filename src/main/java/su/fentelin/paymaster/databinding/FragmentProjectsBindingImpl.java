/*
 * Binds a projects screen to a ProjectsViewModel. The constructor maps six view slots, including a
 * nested period layout, wires two click listeners and requests a full bind. Bits in mDirtyFlags
 * record pending work: 0x1 when a view model is set and 0x2 on full invalidation. executeBindings
 * takes and clears them under the object lock, shows or hides the add list from the view model
 * and, on full invalidation only, installs listeners and the icon. The nested period binding gets
 * this binding's invalidation, lifecycle owner and view model, and runs at the end of each pass,
 * while clicks return through _internalCallbackOnClick keyed by source id.
 */
package su.fentelin.paymaster.databinding;

import ui.projects.ProjectsViewModel;

import callback.ClickHandler;

import app.res.ViewIds;

import app.res2.DrawableIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BaseViewModel;

import utilres.UtilLayoutIds;

public class FragmentProjectsBindingImpl extends FragmentProjectsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout periodContainer;
    @Nullable
    private final su.fentelin.paymaster.util.databinding.LayoutPeriodBinding mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    private long mDirtyFlags = -1;

    static {
        // Six slots in total. The include entry says that the view in slot 1, the period
        // container, holds a layout_period include whose binding goes in slot 4, read below as
        // mboundView1.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"layout_period"},
                new int[]{4},
                new int[]{UtilLayoutIds.layoutPeriod});
        sViewsWithIds = new SparseIntArray();
        // The recycler view carries no binding expressions, so it is found by id and placed in
        // slot 5.
        sViewsWithIds.put(ViewIds.recyclerView, 5);
    }

    public FragmentProjectsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentProjectsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (su.fentelin.paymaster.widget.fab.FABList) bindings[3]
                , (su.fentelin.paymaster.widget.TemporaryFabView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        // Clears the tag mapBindings read to locate this view.
        this.fabList.setTag(null);
        this.temporaryFabView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.periodContainer = (android.widget.LinearLayout) bindings[1];
        this.periodContainer.setTag(null);
        this.mboundView1 = (su.fentelin.paymaster.util.databinding.LayoutPeriodBinding) bindings[4];
        // Registers the included period binding as a child of this one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 1);
        // These source ids drive _internalCallbackOnClick: id 1, the temporary FAB, saves and
        // clears the selection, and id 2, the add list, forwards to onAddClick.
        mCallback3 = new ClickHandler(this, 2);
        // Sets bit 0x2 so the first executeBindings performs the listener and icon setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 bit is replaced; nothing is lost because
            // 0x2 also falls inside the 0x3 mask that rereads the view model.
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts too, even when this binding's own flags are
        // clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is handled, as the view model; any other id returns false so the
        // caller knows it was not applied here.
        if (50 == variableId) {
            setViewModel((ProjectsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProjectsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORed in so that a pending 0x2 full bind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0 in the constructor), so there is nothing to mark
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter running during this pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable fabListIcon = null;
        boolean viewModelViewShouldShowAddButton = false;
        ProjectsViewModel viewModel = mViewModel;
        int viewModelViewShouldShowAddButtonViewGONEViewVISIBLE = 0;

        // Runs when the view model changed (0x1) or on full invalidation (0x2). Example: if
        // shouldShowAddButton returns true, the add list gets VISIBLE; if it returns false, or
        // there is no view model, the flag stays false and the list gets GONE.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.viewShouldShowAddButton
                viewModelViewShouldShowAddButton = viewModel.shouldShowAddButton();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelViewShouldShowAddButton) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.viewShouldShowAddButton ? View.VISIBLE : View.GONE
            viewModelViewShouldShowAddButtonViewGONEViewVISIBLE = ((viewModelViewShouldShowAddButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Full invalidation only: none of these values depend on the view model, so they are not
        // reapplied when only 0x1 is set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fabList.setOnClickListener(mCallback3);
            // Links the add list to the recycler view mapped in slot 5.
            this.fabList.setRecyclerView(recyclerView);

            android.content.Context fabListContext = this.fabList.getContext();
            // AppCompatResources resolves the drawable through the add list's own context, so that
            // context's theme applies.
            fabListIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(fabListContext, DrawableIds.fabIcon);
            this.fabList.setIcon(fabListIcon);
            this.temporaryFabView.setOnClickListener(mCallback4);
            this.mboundView1.setFirstFlag(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.fabList.setVisibility(viewModelViewShouldShowAddButtonViewGONEViewVISIBLE);
            // The period binding receives the same view model, null included.
            this.mboundView1.setViewModel(viewModel);
        }
        // Runs the nested binding after its variables were set above, so it binds with current
        // values.
        executeBindingsOn(mboundView1);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // These ids match those passed to ClickHandler in the constructor.
        switch (sourceId) {
            case 1: {
                ProjectsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // A click before any view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.saveAndClearSelection();
                }
                break;
            }
            case 2: {
                // Read as BaseViewModel, which declares onAddClick; the clicked view is passed on.
                BaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
