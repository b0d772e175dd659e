/*
 * Fills the settings switch row from its three variables and carries user toggles back into the
 * view model. executeBindings reads the title text and start padding from mItem and the checked
 * state from viewModel.checked(), guided by a bit mask of what changed. Each setter ORs in its bit
 * and requests a rebind, and an observer on the ObservableBoolean sets its own bit when the value
 * changes elsewhere. When the user flips the switch, switchview stores the new state and
 * mCallback1 reports it to the listener.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.settings.SettingsCheckListener;
import app.settings.SettingsItem;
import app.settings.SettingsViewModel;

import callback.ClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.category.BitmapUtils;

import su.fentelin.paymaster.widget.PMSwitch;

public class LayoutItemSettingsRadiobtnBindingImpl extends LayoutItemSettingsRadiobtnBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Writes the switch state back into viewModel.checked()
    private InverseBindingListener switchview = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = settingsSwitch.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelChecked = viewModel.checked();
                if (viewModelChecked != null) {
                    viewModelChecked.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flags: 0x1 viewModel.checked(), 0x2 item, 0x4 viewModel, 0x8 listener, 0x10 full rebind
    private long mDirtyFlags = -1L;
    private final CompoundButton.OnCheckedChangeListener mCallback1;

    public LayoutItemSettingsRadiobtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutItemSettingsRadiobtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (PMSwitch) bindings[0]);
        this.settingsSwitch.setTag(null);
        setRootTag(root);
        // Built from this binding and source id 1; this class implements the
        // ClickListener.Callback that it is given.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * fieldId 0 means the whole observable changed. Returning true lets the base class schedule a
     * rebind, and any other id is ignored.
     */
    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        SettingsItem item = mItem;
        SettingsCheckListener listener = mListener;
        if (listener != null) {
            listener.onItemCheck(callbackArg_1, item, callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // a fresh bit for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringViewModelItemGetTitleRes = 0;
        ObservableBoolean viewModelChecked = null;
        float javaLangFloatViewModelItemGetIsNestedJavaLangFloat24FJavaLangFloat8F = 0;
        boolean javaLangFloatViewModelItemGetIsNestedBooleanViewModelCheckedGet = false;
        boolean viewModelItemIsNestedBoolean = false;
        SettingsItem item = mItem;
        SettingsViewModel viewModel = mViewModel;

        // 0x12 means item or full rebind. With a null item the title resource stays 0 and the row
        // counts as not nested.
        if ((dirtyFlags & 0x12L) != 0) {
            if (item != null) {
                javaLangStringViewModelItemGetTitleRes = item.getTitleRes();
                viewModelItemIsNestedBoolean = item.isNested();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModelItemIsNestedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // nested items are indented further
            javaLangFloatViewModelItemGetIsNestedJavaLangFloat24FJavaLangFloat8F = BitmapUtils.dpToPx((viewModelItemIsNestedBoolean) ? (24f) : (8f), ((getRoot()).getContext()));
        }
        // 0x15 means checked value, view model or full rebind. For example, after setViewModel the
        // flags are 0x4: 0x4 & 0x15 is nonzero, so checked() is fetched again, while 0x4 & 0x12 is
        // zero, so title and padding keep their values.
        if ((dirtyFlags & 0x15L) != 0) {
            if (viewModel != null) {
                viewModelChecked = viewModel.checked();
            }
            // Registering under local field 0 moves the observer onto the new ObservableBoolean,
            // or drops it when null, so later changes arrive through onFieldChange.
            updateRegistration(0, viewModelChecked);
            if (viewModelChecked != null) {
                javaLangFloatViewModelItemGetIsNestedBooleanViewModelCheckedGet = viewModelChecked.get();
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setBackground(this.settingsSwitch, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(((getRoot()).getContext()), ColorType.ListItem)));
            // Because the inverse listener is passed along, the adapter calls mCallback1 and then
            // switchview on each check change.
            CompoundButtonBindingAdapter.setListeners(this.settingsSwitch, this.mCallback1, this.switchview);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The adapter skips the call when the switch already has this state, so a write-back
            // through switchview does not loop. With a null view model the switch ends up
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.settingsSwitch, javaLangFloatViewModelItemGetIsNestedBooleanViewModelCheckedGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A nested item gets dpToPx(24f) and a plain one dpToPx(8f), each converted with the
            // root view's context.
            ViewBindingAdapter.setPaddingStart(this.settingsSwitch, javaLangFloatViewModelItemGetIsNestedJavaLangFloat24FJavaLangFloat8F);
            this.settingsSwitch.setText(javaLangStringViewModelItemGetTitleRes);
        }
    }

    @Override
    public void setListener(@Nullable SettingsCheckListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable SettingsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setItem((SettingsItem) variable);
        }
        else if (19 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else if (6 == variableId) {
            setListener((SettingsCheckListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
