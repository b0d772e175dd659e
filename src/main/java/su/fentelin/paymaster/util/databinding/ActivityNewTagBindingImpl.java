/*
 * Connects the new-tag screen's views to a TagViewModel. The title text is bound in both
 * directions, the icon and background images come from switchListener2, and image visibility comes
 * from detailsBlock(). Observable changes, setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, updates only the views tied
 * to them, and then runs the included navigation binding. Only the text field has an inverse
 * listener, so user edits reach the view model through titleField alone.
 */
package su.fentelin.paymaster.util.databinding;

import app.binding.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import app.budget.icon.Icon2;

import res.BindingVariables;
import app.res.LayoutIds;
import app.res.ViewIds;

import viewmodel.TagViewModel;

public class ActivityNewTagBindingImpl extends ActivityNewTagBinding {

    /**
     * One include: at the root (index 0), layout_entity_nav fills binding index 4 as a
     * LayoutEntityNavBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id instead of binding tag; the static block gives toolbar index 5 and
     * titleView index 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Reads the field's current text and stores it in mViewModel.titleField as it is at the moment
     * of the edit. Nothing is stored while the view model or its titleField is null. The store
     * triggers slot 0's callback and a rebind with the same text, which the library's setText
     * skips as unchanged.
     */
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.titleField.get()
            //         is viewModel.titleField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.titleField.set((java.lang.String) callbackArg_0)
            boolean viewModelTitleFieldJavaLangObjectNull = false;
            // viewModel.titleField
            androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
            // viewModel
            TagViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitleField = viewModel.titleField;

                viewModelTitleFieldJavaLangObjectNull = (viewModelTitleField) != (null);
                if (viewModelTitleFieldJavaLangObjectNull) {

                    viewModelTitleField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Included navigation layout; it gets this binding's view model and lifecycle owner and is
     * executed at the end of every pass.
     */
    @NonNull
    private final su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding mboundView4;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 root, 1 and 2 images, 3 text field, 4 the include, 5 and 6 the id-mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[]{"layout_entity_nav"}
                , new int[]{4}
                , new int[]{LayoutIds.layoutEntityNav});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.titleView, 6);
    }

    public ActivityNewTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityNewTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                      View root, Object[] bindings) {
        // Two observable slots: 0 titleField and 1 switchListener2, the numbers used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , ((su.fentelin.paymaster.widget.SelectableEditText) bindings[3])
                , ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0])
                , ((androidx.appcompat.widget.Toolbar) bindings[5])
                , ((android.widget.TextView) bindings[6])
        );
        // Clears the binding tags mapBindings used to find these views, now that they are held in
        // fields.
        this.editText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.mboundView4 = (su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass reads every value and attaches the text watcher.
        invalidateAll();
    }

    /**
     * True on any dirty bit of this binding or pending work in the include; the include is asked
     * outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x8, a bit present in each mask of executeBindings, so everything
     * is recomputed and the watcher is reattached; the included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    /**
     * Only the viewModel id is accepted; any other returns false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((TagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model and sets 0x4. The next pass re-registers slots 0 and 1 on the new view
     * model's fields, or clears them for null.
     */
    @Override
    public void setViewModel(@Nullable TagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to titleField (bit 0x1) and slot 1 to switchListener2 (bit 0x2). Only a
     * whole-field change (BindingVariables.all) sets a bit and returns true; anything else returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSwitchListener2Change((androidx.databinding.ObservableField<Icon2>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleFieldChange(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchListener2Change(androidx.databinding.ObservableField<Icon2> SwitchListener2, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 titleField, 0x2 switchListener2, 0x4 view model replaced, 0x8 full invalidation.
     * Example: after only switchListener2 changes the flags are 0x2, so only the 0xe groups run
     * and both images are rebound from the new Icon2, leaving text and visibility untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock leaves any change that arrives mid-pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleFieldGet = null;
        int viewModelDetailsBlockViewVISIBLEViewGONE = 0;
        boolean viewModelDetailsBlock = false;
        int viewModelDetailsBlockViewGONEViewVISIBLE = 0;
        TagViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        androidx.databinding.ObservableField<Icon2> viewModelSwitchListener2 = null;
        Icon2 viewModelSwitchListener2Get = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.titleField;
                }
                // A null view model registers null in slot 0, dropping any earlier field, and the
                // text becomes null.
                updateRegistration(0, viewModelTitleField);

                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.switchListener2
                    viewModelSwitchListener2 = viewModel.switchListener2;
                }
                updateRegistration(1, viewModelSwitchListener2);

                if (viewModelSwitchListener2 != null) {
                    // read viewModel.switchListener2.get()
                    viewModelSwitchListener2Get = viewModelSwitchListener2.get();
                }
            }
            // detailsBlock() is not observed, so it is re-read only on a new view model or a full
            // invalidation. When true, mboundView1 is VISIBLE and mboundView2 GONE; when false or
            // with no view model, the reverse.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.detailsBlock()
                    viewModelDetailsBlock = viewModel.detailsBlock();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelDetailsBlock) {
                        dirtyFlags |= 0xa0L;
                    } else {
                        dirtyFlags |= 0x50L;
                    }
                }

                // read viewModel.detailsBlock() ? View.VISIBLE : View.GONE
                viewModelDetailsBlockViewVISIBLEViewGONE = ((viewModelDetailsBlock) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.detailsBlock() ? View.GONE : View.VISIBLE
                viewModelDetailsBlockViewGONEViewVISIBLE = ((viewModelDetailsBlock) ? (View.GONE) : (View.VISIBLE));
            }

        }
        // On the first pass the text is set before the watcher is attached, so the initial value
        // is not fed back through the inverse listener.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTitleFieldGet);
        }
        // The watcher reads mViewModel when it fires, so it is attached only on full invalidation
        // and not when the view model is replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The include gets the same view model whenever this binding's view model is replaced
            // or everything is invalidated.
            this.mboundView4.setViewModel(viewModel);
            this.mboundView1.setVisibility(viewModelDetailsBlockViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelDetailsBlockViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both images take the same Icon2, passed to the icon and background adapters; which
            // one shows depends on detailsBlock above.
            BindingAdapters.bindAccountIcon(this.mboundView1, viewModelSwitchListener2Get);
            BindingAdapters.bindAccountBackground(this.mboundView2, viewModelSwitchListener2Get);
        }
        // Executes the include's pending bindings in this pass, after it received the view model
        // above.
        executeBindingsOn(mboundView4);
    }
}
