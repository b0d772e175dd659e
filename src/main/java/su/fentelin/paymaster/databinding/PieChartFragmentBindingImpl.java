/*
 * Keeps the pie chart fragment's views in step with a ChartViewModel. Each observable the model
 * exposes is registered under a local field id; when one changes, onFieldChange sets its bit in
 * mDirtyFlags. A later requestRebind runs executeBindings, which reads and clears those bits under
 * the lock, re-reads only the model values whose bits are set, and writes them into the affected
 * views. The included period layout is rebound at the end of each pass and shares invalidation,
 * pending-binding checks and the lifecycle owner with this binding. Title clicks go through one
 * ClickHandler into the model's onTitleClick.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import app.binding.BindingAdapters;

import app.res2.ColorIds;
import app.res2.DrawableIds;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import utilres.UtilLayoutIds;

import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

import app.chart2.ChartViewModel;

public class PieChartFragmentBindingImpl extends PieChartFragmentBinding implements ClickHandler.ClickCallback {

    /**
     * Declares that binding slot 1, the period container, holds the included period layout, whose
     * binding goes into slot 12. The 23 is the total slot count that is also passed to
     * mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_period"},
            new int[] {12},
            new int[] {UtilLayoutIds.layoutPeriod});
        // Lists the views found by id rather than by tag, each mapped to the slot it fills in the
        // bindings array. These are slots 13 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.chartSegmentedGroup, 13);
        sViewsWithIds.put(ViewIds.chartTab, 14);
        sViewsWithIds.put(ViewIds.chartTabSecond, 15);
        sViewsWithIds.put(ViewIds.chartContent1, 16);
        sViewsWithIds.put(ViewIds.chartContent2, 17);
        sViewsWithIds.put(ViewIds.chartContent, 18);
        sViewsWithIds.put(ViewIds.pieChartSecondary, 19);
        sViewsWithIds.put(ViewIds.pieChartTertiary, 20);
        sViewsWithIds.put(ViewIds.pieChartPrimary, 21);
        sViewsWithIds.put(ViewIds.chartRecyclerView, 22);
    }
    /**
     * A single listener for title clicks, created once in the constructor and set on titleText
     * during each full rebind.
     */
    private final View.OnClickListener mCallback1;

    public PieChartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 23-slot array. Slot 0 is the root, the
        // slots listed in sViewsWithIds are matched by id, and the included binding lands in slot
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PieChartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching local field ids 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (RecyclerView) bindings[22]
            , (PMTextView) bindings[10]
            , (SegmentedGroup) bindings[13]
            , (PieChart) bindings[21]
            , (PieChart) bindings[19]
            , (PieChart) bindings[20]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[18]
            , (CoordinatorLayout) bindings[0]
            , (SegmentedTab) bindings[14]
            , (PMTextView) bindings[5]
            , (SegmentedTab) bindings[15]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (CardView) bindings[11]
            , (TextView) bindings[7]
            , (LayoutPeriodBinding) bindings[12]
            , (ProgressBar) bindings[8]
            , (PMTextView) bindings[6]
            , (SegmentedTab) bindings[2]
            , (PMTextView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        // Clears the tags on the views held in slots 0 to 11, now that the fields reference those
        // views directly.
        this.titleText.setTag(null);
        this.containerLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.valueText.setTag(null);
        this.periodContainer.setTag(null);
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        // Links the included period binding to this binding as its container.
        setContainedBinding(this.periodLayout);
        this.progressBar.setTag(null);
        this.totalText.setTag(null);
        this.segmentedTabThird.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout3.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed along, but _internalCallbackOnClick never reads it.
        mCallback1 = new ClickHandler(this, 1);
        // Marks a full rebind so that the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 9 alone already makes every section of
                // executeBindings run, because every mask there includes 0x200.
                mDirtyFlags = 0x200L;
        }
        // The included layout is invalidated as well, so a full rebind here also refreshes it.
        periodLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when no bits of this
        // binding are set.
        if (periodLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the variable id used for viewModel, the same id setViewModel notifies. Any other
        // id is left unset and reported by returning false.
        if (23 == variableId) {
            setViewModel((ChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChartViewModel ViewModel) {
        // The model is stored before the flag is set, so a rebind triggered by that flag reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 makes every model-reading section in executeBindings re-read and re-register,
            // because those masks include 0x100. Only the section for the click listener and
            // setSecondFlag, which tests bit 9 alone, ignores it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one, so both observe under one
        // lifecycle.
        periodLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under. Each case casts the object
        // to the type registered in that slot and sets the matching dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((ObservableField) object, fieldId);
            case 1 :
                return onChangePeriodLayout((LayoutPeriodBinding) object, fieldId);
            case 2 :
                return onChangeLiveData((LiveData) object, fieldId);
            case 3 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeValueField((ObservableField) object, fieldId);
            case 5 :
                return onChangeSecondaryFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeTotalField((ObservableField) object, fieldId);
            case 7 :
                return onChangeItemsList((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField TitleField, int fieldId) {
        // Only fieldId 0 sets the title bit; a change reported with any other property id returns
        // false and leaves the views alone. The handlers below follow the same rule for their own
        // bits.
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
    private boolean onChangePeriodLayout(LayoutPeriodBinding PeriodLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The expanded LiveData sets bit 2 in the same way, but it is registered through
     * updateLiveDataRegistration rather than updateRegistration.
     */
    private boolean onChangeLiveData(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeValueField(ObservableField ValueField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondaryFlag(ObservableBoolean SecondaryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTotalField(ObservableField TotalField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemsList(ObservableField ItemsList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive mid-pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChartViewModel viewModel = mViewModel;
        // When the model or one of its observables is null, the sections below fall back to false
        // or null. The result is the collapsed icon, the progress bar gone, the content shown,
        // null texts, the label gone and null tab items.
        List viewModelItemsListGet = null;
        boolean viewModelTitleFieldIsTag = false;
        Drawable viewModelExpandedDrawable = null;
        int viewModelVisibleFlagVisibleGone = 0;
        int viewModelVisibleFlagGoneVisible = 0;
        String viewModelValueFieldGet = null;
        String viewModelTotalFieldGet = null;
        int viewModelSecondaryFlagVisibleGone = 0;

        // 0x3fd covers every bit from 0 to 9 except bit 1, so a change signalled only by the
        // period layout reads no model values here.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // 0x381 covers bits 0, 7, 8 and 9: the title field, the items list, the model, or a
            // full rebind. Title and items are read together because setting the tab items needs
            // both.
            if ((dirtyFlags & 0x381L) != 0) {
                ObservableField viewModelTitleField = null;
                ObservableField viewModelItemsList = null;

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.getTitleField();
                        // read viewModel.itemsList
                        viewModelItemsList = viewModel.getItemsList();
                    }
                    // Re-points slots 0 and 7 at the current observables in place of the old ones.
                    // A null model passes null and leaves both slots unwatched.
                    updateRegistration(0, viewModelTitleField);
                    updateRegistration(7, viewModelItemsList);

                ChartViewModel.ChartState viewModelTitleFieldGet = null;
                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = (ChartViewModel.ChartState) viewModelTitleField.get();
                }
                if (viewModelItemsList != null) {
                    // read viewModel.itemsList.get()
                    viewModelItemsListGet = (List) viewModelItemsList.get();
                }

                // read viewModel.titleField.get() == ChartState.TAG
                viewModelTitleFieldIsTag = viewModelTitleFieldGet == ChartViewModel.ChartState.TAG;
            }
            // 0x304 covers bit 2, the model, or a full rebind.
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData viewModelExpanded = null;

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    updateLiveDataRegistration(2, viewModelExpanded);

                Boolean viewModelExpandedValue = null;
                if (viewModelExpanded != null) {
                    // read viewModel.expanded.getValue()
                    viewModelExpandedValue = (Boolean) viewModelExpanded.getValue();
                }

                // A null LiveData or a null value unboxes to false, which selects the collapsed
                // icon.
                boolean viewModelExpandedUnboxed = ViewDataBinding.safeUnbox(viewModelExpandedValue);

                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= viewModelExpandedUnboxed ? 0x8000L : 0x4000L;
                }

                // For example, expanded holding true picks expandedIcon, which is later set as
                // titleText's end drawable, while false or null picks collapsedIcon.
                viewModelExpandedDrawable = AppCompatResources.getDrawable(this.titleText.getContext(),
                        viewModelExpandedUnboxed ? DrawableIds.expandedIcon : DrawableIds.collapsedIcon);
            }
            // 0x308 covers bit 3, the model, or a full rebind. Both visibility values come from
            // one read, so the progress bar and the content always end up opposite.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean viewModelVisibleFlag = null;

                    if (viewModel != null) {
                        // read viewModel.visibleFlag
                        viewModelVisibleFlag = viewModel.getVisibleFlag();
                    }
                    updateRegistration(3, viewModelVisibleFlag);
                boolean viewModelVisibleFlagGet = false;
                if (viewModelVisibleFlag != null) {
                    // read viewModel.visibleFlag.get()
                    viewModelVisibleFlagGet = viewModelVisibleFlag.get();
                }

                if ((dirtyFlags & 0x308L) != 0) {
                    dirtyFlags |= viewModelVisibleFlagGet ? 0x2800L : 0x1400L;
                }

                // read viewModel.visibleFlag.get() ? View.VISIBLE : View.GONE
                viewModelVisibleFlagVisibleGone = viewModelVisibleFlagGet ? View.VISIBLE : View.GONE;
                // read viewModel.visibleFlag.get() ? View.GONE : View.VISIBLE
                viewModelVisibleFlagGoneVisible = viewModelVisibleFlagGet ? View.GONE : View.VISIBLE;
            }
            // 0x310 covers bit 4, the model, or a full rebind. The one string read here feeds both
            // valueText and subtitleText.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField viewModelValueField = null;

                    if (viewModel != null) {
                        // read viewModel.valueField
                        viewModelValueField = viewModel.getValueField();
                    }
                    updateRegistration(4, viewModelValueField);
                if (viewModelValueField != null) {
                    // read viewModel.valueField.get()
                    viewModelValueFieldGet = (String) viewModelValueField.get();
                }
            }
            // 0x320 covers bit 5, the model, or a full rebind, and it drives only labelText's
            // visibility.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableBoolean viewModelSecondaryFlag = null;
                boolean viewModelSecondaryFlagGet = false;

                    if (viewModel != null) {
                        // read viewModel.secondaryFlag
                        viewModelSecondaryFlag = viewModel.getSecondaryFlag();
                    }
                    updateRegistration(5, viewModelSecondaryFlag);
                if (viewModelSecondaryFlag != null) {
                    // read viewModel.secondaryFlag.get()
                    viewModelSecondaryFlagGet = viewModelSecondaryFlag.get();
                }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelSecondaryFlagGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read viewModel.secondaryFlag.get() ? View.VISIBLE : View.GONE
                viewModelSecondaryFlagVisibleGone = ((viewModelSecondaryFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x340 covers bit 6, the model, or a full rebind, and it feeds totalText.
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField viewModelTotalField = null;

                    if (viewModel != null) {
                        // read viewModel.totalField
                        viewModelTotalField = viewModel.getTotalField();
                    }
                    updateRegistration(6, viewModelTotalField);
                if (viewModelTotalField != null) {
                    // read viewModel.totalField.get()
                    viewModelTotalFieldGet = (String) viewModelTotalField.get();
                }
            }
        }

        // Views are written only by sections whose bits were set, so untouched views keep their
        // current state.
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.titleText, viewModelExpandedDrawable);
        }
        // This tests bit 9 only, so the click listener and the period layout's second flag are set
        // once per full rebind and not on model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.periodLayout.setSecondFlag(Boolean.FALSE);
        }
        // For example, visibleFlag true shows progressBar and hides titleText, containerLayout,
        // cardView, subtitleText and contentLayout3, while false reverses all six.
        if ((dirtyFlags & 0x308L) != 0) {
            this.titleText.setVisibility(viewModelVisibleFlagGoneVisible);
            this.containerLayout.setVisibility(viewModelVisibleFlagGoneVisible);
            this.cardView.setVisibility(viewModelVisibleFlagGoneVisible);
            this.progressBar.setVisibility(viewModelVisibleFlagVisibleGone);
            this.subtitleText.setVisibility(viewModelVisibleFlagGoneVisible);
            this.contentLayout3.setVisibility(viewModelVisibleFlagGoneVisible);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelValueFieldGet);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelValueFieldGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.labelText.setVisibility(viewModelSecondaryFlagVisibleGone);
        }
        // The included layout receives the same model only when the model itself changes or on a
        // full rebind.
        if ((dirtyFlags & 0x300L) != 0) {
            this.periodLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, viewModelTotalFieldGet);
        }
        // The tab color is resolved from the tab's own context each time this section runs.
        // viewModelTitleFieldIsTag is true only when the title field holds ChartState.TAG.
        if ((dirtyFlags & 0x381L) != 0) {
            SegmentedTab segmentedTabThird = this.segmentedTabThird;
            BindingAdapters.setTabItems(segmentedTabThird, viewModelItemsListGet,
                    getColorFromResource(segmentedTabThird, ColorIds.tabColor),
                    viewModelTitleFieldIsTag, false);
        }
        // Runs the included layout's pending bindings in the same pass, after this layout's
        // writes.
        executeBindingsOn(periodLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg) {
        // The model is read at click time, so a click after the model is cleared does nothing.
        ChartViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onTitleClick();
        }
    }

    // Bits 0-7 mark observed fields, bit 8 the view model, bit 9 a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
