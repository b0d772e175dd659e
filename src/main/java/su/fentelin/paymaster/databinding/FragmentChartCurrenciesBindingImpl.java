/*
 * Implements the currency chart binding by mapping the inflated view tree into a 14-slot array,
 * whose indexes are fixed by the static include and id tables. Slots 3 to 13 feed the parent's
 * public fields, slots 0 and 1 are kept privately, and slot 2 holds the binding of an included
 * period layout. A single long of dirty flags, guarded by synchronized blocks, records what
 * changed: bit 0x1 for the view model and bit 0x2 for a full refresh. executeBindings snapshots
 * and clears those bits, then pushes the view model, and on a full refresh the first flag, into
 * the included binding before running that binding's own pending work.
 */
package su.fentelin.paymaster.databinding;

import app.plot.normalize.CurrenciesChartViewModel;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentChartCurrenciesBindingImpl extends FragmentChartCurrenciesBinding {

    /**
     * Describes included layouts so mapBindings can build their bindings; sized for all 14 slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The view in slot 1 contains the layout_period include, whose binding is stored in slot
        // 2.
        sIncludes.setIncludes(1,
                new String[] {"layout_period"},
                new int[] {2},
                new int[] {app.res.LayoutIds.layoutPeriod});
        // Maps view ids of views that have no binding expressions to their slots, 3 through 13, so
        // mapBindings can find them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.chartPrice, 3);
        sViewsWithIds.put(ViewIds.indexChartProgressBar, 4);
        sViewsWithIds.put(ViewIds.indexChartRelativeLayout, 5);
        sViewsWithIds.put(ViewIds.chartVolume12Months, 6);
        sViewsWithIds.put(ViewIds.chartVolume3Months, 7);
        sViewsWithIds.put(ViewIds.chartVolume6Months, 8);
        sViewsWithIds.put(ViewIds.chartVolume7Days, 9);
        sViewsWithIds.put(ViewIds.chartVolumeAll, 10);
        sViewsWithIds.put(ViewIds.chartVolumeCurrent, 11);
        sViewsWithIds.put(ViewIds.chartVolumeMonth, 12);
        sViewsWithIds.put(ViewIds.recyclerViewAlso, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slot 1, the container of the included period layout; it has no id entry.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included period layout. It is told about lifecycle changes, invalidation and
     * the view model, so it stays in step with this binding.
     */
    @NonNull
    private final su.fentelin.paymaster.util.databinding.LayoutPeriodBinding mboundView2;

    /**
     * mapBindings walks root and fills a 14-element array using the two static tables; the private
     * constructor then unpacks it.
     */
    public FragmentChartCurrenciesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChartCurrenciesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are registered, which is why onFieldChange
        // can return false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.github.mikephil.charting.charts.LineChart) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that data binding used to find this view, so the view's tag is free
        // again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (su.fentelin.paymaster.util.databinding.LayoutPeriodBinding) bindings[2];
        // Registers the included binding as a child, so its lifecycle and rebinding follow this
        // one.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Starts with a full refresh, so the first binding pass sets both the first flag and the
        // view model on the include.
        invalidateAll();
    }

    /**
     * Marks everything for rebind and also invalidates the included binding, so both refresh on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending 0x1 bit is dropped, but the 0x3 mask in
                // executeBindings still pushes the view model.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has dirty bits or the included binding has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 23 is accepted and routed to setData; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setData((CurrenciesChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mData is written outside the lock, but only the dirty bit update is synchronized.
     * notifyPropertyChanged lets listeners on this binding see the change.
     */
    @Override
    public void setData(@Nullable CurrenciesChartViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // Schedules executeBindings instead of binding at once, so several setData calls before
        // the next pass collapse into one update.
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding, so that binding observes with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no local observable fields, there is never a change to react to here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a setData arriving during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrenciesChartViewModel data = mData;

        // Set only by invalidateAll: after construction the flags are 0x2, so setFirstFlag(true)
        // runs once; a later setData alone gives 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setFirstFlag(true);
        }
        // Matches either bit: 0x1 after setData, 0x2 after invalidateAll, 0x3 if both, so the
        // include always receives the current view model, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setViewModel(data);
        }
        // Runs the included binding's pending work now, after it has received the new values
        // above.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): firstFlag
    flag mapping end*/
}
