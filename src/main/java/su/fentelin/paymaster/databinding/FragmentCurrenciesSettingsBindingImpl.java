/*
 * Implements the currencies-settings data binding. It maps the inflated views into the superclass
 * fields and observes the view model's getValueText LiveData to fill valueText. Clicks on
 * frameLayout are forwarded to viewModel.onValueClick(). Each change sets a bit in mDirtyFlags
 * under a lock and schedules a rebind. executeBindings snapshots and clears the bits, then redoes
 * only the work they call for. The constructor ends with invalidateAll, so the first pass installs
 * the click listener and reads the text.
 */
package su.fentelin.paymaster.databinding;

import currenciessettings.CurrenciesSettingsViewModel;

import callback.ClickHandler;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCurrenciesSettingsBindingImpl extends FragmentCurrenciesSettingsBinding  implements ClickHandler.ClickCallback {

    /**
     * This layout includes no other layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 0 to 2 hold linearLayout,
     * frameLayout and valueText, which are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.imageView, 4);
        sViewsWithIds.put(ViewIds.segmentedGroup, 5);
        sViewsWithIds.put(ViewIds.tabThird, 6);
        sViewsWithIds.put(ViewIds.tabFirst, 7);
        sViewsWithIds.put(ViewIds.tabSecond, 8);
        sViewsWithIds.put(ViewIds.cardView, 9);
        sViewsWithIds.put(ViewIds.settingsRecycler, 10);
    }
    // views
    private final su.fentelin.paymaster.widget.PMTextView valueText;
    /**
     * A single listener, built once with callback id 1 and attached to frameLayout on the first
     * pass.
     */
    private final android.view.View.OnClickListener mCallback;

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings fills an 11-element array: 3 unlisted slots plus the 8 id entries above.
     */
    public FragmentCurrenciesSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCurrenciesSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the valueText LiveData.
        super(bindingComponent, root, 1
            , (su.fentelin.paymaster.widget.PMImageView) bindings[4]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[7]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab) bindings[6]
            , (su.fentelin.paymaster.widget.PMToolbar) bindings[3]
            , (su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup) bindings[5]
            );
        this.frameLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.valueText = (su.fentelin.paymaster.widget.PMTextView) bindings[2];
        this.valueText.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // Required so the first executeBindings sees flag 0x4; no other flag sets the click
        // listener.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at -1L with every bit set, until the constructor's call here replaces it
     * with 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already makes executeBindings run
                // every step, so keeping earlier bits adds nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending LiveData change, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 50 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false, and a value that is not a CurrenciesSettingsViewModel fails the cast.
        if (50 == variableId) {
            setViewModel((CurrenciesSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CurrenciesSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass call getValueText on the new model and register that
            // LiveData in slot 0.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about variable 50 before the rebind is scheduled.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot. It is registered in executeBindings through
                // updateLiveDataRegistration(0, ...).
                return onLiveDataChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets flag 0x1; other ids return false, telling the caller no rebind
            // is needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside one lock means a change made during this pass sets new
            // bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> liveDataValue = null;
        java.lang.String valueTextString = null;
        CurrenciesSettingsViewModel viewModel = this.viewModel;

        // Any of the three bits triggers a re-read, since the text depends on both the model and
        // the value its LiveData holds.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getValueText()
                    liveDataValue = viewModel.getValueText();
                }
                // Registering null drops the previous observer, so swapping in a null model stops
                // updates from the old LiveData.
                updateLiveDataRegistration(0, liveDataValue);


                if (liveDataValue != null) {
                    // read viewModel.getValueText().getValue()
                    valueTextString = liveDataValue.getValue();
                }
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and after
        // later invalidateAll calls, not on model or value changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.frameLayout.setOnClickListener(mCallback);
        }
        // Example: a LiveData change sets only 0x1, so the pass re-reads the value and sets the
        // text but leaves the listener alone. With a null model, liveDataValue stays null and the
        // text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId and the clicked view are not examined; 1 is the only callback id created in
        // this class.
        CurrenciesSettingsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no model is set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onValueClick();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.getValueText()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
