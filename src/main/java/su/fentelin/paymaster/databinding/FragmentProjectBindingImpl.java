/*
 * Binds the fragment_project layout to a ProjectViewModel, showing an icon, a currency code text
 * and an editable title, and writes edited title text back into the view model. Three LiveData
 * values are observed in slots 0 to 2; their callbacks set bits 0x1, 0x2 and 0x4, a new view model
 * sets 0x8, and invalidateAll sets 0x10 for a full bind. executeBindings takes the bits, re-reads
 * only what changed, and applies the results, while the theme background and the text watcher are
 * set only on a full bind.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import app.res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

import ksa.paymaster.shared.ui.theme.ColorType;

import app.budget.icon.Icon2;

import su.fentelin.paymaster.ui.projects.ProjectViewModel;
import su.fentelin.paymaster.widget.PMTextView;
import su.fentelin.paymaster.widget.SelectableEditText;
import su.fentelin.paymaster.widget.SelectableLinearLayout;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup;
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab;

public class FragmentProjectBindingImpl extends FragmentProjectBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound view with no id, so it is kept privately and filled from slot 1 of the bindings array.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // This layout includes no other layouts, so only views with ids need fixed slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dividerView, 5);
        sViewsWithIds.put(ViewIds.linearLayout, 6);
        sViewsWithIds.put(ViewIds.bottomLinearLayout, 7);
        sViewsWithIds.put(ViewIds.selectableBottomLayout, 8);
        sViewsWithIds.put(ViewIds.cardView, 9);
        sViewsWithIds.put(ViewIds.selectableTopLayout, 10);
        sViewsWithIds.put(ViewIds.segmentedGroup, 11);
        sViewsWithIds.put(ViewIds.segmentedTabStart, 12);
        sViewsWithIds.put(ViewIds.segmentedTabEnd, 13);
        sViewsWithIds.put(ViewIds.frameLayout, 14);
        sViewsWithIds.put(ViewIds.recyclerView, 15);
        sViewsWithIds.put(ViewIds.editText, 16);
        sViewsWithIds.put(ViewIds.titleTextView, 17);
        sViewsWithIds.put(ViewIds.secondRecyclerView, 18);
    }

    public FragmentProjectBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 19 slots: 0 to 4 hold views with binding expressions or the root, and 5 to 18 hold the
        // views with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentProjectBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 3 is the number of observed slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (SegmentedGroup) bindings[11], (RecyclerView) bindings[15], (FrameLayout) bindings[14], (SelectableLinearLayout) bindings[10], (CardView) bindings[9], (SegmentedTab) bindings[12], (View) bindings[5], (SelectableLinearLayout) bindings[8], (SegmentedTab) bindings[13], (LinearLayout) bindings[6], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[18], (EditText) bindings[16], (FrameLayout) bindings[4], (SelectableEditText) bindings[2], (LinearLayout) bindings[7], (PMTextView) bindings[17]);
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.containerLayout.setTag(null);
        this.selectableEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside every mask in executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10), so
            // everything is re-read and the background and watcher are set again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((ProjectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ProjectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 is inside the 0x19, 0x1a and 0x1c masks, so all three LiveData values are
            // re-read and re-registered against the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // Slots 0, 1 and 2 correspond to the icon, title and currency-code registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIcon((MutableLiveData<Icon2>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIcon(MutableLiveData<Icon2> ViewModelIcon, int fieldId) {
        // Only field id 0, the whole-value change, marks the layout dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<java.lang.String> viewModelTitle = null;
        Icon2 viewModelIconValue = null;
        LiveData<java.lang.String> viewModelSubtitle = null;
        LiveData<Icon2> viewModelIcon = null;
        java.lang.String viewModelTitleValue = null;
        java.lang.String viewModelSubtitleValue = null;

        // The bits are taken and cleared under the lock, so a change posted while this pass runs
        // leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the icon bit 0x1 with the view-model bit 0x8 and the full-rebind bit 0x10;
            // 0x1a and 0x1c below are the same with the title bit and the currency-code bit.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIconState();
                    }
                    // Registering a null value still replaces the earlier observer, so a replaced
                    // or missing model stops feeding this slot.
                    updateLiveDataRegistration(0, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconValue = viewModelIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitleState();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getCurrencyCodeState();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleValue = viewModelSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindAccountIcon(this.mboundView1, viewModelIconValue);
            // The icon object is kept as the view's tag after it is drawn, so the current icon can
            // be read back from the view.
            this.mboundView1.setTag(viewModelIconValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The background color is resolved from the current theme only on a full bind; later
            // model changes do not touch it.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            // Only the after-text-changed listener is given, so each edit in selectableEditText
            // reaches textChangeListener.
            TextViewBindingAdapter.setTextWatcher(this.selectableEditText, null, null, null, textChangeListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Writing the title triggers the watcher, which sets the same value back into the
            // LiveData; TextViewBindingAdapter.setText leaves the view untouched when the text is
            // unchanged, which ends that cycle.
            TextViewBindingAdapter.setText(this.selectableEditText, viewModelTitleValue);
        }
    }
    /**
     * The reverse direction of the title binding: it copies the EditText's current text into the
     * view model's title LiveData.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.getValue()
            //         is viewModel.title.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(selectableEditText);
            ProjectViewModel viewModel = mViewModel;
            // If there is no model or no title state, the edit stays only in the view and is not
            // stored.
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelTitle = viewModel.getTitleState();
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(callbackArg_0);
                }
            }
        }
    };
}
