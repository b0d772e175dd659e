/*
 * Connects the bar-chart layout's views and its included period layout to a ProjectsViewModel, and
 * drives them from four observable values on that model: a navigation flag, a loading flag, the
 * selected project and an empty flag. Each change callback only sets a bit in mDirtyFlags and lets
 * the base class schedule a rebind. executeBindings then takes and clears the bits under the lock,
 * re-reads and re-registers only the values whose bits are set, applies visibility, icon and text,
 * and finally runs the included layout's own pass. Taps on the chart container and on the icon
 * reach the view model through ClickHandler ids 1 and 2.
 */
package su.fentelin.paymaster.databinding;

import app.projects.ProjectsViewModel;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.github.mikephil.charting.charts.BarChart;

import app.binding.BindingAdapters;

import utilres.UtilLayoutIds;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.model.project.ProjectData;
import su.fentelin.paymaster.util.databinding.LayoutPeriodBinding;

/**
 * Binds ProjectsViewModel to the bar chart screen and to the included period layout. The
 * bits in mDirtyFlags are: 0x1 periodLayout, 0x2 primary, 0x4 secondary, 0x8 data, 0x10 empty,
 * 0x20 view model replaced, 0x40 full rebind.
 */
public class FragmentProjectBarChartBindingImpl extends FragmentProjectBarChartBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    static {
        // Eleven binding slots in all; the period layout is included inside the view in slot 0 and
        // its binding object is stored in slot 8, which the constructor below casts to
        // LayoutPeriodBinding.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_period"}, new int[]{8}, new int[]{UtilLayoutIds.layout_period});
        // Views that have an id but no binding expression take the last slots, 9 and 10, and are
        // passed on as the two LinearLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.empty_container, 9);
        sViewsWithIds.put(ViewIds.empty_icon, 10);
    }

    public FragmentProjectBarChartBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the inflated tree once and returns an array of 11 entries, indexed as
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentProjectBarChartBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 5 is the number of observed slots, 0 to 4, that onFieldChange and the
        // updateRegistration calls in executeBindings share.
        super(bindingComponent, root, 5, (FrameLayout) bindings[1], (BarChart) bindings[6], (ImageView) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[7], (LayoutPeriodBinding) bindings[8], (ProgressBar) bindings[5], (ImageView) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[3]);
        // Clears the tags mapBindings used to find these views, so the views carry no leftover
        // binding tags.
        this.chartContainer.setTag(null);
        this.barChart.setTag(null);
        this.iconView.setTag(null);
        this.emptyContainer.setTag(null);
        this.titleText.setTag(null);
        // Ties the included binding to this one; its changes come back through onFieldChange as
        // local field 0.
        setContainedBinding(this.periodLayout);
        this.progressBar.setTag(null);
        this.infoIcon.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 1);
        // Called last, after every view field is assigned, so that the first pass does a full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs in, the pending bits: 0x40 alone is inside every mask that
            // executeBindings tests (0x7e, 0x62, 0x64, 0x68, 0x70, 0x60 and 0x40), so all values
            // are re-read and the click listeners are set again.
            mDirtyFlags = 0x40L;
        }
        periodLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still pending if the included layout has unbound changes, even when this
        // binding's own bits are clear.
        if (periodLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 50 is the variable id for the view model; any other id is refused with false, so the
        // caller can tell that the variable does not belong to this layout.
        if (50 == variableId) {
            setViewModel((ProjectsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ProjectsViewModel viewModel) {
        // The field is stored before the bit is set, so the rebind reads the new model; 0x20 is
        // inside the 0x62, 0x64, 0x68, 0x70 and 0x60 masks but not 0x40, so every value is re-read
        // and re-registered while the listeners are left as they are.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included layout is tied to the same
        // lifecycle.
        periodLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // The local field id is the slot passed to updateRegistration or
        // updateLiveDataRegistration in executeBindings; returning true tells the base class that
        // a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangePeriodLayout((LayoutPeriodBinding) object, fieldId);
            case 1:
                return onChangeViewModelPrimary((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelSecondary((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelData((MediatorLiveData<ProjectData>) object, fieldId);
            case 4:
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangePeriodLayout(LayoutPeriodBinding PeriodLayout, int fieldId) {
        // Only field id 0, the whole-object change, marks the layout dirty; any other field id is
        // ignored and false is returned.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrimary(ObservableBoolean ViewModelPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondary(ObservableBoolean ViewModelSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData(MediatorLiveData<ProjectData> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults are what the views get when the view model or a value is null: with no
        // model, the navigation flag reads false, so titleText becomes GONE, and the empty flag
        // reads false, so barChart becomes VISIBLE.
        int viewModelPrimaryViewVISIBLEViewModelPrimaryViewGONE = 0;
        java.lang.String viewModelDataGetTitle = null;
        int viewModelEmptyViewVISIBLEViewModelEmptyViewGONE = 0;
        int viewModelSecondaryViewVISIBLEViewModelSecondaryViewGONE = 0;
        boolean viewModelPrimaryGet = false;
        ObservableBoolean viewModelPrimary = null;
        ObservableBoolean viewModelSecondary = null;
        ObservableBoolean viewModelEmpty = null;
        ProjectData viewModelDataValue = null;
        Icon2 viewModelDataGetIcon = null;
        boolean viewModelEmptyGet = false;
        boolean viewModelSecondaryGet = false;
        LiveData<ProjectData> viewModelData = null;

        // The bits are taken and cleared under the same lock the callbacks use, so a change that
        // arrives during this pass sets a fresh bit and leads to another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectsViewModel viewModel = mViewModel;
        // 0x7e is every bit except 0x1; when only the period layout changed, all reads are skipped
        // and only executeBindingsOn below runs.
        if ((dirtyFlags & 0x7eL) != 0) {
            // 0x62 is the navigation bit 0x2 plus the view-model bit 0x20 and the full-rebind bit
            // 0x40.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.primary
                    viewModelPrimary = viewModel.getNavigationEnabled();
                }
                // Registration happens even when the value is null, which drops the observer from
                // an earlier model's field; slot 1 routes changes to onChangeViewModelPrimary.
                updateRegistration(1, viewModelPrimary);

                if (viewModelPrimary != null) {
                    // read viewModel.primary.get()
                    viewModelPrimaryGet = viewModelPrimary.get();
                }
                if(viewModelPrimaryGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read viewModel.primary.get() ? View.VISIBLE : View.GONE
                viewModelPrimaryViewVISIBLEViewModelPrimaryViewGONE = ((viewModelPrimaryGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x64 is the loading bit 0x4 with 0x20 and 0x40; slot 2 below routes to
            // onChangeViewModelSecondary.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondary
                    viewModelSecondary = viewModel.getLoading();
                }
                updateRegistration(2, viewModelSecondary);

                if (viewModelSecondary != null) {
                    // read viewModel.secondary.get()
                    viewModelSecondaryGet = viewModelSecondary.get();
                }
                if(viewModelSecondaryGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read viewModel.secondary.get() ? View.VISIBLE : View.GONE
                viewModelSecondaryViewVISIBLEViewModelSecondaryViewGONE = ((viewModelSecondaryGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x68 is the selected-project bit 0x8 with 0x20 and 0x40; this is a LiveData
            // registration, so it follows the lifecycle owner set on the binding.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getSelectedProject();
                }
                updateLiveDataRegistration(3, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataValue = viewModelData.getValue();
                }

                // With no selected project, the title and icon stay null, so summaryText gets null
                // text and bindAccountIcon gets a null icon.
                if (viewModelDataValue != null) {
                    // read viewModel.data.getValue().getTitle()
                    viewModelDataGetTitle = viewModelDataValue.getTitle();
                    // read viewModel.data.getValue().getIcon()
                    viewModelDataGetIcon = viewModelDataValue.getIcon();
                }
            }
            // 0x70 is the empty bit 0x10 with 0x20 and 0x40.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.getEmpty();
                }
                updateRegistration(4, viewModelEmpty);

                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                if(viewModelEmptyGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read viewModel.empty.get() ? View.GONE : View.VISIBLE
                viewModelEmptyViewVISIBLEViewModelEmptyViewGONE = ((viewModelEmptyGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The click handlers never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.chartContainer.setOnClickListener(mCallback6);
            this.iconView.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.barChart.setVisibility(viewModelEmptyViewVISIBLEViewModelEmptyViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.titleText.setVisibility(viewModelPrimaryViewVISIBLEViewModelPrimaryViewGONE);
        }
        // 0x60 is set only when the model reference changes or everything is invalidated, and the
        // same model is handed to the period layout.
        if ((dirtyFlags & 0x60L) != 0) {
            this.periodLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.progressBar.setVisibility(viewModelSecondaryViewVISIBLEViewModelSecondaryViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The icon and title come from the same project value, so they are written together
            // under one mask.
            BindingAdapters.bindAccountIcon(this.infoIcon, viewModelDataGetIcon);
            TextViewBindingAdapter.setText(this.summaryText, viewModelDataGetTitle);
        }
        // Runs after this layout's own views on every pass, so the included layout's pending
        // changes are applied too.
        executeBindingsOn(periodLayout);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id is the number given to ClickHandler in the constructor; a tap made while
        // no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                ProjectsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectPrevious();
                }
                break;
            }
            case 2: {
                ProjectsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectNext();
                }
                break;
            }
        }
    }
}
