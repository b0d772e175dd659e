/*
 * Keeps the FAQ screen's views in step with a FaqViewModel. A counter drives the tint of the first
 * card. Two boolean flags each choose an expand-less or expand-more end drawable, one for the
 * title text and one for the footer text. Clicks on those two texts go back to the view model.
 * Changes are kept as bits in mDirtyFlags: setViewModel, invalidateAll and the onChange handlers
 * set bits and ask for a rebind, and executeBindings later takes the bits and refreshes only the
 * views they touch. Observables are watched through updateRegistration slots 0 to 2, and their
 * callbacks arrive in onFieldChange under the same slot numbers.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import app.res.ViewIds;

import app.res2.DrawableIds;

import app.ui.faq.FaqViewModel;

import app.binding.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

public class FragmentFaqBindingImpl extends FragmentFaqBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child view ids to slots 4 to 10 of the bindings array. Slots 0 to 3 (header layout,
     * title text, first card, footer text) are not listed here, and the constructor clears the
     * tags of those four views once mapping is done.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.toolbarTitle, 5);
        sViewsWithIds.put(ViewIds.firstSectionLayout, 6);
        sViewsWithIds.put(ViewIds.firstSectionList, 7);
        sViewsWithIds.put(ViewIds.secondSectionLayout, 8);
        sViewsWithIds.put(ViewIds.secondSectionCard, 9);
        sViewsWithIds.put(ViewIds.secondSectionList, 10);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public FragmentFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 11 views into one array whose indexes must match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration (counter, firstFlag,
        // secondFlag); each bindings index must line up with the parameter order expected by
        // FragmentFaqBinding.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (su.fentelin.paymaster.widget.PMToolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (su.fentelin.paymaster.widget.PMTextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.firstCard.setTag(null);
        this.headerLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Schedules a full first bind, so the listeners and both drawables are set even before any
        // view model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them in. 0x10 alone is enough, because
                // every update mask in executeBindings (0x19, 0x1a, 0x1c and 0x10) includes it, so
                // every view is refreshed and the listeners are attached again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change not yet pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23, the view model, is accepted. Any other id changes nothing and
        // returns false so the caller can see it was not handled. A value that is not a
        // FaqViewModel throws ClassCastException.
        if (23 == variableId) {
            setViewModel((FaqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FaqViewModel ViewModel) {
        // The 0x8 bit matches all three read masks, so counter, firstFlag and secondFlag are read
        // again from the new model and their slot registrations move to its observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; an
        // unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounter((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFirstFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSecondFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCounter(androidx.databinding.ObservableInt ViewModelCounter, int fieldId) {
        // fieldId 0 is the notice an observable sends when its value is set, and other ids are
        // ignored; returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstFlag(androidx.databinding.ObservableBoolean ViewModelFirstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondFlag(androidx.databinding.ObservableBoolean ViewModelSecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving while the views are
            // being written sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for when the model or one of its observables is null: counter 0 and both flags
        // false, which puts the expand-more drawable on both texts and passes 0 to setTint.
        int viewModelCounter = 0;
        android.graphics.drawable.Drawable viewModelFirstFlagIsTruemDrawableDrawable13DrawableDrawable15 = null;
        FaqViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelSecondFlagIsTruetextViewGetContextGetDrawableR_drawable_drawable13textViewAndroidRDrawableDrawable15 = null;
        boolean viewModelSecondFlagIsTrue = false;
        androidx.databinding.ObservableInt viewModelCounter1 = null;
        androidx.databinding.ObservableBoolean viewModelFirstFlag = null;
        androidx.databinding.ObservableBoolean viewModelSecondFlag = null;
        boolean viewModelFirstFlagIsTrue = false;

        // 0x1f covers bits 0 to 4; when none is set, nothing needs to be read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is counter (0x1), viewModel (0x8) and full invalidate (0x10). For example, a
            // counter change alone leaves 0x1, so only this block and the tint below run, and both
            // drawable blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.counter
                        viewModelCounter1 = viewModel.getCounter();
                    }
                    // Watches the current counter observable in slot 0 so its changes reach
                    // onChangeViewModelCounter; passing null drops the slot's earlier
                    // registration.
                    updateRegistration(0, viewModelCounter1);


                    if (viewModelCounter1 != null) {
                        // read viewModel.counter.get()
                        viewModelCounter = viewModelCounter1.get();
                    }
            }
            // 0x1a is firstFlag (0x2), viewModel and full invalidate; the chosen drawable is
            // loaded with the title text's context.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstFlag
                        viewModelFirstFlag = viewModel.getFirstFlag();
                    }
                    updateRegistration(1, viewModelFirstFlag);


                    if (viewModelFirstFlag != null) {
                        // read viewModel.firstFlag.get()
                        viewModelFirstFlagIsTrue = viewModelFirstFlag.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelFirstFlagIsTrue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.firstFlag.get() ? expandLess : expandMore
                    viewModelFirstFlagIsTruemDrawableDrawable13DrawableDrawable15 = ((viewModelFirstFlagIsTrue) ? (AppCompatResources.getDrawable(titleText.getContext(), DrawableIds.expandLess)) : (AppCompatResources.getDrawable(titleText.getContext(), DrawableIds.expandMore)));
            }
            // 0x1c is secondFlag (0x4), viewModel and full invalidate; the drawable here is loaded
            // with the footer text's context.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondFlag
                        viewModelSecondFlag = viewModel.getSecondFlag();
                    }
                    updateRegistration(2, viewModelSecondFlag);


                    if (viewModelSecondFlag != null) {
                        // read viewModel.secondFlag.get()
                        viewModelSecondFlagIsTrue = viewModelSecondFlag.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelSecondFlagIsTrue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.secondFlag.get() ? expandLess : expandMore
                    viewModelSecondFlagIsTruetextViewGetContextGetDrawableR_drawable_drawable13textViewAndroidRDrawableDrawable15 = ((viewModelSecondFlagIsTrue) ? (AppCompatResources.getDrawable(footerText.getContext(), DrawableIds.expandLess)) : (AppCompatResources.getDrawable(footerText.getContext(), DrawableIds.expandMore)));
            }
        }
        // Views are written under the same masks used to read their values above, so a secondFlag
        // change (0x4) only touches the footer drawable.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleText, viewModelFirstFlagIsTruemDrawableDrawable13DrawableDrawable15);
        }
        // The listeners depend on no model value, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(mCallback1);
            this.footerText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the counter value to the app's setTint adapter for the first card.
            BindingAdapters.setTint(this.firstCard, viewModelCounter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.footerText, viewModelSecondFlagIsTruetextViewGetContextGetDrawableR_drawable_drawable13textViewAndroidRDrawableDrawable15);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FaqViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onSecondClick()
                    viewModel.onSecondClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onFirstClick()
                    viewModel.onFirstClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.counter
        flag 1 (0x2L): viewModel.firstFlag
        flag 2 (0x4L): viewModel.secondFlag
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.firstFlag.get() ? expandLess : expandMore
        flag 6 (0x40L): viewModel.firstFlag.get() ? expandLess : expandMore
        flag 7 (0x80L): viewModel.secondFlag.get() ? expandLess : expandMore
        flag 8 (0x100L): viewModel.secondFlag.get() ? expandLess : expandMore
    flag mapping end*/
}
