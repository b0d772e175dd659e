/*
 * Concrete binding for the joint layout, which has no expressions. The three views are found by id
 * into slots 1 to 3, the view model is only stored, and executeBindings only clears the dirty
 * flags. The flags still track full invalidation, so hasPendingBindings reports true until the
 * first pass has run.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import app.members.ui.MembersViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentJointBindingImpl extends FragmentJointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so the only lookups are the id-based ones below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here are the indices the constructor reads: refresh layout 1, list 2,
        // action button 3, with the root in 0.
        sViewsWithIds.put(ViewIds.refresh_layout, 1);
        sViewsWithIds.put(ViewIds.item_list, 2);
        sViewsWithIds.put(ViewIds.action_button, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentJointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings matched on for the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag, so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the view model bit 0x1 is never set by this class.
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
        // Any other id returns false; a value of the wrong type fails at the cast.
        if (23 == variableId) {
            setViewModel((MembersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MembersViewModel ViewModel) {
        // Only stores the reference. No bit is set and no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags and makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
