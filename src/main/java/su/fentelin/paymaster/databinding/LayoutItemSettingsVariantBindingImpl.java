/*
 * Fills a clickable settings row from its view model. The title text and a marker's visibility
 * come from viewModel.getItem(), and the subtitle comes from the observable viewModel.subtitle().
 * Setters and the subtitle observer OR bits into mDirtyFlags and request a rebind, and
 * executeBindings re-reads only the parts those bits cover. A click on the root layout goes
 * through mCallback0 to the listener together with the current item.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.settings.SettingsCheckListener;
import app.settings.SettingsItem;
import app.settings.SettingsViewModel;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableLinearLayout;

public class LayoutItemSettingsVariantBindingImpl extends LayoutItemSettingsVariantBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 viewModel.subtitle(), 0x2 viewModel, 0x4 listener, 0x8 full rebind
    private long mDirtyFlags = -1L;
    private final View mboundView1;
    private final PMTextView mboundView3;
    private final PMTextView mboundView4;
    private final View.OnClickListener mCallback0;

    public LayoutItemSettingsVariantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutItemSettingsVariantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the subtitle observable; four views are mapped, with the root at index
        // 0.
        super(bindingComponent, root, 1
            , (SelectableLinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (View) bindings[1];
            this.mboundView1.setTag(null);
        // mboundView3 is the view at index 2 and mboundView4 the one at index 3.
        this.mboundView3 = (PMTextView) bindings[2];
            this.mboundView3.setTag(null);
        this.mboundView4 = (PMTextView) bindings[3];
            this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole value, marks the subtitle bit and asks for a rebind.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        SettingsViewModel viewModel = mViewModel;
        SettingsCheckListener listener = mListener;
        if ((listener != null) && (viewModel != null)) {
            listener.onItemClick(callbackArg_0, viewModel.getItem());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringViewModelItemGetTitleRes = 0;
        String viewModelSubtitleGet = null;
        int viewModelItemIsNestedViewVISIBLEViewGONE = 0;
        boolean viewModelItemIsNestedBoolean = false;
        SettingsItem viewModelItem = null;
        SettingsViewModel viewModel = mViewModel;
        ObservableField<String> viewModelSubtitle = null;

        // 0xb means subtitle, view model or full rebind; 0xa drops the subtitle bit. A subtitle
        // change gives 0x1, which passes 0xb but not 0xa, so only the subtitle is re-read and the
        // title and marker stay as they were.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    viewModelItem = viewModel.getItem();
                }
                // A null view model or item leaves the title resource at 0 and counts as not
                // nested, which hides the marker.
                if (viewModelItem != null) {
                    javaLangStringViewModelItemGetTitleRes = viewModelItem.getTitleRes();
                    viewModelItemIsNestedBoolean = viewModelItem.isNested();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewModelItemIsNestedBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // the nested marker is shown only for nested items
                viewModelItemIsNestedViewVISIBLEViewGONE = ((viewModelItemIsNestedBoolean) ? (View.VISIBLE) : (View.GONE));
            }

            if (viewModel != null) {
                viewModelSubtitle = viewModel.subtitle();
            }
            // Keeps the observer on whatever subtitle field the current view model returns,
            // releasing the old one when the view model changes or becomes null.
            updateRegistration(0, viewModelSubtitle);
            if (viewModelSubtitle != null) {
                viewModelSubtitleGet = viewModelSubtitle.get();
            }
        }
        // The background and click listener depend on no variable, so only a full rebind sets
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(((getRoot()).getContext()), ColorType.ListItem)));
            this.rootLayout.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setVisibility(viewModelItemIsNestedViewVISIBLEViewGONE);
            this.mboundView3.setText(javaLangStringViewModelItemGetTitleRes);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The adapter leaves the text alone when it already matches, and a null subtitle
            // clears it.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSubtitleGet);
        }
    }

    @Override
    public void setListener(@Nullable SettingsCheckListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // A new listener updates no view, since the click callback reads mListener when it fires.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps id 23 to setViewModel and id 6 to setListener; other ids return false.
        if (23 == variableId) {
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
