/*
 * Concrete binding for the categories layout. The constructor maps the seven named views into
 * slots 1 to 7 and hands them to the base class, and setState marks the state dirty and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock and updates the add
 * button and the selected segment from the state. The view model is only stored.
 */
package su.fentelin.paymaster.util.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.categories.CategoriesViewState;
import app.categories.CategoryViewModel;

import su.fentelin.paymaster.R;
import su.fentelin.paymaster.model.CategoryType;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

/**
 * The state drives the add button (shown while the state allows adding) and the switch, which
 * shows the type being listed. Dirty bits: 0x1 state, 0x2 view model, 0x4 full rebind.
 */
public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding {

    /**
     * These are the ids setVariable compares against; any other id is refused with false.
     */
    private static final int BR_STATE = 13;
    private static final int BR_VIEW_MODEL = 16;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids, and values are slots in the array mapBindings fills; the private
        // constructor reads the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyFab, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.incomeTab, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.searchBar, 5);
        sViewsWithIds.put(R.id.segmented_group, 6);
        sViewsWithIds.put(R.id.undoFab, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1], (FloatingActionButton) bindings[2],
                (SegmentedTab) bindings[3], (RecyclerView) bindings[4], (EditText) bindings[5],
                (SegmentedGroup) bindings[6], (FloatingActionButton) bindings[7]);
        root.setTag(null);
        // Stores this binding on the root view, so the view can lead back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are folded into the full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR_STATE == variableId) {
            setState((CategoriesViewState) variable);
        } else if (BR_VIEW_MODEL == variableId) {
            setViewModel((CategoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setState(@Nullable CategoriesViewState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_STATE);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CategoryViewModel viewModel) {
        // Kept for the layout's expressions; nothing on screen reads it directly.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen under one lock, so a setState during the update marks a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoriesViewState state = mState;
        // 0x5 covers a state change or a full rebind. With a null state nothing is touched, and
        // the views keep what they showed.
        if ((dirtyFlags & 0x5L) != 0 && state != null) {
            fab.setVisibility(state.getShowAddButton() ? View.VISIBLE : View.GONE);
            boolean income = state.getType() == CategoryType.INCOME;
            // With tabs in the order expense, income, incomeIndex is 1, so expenses select 0; with
            // income first, expenses select 1.
            int incomeIndex = segmentedGroup.indexOfChild(incomeTab);
            // The income tab is selected for income; the first tab stands for expenses.
            segmentedGroup.selectSegment(income ? incomeIndex : (incomeIndex == 0 ? 1 : 0));
        }
    }
}
