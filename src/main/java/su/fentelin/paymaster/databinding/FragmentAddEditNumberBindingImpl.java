/*
 * Binds a SenderViewModel to the number input. The address LiveData sets the input's text, and the
 * fromServer flag enables the input only while it is false. Typed text goes back through an
 * inverse listener into the address LiveData. Changes only set bits in mDirtyFlags;
 * executeBindings takes and clears them, rereads and re-registers just the affected sources, then
 * updates the views. Both value masks include the model bit 0x4 and the initial bit 0x8, so a new
 * model or an invalidation refreshes everything.
 */
package su.fentelin.paymaster.databinding;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.number.model.SenderViewModel;

public class FragmentAddEditNumberBindingImpl extends FragmentAddEditNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 2 to 4 hold views that have ids but no binding
        // expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider_view, 2);
        sViewsWithIds.put(ViewIds.input_container, 3);
        sViewsWithIds.put(ViewIds.recycler_view, 4);
    }
    /**
     * Fires on each text change in the input once the initial pass has attached it. The text is
     * dropped when the model or its address LiveData is null.
     */
    private androidx.databinding.InverseBindingListener amountInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getAddressData()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // viewModel
            SenderViewModel viewModel = mViewModel;
            // viewModel.getAddressData()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddressData() != null
            boolean viewModelAddressDataJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {




                    viewModelAddressData.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Overwritten with 0x8 by invalidateAll before construction ends.
     */
    private long mDirtyFlags = -1L;
    public FragmentAddEditNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the input in 1, and the three id-only views in 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddEditNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the address LiveData and 1 for the fromServer
        // ObservableBoolean, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (su.fentelin.paymaster.widget.SelectableEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.coordinator.setTag(null);
        this.amountInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit alone selects every group in executeBindings.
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
        // 50 is the viewModel variable id. Any other id returns false and changes nothing.
        if (50 == variableId) {
            setViewModel((SenderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SenderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both value masks, so both sources are reread from the new model and
            // their observers move off the old one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the registration calls in executeBindings. Returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFromServer((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddressData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddressData, int fieldId) {
        // fieldId 0 means the whole value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromServer(androidx.databinding.ObservableBoolean ViewModelFromServer, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock lets a change made during the pass start another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddressData = null;
        java.lang.String viewModelAddressDataGetValue = null;
        boolean viewModelFromServerGet = false;
        boolean viewModelFromServerGetViewModelFromServerBooleanFalse = false;
        androidx.databinding.ObservableBoolean viewModelFromServer = null;
        SenderViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is the address bit 0x1 plus the model bit 0x4 and the initial bit 0x8.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getAddressData()
                            viewModelAddressData = viewModel.getAddressData();
                        }
                        updateLiveDataRegistration(0, viewModelAddressData);


                        if (viewModelAddressData != null) {
                            // read viewModel.getAddressData().getValue()
                            viewModelAddressDataGetValue = viewModelAddressData.getValue();
                        }
                }
                // 0xe is the fromServer bit 0x2 plus the model and initial bits. The flag uses
                // updateRegistration rather than the LiveData variant because it is an Observable.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getFromServer()
                            viewModelFromServer = viewModel.getFromServer();
                        }
                        updateRegistration(1, viewModelFromServer);


                        // With a null model or flag the read stays false, so the inverted value is
                        // true and the input stays enabled. fromServer true gives false and
                        // disables the input.
                        if (viewModelFromServer != null) {
                            // read viewModel.getFromServer().get()
                            viewModelFromServerGet = viewModelFromServer.get();
                        }


                        // read !viewModel.getFromServer().get()
                        viewModelFromServerGetViewModelFromServerBooleanFalse = !viewModelFromServerGet;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // For example, when fromServer flips to true, bit 0x2 matches only 0xe. enabled
            // becomes false, and the text is left as it is.
            this.amountInput.setEnabled(viewModelFromServerGetViewModelFromServerBooleanFalse);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAddressDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the initial pass, so the inverse listener is installed once per
            // invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.addressData
        flag 1 (0x2L): viewModel.fromServer
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial bindings
    flag mapping end*/
}
