/*
 * Binds the currency symbols screen to its view model by pushing the list held in the view model's
 * LiveData into the RecyclerView. Setting the view model, or a change in that LiveData, sets a bit
 * in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits,
 * re-registers the LiveData observer at slot 0 and hands the current value to
 * ListUtils.updateList. The segmented group and its three tabs are only located by id and get no
 * bound values. Every read and write of mDirtyFlags happens under the instance lock.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import list.ListUtils;
import su.fentelin.paymaster.ui.settings.currencysymbols.CurrencySymbolsViewModel;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public class FragmentCurrencySymbolsBindingImpl extends FragmentCurrencySymbolsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed because the
        // root and the RecyclerView are found by their binding tags, which is why the constructor
        // clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.segmented_group, 2);
        sViewsWithIds.put(ViewIds.second_tab, 3);
        sViewsWithIds.put(ViewIds.first_tab, 4);
        sViewsWithIds.put(ViewIds.third_tab, 5);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentCurrencySymbolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the bindings array length: slot 0 is the root, 1 the RecyclerView, and 2 to 5
        // the segmented group and tabs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCurrencySymbolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; the only one is the view model's data
        // LiveData at slot 0. The slot order 4, 3, 1, 5, 2 must stay aligned with the superclass
        // constructor's parameters.
        super(bindingComponent, root, 1
            , (SegmentedTab) bindings[4]
            , (SegmentedTab) bindings[3]
            , (RecyclerView) bindings[1]
            , (SegmentedTab) bindings[5]
            , (SegmentedGroup) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (50 == variableId) {
            setViewModel((CurrencySymbolsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CurrencySymbolsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 falls inside the 0x7 mask, so the next pass re-reads getData and
            // re-registers the observer for the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the observed LiveData means its value changed. It sets flag 0x1, and
     * returning true makes the base class schedule a rebind.
     */
    private boolean onChangeViewModelData(LiveData ViewModelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List viewModelDataGetValue = null;
        LiveData viewModelData = null;
        CurrencySymbolsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Called even when viewModelData is null, so clearing the view model also drops
                // the observer on the earlier LiveData.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = (List) viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ListUtils.updateList(this.recyclerView, viewModelDataGetValue);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
