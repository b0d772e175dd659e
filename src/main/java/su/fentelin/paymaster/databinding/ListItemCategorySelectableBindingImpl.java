/*
 * Binds a selectable category row and tracks an observable boolean and a CategorySelection in two
 * registration slots, so their property changes mark the row dirty. Setters and change callbacks
 * set bits in mDirtyFlags. executeBindings takes and clears those bits, writes the background and
 * two visibilities, sets the two texts and the icon to null, and attaches the root's click handler
 * on a full invalidation. Bit 0x1 is the boolean, 0x2 the selection, 0x4 the category item and 0x8
 * invalidateAll.
 */
package su.fentelin.paymaster.databinding;

import callback.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.BindingAdapters;

import app.categories.CategoryItem;
import app.categories.CategorySelection;

import app.res2.ColorIds;

public class ListItemCategorySelectableBindingImpl extends ListItemCategorySelectableBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = null;
        // A null map means every view is found through its layout tag and none by ID.
        viewIdsMap = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ListItemCategorySelectableBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    private ListItemCategorySelectableBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, slot 0 for the boolean and slot 1 for the
        // selection, matching the cases in onFieldChange.
        super(dataBindingComponent, root, 2
                , (TextView) bindings[4]
        );
        this.labelText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask tested by executeBindings, so a full pass rewrites every
                // view and attaches the click handler.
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
        if (7 == variableId) {
            setSelection((CategorySelection) variable);
        }
        else if (6 == variableId) {
            setCategoryItem((CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelection(@Nullable CategorySelection Selection) {
        // Registers the selection in slot 1, replacing any earlier one there, so its property
        // changes reach onSelectionChanged.
        updateRegistration(1, Selection);
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setCategoryItem(@Nullable CategoryItem CategoryItem) {
        // Bit 0x4 is outside every mask tested in executeBindings, so a pass started only by this
        // setter writes no view.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSelectionChanged((CategorySelection) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        // Only fieldId 0, the change of the whole object, marks the boolean dirty; changes
        // reported for any other property id return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectionChanged(CategorySelection Selection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xb covers the boolean, the selection and a full invalidation; 0xa covers only the
        // selection and a full invalidation.
        long selectedFlags = dirtyFlags & 0xbL;
        int mboundView1Visibility = 0;
        int backgroundColor;
        int mboundView5Visibility;
        if (selectedFlags != 0) {
            // Releases the registration in slot 0, so after this no boolean is observed.
            updateRegistration(0, (Observable) null);
            if (selectedFlags != 0) {
                dirtyFlags |= 0x50L;
            }
            // Resolves the itemBackground colour through the root's context; it becomes a drawable
            // only when written below.
            backgroundColor = ViewDataBinding.getColorFromResource(mboundView0, ColorIds.itemBackground);
            long selectionFlags = dirtyFlags & 0xaL;
            mboundView5Visibility = View.GONE;
            if (selectionFlags != 0) {
                if (selectionFlags != 0) {
                    dirtyFlags |= 0x100L;
                }
                // The variable starts at 0, which is View.VISIBLE, but it is set to GONE in
                // exactly the cases where the 0xa block below writes it, so mboundView1 is always
                // written as GONE.
                mboundView1Visibility = View.GONE;
            }
        }
        else {
            backgroundColor = 0;
            mboundView5Visibility = 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, null);
            this.mboundView1.setVisibility(mboundView1Visibility);
            BindingAdapters.bindAccountIcon(this.mboundView2, null);
            TextViewBindingAdapter.setText(this.mboundView3, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Converters.convertColorToDrawable wraps the colour int in a ColorDrawable for the
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click handler is attached only on a full invalidation, since it never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * Called by mCallback1 with source id 1 when the root is clicked; the body acts on no id.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    }
}
