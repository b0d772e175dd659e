/*
 * Binds the member edit layout to a MemberEditViewModel, so that a click on the frame layout held
 * in bindings slot 1 calls toggleAllBalanceAccounts on the current view model. The constructor
 * maps the inflated views into an array, hands most of them to the FragmentMemberBinding
 * constructor, creates one click listener and requests a first binding. mDirtyFlags records
 * pending changes: setViewModel and invalidateAll set bits, and executeBindings takes and clears
 * them under the same lock. No view model value is read while binding, so the flags only decide
 * when the listener is attached.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import android.view.View;

import app.member.MemberEditViewModel;

public class FragmentMemberBindingImpl extends FragmentMemberBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings; for example ViewIds.toolbar goes to slot 2,
     * which the private constructor casts to PMToolbar. Slots 0 and 1 are not listed here; the
     * constructor reads them as the coordinator layout and the frame layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.relativeLayout, 3);
        sViewsWithIds.put(ViewIds.selectableLayout, 4);
        sViewsWithIds.put(ViewIds.imageView, 5);
        sViewsWithIds.put(ViewIds.editText, 6);
        sViewsWithIds.put(ViewIds.switchView, 7);
        sViewsWithIds.put(ViewIds.linearLayout, 8);
        sViewsWithIds.put(ViewIds.textView, 9);
        sViewsWithIds.put(ViewIds.memberCard, 10);
        sViewsWithIds.put(ViewIds.recyclerView, 11);
        sViewsWithIds.put(ViewIds.frameLayout, 12);
        sViewsWithIds.put(ViewIds.firstFab, 13);
        sViewsWithIds.put(ViewIds.secondFab, 14);
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public FragmentMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 15 slots, one more than the highest index 14 used in sViewsWithIds, so every
        // cast in the private constructor has a slot to read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (su.fentelin.paymaster.widget.PMSwitch) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (su.fentelin.paymaster.widget.SelectableLinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (su.fentelin.paymaster.widget.SelectableEditText) bindings[6]
            , (su.fentelin.paymaster.widget.PMToolbar) bindings[2]
            );
        // Tags are cleared once the views have been mapped, so these views carry no binding tag
        // afterwards.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Schedules the first pass, in which flag 0x2 makes executeBindings attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending 0x1 is dropped; 0x2 alone is enough
                // for executeBindings to reattach the listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false and leaves mViewModel
        // unchanged. A value of another type fails the cast with ClassCastException.
        if (23 == variableId) {
            setViewModel((MemberEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MemberEditViewModel ViewModel) {
        // Clicks read mViewModel when they happen, so a new model takes effect for clicks without
        // waiting for executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2, set by invalidateAll, attaches the listener; setting a view model (0x1) does
        // not reattach it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.frameLayout.setOnClickListener(clickListener);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        MemberEditViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.toggleAllBalanceAccounts();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
