/*
 * Connects the new-category screen's views to a CategoryViewModel through the data binding
 * runtime. Three observable fields of the view model are registered in local slots. Their change
 * callbacks, setViewModel and invalidateAll each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, pushes only the affected values into the
 * views, and then runs the included navigation binding. Two inverse listeners carry edits in the
 * text field and the switch back into the view model, so data flows both ways, and every access to
 * mDirtyFlags is guarded by the binding's own monitor.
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

import viewmodel.CategoryViewModel;

public class ActivityNewCategoryBindingImpl extends ActivityNewCategoryBinding {

    /**
     * Describes the one included layout: at binding index 0 (the root), layout_entity_nav is bound
     * at index 6, so mapBindings puts a LayoutEntityNavBinding into that slot instead of a plain
     * view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices for views that are found by id rather than by binding tag;
     * the static block fills it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Inverse listener for the text field: on each text change it reads the view's current string
     * and writes it to viewModel.titleField. The view model is read at call time, and the write is
     * dropped when either the view model or its titleField is null. The write fires titleField's
     * change callback, which sets bit 0x4 and rebinds the same text; the library's setText returns
     * early for unchanged text, which keeps that round trip from looping.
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
            CategoryViewModel viewModel = ActivityNewCategoryBindingImpl.this.viewModel;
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
     * Inverse listener for the switch: reads isChecked() and writes it into the ObservableBoolean
     * returned by viewModel.checkedField(), skipping the write when the view model or that field
     * is null. checkedField() is called again on each change, so the object returned at that
     * moment receives the value.
     */
    private androidx.databinding.InverseBindingListener switchViewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkedField().get()
            //         is viewModel.checkedField().set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchView.isChecked();
            // localize variables for thread safety
            // viewModel.checkedField()
            androidx.databinding.ObservableBoolean viewModelCheckedField = null;
            // viewModel
            CategoryViewModel viewModel = ActivityNewCategoryBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.checkedField()
                viewModelCheckedField = viewModel.checkedField();

                if (viewModelCheckedField != null) {

                    viewModelCheckedField.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Binding of the included navigation layout at index 6. It receives this binding's view model
     * and lifecycle owner and is executed at the end of each executeBindings pass.
     */
    @NonNull
    private final su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1L;

    static {
        // Ten binding slots in all, matching the count handed to mapBindings: 0 to 5 are tagged
        // views, 6 is the include, and 7 to 9 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[]{"layout_entity_nav"}
                , new int[]{6}
                , new int[]{LayoutIds.layoutEntityNav});
        sViewsWithIds = new android.util.SparseIntArray();
        // Toolbar, title and list have no bound values and are located by id; indices 7, 8 and 9
        // are the slots the private constructor casts for the superclass.
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.titleView, 8);
        sViewsWithIds.put(ViewIds.recyclerView, 9);
    }

    /**
     * mapBindings walks the inflated tree once and returns the ten-slot array that the private
     * constructor unpacks.
     */
    public ActivityNewCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityNewCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // switchListener2, 1 checkedField, 2 titleField.
        super(bindingComponent, root, 3
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , ((su.fentelin.paymaster.widget.SelectableEditText) bindings[3])
                , ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0])
                , ((su.fentelin.paymaster.widget.PMSwitch) bindings[4])
                , ((androidx.appcompat.widget.Toolbar) bindings[7])
                , ((android.widget.TextView) bindings[8])
        );
        // Clears the binding tags that mapBindings used to locate these views, once the references
        // are held in fields.
        this.editText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.mboundView6 = (su.fentelin.paymaster.util.databinding.LayoutEntityNavBinding) bindings[6];
        // Links the included binding to this one, so it is executed as part of this binding's
        // passes.
        setContainedBinding(this.mboundView6);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass reads every view model value and
        // attaches both inverse listeners.
        invalidateAll();
    }

    /**
     * True if this binding has any dirty bit, or if the included binding reports pending work.
     * Only mDirtyFlags is read under the lock; the child is queried after it is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x10 rather than ORing. That bit is part of every mask in
     * executeBindings, so the next pass recomputes all values and reattaches the inverse
     * listeners; the included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts only the viewModel variable id and returns false for any other, leaving state
     * unchanged. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((CategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model and sets bit 0x8. The next pass re-reads every field and moves the
     * slot registrations to the new view model's observables. A null view model is allowed; the
     * views then get null or false values.
     */
    @Override
    public void setViewModel(@Nullable CategoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches observable callbacks by the slot number given to updateRegistration. Each handler
     * sets its bit (0x1, 0x2 or 0x4) only when the whole field changed (BindingVariables.all) and
     * returns true so a rebind follows. Any other field id or an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSwitchListener2Change((androidx.databinding.ObservableField<Icon2>) object, fieldId);
            case 1:
                return onCheckedChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onTitleFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onSwitchListener2Change(androidx.databinding.ObservableField<Icon2> SwitchListener2, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedChange(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleFieldChange(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 switchListener2, 0x2 checkedField, 0x4 titleField, 0x8 view model replaced, 0x10
     * full invalidation. Each group below runs when its own bit, 0x8 or 0x10 is set. For example,
     * after only titleField changes the flags are 0x4, so mask 0x1c matches and the text is set
     * while icons, visibility and the switch are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedFieldGet = false;
        Icon2 viewModelSwitchListener2Get = null;
        boolean viewModelDetailsBlock = false;
        java.lang.String viewModelTitleFieldGet = null;
        CategoryViewModel viewModel = this.viewModel;
        int viewModelDetailsBlockViewVISIBLEViewGONE = 0;
        int viewModelDetailsBlockViewGONEViewVISIBLE = 0;
        int viewModelCheckedFieldViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCheckedField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        androidx.databinding.ObservableField<Icon2> viewModelSwitchListener2 = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.switchListener2
                    viewModelSwitchListener2 = viewModel.switchListener2;
                }
                // Points slot 0 at the current observable. With a null view model the slot gets
                // null, which drops the earlier registration, and the icon adapters then receive
                // null.
                updateRegistration(0, viewModelSwitchListener2);

                if (viewModelSwitchListener2 != null) {
                    // read viewModel.switchListener2.get()
                    viewModelSwitchListener2Get = viewModelSwitchListener2.get();
                }
            }
            // With no view model the value stays false, so the card below is GONE and the switch
            // is unchecked.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkedField()
                    viewModelCheckedField = viewModel.checkedField();
                }
                updateRegistration(1, viewModelCheckedField);

                if (viewModelCheckedField != null) {
                    // read viewModel.checkedField().get()
                    viewModelCheckedFieldGet = viewModelCheckedField.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelCheckedFieldGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.checkedField().get() ? View.VISIBLE : View.GONE
                viewModelCheckedFieldViewVISIBLEViewGONE = ((viewModelCheckedFieldGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.titleField;
                }
                // Slot 2 follows titleField; a null view model leaves the text null.
                updateRegistration(2, viewModelTitleField);

                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
            }
            // detailsBlock() is a plain call with no registration, so it is re-read only when the
            // view model is replaced or everything is invalidated (mask 0x18). When it is true,
            // mboundView1 is VISIBLE and mboundView2 is GONE; when it is false, or there is no
            // view model, the reverse holds.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detailsBlock()
                    viewModelDetailsBlock = viewModel.detailsBlock();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelDetailsBlock) {
                        dirtyFlags |= 0x140L;
                    } else {
                        dirtyFlags |= 0xa0L;
                    }
                }

                // read viewModel.detailsBlock() ? View.GONE : View.VISIBLE
                viewModelDetailsBlockViewGONEViewVISIBLE = ((viewModelDetailsBlock) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.detailsBlock() ? View.VISIBLE : View.GONE
                viewModelDetailsBlockViewVISIBLEViewGONE = ((viewModelDetailsBlock) ? (View.VISIBLE) : (View.GONE));
            }

        }
        // On the first pass the text is set before the watcher is attached below, so the initial
        // value is not written back to titleField.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTitleFieldGet);
        }
        // Listeners are attached only on full invalidation. They read the view model when they fire,
        // so a later view model needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (android.widget.CompoundButton.OnCheckedChangeListener) null, switchViewandroidCheckedAttrChanged);
        }
        // The included navigation binding gets the same view model whenever it is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView6.setViewModel(viewModel);
            this.mboundView1.setVisibility(viewModelDetailsBlockViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelDetailsBlockViewGONEViewVISIBLE);
        }
        // Both image views take the same Icon2 value, passed to the icon and background adapters;
        // which one is visible is decided by detailsBlock above.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.bindAccountIcon(this.mboundView1, viewModelSwitchListener2Get);
            BindingAdapters.bindAccountBackground(this.mboundView2, viewModelSwitchListener2Get);
        }
        // The card's visibility follows the switch value: checked shows it, unchecked hides it.
        // The library's setChecked only changes the view when the state differs, so a value echoed
        // back from the switch listener ends here.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView5.setVisibility(viewModelCheckedFieldViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelCheckedFieldGet);
        }
        // Runs the included binding's pending work within this same pass, after it received the
        // view model above.
        executeBindingsOn(mboundView6);
    }
}
