/*
 * Keeps the QR layout's views in step with QrViewModel's modeEnabled flag in both directions.
 * Three things set bits in mDirtyFlags and request a rebind: setting a model (0x2), a full
 * invalidation (0x4) and a change of the observed ObservableBoolean (0x1). executeBindings later
 * takes and clears those bits under the lock, re-reads the flag, and updates the two radio buttons
 * and the visibility of the container and the frame layout. In the other direction, two inverse
 * listeners, installed only on a full invalidation, write the buttons' checked state back into the
 * same ObservableBoolean.
 */
package su.fentelin.paymaster.databinding;

import qr.QrViewModel;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import su.fentelin.paymaster.ui.qr.BarcodeGraphicOverlay;
import su.fentelin.paymaster.ui.qr.CameraSourcePreview;
import su.fentelin.paymaster.widget.CustomRadioButton;
import su.fentelin.paymaster.widget.PMToolbar;

public class ActivityQrBindingImpl extends ActivityQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 5 to 9 of the bindings array for views found by ID. Slots 0 to 4 are
     * left for mapBindings to fill from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.radioGroup, 6);
        sViewsWithIds.put(ViewIds.cameraPreview, 7);
        sViewsWithIds.put(ViewIds.graphicOverlay, 8);
        sViewsWithIds.put(ViewIds.qrImage, 9);
    }

    /**
     * The inner FrameLayout at slot 4 has no public field in the base class, so it is kept here
     * for the visibility updates.
     */
    private final FrameLayout frameLayout;

    public ActivityQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 10 views, one per slot that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (CameraSourcePreview) bindings[7]
            , (RadioGroup) bindings[6]
            , (ImageView) bindings[9]
            , (CustomRadioButton) bindings[1]
            , (BarcodeGraphicOverlay) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (CustomRadioButton) bindings[2]
            , (PMToolbar) bindings[5]
            );
        // Clears the tags that marked these views for mapBindings, so the views no longer carry
        // them.
        container.setTag(null);
        radioButtonOff.setTag(null);
        coordinatorLayout.setTag(null);
        frameLayout = (FrameLayout) bindings[4];
        frameLayout.setTag(null);
        radioButtonOn.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags's field initializer and replaces its all-ones value with 0x4. The
        // first executeBindings therefore applies the current model and installs the inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set. It falls inside the 0x7 mask in executeBindings, so a full
            // invalidation refreshes both the view state and the listeners.
            mDirtyFlags = 4L;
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
        // Variable ID 23 is the only one accepted. Any other ID leaves the binding unchanged and
        // returns false, so the caller can tell it was not handled.
        if (23 == variableId) {
            setViewModel((QrViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable QrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a model swap. The old model's flag stays registered until
            // executeBindings calls updateRegistration with the new one.
            mDirtyFlags |= 2L;
        }
        // Notifies property listeners with the same ID 23 that setVariable accepts, then schedules
        // the rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the only tracked observable, the modeEnabled flag registered in
        // executeBindings. Any other field returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onViewModelBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelBooleanChanged(ObservableBoolean ViewModelBoolean, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets ViewDataBinding schedule a
        // rebind. Other field IDs are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A change arriving
        // during the rest of this method sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean offChecked = false;
        boolean modeEnabled = false;
        QrViewModel viewModel = mViewModel;
        ObservableBoolean viewModelModeEnabled = null;
        int frameVisibility = 0;
        int containerVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // With no model, viewModelModeEnabled stays null and modeEnabled stays false.
                    // The views then fall back to off mode: off checked, container visible, frame
                    // layout gone.
                    viewModelModeEnabled = viewModel.getModeEnabled();
                }
                // Re-registers local field 0 on the current model's flag on each pass, so a
                // replaced model stops driving the views. Passing null drops any earlier
                // registration.
                updateRegistration(0, viewModelModeEnabled);


                if (viewModelModeEnabled != null) {
                    modeEnabled = viewModelModeEnabled.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modeEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
            }


                // For example, modeEnabled true gives offChecked false, frame layout VISIBLE,
                // container GONE and radioButtonOn checked. false gives the mirror image.
                offChecked = !modeEnabled;
                // The mode shows either the container or the frame layout, never both
                frameVisibility = modeEnabled ? View.VISIBLE : View.GONE;
            containerVisibility = modeEnabled ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.container.setVisibility(containerVisibility);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonOff, offChecked);
            this.frameLayout.setVisibility(frameVisibility);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonOn, modeEnabled);
        }
        // Listeners are attached only when bit 0x4 is set, that is after invalidateAll, because
        // they do not depend on the model. A model change or a flag change alone does not reattach
        // them.
        if ((dirtyFlags & 0x4L) != 0) {

            // A null change listener means only the inverse listener runs when a button's checked
            // state changes.
            CompoundButtonBindingAdapter.setListeners(this.radioButtonOff, (null), radioButtonOffListener);
            CompoundButtonBindingAdapter.setListeners(this.radioButtonOn, (null), radioButtonOnListener);
        }
    }

    // Listener Stub Implementations
    private InverseBindingListener radioButtonOffListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The "off" button writes the inverted check state back to the view model
            boolean checked = radioButtonOff.isChecked();
                // Nothing is written when the model or its flag is null, so a check made before a
                // model is bound only changes the button.
                QrViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableBoolean modeEnabled = viewModel.getModeEnabled();
                    if (modeEnabled != null) {
                        modeEnabled.set(!checked);
                    }
                }
        }
    };
    private InverseBindingListener radioButtonOnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = radioButtonOn.isChecked();
                QrViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableBoolean modeEnabled = viewModel.getModeEnabled();
                    if (modeEnabled != null) {
                        // Writes the checked state unchanged, so checking On sets modeEnabled
                        // true. If the value changes, the ObservableBoolean notifies the
                        // registration and bit 0x1 is set. The rebind that follows updates the
                        // other button and both visibilities.
                        modeEnabled.set(checked);
                    }
                }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
