/*
 * Binds the period-summary layout to a PeriodicTransactionViewModel. The selected period is
 * formatted into periodText, the onAccountClick string is shown in captionText, and theme colours
 * are applied to the icon and both texts. The setter and the field listeners set dirty bits under
 * the instance lock and request a rebind. executeBindings takes and clears the bits and touches
 * only the affected views. The colours depend only on the full-invalidation bit, so they are
 * applied on the first pass and after invalidateAll, not when the model changes.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.ui.common.PeriodBounds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.form.PeriodicTransactionViewModel;

public class LayoutPeriodicTransactionPeriodBindingImpl extends LayoutPeriodicTransactionPeriodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final TextView periodText;
    @NonNull
    private final TextView captionText;

    /**
     * The bits are 0x1 selectedPeriod, 0x2 onAccountClick, 0x4 the view-model variable and 0x8
     * full invalidation; -1 makes the first pass bind everything.
     */
    private long mDirtyFlags = -1L;

    public LayoutPeriodicTransactionPeriodBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root FrameLayout, 1 the icon, 2 the period text
        // and 3 the caption text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPeriodicTransactionPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for selectedPeriod and 1 for onAccountClick.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            );
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.periodText = (TextView) bindings[2];
        this.periodText.setTag(null);
        this.captionText = (TextView) bindings[3];
        this.captionText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xd and 0xe and also gates the colour block, so this redoes
                // every view.
                mDirtyFlags = 0x8L;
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
        // Only variable id 23 is accepted; any other id changes nothing and returns false.
        if (23 == variableId) {
            setViewModel((PeriodicTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PeriodicTransactionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model re-reads both observables but leaves the
            // colours as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot given to updateRegistration selects the handler; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedPeriod((androidx.databinding.ObservableField<su.fentelin.paymaster.model.Period>) object, fieldId);
            case 1 :
                return onChangeViewModelOnAccountClick((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPeriod(androidx.databinding.ObservableField<su.fentelin.paymaster.model.Period> ViewModelSelectedPeriod, int fieldId) {
        // A value change arrives with fieldId 0; other ids are ignored and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnAccountClick(androidx.databinding.ObservableField<java.lang.String> ViewModelOnAccountClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step, so a change during this pass triggers another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOnAccountClickGet = null;
        java.lang.String viewModelSelectedPeriodGet = null;
        su.fentelin.paymaster.model.Period viewModelSelectedPeriodValue = null;
        androidx.databinding.ObservableField<su.fentelin.paymaster.model.Period> viewModelSelectedPeriod = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOnAccountClick = null;
        PeriodicTransactionViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is set when selectedPeriod changed, the model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.selectedPeriod
                    viewModelSelectedPeriod = null;
                if (viewModel != null) {
                    // read viewModel.selectedPeriod
                    viewModelSelectedPeriod = viewModel.getSelectedPeriod();
                }
                // Moves the slot-0 listener onto the current field instance, or removes it when
                // there is none.
                updateRegistration(0, viewModelSelectedPeriod);


                // With no model or field the period stays null, and it is still passed to
                // PeriodBounds.format below.
                if (viewModelSelectedPeriod != null) {
                    // read viewModel.selectedPeriod.get()
                    viewModelSelectedPeriodValue = viewModelSelectedPeriod.get();
                }


                    // read PeriodBounds.formatPeriod(viewModel.selectedPeriod.get(), context)
                    viewModelSelectedPeriodGet = PeriodBounds.format(viewModelSelectedPeriodValue, getRoot().getContext());
            }

            // 0xe is set when onAccountClick changed, the model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.onAccountClick
                    viewModelOnAccountClick = null;
                if (viewModel != null) {
                    // read viewModel.onAccountClick
                    viewModelOnAccountClick = viewModel.onAccountClick;
                }
                // onAccountClick is read as a field rather than through a getter, and is tracked
                // in slot 1.
                updateRegistration(1, viewModelOnAccountClick);


                if (viewModelOnAccountClick != null) {
                    // read viewModel.onAccountClick.get()
                    viewModelOnAccountClickGet = viewModelOnAccountClick.get();
                }
            }
        }
        // The colours are resolved from the current context only on full invalidation: Text3 for
        // the icon and periodText, Text2 for captionText.
        if ((dirtyFlags & 0x8L) != 0) {

            // setImageTintList exists from API 21, so on older builds the icon keeps its untinted
            // look.
            if (getBuildSdkInt() >= 21) { this.iconImage.setImageTintList(Converters.convertColorToColorStateList(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3))); }
            this.periodText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3));
            this.captionText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // contents as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, viewModelSelectedPeriodGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The caption shows the string held in onAccountClick, which is null when there is no
            // model or field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelOnAccountClickGet);
        }
    }
}
