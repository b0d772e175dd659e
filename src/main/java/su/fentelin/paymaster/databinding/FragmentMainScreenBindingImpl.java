/*
 * Binds MainViewModel state to the main-screen views and routes their clicks back to the model.
 * Each observable in the model owns a slot from 0 to 7, and a change to it sets that slot's bit in
 * mDirtyFlags. The resulting rebind runs executeBindings, which takes and clears the flags under
 * the lock and re-reads only the values whose mask matches. Bit 0x100 means the model was replaced
 * and 0x200 means a full invalidate, so both are part of every mask. Two InverseBindingListeners
 * copy edited text back into the model, and seven ClickHandler instances lead clicks into
 * _internalCallbackOnClick.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import app.res2.DrawableIds;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.flow.StateFlow;

import mainscreen.MainViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import su.fentelin.paymaster.widget.PMImageView;
import su.fentelin.paymaster.widget.PMTextView;

import app.binding.BindingAdapters;

public class FragmentMainScreenBindingImpl extends FragmentMainScreenBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 to 23 of the bindings array; none of these views is used in
     * executeBindings, so mapBindings finds them by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentLayout, 15);
        sViewsWithIds.put(ViewIds.topCard, 16);
        sViewsWithIds.put(ViewIds.composeView, 17);
        sViewsWithIds.put(ViewIds.headerLayout, 18);
        sViewsWithIds.put(ViewIds.actionIcon, 19);
        sViewsWithIds.put(ViewIds.footerLayout, 20);
        sViewsWithIds.put(ViewIds.bottomCard, 21);
        sViewsWithIds.put(ViewIds.recyclerList, 22);
        sViewsWithIds.put(ViewIds.dividerView, 23);
    }
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener fabSecondClickListener;
    /**
     * One listener per clickable view, created in the constructor and attached only when a rebind
     * runs with the full-invalidate bit 0x200.
     */
    private final View.OnClickListener leftIconClickListener;
    private final View.OnClickListener fabFifthClickListener;
    private final View.OnClickListener amountTextClickListener;
    private final View.OnClickListener frameContainerClickListener;
    private final View.OnClickListener rightIconClickListener;
    private final View.OnClickListener titleTextClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputFirstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.firstField
            String text = TextViewBindingAdapter.getTextString(inputFirst);
            // mViewModel is read when the text changes; with no model, or a model whose firstField
            // is null, the edit stays only in the view.
            MainViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelFirstField = viewModel.getFirstField();
                if (viewModelFirstField != null) {
                    viewModelFirstField.set(text);
                }
            }
        }
    };
    private InverseBindingListener inputSecondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.secondField
            String text = TextViewBindingAdapter.getTextString(inputSecond);
            // Same null handling as the first listener: a missing model or a null secondField
            // drops the edited text.
            MainViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelSecondField = viewModel.getSecondField();
                if (viewModelSecondField != null) {
                    viewModelSecondField.set(text);
                }
            }
        }
    };
    // ===========================================================
    // Constructors
    // ===========================================================

    public FragmentMainScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 24-entry array from the view tree: slot 0 becomes rootLayout, slots
        // 1 to 14 are the tagged views with bound expressions, and 15 to 23 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots handled in onFieldChange. The array indexes do not
        // follow the field order: fabFifth comes from slot 12 while fabThird and fabFourth come
        // from 13 and 14, and inputSecond comes from slot 5 ahead of inputFirst at 9.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[15]
            , (ComposeView) bindings[17]
            , (ConstraintLayout) bindings[3]
            , (Space) bindings[4]
            , (PMTextView) bindings[1]
            , (PMImageView) bindings[2]
            , (FrameLayout) bindings[7]
            , (PMImageView) bindings[8]
            , (FloatingActionButton) bindings[10]
            , (FloatingActionButton) bindings[11]
            , (FloatingActionButton) bindings[13]
            , (FloatingActionButton) bindings[14]
            , (FloatingActionButton) bindings[12]
            , (CardView) bindings[16]
            , (PMImageView) bindings[19]
            , (EditText) bindings[9]
            , (EditText) bindings[5]
            , (CardView) bindings[21]
            , (View) bindings[23]
            , (LinearLayout) bindings[20]
            , (RecyclerView) bindings[22]
            , (LinearLayout) bindings[18]
            , (PMTextView) bindings[6]
            );
        // The tags were only needed by mapBindings to find these views, so they are reset to null;
        // setRootTag then stores this binding on root, which is how DataBindingUtil.getBinding
        // finds it later.
        this.rootConstraintLayout.setTag(null);
        this.spacer.setTag(null);
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.frameContainer.setTag(null);
        this.rightIcon.setTag(null);
        this.fabPrimary.setTag(null);
        this.fabSecond.setTag(null);
        this.fabThird.setTag(null);
        this.fabFourth.setTag(null);
        this.fabFifth.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputFirst.setTag(null);
        this.inputSecond.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        fabSecondClickListener = new ClickHandler(this, 6);
        leftIconClickListener = new ClickHandler(this, 2);
        fabFifthClickListener = new ClickHandler(this, 7);
        amountTextClickListener = new ClickHandler(this, 3);
        frameContainerClickListener = new ClickHandler(this, 4);
        rightIconClickListener = new ClickHandler(this, 5);
        titleTextClickListener = new ClickHandler(this, 1);
        // Sets the full-invalidate bit, so the first executeBindings attaches the listeners and
        // fills every view, using null, false and zero values if no model has been set by then.
        invalidateAll();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void invalidateAll() {
        // The flags are replaced by 0x200 rather than OR-ed with it; every mask in executeBindings
        // includes 0x200, so each block, including the one-time listener setup, runs on the next
        // pass.
        synchronized(this) {
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, whether it comes from a field change, a new model or a
        // full invalidate; executeBindings clears all of them at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 23, so the caller learns the variable was not taken;
        // a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 23 is the binding id of the viewModel variable
        if (23 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x100 is set, not 0x200, so listeners are not re-attached; they look up mViewModel
     * at click time and reach the new model anyway. notifyPropertyChanged(23) informs observers of
     * this binding, and requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot the observable was registered under in executeBindings and picks
     * the handler and the cast; returning false for an unknown slot tells ViewDataBinding that no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressLiveData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelFirstField((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSecondField((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelSwitchState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelButtonState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingFlow((StateFlow) object, fieldId);
            case 6 :
                return onChangeViewModelCounterFlow((StateFlow) object, fieldId);
            case 7 :
                return onChangeViewModelCounterField((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id for the whole object, and only then is bit 0x1 set and true returned;
     * each handler below follows the same rule with its own bit, from 0x2 for slot 1 up to 0x80
     * for slot 7.
     */
    private boolean onChangeViewModelProgressLiveData(MutableLiveData ViewModelProgressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstField(ObservableField ViewModelFirstField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondField(ObservableField ViewModelSecondField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchState(ObservableBoolean ViewModelSwitchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonState(ObservableBoolean ViewModelButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingFlow(StateFlow ViewModelLoadingFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounterFlow(StateFlow ViewModelCounterFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounterField(ObservableInt ViewModelCounterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty bits and clears them under the lock, then does every read and view
     * update outside it, so a change that arrives mid-bind sets fresh bits for another pass. A
     * block runs when its mask hits: 0x301, for example, covers progressLiveData (0x1), a new
     * model (0x100) and a full invalidate (0x200). Branch results are kept as extra bits in the
     * local copy only, such as 0x200000 for enabled and 0x800000 for enabled and not loading, and
     * these decide whether later blocks run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelProgressLiveData = null;
        Boolean viewModelProgressLiveDataGetValue = null;
        boolean progressShown = false;
        int progressVisibility = 0;
        ObservableField<String> viewModelFirstField = null;
        String viewModelFirstFieldGet = null;
        ObservableField<String> viewModelSecondField = null;
        String viewModelSecondFieldGet = null;
        ObservableBoolean viewModelSwitchState = null;
        boolean viewModelSwitchStateGet = false;
        Drawable rightIconDrawable = null;
        ObservableBoolean viewModelButtonState = null;
        boolean viewModelButtonStateGet = false;
        int buttonStateVisibility = 0;
        Drawable leftIconDrawable = null;
        StateFlow viewModelLoadingFlow = null;
        Boolean viewModelLoadingFlowGetValue = null;
        boolean loadingShown = false;
        int loadingVisibility = 0;
        StateFlow viewModelCounterFlow = null;
        Integer viewModelCounterFlowGetValue = null;
        int viewModelCounterFlowGetValueInt = 0;
        ObservableInt viewModelCounterField = null;
        int viewModelCounterInt = 0;
        boolean viewModelEnabled = false;
        boolean enabledAndNotLoading = false;
        boolean primaryShown = false;

        if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressLiveData
                    viewModelProgressLiveData = viewModel.getProgressLiveData();
                }
                // Re-registering on each pass moves the observer from an old LiveData to the
                // current one, and a null here drops the old registration; LiveData updates arrive
                // only once a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, viewModelProgressLiveData);

                if (viewModelProgressLiveData != null) {
                    // read viewModel.progressLiveData.getValue()
                    viewModelProgressLiveDataGetValue = viewModelProgressLiveData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or a LiveData
                // holding null hides fabThird and fabFourth.
                progressShown = ViewDataBinding.safeUnbox(viewModelProgressLiveDataGetValue);
            if((dirtyFlags & 0x301L) != 0) {
                if(progressShown) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // GONE rather than INVISIBLE, so the hidden buttons take up no space in the
                // layout.
                progressVisibility = ((progressShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstField
                    viewModelFirstField = viewModel.getFirstField();
                }
                // Registering slot 1 lets changes made in the model reach inputFirst; the opposite
                // direction goes through inputFirstTextListener.
                updateRegistration(1, viewModelFirstField);

                if (viewModelFirstField != null) {
                    // read viewModel.firstField.get()
                    viewModelFirstFieldGet = viewModelFirstField.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondField
                    viewModelSecondField = viewModel.getSecondField();
                }
                updateRegistration(2, viewModelSecondField);

                if (viewModelSecondField != null) {
                    // read viewModel.secondField.get()
                    viewModelSecondFieldGet = viewModelSecondField.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.switchState
                    viewModelSwitchState = viewModel.getSwitchState();
                }
                updateRegistration(3, viewModelSwitchState);

                if (viewModelSwitchState != null) {
                    // read viewModel.switchState.get()
                    viewModelSwitchStateGet = viewModelSwitchState.get();
                }
            if((dirtyFlags & 0x308L) != 0) {
                if(viewModelSwitchStateGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // switchState only chooses between the selected and unselected drawables for
                // rightIcon; false, which includes a null model, gives the unselected one.
                rightIconDrawable = AppCompatResources.getDrawable(rightIcon.getContext(), ((viewModelSwitchStateGet) ? (DrawableIds.selectedIcon) : (DrawableIds.unselectedIcon)));
        }
        if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonState
                    viewModelButtonState = viewModel.getButtonState();
                }
                updateRegistration(4, viewModelButtonState);

                if (viewModelButtonState != null) {
                    // read viewModel.buttonState.get()
                    viewModelButtonStateGet = viewModelButtonState.get();
                }
            if((dirtyFlags & 0x310L) != 0) {
                if(viewModelButtonStateGet) {
                        dirtyFlags |= 0x22000L;
                }
                else {
                        dirtyFlags |= 0x11000L;
                }
            }

                // One read of buttonState drives the visibility of spacer and inputSecond as well
                // as the leftIcon drawable, all applied under mask 0x310 below.
                buttonStateVisibility = ((viewModelButtonStateGet) ? (View.VISIBLE) : (View.GONE));
                leftIconDrawable = AppCompatResources.getDrawable(leftIcon.getContext(), ((viewModelButtonStateGet) ? (DrawableIds.selectedIcon) : (DrawableIds.unselectedIcon)));
        }
        if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingFlow
                    viewModelLoadingFlow = viewModel.getLoadingFlow();
                }
                // The StateFlow uses slot 5 and follows the same re-registration rule as the
                // LiveData above; a null value from the flow counts as not loading.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelLoadingFlow);

                if (viewModelLoadingFlow != null) {
                    // read viewModel.loadingFlow.getValue()
                    viewModelLoadingFlowGetValue = (Boolean) viewModelLoadingFlow.getValue();
                }
                loadingShown = ViewDataBinding.safeUnbox(viewModelLoadingFlowGetValue);
            if((dirtyFlags & 0x320L) != 0) {
                if(loadingShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                loadingVisibility = ((loadingShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.counterFlow and viewModel.counterField
                    viewModelCounterFlow = viewModel.getCounterFlow();
                    viewModelCounterField = viewModel.getCounterField();
                }
                // Both counters are re-read when either changes, because bits 0x40 and 0x80 share
                // mask 0x3c0 and bindCounter takes both values at once; a null flow value becomes
                // 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelCounterFlow);
                updateRegistration(7, viewModelCounterField);

                if (viewModelCounterFlow != null) {
                    // read viewModel.counterFlow.getValue()
                    viewModelCounterFlowGetValue = (Integer) viewModelCounterFlow.getValue();
                }
                if (viewModelCounterField != null) {
                    // read viewModel.counterField.get()
                    viewModelCounterInt = viewModelCounterField.get();
                }
                viewModelCounterFlowGetValueInt = ViewDataBinding.safeUnbox(viewModelCounterFlowGetValue);
        }
        // isEnabled is a plain getter with no registration, so a changed value shows up only on a
        // rebind caused by buttonState, loadingFlow, a new model or a full invalidate.
        if ((dirtyFlags & 0x330L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                }
            if((dirtyFlags & 0x330L) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // fabPrimary is shown only when enabled, not loading and the button state is off
        if ((dirtyFlags & 0x200000L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingFlow = viewModel.getLoadingFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelLoadingFlow);

                if (viewModelLoadingFlow != null) {
                    viewModelLoadingFlowGetValue = (Boolean) viewModelLoadingFlow.getValue();
                }
                loadingShown = ViewDataBinding.safeUnbox(viewModelLoadingFlowGetValue);
            if((dirtyFlags & 0x320L) != 0) {
                if(loadingShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                enabledAndNotLoading = !loadingShown;
        }
        // Example: enabled true and loading false give enabledAndNotLoading true and set bit
        // 0x800000; enabled false forces it to false, whatever loadingFlow holds.
        if ((dirtyFlags & 0x330L) != 0) {
                if (!viewModelEnabled) {
                    enabledAndNotLoading = false;
                }
            if((dirtyFlags & 0x330L) != 0) {
                if(enabledAndNotLoading) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
                enabledAndNotLoading = false;
        }
        // Re-reads buttonState for the same reason: when only loadingFlow changed (0x20), the
        // block under 0x310 did not run, and viewModelButtonStateGet would still hold its default
        // false.
        if ((dirtyFlags & 0x800000L) != 0) {
                if (viewModel != null) {
                    viewModelButtonState = viewModel.getButtonState();
                }
                updateRegistration(4, viewModelButtonState);

                if (viewModelButtonState != null) {
                    viewModelButtonStateGet = viewModelButtonState.get();
                }
            if((dirtyFlags & 0x310L) != 0) {
                if(viewModelButtonStateGet) {
                        dirtyFlags |= 0x22000L;
                }
                else {
                        dirtyFlags |= 0x11000L;
                }
            }
                primaryShown = !viewModelButtonStateGet;
        }
        // Final guard: outside mask 0x330, or when the model is disabled or loading, primaryShown
        // is false; with enabled true, loading false and buttonState false it stays true and is
        // passed to setPrimaryShown.
        if ((dirtyFlags & 0x330L) == 0 || !enabledAndNotLoading) {
                primaryShown = false;
        }
        if ((dirtyFlags & 0x3c0L) != 0) {
            BindingAdapters.bindCounter(this.rootConstraintLayout, viewModelCounterFlowGetValueInt, viewModelCounterInt);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.spacer.setVisibility(buttonStateVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, leftIconDrawable);
            this.inputSecond.setVisibility(buttonStateVisibility);
        }
        // Bit 0x200 comes from invalidateAll, so listeners and text watchers are attached once per
        // full invalidate; passing null for the before, on and after callbacks leaves only the
        // inverse listener on each EditText.
        if ((dirtyFlags & 0x200L) != 0) {
            this.titleText.setOnClickListener(titleTextClickListener);
            this.leftIcon.setOnClickListener(leftIconClickListener);
            this.frameContainer.setOnClickListener(frameContainerClickListener);
            this.rightIcon.setOnClickListener(rightIconClickListener);
            this.fabSecond.setOnClickListener(fabSecondClickListener);
            this.fabFifth.setOnClickListener(fabFifthClickListener);
            TextViewBindingAdapter.setTextWatcher(this.inputFirst, null, null, null, inputFirstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.inputSecond, null, null, null, inputSecondTextListener);
            this.amountText.setOnClickListener(amountTextClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, rightIconDrawable);
        }
        if ((dirtyFlags & 0x330L) != 0) {
            BindingAdapters.setPrimaryShown(this.fabPrimary, primaryShown);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.fabSecond.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.fabThird.setVisibility(progressVisibility);
            this.fabFourth.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // TextViewBindingAdapter.setText leaves the EditText alone when its content is
            // unchanged, so text that the inverse listener has just written back does not reset
            // the cursor or start the cycle again.
            TextViewBindingAdapter.setText(this.inputFirst, viewModelFirstFieldGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.inputSecond, viewModelSecondFieldGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Each case reads mViewModel at click time and does nothing when it is null. Several views
        // share an action: 1 and 2 call onCloseClick, 3 and 5 call onSaveClick, 4 and 6 call
        // onDeleteClick, and only 7 calls onAddClick. Any other id falls to default and is
        // ignored.
        switch(sourceId) {
            case 6: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDeleteClick();
                }
                break;
            }
            case 2: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 3: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSaveClick();
                }
                break;
            }
            case 4: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDeleteClick();
                }
                break;
            }
            case 5: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSaveClick();
                }
                break;
            }
            case 7: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAddClick();
                }
                break;
            }
            case 1: {
                MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
