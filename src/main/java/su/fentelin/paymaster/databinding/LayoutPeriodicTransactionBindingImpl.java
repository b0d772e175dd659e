/*
 * Binds the periodic-transaction form layout to a PeriodicTransactionViewModel. The model's
 * observable period, month, day-index and day-value fields drive which radio is checked, which
 * sections are visible and where each list is scrolled. The setter and the field listeners set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose inputs changed. Each observable read
 * during binding is registered under a slot number, so its later changes come back through
 * onFieldChange and set the matching bit.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding.BindingAdapters;

import app.form.PeriodicTransactionViewModel;

import su.fentelin.paymaster.util.databinding.LayoutKeyboardHeaderBinding;

public class LayoutPeriodicTransactionBindingImpl extends LayoutPeriodicTransactionBinding {

    /**
     * No included layouts are declared, so only the id map below guides the view lookup.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are placed into the bindings array at these
        // indices: swipeLayout goes to slot 10 and radioGroup to slot 11, matching the casts in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.swipeLayout, 10);
        sViewsWithIds.put(ViewIds.radioGroup, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @Nullable
    private final LayoutKeyboardHeaderBinding mboundView9;
    @NonNull
    private final android.widget.LinearLayout periodLayout;

    /**
     * The bits are 0x1 periodField, 0x2 monthValue, 0x4 dayIndex, 0x8 dayValue, 0x10 the
     * view-model variable and 0x20 full invalidation. Starting at -1 sets every bit, so the first
     * pass binds everything. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public LayoutPeriodicTransactionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array, indices 0 to 11, which
        // the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutPeriodicTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the registration ids 0 to 3 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RadioGroup) bindings[11]
            , (su.fentelin.paymaster.widget.CustomRadioButton) bindings[2]
            , (su.fentelin.paymaster.widget.CustomRadioButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.daimajia.swipe.SwipeLayout) bindings[10]
            , (su.fentelin.paymaster.widget.CustomRadioButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        // initialize mboundView0
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[4];
        this.headerLayout.setTag(null);
        // Slot 9 may be empty, in which case no keyboard header binding is created and mboundView9
        // stays null.
        this.mboundView9 = (bindings[9] != null) ? LayoutKeyboardHeaderBinding.bind((android.view.View) bindings[9]) : null;
        this.periodLayout = (android.widget.LinearLayout) bindings[6];
        this.periodLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.thirdRadio.setTag(null);
        this.thirdList.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; the views show nothing from the model until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but every mask tested in executeBindings includes 0x20, so
                // all views still rebind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id changes nothing and returns false.
        if (23 == variableId) {
            setViewModel((PeriodicTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PeriodicTransactionViewModel ViewModel) {
        // Stores into a field declared in the superclass. A null model is allowed and leaves every
        // bound value at its default: positions 0 and period null.
        this.mListAdapterModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every dependent mask, so a new model re-reads all four observables
            // and moves the listeners onto the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so it decides which cast
        // and handler apply; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPeriodField((androidx.databinding.ObservableField<su.fentelin.paymaster.model.Period>) object, fieldId);
            case 1 :
                return onChangeViewModelMonthValue((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDayIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDayValue((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPeriodField(androidx.databinding.ObservableField<su.fentelin.paymaster.model.Period> ViewModelPeriodField, int fieldId) {
        // ObservableField and ObservableInt report a value change with fieldId 0; any other id is
        // ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthValue(androidx.databinding.ObservableInt ViewModelMonthValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayIndex(androidx.databinding.ObservableInt ViewModelDayIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayValue(androidx.databinding.ObservableInt ViewModelDayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDaysListCount2 = 0;
        boolean viewModelDaysListIsYear = false;
        su.fentelin.paymaster.model.Period viewModelPeriodField = null;
        int viewModelDaysListContainsValue11 = 0;
        boolean viewModelDaysListNotWeek = false;
        int viewModelDaysListIndexOfValue = 0;
        androidx.databinding.ObservableInt viewModelDayValue = null;
        androidx.databinding.ObservableInt viewModelMonthValue = null;
        boolean viewModelDaysListIsWeek = false;
        androidx.databinding.ObservableField<su.fentelin.paymaster.model.Period> viewModelPeriodField1 = null;
        int viewModelDaysListCount1 = 0;
        int viewModelDaysListCount11 = 0;
        boolean viewModelDaysListIsMonth = false;
        int viewModelDaysListContainsValue1 = 0;
        PeriodicTransactionViewModel viewModel = mListAdapterModel;
        androidx.databinding.ObservableInt viewModelDayIndex = null;

        // 0x3f covers all six input bits; if none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is set when periodField changed, the model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.periodField
                    viewModelPeriodField1 = null;
                if (viewModel != null) {
                    // read viewModel.periodField
                    viewModelPeriodField1 = viewModel.getPeriodField();
                }
                // Registering slot 0 with the current field, or with null, moves the change
                // listener onto the current instance and drops the old one.
                updateRegistration(0, viewModelPeriodField1);


                if (viewModelPeriodField1 != null) {
                    // read viewModel.periodField.get()
                    viewModelPeriodField = viewModelPeriodField1.get();
                }


                    // read viewModel.periodField == Period.YEAR
                    viewModelDaysListIsYear = (viewModelPeriodField) == (su.fentelin.paymaster.model.Period.YEAR);
                    // read viewModel.periodField == Period.WEEK
                    viewModelDaysListIsWeek = (viewModelPeriodField) == (su.fentelin.paymaster.model.Period.WEEK);
                    // read viewModel.periodField != Period.WEEK
                    viewModelDaysListNotWeek = !(viewModelDaysListIsWeek);
                    // read viewModel.periodField == Period.MONTH
                    viewModelDaysListIsMonth = (viewModelPeriodField) == (su.fentelin.paymaster.model.Period.MONTH);
                // These branch bits are set only on the local copy, after the comparisons above,
                // and never reach mDirtyFlags.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDaysListIsYear) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDaysListIsWeek) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelDaysListNotWeek) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModelDaysListIsYear ? View.VISIBLE : View.GONE
                    viewModelDaysListCount2 = ((viewModelDaysListIsYear) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelDaysListIsWeek ? View.VISIBLE : View.GONE
                    viewModelDaysListCount1 = ((viewModelDaysListIsWeek) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelDaysListNotWeek ? View.VISIBLE : View.GONE
                    viewModelDaysListContainsValue1 = ((viewModelDaysListNotWeek) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x32 is set when monthValue changed, the model was replaced or everything was
            // invalidated; without a model or field the position stays 0.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.monthValue
                    viewModelMonthValue = null;
                if (viewModel != null) {
                    // read viewModel.monthValue
                    viewModelMonthValue = viewModel.getMonthValue();
                }
                // Slot 1 tracks monthValue, so its changes arrive as localFieldId 1.
                updateRegistration(1, viewModelMonthValue);




                    if (viewModelMonthValue != null) {
                        // read viewModel.monthValue.get()
                        viewModelDaysListIndexOfValue = viewModelMonthValue.get();
                    }
            }

            // 0x34 is set when dayIndex changed, the model was replaced or everything was
            // invalidated; the value read here feeds thirdList.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.dayIndex
                    viewModelDayIndex = null;
                if (viewModel != null) {
                    // read viewModel.dayIndex
                    viewModelDayIndex = viewModel.getDayIndex();
                }
                updateRegistration(2, viewModelDayIndex);




                    if (viewModelDayIndex != null) {
                        // read viewModel.dayIndex.get()
                        viewModelDaysListCount11 = viewModelDayIndex.get();
                    }
            }

            // 0x38 is set when dayValue changed, the model was replaced or everything was
            // invalidated; the value read here feeds secondList.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.dayValue
                    viewModelDayValue = null;
                if (viewModel != null) {
                    // read viewModel.dayValue
                    viewModelDayValue = viewModel.getDayValue();
                }
                updateRegistration(3, viewModelDayValue);




                    if (viewModelDayValue != null) {
                        // read viewModel.dayValue.get()
                        viewModelDaysListContainsValue11 = viewModelDayValue.get();
                    }
            }
        }
        // Example: for WEEK, secondRadio is checked, thirdList is VISIBLE, and periodLayout and
        // firstList are GONE. For YEAR, thirdRadio is checked and firstList and periodLayout are
        // VISIBLE. For MONTH, firstRadio is checked, periodLayout is VISIBLE and both lists are
        // GONE. A null period makes all three comparisons false, so no radio is checked, both
        // lists are GONE and periodLayout stays VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelDaysListIsMonth);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelDaysListIsWeek);
            this.periodLayout.setVisibility(viewModelDaysListContainsValue1);
            this.firstList.setVisibility(viewModelDaysListCount2);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, viewModelDaysListIsYear);
            this.thirdList.setVisibility(viewModelDaysListCount1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // firstList follows monthValue.
            BindingAdapters.scrollToPosition(this.firstList, viewModelDaysListIndexOfValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // secondList follows dayValue, not dayIndex.
            BindingAdapters.scrollToPosition(this.secondList, viewModelDaysListContainsValue11);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // thirdList follows dayIndex.
            BindingAdapters.scrollToPosition(this.thirdList, viewModelDaysListCount11);
        }
    }
}
